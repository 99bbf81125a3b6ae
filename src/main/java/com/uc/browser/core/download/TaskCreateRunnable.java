/*
 * Hands the captured download request to the controller's createTask when run, so that creation
 * can wait until the caller runs it.
 */
package com.uc.browser.core.download;

/** Creates the requested task once storage is ready. */
final class TaskCreateRunnable implements Runnable {
    final DownloadController controller;
    final DownloadRequest request;

    TaskCreateRunnable(DownloadController controller, DownloadRequest request) {
        this.controller = controller;
        this.request = request;
    }

    @Override
    public final void run() {
        controller.createTask(request);
    }
}
