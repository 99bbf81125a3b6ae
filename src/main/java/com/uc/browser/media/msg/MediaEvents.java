package com.uc.browser.media.msg;

/**
 * Notification ids of the player's events on the media notification center.
 */
public final class MediaEvents {
    private MediaEvents() {
    }

    public static final byte COLLECT_STATS = 4;
    public static final byte NETWORK_CHANGED = 5;
}
