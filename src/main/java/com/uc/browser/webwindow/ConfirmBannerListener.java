/*
 * Dismisses the banner whenever any of its buttons is clicked, and does nothing when the banner
 * closes.
 */
package com.uc.browser.webwindow;

import com.uc.framework.ui.widget.banner.BannerListener;
import com.uc.framework.ui.widget.banner.BannerManager;

/**
 * A notice banner (message 1548) with one button that closes it.
 */
final class ConfirmBannerListener implements BannerListener {
    final WebWindowControllerImpl controller;

    ConfirmBannerListener(WebWindowControllerImpl controller) {
        this.controller = controller;
    }

    @Override
    public final void onButtonClick(BannerManager manager, int bannerId, int buttonId) {
        // Every button id ends here, so the banner offers no action beyond closing.
        manager.dismissBanner(bannerId, true, false);
    }

    @Override
    public final void onClosed(int bannerId, boolean byUser) {
    }
}
