/*
 * Handles clicks on a banner's buttons: the positive button makes the controller's dispatcher send
 * message 1302, and every button then dismisses the banner.
 */
package com.uc.browser.webwindow;

import com.uc.framework.ui.widget.banner.BannerBase;
import com.uc.framework.ui.widget.banner.BannerListener;
import com.uc.framework.ui.widget.banner.BannerManager;

/**
 * The banner of a broadcast message (message 1303): its button opens the messages (message 1302).
 */
final class CenterTipListener implements BannerListener {
    final WebWindowControllerImpl controller;

    CenterTipListener(WebWindowControllerImpl controller) {
        this.controller = controller;
    }

    @Override
    public final void onButtonClick(BannerManager manager, int bannerId, int buttonId) {
        // Only the positive button id sends the message; any other id goes straight to the
        // dismissal below.
        if (buttonId == BannerBase.positiveButtonId) {
            controller.mDispatcher.sendMessage(1302);
        }
        manager.dismissBanner(bannerId, true, false);
    }

    /**
     * Closing needs no action, whether or not the user closed it.
     */
    @Override
    public final void onClosed(int bannerId, boolean byUser) {
    }
}
