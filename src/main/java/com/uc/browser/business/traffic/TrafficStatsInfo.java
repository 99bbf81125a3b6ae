package com.uc.browser.business.traffic;

/** The browser's data use: since when it is counted, and the bytes counted at the last reset. */
public final class TrafficStatsInfo {
    /** When counting began. */
    public long startTime;
    /** When the count was last reset; 0 when never. */
    public long resetTime;
    /** All bytes the browser sent and received since startTime. */
    public long totalBytes;
    /** totalBytes at the last reset. */
    public long baseBytes;
}
