/*
 * Handles taps and long presses on famous-site tiles: a tap records a statistic and opens the URL
 * through the host after SpecSiteManager maps it, and a long press fills the host's context menu
 * with two items whose data is the mapped URL.
 */
package com.uc.browser.core.homepage.navigation;

import com.MelvaLor.model.FirstActionStatistics;
import com.uc.browser.core.homepage.specsite.SpecSiteManager;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.contextmenu.ContextMenuAdapter;

final class SearchItemCallback implements SiteActionListener {
    final HomepageSearchView owner;

    SearchItemCallback(HomepageSearchView owner) {
        this.owner = owner;
    }

    /**
     * Item click.
     */
    @Override
    public final void onSiteClick(String url) {
        FirstActionStatistics.addAction("r08");

        url = SpecSiteManager.getInstance().matchUrl(url);
        owner.host.openUrl(url, null);
    }

    /**
     * Item long click.
     */
    @Override
    public final void onSiteLongClick(String url) {
        // Builds a menu whose data is the String URL: open it (20002) or delete the site (20063),
        // as onContextMenuItemClick handles them.
        ContextMenuAdapter menu = owner.host.getContextMenu().adapter;

        menu.clear();
        ThemeManager.getInstance().getTheme();

        menu.addItem(ThemeResources.getString(618), 20002);
        menu.addItem(ThemeResources.getString(235), 20063);

        if (menu.getCount() > 0) {
            url = SpecSiteManager.getInstance().matchUrl(url);
            menu.setData(url);

            // The owner view is passed as the menu listener, so the chosen item reaches
            // onContextMenuItemClick with String data.
            owner.host.getContextMenu().show(owner);
        }
    }
}
