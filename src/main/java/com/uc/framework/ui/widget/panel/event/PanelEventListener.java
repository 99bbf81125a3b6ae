package com.uc.framework.ui.widget.panel.event;

/**
 * Hears the window panels and the window list: shown, hidden, counted, refreshed.
 */
public interface PanelEventListener {
    void showMultiWindow();

    void hidePanel();

    void updateWindowCount();

    void onWindowCount(int count);

    void refreshPage();

    void setTabBarVisible(boolean visible);

    void refreshIconSize();

    void updateWindowVisibility();
    /** The theme changed: the panels and the window list take the new colours. */
    void onThemeChanged();
}
