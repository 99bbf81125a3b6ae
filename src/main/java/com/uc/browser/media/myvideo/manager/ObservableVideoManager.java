package com.uc.browser.media.myvideo.manager;

/**
 * Hears the my-video managers: the list paused or resumed, or the download state changed.
 */
public interface ObservableVideoManager {
    default void onPause() {
    }

    default void onResume() {
    }

    default void onStatusChanged() {
    }
}
