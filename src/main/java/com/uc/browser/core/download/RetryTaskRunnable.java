/*
 * Deferred step that restarts its captured task through DownloadController.restartTask each time
 * it is run.
 */
package com.uc.browser.core.download;

/** Restarts the task once storage is ready. */
final class RetryTaskRunnable implements Runnable {
    final DownloadController controller;
    final DownloadTask task;

    RetryTaskRunnable(DownloadController controller, DownloadTask task) {
        this.controller = controller;
        this.task = task;
    }

    @Override
    public final void run() {
        DownloadController.restartTask(task);
    }
}
