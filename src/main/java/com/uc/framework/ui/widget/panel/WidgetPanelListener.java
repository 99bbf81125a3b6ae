package com.uc.framework.ui.widget.panel;

/**
 * Hears the home page's panels: shown, a page event, an address to open or to navigate to.
 */
public interface WidgetPanelListener {
    void onHomeShown();

    void onSiteBoxShown();

    void onPageEvent(int event, boolean value);

    void sendInputBoxUrl(boolean value);

    void onNavigationChanged(int state, boolean animated);

    void onOpenUrl(String url);

    void onNavigateUrl(String url);

    void onRefresh();

    boolean hideNavigationSearchPanel();

    void setSearchBoxVisible(boolean visible);

    void notifyUpdate();
}
