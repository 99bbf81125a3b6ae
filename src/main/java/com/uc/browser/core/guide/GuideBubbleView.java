package com.uc.browser.core.guide;

import android.content.Context;
import android.widget.TextView;

/** A guide's text bubble; a tap on it closes the overlay guide (106). */
public final class GuideBubbleView extends TextView {
    public GuideBubbleView(Context context) {
        super(context);
        setBackgroundColor(BubblePanel.BUBBLE_COLOR);
        setTextColor(0xFFFFFFFF);
    }
}
