/*
 * Adapts a platform WebView.HitTestResult to HitTestResultApi; with no platform result it answers
 * UNKNOWN_TYPE and a null extra.
 */
package com.uc.browser.webwindow;

import android.webkit.WebView;

/**
 * The platform's hit test result as a HitTestResultApi.
 */
final class PlatformHitTestResult implements HitTestResultApi {
    private final WebView.HitTestResult result;

    PlatformHitTestResult(WebView.HitTestResult result) {
        this.result = result;
    }

    @Override
    public final int getType() {
        // A null result reads as UNKNOWN_TYPE, so callers need no null check of their own.
        return this.result != null ? this.result.getType() : WebView.HitTestResult.UNKNOWN_TYPE;
    }

    @Override
    public final String getExtra() {
        return this.result != null ? this.result.getExtra() : null;
    }
}
