/*
 * Posted by InsertTask once its file has been processed; it calls onStart on the scanner's
 * listener.
 */
package com.uc.browser.business.file.cache;

final class StopTask implements Runnable {
    final InsertTask task;

    StopTask(InsertTask insertTask) {
        this.task = insertTask;
    }

    @Override
    public final void run() {
        this.task.scanner.listener.onStart();
    }
}
