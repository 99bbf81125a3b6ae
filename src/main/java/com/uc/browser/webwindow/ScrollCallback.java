package com.uc.browser.webwindow;

/**
 * Passed to a web view (ShellWebView) so that it can call its owner back.
 */
public interface ScrollCallback {
}
