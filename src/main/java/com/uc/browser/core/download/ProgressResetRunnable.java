/*
 * Refreshes the download tasks through DownloadManager, but only when the holder's controller has
 * a non-null taskStore; otherwise it does nothing.
 */
package com.uc.browser.core.download;

final class ProgressResetRunnable implements Runnable {
    final DelayedRunnableHolder holder;
    ProgressResetRunnable(DelayedRunnableHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        if (this.holder.downloadManager.taskStore != null) {
            DownloadManager.refreshTasks();
        }
    }
}
