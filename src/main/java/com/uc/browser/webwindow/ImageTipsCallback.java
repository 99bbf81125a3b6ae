/*
 * Handles the image tip banner. Any button dismisses it, and the positive one asks the controller
 * to save the image at url.
 */
package com.uc.browser.webwindow;

import com.uc.framework.ui.widget.banner.BannerBase;
import com.uc.framework.ui.widget.banner.BannerListener;
import com.uc.framework.ui.widget.banner.BannerManager;

/** The tip about an image of the page (message 1559): its button saves the image. */
final class ImageTipsCallback implements BannerListener {
    final WebWindowControllerImpl controller;
    /**
     * Set by the caller before the banner shows; saveImage is given it as it stands, null
     * included.
     */
    String url;

    ImageTipsCallback(WebWindowControllerImpl controller) {
        this.controller = controller;
    }

    @Override
    public final void onButtonClick(BannerManager manager, int bannerId, int buttonId) {
        manager.dismissBanner(bannerId, true, false);
        if (buttonId == BannerBase.positiveButtonId) {
            controller.saveImage(url);
        }
    }

    @Override
    public final void onClosed(int bannerId, boolean byUser) {
    }
}
