package com.uc.browser.webwindow;

import com.uc.framework.ui.widget.banner.BannerBase;
import com.uc.framework.ui.widget.banner.BannerListener;
import com.uc.framework.ui.widget.banner.BannerManager;

/**
 * The banner over a web app's page (app mode 3): its button downloads the app; closing it leaves
 * app mode.
 */
final class WebAppBannerListener implements BannerListener {
    final WebWindowControllerImpl controller;
    final String appId;

    WebAppBannerListener(WebWindowControllerImpl controller, String appId) {
        this.controller = controller;
        this.appId = appId;
    }

    @Override
    public final void onButtonClick(BannerManager manager, int bannerId, int buttonId) {
        if (buttonId == BannerBase.positiveButtonId) {
            this.controller.onWebAppAccepted(this.appId);
        }
        manager.dismissBanner(bannerId, true, false);
    }

    @Override
    public final void onClosed(int bannerId, boolean byUser) {
        if (byUser) {
            this.controller.resetAppMode();
        }
    }
}
