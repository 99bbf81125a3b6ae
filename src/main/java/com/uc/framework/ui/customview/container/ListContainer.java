package com.uc.framework.ui.customview.container;

import android.content.Context;

/** The Android view that shows a bookmark list. */
public class ListContainer extends ContentContainer {
    public ListContainer(Context context) {
        super(context);
    }
}
