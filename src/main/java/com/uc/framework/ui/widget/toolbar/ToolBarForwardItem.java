package com.uc.framework.ui.widget.toolbar;

import android.content.Context;

/**
 * The forward item of the tool bar (id 30036).
 */
public class ToolBarForwardItem extends ToolBarEvent {
    public static final int ID = 30036;

    public ToolBarForwardItem(Context context, String iconName) {
        super(context, ID, iconName, true);
    }
}
