package com.uc.browser.webwindow;

import android.content.DialogInterface;

/**
 * A page's multiple-choice list closed without a choice: the web view is told (no item).
 */
final class MultiChoiceCancelListener implements DialogInterface.OnCancelListener {
    final WebWindowDialogs panel;
    final BrowserWindow window;

    MultiChoiceCancelListener(WebWindowDialogs panel, BrowserWindow window) {
        this.panel = panel;
        this.window = window;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        if (this.window != null && this.window.webView != null) {
            this.window.webView.setCheckedIndex(-1);
        }
    }
}
