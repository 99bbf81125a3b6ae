package com.uc.browser.media.mediaplayer.stats;

import com.uc.analytics.wa.WaEvents;
import com.uc.base.wa.StatEvent;

/**
 * Makes the statistics events of the video player: each carries its action and the video category.
 */
public final class MediaLogHelper {
    /** The category every video event is counted under. */
    public static final String CATEGORY = "ct_video";

    private MediaLogHelper() {
    }

    public static StatEvent createEvent(String action) {
        return WaEvents.create(action).put("ev_ct", CATEGORY);
    }

    public static StatEvent newEvent(String action) {
        return createEvent(action);
    }

    public static StatEvent createLogEvent(String action) {
        return createEvent(action);
    }
}
