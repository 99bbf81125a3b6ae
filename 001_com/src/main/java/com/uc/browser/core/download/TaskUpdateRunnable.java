package com.uc.browser.core.download;

/**
 * Defers refreshTask for one task so the call can be posted and run later.
 */
final class TaskUpdateRunnable implements Runnable {
    final DownloadController downloadManager;
    final DownloadTask2 task;
    TaskUpdateRunnable(DownloadController downloadManager, DownloadTask2 task) {
        this.downloadManager = downloadManager;
        this.task = task;
    }

    @Override
    public final void run() {
        this.downloadManager.refreshTask(task);
    }
}
