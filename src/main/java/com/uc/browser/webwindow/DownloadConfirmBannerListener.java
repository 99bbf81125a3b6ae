/*
 * Carries one DownloadInfo from the confirm banner to the controller: any button click closes the
 * banner, and only the positive button passes the info to startDownload.
 */
package com.uc.browser.webwindow;

import com.uc.browser.addon.download.DownloadInfo;
import com.uc.framework.ui.widget.banner.BannerBase;
import com.uc.framework.ui.widget.banner.BannerListener;
import com.uc.framework.ui.widget.banner.BannerManager;

/**
 * The banner that asks before a download (file name and size): its button starts it.
 */
final class DownloadConfirmBannerListener implements BannerListener {
    final WebWindowControllerImpl controller;
    final DownloadInfo info;

    DownloadConfirmBannerListener(WebWindowControllerImpl controller, DownloadInfo info) {
        this.controller = controller;
        this.info = info;
    }

    @Override
    public final void onButtonClick(BannerManager manager, int bannerId, int buttonId) {
        // The banner is dismissed first for every button, so a negative or other button only
        // closes it.
        manager.dismissBanner(bannerId, true, false);
        if (buttonId == BannerBase.positiveButtonId) {
            controller.startDownload(info);
        }
    }

    /**
     * A close without a button click starts nothing.
     */
    @Override
    public final void onClosed(int bannerId, boolean byUser) {
    }
}
