/*
 * Singleton that counts player UI actions for one playback session and sends them as a single
 * playui event. setSource clears the counters and stores a source mode, and the record and click
 * methods each bump one key. flush sends every key in keys and then sets mode to -1, so later
 * flushes send nothing until setSource runs again.
 */
package com.uc.browser.media.mediaplayer.stats;

import com.uc.base.wa.StatEvent;
import com.uc.stats.upload.StatSender;
import com.uc.browser.media.mediaplayer.MediaTask;

public final class PlayUiStats extends CountingStats {
    /**
     * The order in which flush sends the keys; plfr holds the source mode stored by setSource
     * rather than a click count.
     */
    private static final String[] keys = new String[]{"plp", "pla", "pll", "plul", "plw", "plsh", "plre", "pld", "plse", "plne", "plsl", "pldl", "pldi", "plfr"};
    private static final PlayUiStats instance = new PlayUiStats();
    /**
     * -1 means there is nothing to report; flush checks for it and also resets to it.
     */
    private int mode = -1;

    private PlayUiStats() {
    }

    public static PlayUiStats getInstance() {
        return instance;
    }

    
public final void setSource(MediaTask task) {
        // A null task leaves mode as it was, but the counters below are still cleared.
        if (task != null) {
            switch (task.source) {
                case httpVideo:
                    this.mode = 1;
                    break;
                case local:
                    this.mode = 2;
                    break;
                case cached:
                    this.mode = 3;
                    break;
                case history:
                    this.mode = 4;
                    break;
                case downloadManager:
                    this.mode = 5;
                    break;
                case fileManager:
                    this.mode = 6;
                    break;
                case downloadNotification:
                // Several sources share a mode. For example, downloadBanner and
                // downloadNotification both give 7.
                case downloadBanner:
                    this.mode = 7;
                    break;
                case thirdparty:
                    this.mode = 8;
                    break;
                case related:
                case localRelated:
                case related_preloaded:
                    this.mode = 9;
                    break;
                case page:
                    this.mode = 0;
                    break;
                default:
                    // Unlisted sources give -1, so flush sends nothing for this session.
                    this.mode = -1;
                    break;
            }
        }
        this.counts.clear();
        // Stored after the clear so the mode survives until flush, which reads it back through
        // getCount like any counter.
        this.counts.put("plfr", this.mode);
    }

    public final void recordPlay() {
        increment("plp");
    }

    public final void recordAdd() {
        increment("pla");
    }

    public final void recordLike() {
        increment("pll");
    }

    public final void recordUpload() {
        increment("plul");
    }

    public final void recordWatch() {
        increment("plw");
    }

    public final void recordShare() {
        increment("plsh");
    }

    public final void recordReplay() {
        increment("plre");
    }

    public final void recordDelete() {
        increment("pld");
    }

    public final void recordSearch() {
        increment("plse");
    }

    public final void recordNext() {
        increment("plne");
    }

    public final void recordSelect() {
        increment("plsl");
    }

    public final void recordDislike() {
        increment("pldi");
    }

    public final void recordDownload() {
        increment("pldl");
    }

    // Sends the collected counters once and marks the session as reported.
    public final void flush() {
        // Skips everything while mode is -1, for example on a second flush with no setSource in
        // between.
        if (this.mode != -1) {
            // The sender is initialized lazily, right before the first send needs it.
            if (!StatSender.isInitialized()) {
                StatSender.initialize();
            }
            StatEvent stat = new StatEvent().put("ev_ac", "playui");
            for (String key : keys) {
                // Keys that were never incremented are sent as "0".
                stat.put(key, String.valueOf(getCount(key)));
            }
            StatSender.send("videocore", stat);
            // The counters are left in place; only setSource clears them.
            this.mode = -1;
        }
    }

    // The player layout's clicks, each counted under its key.

    public final void onPlayClick() {
        recordPlay();
    }

    public final void onPauseClick() {
        // Pause clicks are counted under pla, the key recordAdd uses.
        recordAdd();
    }

    public final void onLockClick() {
        recordLike();
    }

    public final void onUnlockClick() {
        recordUpload();
    }

    public final void onSecondaryTabClick() {
        recordWatch();
    }

    public final void onQuickActionClick() {
        recordShare();
    }

    public final void onExtraActionClick() {
        recordReplay();
    }

    public final void onLocalPrimaryTabClick() {
        recordSearch();
    }

    public final void onSwitchClick() {
        recordNext();
    }

    public final void onPrimaryTabClick() {
        recordSelect();
    }

    public final void onEpisodeAction() {
        // Counted under pldl.
        recordDownload();
    }

    /** The player goes away: what was counted is sent. */
    public final void onPlayerRelease() {
        flush();
    }

    /** A playback phase ends (completion, next episode, release): its counts are sent. */
    public final void reset() {
        // Does the same as onPlayerRelease; only the first of the two calls after a setSource
        // sends anything.
        flush();
    }
}
