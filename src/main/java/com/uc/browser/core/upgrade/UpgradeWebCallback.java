/*
 * Marks its UpgradeDialog ready when the web view reports a focus change, and replays a show that
 * was put off.
 */
package com.uc.browser.core.upgrade;

import com.uc.browser.webwindow.ShellWebView;
import com.uc.browser.webwindow.WebViewListener;

/**
 * WebCallback for UpgradeDialog
 * <p/>
 */
public final class UpgradeWebCallback extends WebViewListener {
    final UpgradeDialog dialog;

    public UpgradeWebCallback(UpgradeDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onFocusChange(boolean isFocused, String senderId) {
        super.onFocusChange(isFocused, senderId);
        // Readiness is set on any focus change, gained or lost. show runs only if it was requested
        // earlier; otherwise the next show() displays at once.
        this.dialog.ready = true;
        if (this.dialog.pendingShow) {
            this.dialog.show();
        }
    }

    @Override
    public final void onPageFinished(ShellWebView webWindow, String url) {
        super.onPageFinished(webWindow, url);
    }
}
