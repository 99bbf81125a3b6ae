/*
 * Keeps a download controller and builds a ProgressResetRunnable that reaches the controller
 * through this holder.
 */
package com.uc.browser.core.download;

final class DelayedRunnableHolder {
    final DownloadController downloadManager;
    private Runnable refreshTask;

    DelayedRunnableHolder(DownloadController downloadManager) {
        this.downloadManager = downloadManager;
        this.refreshTask = new ProgressResetRunnable(this);
    }
}
