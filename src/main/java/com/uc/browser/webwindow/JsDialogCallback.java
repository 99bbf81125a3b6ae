package com.uc.browser.webwindow;

/**
 * The answer to a page's alert or confirm dialog.
 */
public interface JsDialogCallback {
    void confirm();

    void cancel();
}
