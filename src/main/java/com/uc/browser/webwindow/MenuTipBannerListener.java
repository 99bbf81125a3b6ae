/*
 * Answers the menu tip banner's buttons. Any button dismisses the banner this listener was built
 * with, and only the positive button then asks the controller to show the menu. A close does
 * nothing here.
 */
package com.uc.browser.webwindow;

import com.uc.framework.ui.widget.banner.BannerBase;
import com.uc.framework.ui.widget.banner.BannerListener;
import com.uc.framework.ui.widget.banner.BannerManager;

/**
 * The one-time tip about the menu: its button opens the menu.
 */
final class MenuTipBannerListener implements BannerListener {
    final WebWindowControllerImpl controller;
    final int bannerId;

    MenuTipBannerListener(WebWindowControllerImpl controller, int bannerId) {
        this.controller = controller;
        this.bannerId = bannerId;
    }

    @Override
    public final void onButtonClick(BannerManager manager, int bannerId, int buttonId) {
        // Dismisses by the id stored at construction, not by the id passed to this call.
        manager.dismissBanner(this.bannerId, true, false);
        if (buttonId == BannerBase.positiveButtonId) {
            controller.showMenu();
        }
    }

    @Override
    public final void onClosed(int bannerId, boolean byUser) {
    }
}
