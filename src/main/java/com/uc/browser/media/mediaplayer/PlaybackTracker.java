package com.uc.browser.media.mediaplayer;

import com.uc.browser.media.mediaplayer.stats.MediaLogHelper;
import com.uc.stats.core.StatsManager;

/**
 * Records how the user moves on: to the next video, or out of full screen.
 */
final class PlaybackTracker {
    private PlaybackTracker() {
    }

    static void trackNext(int trigger) {
        StatsManager.getInstance().commit(MediaLogHelper.createEvent("ac_nx").put("nx_tr", String.valueOf(trigger)));
    }

    static void trackExit(int trigger) {
        StatsManager.getInstance().commit(MediaLogHelper.createEvent("ac_fs_ex").put("ex_tr", String.valueOf(trigger)));
    }
}
