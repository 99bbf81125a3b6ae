package com.uc.browser.media.callback;

/**
 * Told how the playing of a video that a page asked for goes.
 */
public interface PlayCallback {
    void onPlayStateChanged(String url, int state);
}
