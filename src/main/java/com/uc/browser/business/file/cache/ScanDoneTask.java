/*
 * Posted when the SD card walk ends while state is still 1. It sets state 2, then calls the
 * listener's onStop.
 */
package com.uc.browser.business.file.cache;

final class ScanDoneTask implements Runnable {
    final SdCardScanTask task;

    ScanDoneTask(SdCardScanTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.scanner.state = 2;
        this.task.scanner.listener.onStop();
    }
}
