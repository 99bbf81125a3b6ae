package com.uc.browser.webwindow;

import android.os.Bundle;

import com.MelvaLor.model.StatsModel;
import com.uc.framework.ui.widget.banner.BannerBase;
import com.uc.framework.ui.widget.banner.BannerListener;
import com.uc.framework.ui.widget.banner.BannerManager;

/**
 * The banner that tells how a download ended: after a success its button opens the file (type 1,
 * a package, installs it); after a failure it retries the task.
 */
final class DownloadResultBannerListener implements BannerListener {
    final WebWindowControllerImpl controller;
    final boolean success;
    final byte type;
    final Bundle bundle;

    DownloadResultBannerListener(WebWindowControllerImpl controller, boolean success, byte type, Bundle bundle) {
        this.controller = controller;
        this.success = success;
        this.type = type;
        this.bundle = bundle;
    }

    @Override
    public final void onButtonClick(BannerManager manager, int bannerId, int buttonId) {
        manager.dismissBanner(bannerId, true, false);
        if (buttonId != BannerBase.positiveButtonId) {
            return;
        }
        if (success && type == 1) {
            StatsModel.addCustomStats("kninstl_01");
        }
        // 1192 marks the task opened and opens its file through 1294; 1203 retries it.
        controller.mDispatcher.sendMessage(success ? 1192 : 1203, bundle.getInt("bundle_key_task_id"), 0);
    }

    @Override
    public final void onClosed(int bannerId, boolean byUser) {
    }
}
