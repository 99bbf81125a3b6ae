package com.uc.browser.media.myvideo;

/**
 * Counts the playlist and download requests; a request stamped with an older count has expired.
 */
public final class DownloadRequestCounter {
    public static int count = 1;

    private DownloadRequestCounter() {
    }

    /** Expires every request made so far. */
    public static synchronized int next() {
        return ++count;
    }
}
