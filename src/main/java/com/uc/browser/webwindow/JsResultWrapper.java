/*
 * Adapts a platform JsResult to JsDialogCallback, passing the alert or confirm dialog's confirm or
 * cancel straight back to the page.
 */
package com.uc.browser.webwindow;

import android.webkit.JsResult;

/**
 * Answers a platform alert or confirm dialog.
 */
final class JsResultWrapper implements JsDialogCallback {
    private final JsResult result;

    JsResultWrapper(JsResult result) {
        this.result = result;
    }

    @Override
    public final void confirm() {
        this.result.confirm();
    }

    @Override
    public final void cancel() {
        this.result.cancel();
    }
}
