package com.uc.browser.core.homepage;

import android.view.View;

import com.uc.browser.core.homepage.navigation.HomepageSearchView;
import com.uc.browser.core.homepage.navigation.NavigationController;
import com.uc.framework.ui.widget.TabWidget;

/**
 * The native page a browser window shows as its home: the navigation view (famous sites and
 * folding cards) of NavigationController, and, while it is open, the recent panel laid over it
 * (null when closed).
 */
public final class HomePage {
    public final View pageView;
    public RecentPanel recentPanel;

    public HomePage() {
        pageView = NavigationController.getInstance().getPageView();
    }

    /** Lays the navigation out again for the screen's new orientation (message 1254). */
    public void setHorizontalMode(boolean horizontal) {
        if (pageView instanceof HomepageSearchView) {
            ((HomepageSearchView) pageView).updateLayout();
        }
    }

    /** Asks the navigation for fresh items (message 1255). */
    public void refreshChannel() {
        NavigationController.getInstance().refreshItems();
    }

    /** Shows a site icon that arrived (message 1236) on the tiles of that URL. */
    public void updateIcon(String url, byte[] imageData) {
        if (pageView instanceof HomepageSearchView) {
            ((HomepageSearchView) pageView).updateIcon(url, imageData);
        }
    }

    /** The panel of recent pages: its pager holds one tab per list. */
    public static final class RecentPanel {
        public TabWidget pager;
    }
}
