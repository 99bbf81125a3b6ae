package com.uc.browser.webwindow;

import android.webkit.WebChromeClient;

/**
 * Tells the platform that its custom view was closed.
 */
final class CustomViewCallbackWrapper implements ViewFeature {
    private final WebChromeClient.CustomViewCallback callback;

    CustomViewCallbackWrapper(WebChromeClient.CustomViewCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onCustomViewHidden() {
        this.callback.onCustomViewHidden();
    }
}
