/*
 * Handles the no-footmark guide banner: any button dismisses it, and the positive one turns the
 * mode on.
 */
package com.uc.browser.webwindow;

import com.MelvaLor.model.SettingModel;
import com.uc.framework.ui.widget.banner.BannerBase;
import com.uc.framework.ui.widget.banner.BannerListener;
import com.uc.framework.ui.widget.banner.BannerManager;

/**
 * The banner that tells of the no-footmark (incognito) mode: its button turns the mode on.
 */
final class GuideBannerListener implements BannerListener {
    final WebWindowControllerImpl controller;

    GuideBannerListener(WebWindowControllerImpl controller) {
        this.controller = controller;
    }

    @Override
    public final void onButtonClick(BannerManager manager, int bannerId, int buttonId) {
        if (buttonId == BannerBase.positiveButtonId) {
            // toggleNoFootmark flips the mode, so it is called only while the setting is still
            // off. Pressing the button when the mode is already on leaves it on.
            if (!SettingModel.getBooleanValueByKey("IsNoFootmark")) {
                controller.toggleNoFootmark();
            }
        }
        manager.dismissBanner(bannerId, true, false);
    }

    @Override
    public final void onClosed(int bannerId, boolean byUser) {
    }
}
