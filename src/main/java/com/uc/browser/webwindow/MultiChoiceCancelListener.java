package com.uc.browser.webwindow;

import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;

/**
 * The cancel button of a page's multiple-choice list: the web view is told (no item).
 */
final class MultiChoiceCancelListener implements ClickInterceptor {
    final WebWindowDialogs panel;
    final BrowserWindow window;

    MultiChoiceCancelListener(WebWindowDialogs panel, BrowserWindow window) {
        this.panel = panel;
        this.window = window;
    }

    @Override
    public final boolean onButtonClick(BaseDialog dialog, int buttonId) {
        if (this.window != null && this.window.webView != null) {
            this.window.webView.setCheckedIndex(-1);
        }
        dialog.dismiss();
        return true;
    }
}
