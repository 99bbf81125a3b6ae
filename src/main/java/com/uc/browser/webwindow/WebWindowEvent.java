package com.uc.browser.webwindow;

/**
 * An event of the browser and its value: the data of a WEB_WINDOW_EVENT notification (type 4:
 * reopen the URL in data, 5: ask the user) and of a settings event (event14, type 1: Flash updates
 * only over Wi-Fi, a Boolean).
 */
public final class WebWindowEvent {
    public final int type;
    public final Object data;

    public WebWindowEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
