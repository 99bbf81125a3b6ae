package com.uc.framework.ui.widget.panel;

import android.content.Context;

import com.uc.framework.BasePanel;

/**
 * A panel of the home page's widgets; its listener hears what is picked in it.
 */
public class WidgetPanel extends BasePanel {
    public WidgetPanelListener listener;

    public WidgetPanel(Context context) {
        super(context);
    }
}
