/*
 * Runnable that passes the app-on-top flag captured at construction to
 * BrowserController.updateCrashState when run.
 */
package com.uc.browser;

final class FlaggedTask implements Runnable {
    final BrowserController owner;
    final boolean appOnTop;

    FlaggedTask(BrowserController owner, boolean appOnTop) {
        this.owner = owner;
        this.appOnTop = appOnTop;
    }

    @Override
    public final void run() {
    	BrowserController.updateCrashState(appOnTop);
    }
}
