package com.uc.browser.webwindow;

/**
 * Told when the load state of a window's page changes (started, committed, finished).
 */
public interface LoadStateListener {
    void onLoadStateChanged();
}
