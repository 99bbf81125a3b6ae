/*
 * Holds one download task so that a retry of it can be handed to anything that runs a Runnable.
 */
package com.uc.browser.core.download;

/**
 * Retries the captured task through DownloadController's static retryTask.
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
        // The task reference is fixed at construction, and every call to run retries that same
        // task again.
        DownloadController.retryTask(this.task);
    }
}
