package com.uc.browser.webwindow;

import android.view.View;

/**
 * Runs when the search panel's slide-out has ended: the panel is hidden.
 */
final class SearchPanelHideRunnable implements Runnable {
    final BrowserWindow window;

    SearchPanelHideRunnable(BrowserWindow window) {
        this.window = window;
    }

    @Override
    public final void run() {
        if (window.searchPanelView != null) {
            window.searchPanelView.setVisibility(View.GONE);
        }
        window.searchPanelShown = false;
        window.searchPanelAnimating = false;
    }
}
