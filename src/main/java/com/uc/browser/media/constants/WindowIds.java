package com.uc.browser.media.constants;

/**
 * Notification ids the my-video window posts when its download state turns empty or not.
 */
public final class WindowIds {
    private WindowIds() {
    }

    public static final byte MYVIDEO_EMPTY = 6;
    public static final byte MYVIDEO_NOT_EMPTY = 7;
}
