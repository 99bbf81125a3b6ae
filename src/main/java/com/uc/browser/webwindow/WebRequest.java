package com.uc.browser.webwindow;

/**
 * A request a web window makes beside its page (its icon, a pre-read of the next page), kept on
 * the window under a key of its kind and the window, and cancelled when the page has loaded.
 */
public final class WebRequest {
    static final String[] KEYS = {"icon", "preread"};
    final BrowserWindow window;
    final String key;
    boolean cancelled;

    WebRequest(BrowserWindow window, String key) {
        this.window = window;
        this.key = key;
    }

    public static String[] getRequestKeys() {
        return KEYS.clone();
    }

    /** A request of the window under its kind's key. */
    public static WebRequest create(String kind, BrowserWindow window) {
        return new WebRequest(window, buildKey(kind, window));
    }

    public static String buildKey(String kind, BrowserWindow window) {
        return kind + "@" + System.identityHashCode(window);
    }

    public final void cancel() {
        this.cancelled = true;
        this.window.requests.remove(this.key);
    }
}
