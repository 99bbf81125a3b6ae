package com.uc.browser.webwindow;

/**
 * What is under a touch on a page: its kind (the values of WebView.HitTestResult) and its url or
 * text.
 */
public interface HitTestResultApi {
    int getType();

    String getExtra();
}
