/*
 * Calls onStop on the given scanner's listener without changing the scanner's state.
 */
package com.uc.browser.business.file.cache;

final class NotifyFinishTask implements Runnable {
    final MediaScanner scanner;

    NotifyFinishTask(MediaScanner mediaScanner) {
        this.scanner = mediaScanner;
    }

    @Override
    public final void run() {
        this.scanner.listener.onStop();
    }
}
