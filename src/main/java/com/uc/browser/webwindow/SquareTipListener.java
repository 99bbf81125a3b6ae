/*
 * Handles clicks on that banner and its closing; closing it, by the user or otherwise, records
 * nothing.
 */
package com.uc.browser.webwindow;

import com.uc.framework.ui.widget.banner.BannerBase;
import com.uc.framework.ui.widget.banner.BannerListener;
import com.uc.framework.ui.widget.banner.BannerManager;

/**
 * The banner telling that downloads wait for Wi-Fi (message 1425): its button opens the download
 * tab (message 1121).
 */
final class SquareTipListener implements BannerListener {
    final WebWindowControllerImpl controller;

    SquareTipListener(WebWindowControllerImpl controller) {
        this.controller = controller;
    }

    @Override
    public final void onButtonClick(BannerManager manager, int bannerId, int buttonId) {
        // Only the positive button opens the tab, by sending 1121 with first argument 1.
        if (buttonId == BannerBase.positiveButtonId) {
            controller.mDispatcher.sendMessage(1121, 1, 0, null);
        }
        // Every button, positive or not, dismisses the banner.
        manager.dismissBanner(bannerId, true, false);
    }

    /**
     * Closing the banner needs no action here.
     */
    @Override
    public final void onClosed(int bannerId, boolean byUser) {
    }
}
