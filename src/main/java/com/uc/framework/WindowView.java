package com.uc.framework;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A view that the window stack holds. isClosing is set while it is being taken off the stack, so
 * keys no longer go to it. A window takes the touches that land on it, so none reach the windows it
 * covers.
 */
public class WindowView extends FrameLayout {
    public boolean isClosing;

    public WindowView(Context context) {
        super(context);
        setClickable(true);
    }
}
