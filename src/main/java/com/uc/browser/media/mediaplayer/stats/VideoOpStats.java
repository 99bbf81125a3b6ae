/*
 * Singleton following the same session pattern as the UI counters, but for my-video operations.
 * setMode clears the counters and stores the caller's mode under opfr, and each record method
 * bumps one key. flush sends all five keys once as a myvideo event, with zero for keys that were
 * never bumped, and then sets mode to -1 so repeat calls send nothing.
 */
package com.uc.browser.media.mediaplayer.stats;

import com.uc.base.wa.StatEvent;
import com.uc.stats.upload.StatSender;

public final class VideoOpStats extends CountingStats {
    private static final String[] keys = new String[]{"oph", "opd", "opdi", "opl", "opfr"};
    private static final VideoOpStats instance = new VideoOpStats();
    private int mode = -1;

    private VideoOpStats() {
    }

    public static VideoOpStats getInstance() {
        return instance;
    }

    /**
     * Passing -1 still clears the counters but leaves flush with nothing to send.
     */
    public final void setMode(int mode) {
        this.mode = mode;
        this.counts.clear();
        this.counts.put("opfr", this.mode);
    }

    public final void recordHome() {
        increment("oph");
    }

    public final void recordDetail() {
        increment("opd");
    }

    public final void recordDetailItem() {
        increment("opdi");
    }

    public final void recordLoad() {
        increment("opl");
    }

    // Sends the collected counters once and marks the session as reported.
    public final void flush() {
        if (this.mode != -1) {
            if (!StatSender.isInitialized()) {
                StatSender.initialize();
            }
            StatEvent stat = new StatEvent().put("ev_ac", "myvideo");
            for (String key : keys) {
                stat.put(key, String.valueOf(getCount(key)));
            }
            StatSender.send("videocore", stat);
            // The counters stay until the next setMode clears them.
            this.mode = -1;
        }
    }
}
