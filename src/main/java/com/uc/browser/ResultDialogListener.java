package com.uc.browser;

import android.os.Bundle;

import com.MelvaLor.model.StatsModel;
import com.uc.framework.ui.widget.banner.BannerBase;
import com.uc.framework.ui.widget.banner.BannerListener;
import com.uc.framework.ui.widget.banner.BannerManager;

/**
 * The result banner of a download: after a success its button opens the file of the task
 * ("bundle_key_task_id"), after a failure it retries the task.
 */
final class ResultDialogListener implements BannerListener {
    static final byte TYPE_APK = 1;
    final DownloadWindow window;
    final boolean success;
    final byte fileType;
    final Bundle data;

    ResultDialogListener(DownloadWindow window, boolean success, byte fileType, Bundle data) {
        this.window = window;
        this.success = success;
        this.fileType = fileType;
        this.data = data;
    }

    @Override
    public final void onButtonClick(BannerManager manager, int bannerId, int buttonId) {
        if (buttonId == BannerBase.positiveButtonId) {
            // 1192 marks the task opened and opens its file through 1294; 1203 retries it.
            this.window.mDispatcher.sendMessage(this.success ? 1192 : 1203, this.data.getInt("bundle_key_task_id"), 0);
            if (this.success && this.fileType == TYPE_APK) {
                StatsModel.addCustomStats("kninstl_04");
            }
        }
        manager.dismissBanner(bannerId, true, false);
    }

    @Override
    public final void onClosed(int bannerId, boolean byUser) {
    }
}
