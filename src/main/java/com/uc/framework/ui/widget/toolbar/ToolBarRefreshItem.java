package com.uc.framework.ui.widget.toolbar;

import android.content.Context;
import android.view.View;

/**
 * The refresh item of the tool bar: its icon is a view of its own that shows the loading state.
 */
public class ToolBarRefreshItem extends ToolBarEvent {
    public ToolBarRefreshItem(Context context, int id, View iconView) {
        super(context, id, iconView);
    }
}
