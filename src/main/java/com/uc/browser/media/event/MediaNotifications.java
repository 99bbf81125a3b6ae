package com.uc.browser.media.event;

/**
 * Notification ids posted on the media notification center (NotificationCenter 1).
 */
public final class MediaNotifications {
    private MediaNotifications() {
    }

    public static final byte PAUSE_PLAYER = 1;
    public static final byte AD_LAYOUT_CHANGED = 2;
    public static final byte FLOATING_VIEW_REQUEST = 3;
}
