/*
 * Commits one statistics event per call through the shared StatsManager, each built by
 * MediaLogHelper under its own event name and carrying one string field: the delay as decimal
 * text, or the timing event's name.
 */
package com.uc.browser.media.mediaplayer;

import com.uc.browser.media.mediaplayer.stats.MediaLogHelper;
import com.uc.stats.core.StatsManager;

/**
 * Reports the playback delays and timing events.
 */
final class PlaybackTimingStats {
    private PlaybackTimingStats() {
    }

    static void reportStartDelay(long delay) {
        StatsManager.getInstance().commit(MediaLogHelper.createEvent("ac_st_dl").put("dl_t", String.valueOf(delay)));
    }

    static void reportSourceSwitchDelay(long delay) {
        StatsManager.getInstance().commit(MediaLogHelper.createEvent("ac_sw_dl").put("dl_t", String.valueOf(delay)));
    }

    /**
     * The enum's name() is what gets reported, so renaming a TimingEvent constant changes the
     * logged value.
     */
    static void reportEvent(TimingEvent event) {
        StatsManager.getInstance().commit(MediaLogHelper.createEvent("ac_tm_ev").put("tm_ev", event.name()));
    }
}
