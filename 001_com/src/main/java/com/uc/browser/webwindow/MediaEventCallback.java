package com.uc.browser.webwindow;

/**
 * Goes with a page's media event (its type) to the media controller (message 1811), which may
 * answer the page through it.
 */
public final class MediaEventCallback {
    final WebWindowClient client;
    final int eventType;

    MediaEventCallback(WebWindowClient client, int eventType) {
        this.client = client;
        this.eventType = eventType;
    }
}
