package com.uc.browser.webwindow;

/**
 * The answer to a page's prompt dialog: the text the user entered, or a cancel.
 */
public interface JsPromptCallback {
    void confirm(String text);

    void cancel();
}
