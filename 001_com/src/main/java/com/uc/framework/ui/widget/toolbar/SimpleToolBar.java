package com.uc.framework.ui.widget.toolbar;

import android.content.Context;

/**
 * A tool bar with one set of items.
 */
public class SimpleToolBar extends ToolBar {
    public SimpleToolBar(Context context) {
        super(context);
    }
}
