package com.uc.browser.media.myvideo;

/**
 * The view modes of the my-video list windows.
 */
final class MyVideoViewMode {
    static final int MODE_NORMAL = 1;
    static final int MODE_EDIT = 2;

    private MyVideoViewMode() {
    }
}
