package com.uc.browser.webwindow;

import com.uc.browser.business.traffic.TrafficStatsManager;
import com.uc.framework.ui.widget.banner.BannerBase;
import com.uc.framework.ui.widget.banner.BannerListener;
import com.uc.framework.ui.widget.banner.BannerManager;

/**
 * The banner that tells how much data was used since the count began: its button starts the
 * count again.
 */
final class TrafficBannerListener implements BannerListener {
    final WebWindowControllerImpl controller;

    TrafficBannerListener(WebWindowControllerImpl controller) {
        this.controller = controller;
    }

    @Override
    public final void onButtonClick(BannerManager manager, int bannerId, int buttonId) {
        if (buttonId == BannerBase.positiveButtonId) {
            TrafficStatsManager.reset();
        }
        manager.dismissBanner(bannerId, true, false);
    }

    @Override
    public final void onClosed(int bannerId, boolean byUser) {
    }
}
