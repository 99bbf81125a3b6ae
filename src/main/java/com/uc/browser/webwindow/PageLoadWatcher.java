package com.uc.browser.webwindow;

import android.view.View;

/**
 * Gives up on a page that takes too long: the web window posts timeoutTask on its view when a
 * load starts (12 s) and cancels it when the load ends; on time-out the loading is stopped and
 * the bad-network tip shows.
 */
public final class PageLoadWatcher {
    final BrowserWindow window;
    /** The view the time-out runs on; null until the window has its web view. */
    public View view;
    public final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            if (window.webView != null && window.isLoading()) {
                window.webView.stopLoading();
                window.onLoadEnded();
                // The network is slow: the window's bad-network tip is due and shows now.
                if (window.usageTip != null) {
                    window.usageTip.markPending();
                    window.controller.recordDailyUsage();
                }
            }
        }
    };

    PageLoadWatcher(BrowserWindow window) {
        this.window = window;
    }

    public final void cancelTimeout() {
        if (this.view != null && this.view.getHandler() != null) {
            this.view.getHandler().removeCallbacks(this.timeoutTask);
        }
    }
}
