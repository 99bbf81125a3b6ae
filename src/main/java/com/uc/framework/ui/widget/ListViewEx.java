/*
 * A ListView subclass that adds nothing: both constructors pass straight to ListView, for code or
 * XML inflation.
 */
package com.uc.framework.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The browser's list view.
 */
public class ListViewEx extends ListView {
    public ListViewEx(Context context) {
        super(context);
    }

    public ListViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
