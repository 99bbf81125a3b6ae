package com.uc.browser.media.mediaplayer;

/**
 * Told how long loading took: before the first frame, after a seek, and after a stall.
 */
interface ShellTimingListener {
    void onStartLoadTime(int time);

    void onSeekLoadTime(int time);

    void onBufferLoadTime(int time);
}
