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

    public void onScaleChanged(IWebViewU3 view, float oldScale, float newScale) {
    }
}
