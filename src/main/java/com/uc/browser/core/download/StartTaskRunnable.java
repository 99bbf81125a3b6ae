/*
 * Deferred step that resumes the download with the captured task id through the download manager
 * each time it is run.
 */
package com.uc.browser.core.download;

/** Starts (resumes) the task. */
final class StartTaskRunnable implements Runnable {
    final DownloadController controller;
    final int taskId;

    StartTaskRunnable(DownloadController controller, int taskId) {
        this.controller = controller;
        this.taskId = taskId;
    }

    @Override
    public final void run() {
        DownloadManager.resumeTask(taskId);
    }
}
