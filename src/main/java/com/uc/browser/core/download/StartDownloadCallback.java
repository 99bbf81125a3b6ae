package com.uc.browser.core.download;

/**
 * The answer to "download over the mobile network?": yes runs the network check, no pauses the
 * task.
 */
final class StartDownloadCallback extends DialogCallbackRunnable {
    final DownloadController controller;
    final Runnable next;
    final int taskId;

    StartDownloadCallback(DownloadController controller, Runnable next, int taskId) {
        this.controller = controller;
        this.next = next;
        this.taskId = taskId;
    }

    @Override
    public final void run() {
        next.run();
    }

    @Override
    final void onCancel() {
        DownloadManager.stopTask(taskId, true);
    }
}
