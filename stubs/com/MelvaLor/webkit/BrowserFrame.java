// Stand-in for the web engine's frame (the renderer's document frame and its native peer, not
// rebuilt here): it holds what BrowserFrameEx works with.
package com.MelvaLor.webkit;

import android.content.Context;

import java.util.Map;

public class BrowserFrame {
    final Context context;
    final WebViewCore webViewCore;
    final ZoomListener zoomListener;
    final UCWebSettings settings;
    final Map javascriptInterfaces;
    /** The native frame's handle; 0 while no native frame exists. */
    int mNativeFrame;

    public BrowserFrame(Context context, WebViewCore w, ZoomListener zoomListener, UCWebSettings settings,
            Map javascriptInterfaces) {
        this.context = context;
        this.webViewCore = w;
        this.zoomListener = zoomListener;
        this.settings = settings;
        this.javascriptInterfaces = javascriptInterfaces;
    }
}
