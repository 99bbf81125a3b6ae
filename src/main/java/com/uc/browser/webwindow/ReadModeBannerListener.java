package com.uc.browser.webwindow;

import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.uc.framework.ui.widget.banner.BannerBase;
import com.uc.framework.ui.widget.banner.BannerListener;
import com.uc.framework.ui.widget.banner.BannerManager;

/**
 * The tip shown when a page could be read in read mode: its button turns read mode on
 * ("IsReadMode"); every button closes the tip.
 */
final class ReadModeBannerListener implements BannerListener {
    final WebWindowDialogs panel;

    ReadModeBannerListener(WebWindowDialogs panel) {
        this.panel = panel;
    }

    @Override
    public final void onButtonClick(BannerManager manager, int bannerId, int buttonId) {
        if (buttonId == BannerBase.positiveButtonId && !SettingModel.getBooleanValueByKey("IsReadMode")) {
            SettingModel.setValueByKey("IsReadMode", "1");
            StatsModel.addCustomStats("bl_89");
        }
        manager.dismissBanner(bannerId, true, false);
    }

    @Override
    public final void onClosed(int bannerId, boolean byUser) {
    }
}
