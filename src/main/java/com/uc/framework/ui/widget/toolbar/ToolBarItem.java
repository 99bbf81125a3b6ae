package com.uc.framework.ui.widget.toolbar;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * A view that sits in a tool bar. ToolBarEvent is the item the bars are built of.
 */
public class ToolBarItem extends RelativeLayout {
    public ToolBarItem(Context context) {
        super(context);
    }
}
