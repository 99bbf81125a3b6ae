package com.uc.browser.media.mediaplayer;

/**
 * What the players share across one run: timing of the current load, the once-per-load stats
 * flags, and how the last full screen was left.
 */
final class PlayerSession {
    private static final PlayerSession INSTANCE = new PlayerSession();

    long sessionStartTime = System.currentTimeMillis();
    /** When the current load started, 0 once the first frame was counted. */
    long loadStartTime;
    boolean durationStatReported;
    boolean bufferStatReported;
    /** True while a live page of a downloadable series plays. */
    boolean seriesLive;
    long exitTime;
    String exitPageUrl;

    private PlayerSession() {
    }

    static PlayerSession getInstance() {
        return INSTANCE;
    }
}
