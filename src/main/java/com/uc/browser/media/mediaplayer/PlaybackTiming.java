package com.uc.browser.media.mediaplayer;

/**
 * Start and source-switch times of the current playback, for the delay statistics.
 */
final class PlaybackTiming {
    private static final PlaybackTiming INSTANCE = new PlaybackTiming();

    /** Page URL whose start time is recorded. */
    String url;
    long startTime;
    /** When a backup source was requested, 0 when none is pending. */
    long sourceSwitchTime;
    boolean sourceSwitched;

    private PlaybackTiming() {
    }

    static PlaybackTiming getInstance() {
        return INSTANCE;
    }
}
