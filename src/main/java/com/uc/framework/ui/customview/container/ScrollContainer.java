package com.uc.framework.ui.customview.container;

import android.content.Context;

/** A content container whose content (a list) scrolls within its height. */
public class ScrollContainer extends ContentContainer {
    public ScrollContainer(Context context) {
        super(context);
    }
}
