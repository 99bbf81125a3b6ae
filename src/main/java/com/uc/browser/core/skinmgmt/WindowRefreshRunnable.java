/*
 * Runnable that, when run, asks the window's manager to update the current window.
 */
package com.uc.browser.core.skinmgmt;

final class WindowRefreshRunnable implements Runnable {
    final SkinMgmtWindow window;

    WindowRefreshRunnable(SkinMgmtWindow window) {
        this.window = window;
    }

    @Override
    public final void run() {
        this.window.mWindowMgr.updateCurrentWindow();
    }
}
