/*
 * Handles clicks on the lite-UA banner that the switcher manager shows. The positive button only
 * records a stat. The secondary button records a stat and opens the UA switcher window through the
 * manager.
 */
package com.uc.browser.business.uaswitcher;

import com.MelvaLor.model.StatsModel;
import com.uc.framework.ui.widget.banner.BannerBase;
import com.uc.framework.ui.widget.banner.BannerListener;
import com.uc.framework.ui.widget.banner.BannerManager;

final class UaBannerListener implements BannerListener {
    final UaSwitcherManager manager;

    UaBannerListener(UaSwitcherManager uaSwitcherManager) {
        this.manager = uaSwitcherManager;
    }

    @Override
    public final void onBannerDismissed(int bannerId, boolean isClickCloseBtn) {
        new StringBuilder("bannerId=").append(bannerId).append(",isClickCloseBtn:").append(isClickCloseBtn);
    }

    @Override
    public final void onBannerButtonClick(BannerManager bannerManager, int bannerId, int buttonId) {
        if (BannerBase.positiveButtonId == buttonId) {
            StatsModel.addCustomStats("gglite_ok");
        } else if (BannerBase.secondaryButtonId == buttonId) {
            StatsModel.addCustomStats("gglite_c");
            this.manager.openUaSwitcher();
        }
        // Runs for any button id, including ones that match neither branch, so the banner closes
        // after every button click.
        bannerManager.dismissBanner(bannerId, false, false);
    }
}
