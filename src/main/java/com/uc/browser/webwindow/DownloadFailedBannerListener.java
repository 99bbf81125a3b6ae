/*
 * Keeps the failed download's info so that the banner's positive button can pass it back to
 * startDownload; the retry reuses the same info object.
 */
package com.uc.browser.webwindow;

import com.uc.browser.addon.download.DownloadInfo;
import com.uc.framework.ui.widget.banner.BannerBase;
import com.uc.framework.ui.widget.banner.BannerListener;
import com.uc.framework.ui.widget.banner.BannerManager;

/**
 * The banner of a download that failed (its reason): its button tries it again.
 */
final class DownloadFailedBannerListener implements BannerListener {
    final WebWindowControllerImpl controller;
    final DownloadInfo info;

    DownloadFailedBannerListener(WebWindowControllerImpl controller, DownloadInfo info) {
        this.controller = controller;
        this.info = info;
    }

    @Override
    public final void onButtonClick(BannerManager manager, int bannerId, int buttonId) {
        // Every click closes the banner before any retry starts.
        manager.dismissBanner(bannerId, true, false);
        if (buttonId == BannerBase.positiveButtonId) {
            controller.startDownload(info);
        }
    }

    /**
     * Dismissing the banner without a click drops the retry.
     */
    @Override
    public final void onClosed(int bannerId, boolean byUser) {
    }
}
