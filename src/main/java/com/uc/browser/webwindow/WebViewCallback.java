package com.uc.browser.webwindow;

/**
 * Hears a BrowserWebView: it decides on the urls it is asked to load and follows the offset of the
 * embedded title bar as the page scrolls.
 */
public interface WebViewCallback {
    /** True when the url was handled and the view must not load it. */
    boolean shouldOverrideUrlLoading(ShellWebView view, String url);

    void onScrollChanged(BrowserWebView view, int oldOffset, int newOffset);
}
