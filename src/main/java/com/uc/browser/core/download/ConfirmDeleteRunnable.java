package com.uc.browser.core.download;

/** Asks to delete the task once storage is ready. */
final class ConfirmDeleteRunnable implements Runnable {
    final DownloadController controller;
    final DownloadTask task;

    ConfirmDeleteRunnable(DownloadController controller, DownloadTask task) {
        this.controller = controller;
        this.task = task;
    }

    @Override
    public final void run() {
        controller.confirmDeleteTask(task);
    }
}
