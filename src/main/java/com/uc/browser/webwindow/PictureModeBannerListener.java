package com.uc.browser.webwindow;

import com.MelvaLor.model.SettingFlags;
import com.uc.framework.ui.widget.banner.BannerBase;
import com.uc.framework.ui.widget.banner.BannerListener;
import com.uc.framework.ui.widget.banner.BannerManager;

/**
 * The banner offered when many pictures of a page fail: its button opens the settings (message
 * 1051), where the picture mode is chosen. Either way the tip is not offered again.
 */
final class PictureModeBannerListener implements BannerListener {
    final WebWindowControllerImpl controller;

    PictureModeBannerListener(WebWindowControllerImpl controller) {
        this.controller = controller;
    }

    @Override
    public final void onButtonClick(BannerManager manager, int bannerId, int buttonId) {
        if (buttonId == BannerBase.positiveButtonId) {
            this.controller.mDispatcher.sendMessage(1051);
        }
        SettingFlags.setFlag("flag_picture_mode_banner_tip", true);
        manager.dismissBanner(bannerId, true, false);
    }

    @Override
    public final void onClosed(int bannerId, boolean byUser) {
        if (byUser) {
            SettingFlags.setFlag("flag_picture_mode_banner_tip", true);
        }
    }
}
