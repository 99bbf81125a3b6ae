package com.MelvaLor.Public.Interface;

import android.graphics.Bitmap;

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

    /** The page at url became the current entry of the view's history; isReload for a reload. */
    public void doUpdateVisitedHistory(IWebViewU3 view, String url, boolean isReload) {
    }

    public void onScaleChanged(IWebViewU3 view, float oldScale, float newScale) {
    }
}
