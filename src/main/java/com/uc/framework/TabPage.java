package com.uc.framework;

import android.view.View;

import com.uc.framework.ui.widget.toolbar.ToolBarConfig;
import com.uc.framework.ui.widget.toolbar.ToolBarEvent;

/**
 * A tab of a TabWindow: its title, its content, the tool bar it configures and whose clicks it
 * gets, and the window's states, which the TabWindow hands on to the selected tab.
 */
public interface TabPage {
    String getTitle();

    View getContentView();

    void configureToolBar(ToolBarConfig config);

    /** The theme or layout changed. */
    void refresh();

    /** The window went to the background. */
    void suspend();

    void dispatchWindowState(byte state);

    void onToolBarItemClick(ToolBarEvent event);

    void onToolBarItemLongClick(ToolBarEvent event);
}
