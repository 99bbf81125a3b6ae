package com.uc.framework.ui.widget.toolbar;

import android.content.Context;

/**
 * An icon item of the tool bar that can be greyed out.
 */
public class ToolBarMenuItem extends ToolBarEvent {
    public ToolBarMenuItem(Context context, int id, String iconName, boolean clickable) {
        super(context, id, iconName, clickable);
    }

    public final void setItemEnabled(boolean enabled) {
        setEnabled(enabled);
    }
}
