package com.uc.browser.core.homepage;

import android.view.View;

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

    /** The panel of recent pages: its pager holds one tab per list. */
    public static final class RecentPanel {
        public TabWidget pager;
    }
}
