/*
 * Calls onStart on the scanner's listener after a NotifyFileTask has processed its file;
 * NotifyFileTask posts it to the handler.
 */
package com.uc.browser.business.file.cache;

final class NotifyDoneTask implements Runnable {
    final NotifyFileTask task;

    NotifyDoneTask(NotifyFileTask notifyFileTask) {
        this.task = notifyFileTask;
    }

    @Override
    public final void run() {
        this.task.filter.scanner.listener.onStart();
    }
}
