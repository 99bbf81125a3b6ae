/*
 * Handles the cancel button of a page's prompt dialog by cancelling the prompt through its
 * JsPromptCallback and then dismissing the dialog.
 */
package com.uc.browser.webwindow;

import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;

/**
 * The cancel button of a page's prompt: the page is told the prompt was cancelled.
 */
final class PromptCancelListener implements ClickInterceptor {
    final JsDialogHelper helper;
    final String url;
    final String defaultValue;
    final JsPromptCallback callback;

    PromptCancelListener(JsDialogHelper helper, String url, String defaultValue, JsPromptCallback callback) {
        this.helper = helper;
        this.url = url;
        this.defaultValue = defaultValue;
        this.callback = callback;
    }

    @Override
    public final boolean onButtonClick(BaseDialog dialog, int buttonId) {
        // The page gets its answer before the dialog is dismissed, and the click is reported as
        // handled.
        this.callback.cancel();
        dialog.dismiss();
        return true;
    }
}
