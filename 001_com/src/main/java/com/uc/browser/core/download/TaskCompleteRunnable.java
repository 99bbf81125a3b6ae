package com.uc.browser.core.download;

/** Handles a finished download (scan, notice, open). */
final class TaskCompleteRunnable implements Runnable {
    final DownloadController controller;
    final DownloadTask task;

    TaskCompleteRunnable(DownloadController controller, DownloadTask task) {
        this.controller = controller;
        this.task = task;
    }

    @Override
    public final void run() {
        controller.onTaskCompleted(task);
    }
}
