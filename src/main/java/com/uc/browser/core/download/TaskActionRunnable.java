/*
 * Wraps one controller and one download task so that starting the task can be deferred and handed
 * to anything that runs a Runnable.
 */
package com.uc.browser.core.download;

/**
 * Starts the task captured at construction later (once storage is ready).
 */
final class TaskActionRunnable implements Runnable {
    final DownloadController downloadManager;
    final DownloadTask task;
    TaskActionRunnable(DownloadController downloadManager, DownloadTask task) {
        this.downloadManager = downloadManager;
        this.task = task;
    }

    @Override
    public final void run() {
        DownloadController controller = this.downloadManager;
        DownloadTask downloadTask = this.task;
        // Each call to run starts the same task again through the controller.
        controller.startTask(downloadTask);
    }
}
