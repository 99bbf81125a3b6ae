/*
 * Handles the flash banner's buttons. The positive button records a stats event and asks the
 * controller to play the page's flash video in the browser's own player. Every press, positive or
 * not, dismisses the banner.
 */
package com.uc.browser.webwindow;

import com.MelvaLor.model.StatsModel;
import com.uc.framework.ui.widget.banner.BannerBase;
import com.uc.framework.ui.widget.banner.BannerListener;
import com.uc.framework.ui.widget.banner.BannerManager;

/**
 * The flash banner: its button plays the page's flash video in the browser's own player.
 */
final class FlashBannerListener implements BannerListener {
    final WebWindowControllerImpl controller;
    final ShellWebView page;
    final String mimeType;

    FlashBannerListener(WebWindowControllerImpl controller, ShellWebView page, String mimeType) {
        this.controller = controller;
        this.page = page;
        this.mimeType = mimeType;
    }

    @Override
    public final void onButtonClick(BannerManager manager, int bannerId, int buttonId) {
        if (buttonId == BannerBase.positiveButtonId) {
            StatsModel.addCustomStats("Fls_ok");
            // page may be null, and then the controller is given a null web view.
            controller.playFlashVideo(page != null ? page.getWebView() : null, 0);
        }
        manager.dismissBanner(bannerId, true, false);
    }

    @Override
    public final void onClosed(int bannerId, boolean byUser) {
    }
}
