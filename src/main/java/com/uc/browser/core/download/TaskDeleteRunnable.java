/*
 * When run, retries the download with the captured id through DownloadManager.retryTask, with true
 * as its second argument; nothing is deleted here.
 */
package com.uc.browser.core.download;

/** Retries the task once storage is ready (message 1203). */
final class TaskDeleteRunnable implements Runnable {
    final DownloadController controller;
    final int taskId;

    TaskDeleteRunnable(DownloadController controller, int taskId) {
        this.controller = controller;
        this.taskId = taskId;
    }

    @Override
    public final void run() {
        DownloadManager.retryTask(taskId, true);
    }
}
