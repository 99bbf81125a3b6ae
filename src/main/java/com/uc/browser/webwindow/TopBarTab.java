package com.uc.browser.webwindow;

import android.content.Context;
import android.widget.TextView;

/** A tab an add-on puts on the window's top bar; message 1612 shows or hides it. */
public class TopBarTab extends TextView {
    public TopBarTab(Context context) {
        super(context);
    }
}
