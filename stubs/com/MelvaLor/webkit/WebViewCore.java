// Stand-in for the web engine's core (the renderer's thread and its native peer, not rebuilt
// here): it keeps what the engine's Java code hands it and answers with what the hosted
// android.webkit.WebView knows.
package com.MelvaLor.webkit;

import android.graphics.Rect;

public class WebViewCore {
    final WebViewEx webView;
    private boolean charging;
    private double batteryLevel = 1.0;
    WebKitHitTest lastHitTest;
    /** Where the focused input's caret is shown, and the bottom of the visible frame. */
    int focusX;
    int focusY;
    int visibleBottom;

    public WebViewCore(WebViewEx webView) {
        this.webView = webView;
    }

    /** What is under a touch: the node's rectangle and those of the parents that enclose it. */
    public static class WebKitHitTest {
        public Rect[] mEnclosingParentRects = new Rect[0];
    }

    /** The battery status that pages read through the battery API. */
    void updateBatteryStatus(boolean charging, double level) {
        this.charging = charging;
        this.batteryLevel = level;
    }
}
