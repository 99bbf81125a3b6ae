package com.uc.browser;

import com.MelvaLor.model.StatsModel;
import com.uc.framework.ui.widget.banner.BannerBase;
import com.uc.framework.ui.widget.banner.BannerListener;
import com.uc.framework.ui.widget.banner.BannerManager;

/**
 * The confirm banner of the download window: the positive button opens the download tab (message
 * 1121), the negative one only closes the banner.
 */
final class ConfirmDialogListener implements BannerListener {
    final DownloadWindow window;

    ConfirmDialogListener(DownloadWindow window) {
        this.window = window;
    }

    @Override
    public final void onButtonClick(BannerManager manager, int bannerId, int buttonId) {
        if (buttonId == BannerBase.positiveButtonId) {
            StatsModel.addCustomStats("dl_cfm_1");
            this.window.mDispatcher.sendMessage(1121, 1, 0, null);
        }
        manager.dismissBanner(bannerId, true, false);
    }

    @Override
    public final void onClosed(int bannerId, boolean byUser) {
    }
}
