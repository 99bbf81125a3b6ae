package com.uc.framework.ui.widget.panel.clipboard;

import android.content.Context;

import com.uc.framework.ui.widget.TabWidget;

/**
 * The tabs of the clipboard panel: the clipboard and the short words.
 */
public class TabPanelView extends TabWidget {
    public TabPanelView(Context context) {
        super(context);
        initialize();
    }
}
