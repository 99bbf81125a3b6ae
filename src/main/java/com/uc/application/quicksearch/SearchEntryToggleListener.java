/*
 * Handles the shortcut banner: a user toggle creates the shortcut through the notifier, any other
 * toggle raises the stored counter that stops the banner after two, and a button selection
 * dismisses the banner.
 */
package com.uc.application.quicksearch;

import com.MelvaLor.model.SettingFlags;
import com.uc.framework.ui.widget.banner.BannerListener;
import com.uc.framework.ui.widget.banner.BannerManager;

final class SearchEntryToggleListener implements BannerListener {
    final QuickSearchNotifier controller;

    SearchEntryToggleListener(QuickSearchNotifier quickSearchNotifier) {
        this.controller = quickSearchNotifier;
    }

    @Override
    public final void onToggle(int bannerId, boolean byUser) {
        if (byUser) {
            this.controller.activateQuickSearch();
        } else {
            // Read, add one, write back; handleMessage shows the banner only while this value is
            // below 2.
            SettingFlags.setIntValue("FAA682ECA8A2405EBA71E1F97F3EA31E", SettingFlags.getIntValue("FAA682ECA8A2405EBA71E1F97F3EA31E") + 1);
        }
    }

    @Override
    public final void onSelectionChanged(BannerManager bannerManager, int bannerId, int buttonId) {
        bannerManager.dismissBanner(bannerId, true, false);
    }
}
