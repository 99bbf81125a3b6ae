package com.uc.browser.webwindow;

import android.webkit.URLUtil;

/**
 * What the engine tells of a window's page beyond the page itself: the size and type of the
 * loaded document (from its response headers), a file name for it, and the end of a selection.
 */
public final class ExternCallbacks {
    private final BrowserWindow window;

    ExternCallbacks(BrowserWindow window) {
        this.window = window;
    }

    private String header(String name) {
        return window.webView != null ? window.webView.getHeaderValue(name) : null;
    }

    /** The document's length in bytes, or -1 when the engine did not tell it. */
    public int getContentSize() {
        try {
            String length = header("Content-Length");
            return length != null ? Integer.parseInt(length.trim()) : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public String getContentType() {
        String type = header("Content-Type");
        return type != null ? type : "";
    }

    /** The file name the page would be saved under, from its address, type and title. */
    public String resolveName(String title) {
        String name = URLUtil.guessFileName(window.getUrl(), header("Content-Disposition"), getContentType());
        return name != null && name.length() > 0 ? name : title;
    }

    /** A selection command ran: the page's selection is let go. */
    public void release() {
        if (window.webView != null) {
            window.webView.exitSelection();
        }
    }

    /** Copying ended the selection mode. */
    public void stop() {
        release();
    }
}
