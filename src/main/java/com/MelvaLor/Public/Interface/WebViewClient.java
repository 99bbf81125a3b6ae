package com.MelvaLor.Public.Interface;

import android.graphics.Bitmap;

import java.util.Map;

import com.MelvaLor.Public.Annotation.Reflection;

/**
 * The page loading callbacks of a web view; each does nothing unless a subclass overrides it.
 */
@Reflection
public class WebViewClient {
    public boolean shouldOverrideUrlLoading(IWebViewU3 view, String url) {
        return false;
    }

    public void onPageStarted(IWebViewU3 view, String url, Bitmap favicon) {
    }

    public void onPageFinished(IWebViewU3 view, String url) {
    }

    /** The load of failingUrl failed: errorCode is the platform's WebViewClient.ERROR_* (or an HTTP status). */
    public void onReceivedError(IWebViewU3 view, int errorCode, String description, String failingUrl) {
    }

    /** The page at url became the current entry of the view's history; isReload for a reload. */
    public void doUpdateVisitedHistory(IWebViewU3 view, String url, boolean isReload) {
    }

    public void onScaleChanged(IWebViewU3 view, float oldScale, float newScale) {
    }

    /**
     * A page's form upload before the view sends it: its parts are body[i], or the file that
     * filePaths[i] names where that is not empty. True when the client took it over.
     */
    public boolean shouldInterceptUpload(IWebViewU3 view, String url, String referer, Map header, byte[][] body,
            String[] filePaths) {
        return false;
    }
}
