package com.uc.browser.business.uaswitcher;

import android.view.View;

import com.uc.framework.ui.widget.toolbar.ToolBarConfig;
import com.uc.framework.ui.widget.toolbar.ToolBarEvent;

/** The content of the UA switcher window: its view, the site it is about, and the window's events. */
public interface UaSwitcherPage {
    void applyTheme();

    void onToolbarShown(ToolBarEvent toolBarEvent);

    void onToolbarHidden(ToolBarEvent toolBarEvent);

    void release();

    void setMode(byte mode);

    String getDomain();

    void onToolbarItemClick(ToolBarConfig toolBarConfig);

    View getView();
}
