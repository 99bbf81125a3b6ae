/*
 * Adapts scan listener callbacks to a FileIndex. Each onStart counts one file and may call
 * notifyNow. onStop always calls notifyNow, then clears the index.
 */
package com.uc.browser.business.file.cache;

public final class ThrottledNotifier implements ScanListener {
    private int counter = 0;
    private long lastNotify = 0;
    private FileIndex callback;

    public ThrottledNotifier(FileIndex fileIndex) {
        this.callback = fileIndex;
    }

    // Notifies after every 1000 files or when more than two seconds have passed
    @Override
    public final void onStart() {
        this.counter++;
        if (this.counter == 1000) {
            notifyNow();
            return;
        }
        // lastNotify starts at 0, so the first onStart always notifies.
        if (System.currentTimeMillis() - this.lastNotify > 2000) {
            notifyNow();
        }
    }

    private void notifyNow() {
        // Resetting both counter and lastNotify restarts both limits after every notification.
        this.counter = 0;
        this.lastNotify = System.currentTimeMillis();
        this.callback.removeAt(101);
    }

    @Override
    public final void onStop() {
        notifyNow();
        this.callback.clear();
    }
}
