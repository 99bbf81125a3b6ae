/*
 * Routes the result of a permission request for one download task back into the controller. All
 * four values are captured at construction and only read in onResult. That method either finishes
 * the granted path or reports the denial through a toast and upgradeHelper.
 */
package com.uc.browser.core.download;

import com.uc.framework.theme.ThemeResources;
import com.uc.browser.core.permission.PermissionResultListener;
import com.uc.framework.ui.widget.toast.ToastManager;

final class PermissionCallback implements PermissionResultListener {
    final DownloadController downloadManager;
    /**
     * Runs without a null check on a grant, so it must be non-null whenever a grant can arrive.
     */
    final Runnable onFinish;
    /**
     * Not read here, only passed unchanged to onPermissionGranted.
     */
    final int flag;
    final DownloadTask task;

    PermissionCallback(DownloadController downloadManager, Runnable onFinish, int flag, DownloadTask task) {
        this.downloadManager = downloadManager;
        this.onFinish = onFinish;
        this.flag = flag;
        this.task = task;
    }

    /**
     * On grant, onFinish runs before the controller is told. On denial, resumable and
     * non-resumable tasks get different toasts and different upgrade-helper handling.
     */
    @Override
    public final void onResult(boolean isGranted) {
        if (isGranted) {
            this.onFinish.run();
            this.downloadManager.onPermissionGranted(this.flag, this.task);
        } else if (UpgradeHelper.isResumable(this.task)) {
            ToastManager.getInstance().showToast(ThemeResources.getString(1037), 1);
            this.downloadManager.upgradeHelper.onDeniedResumable(this.task);
        } else {
            ToastManager.getInstance().showToast(ThemeResources.getString(2438), 1);
            this.downloadManager.upgradeHelper.onDenied(this.task);
        }
    }
}
