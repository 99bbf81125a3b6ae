package com.uc.browser.webwindow;

/**
 * The data of a WEB_WINDOW_EVENT notification: its type (4: reopen the URL in data, 5: ask the
 * user) and the value that goes with it.
 */
public final class WebWindowEvent {
    public final int type;
    public final Object data;

    public WebWindowEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
