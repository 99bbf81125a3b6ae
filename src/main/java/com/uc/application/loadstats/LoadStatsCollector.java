package com.uc.application.loadstats;

import com.uc.analytics.wa.WaEvents;
import com.uc.base.wa.StatEvent;
import com.uc.stats.core.StatsManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Collects the figures of the page load under way in one window and submits them as a statistics
 * event once the main frame has committed.
 */
public final class LoadStatsCollector {
    /** 0 while a load is being collected, 1 once it has been submitted. */
    public int state = 1;
    public LoadRecord record;
    public final FrameTracker frameTracker = new FrameTracker();
    /** Titles received before the commit, oldest first. */
    public final ArrayList<String> titles = new ArrayList<String>();

    /** The frames of the load, in the order they were first seen; the first is the main frame. */
    public static final class FrameTracker {
        public final LinkedHashMap<Integer, FrameRecord> frames = new LinkedHashMap<Integer, FrameRecord>();

        public boolean isTracked(int frameId) {
            for (Integer first : frames.keySet()) {
                return first.intValue() == frameId;
            }
            return false;
        }
    }

    /** Starts collecting a new load of the URL; what was collected before is dropped. */
    public void begin(String url) {
        record = new LoadRecord();
        record.url = url;
        record.startTime = System.currentTimeMillis();
        frameTracker.frames.clear();
        titles.clear();
        state = 0;
    }

    /** True once a load has begun; its record takes figures until the next begins. */
    public boolean isSampling() {
        return record != null;
    }

    public void submit() {
        LoadRecord r = record;
        if (r == null || state != 0) {
            return;
        }
        state = 1;
        StatEvent event = WaEvents.create("page_load").put("ev_ct", "load")
                .put("url", r.url == null ? "" : r.url)
                .put("code", String.valueOf(r.httpCode))
                .put("mode", String.valueOf(r.loadMode))
                .put("rcv", String.valueOf(r.receiveTime))
                .put("cmt", String.valueOf(r.commitTime))
                .put("size", String.valueOf(r.contentSize));
        StatsManager.getInstance().commit(event);
    }
}
