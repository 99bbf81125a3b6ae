/*
 * Handles the confirm button of a page's prompt dialog. It reads the text from the dialog's
 * editor, hands it to JsPromptCallback.confirm and then dismisses the dialog.
 */
package com.uc.browser.webwindow;

import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;

/**
 * The confirm button of a page's prompt: the text entered goes to the page and the dialog closes.
 */
final class PromptConfirmListener implements ClickInterceptor {
    final JsDialogHelper helper;
    final JsPromptCallback callback;
    final ShellWebView view;
    final String url;
    final String defaultValue;

    PromptConfirmListener(JsDialogHelper helper, JsPromptCallback callback, ShellWebView view, String url,
            String defaultValue) {
        this.helper = helper;
        this.callback = callback;
        this.view = view;
        this.url = url;
        this.defaultValue = defaultValue;
    }

    @Override
    public final boolean onButtonClick(BaseDialog dialog, int buttonId) {
        // If the dialog has no editor, the prompt's default value is sent instead. For example, a
        // prompt opened with the default "abc" confirms "abc".
        String text = dialog.editor != null ? dialog.editor.getText().toString() : this.defaultValue;
        this.callback.confirm(text);
        dialog.dismiss();
        return true;
    }
}
