/*
 * Adapts a platform JsPromptResult to JsPromptCallback, so the prompt dialog can answer the page
 * with the entered text or a cancel.
 */
package com.uc.browser.webwindow;

import android.webkit.JsPromptResult;

/**
 * Answers a platform prompt dialog.
 */
final class JsPromptResultWrapper implements JsPromptCallback {
    private final JsPromptResult result;

    JsPromptResultWrapper(JsPromptResult result) {
        this.result = result;
    }

    @Override
    public final void confirm(String text) {
        this.result.confirm(text);
    }

    @Override
    public final void cancel() {
        this.result.cancel();
    }
}
