package com.uc.browser.core.download;

/**
 * Reports the captured task's state through DownloadController's static notifyTaskState.
 */
final class StaticTaskRunnable implements Runnable {
    final DownloadController downloadManager;
    final DownloadTask task;
    StaticTaskRunnable(DownloadController downloadManager, DownloadTask task) {
        this.downloadManager = downloadManager;
        this.task = task;
    }

    @Override
    public final void run() {
        DownloadController.notifyTaskState(this.task);
    }
}
