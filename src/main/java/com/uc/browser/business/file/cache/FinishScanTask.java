/*
 * Runnable that sets the owning runnable's scanner state to 2 and then calls onStop on that
 * scanner's listener.
 */
package com.uc.browser.business.file.cache;

final class FinishScanTask implements Runnable {
    final MediaStoreScanRunnable runnable;

    FinishScanTask(MediaStoreScanRunnable mediaStoreScanRunnable) {
        this.runnable = mediaStoreScanRunnable;
    }

    @Override
    public final void run() {
        this.runnable.scanner.state = 2;
        this.runnable.scanner.listener.onStop();
    }
}
