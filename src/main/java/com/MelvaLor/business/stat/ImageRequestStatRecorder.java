/*
 * Keeps one shared "image_request" log: request lines are flushed at 20 pending or on demand, and
 * lazy-load counts add up into a running total.
 */
package com.MelvaLor.business.stat;

import com.MelvaLor.business.stat.data.record.StatLog;

/**
 * The statistics of image requests: each request's line, and how many images loaded lazily.
 */
public final class ImageRequestStatRecorder {
    private static final ImageRequestStatRecorder sInstance = new ImageRequestStatRecorder();
    private final StatLog log = new StatLog("image_request");
    private int lazyLoaded;

    private ImageRequestStatRecorder() {
    }

    public static ImageRequestStatRecorder getInstance() {
        return sInstance;
    }

    public synchronized void record(String line, boolean flushNow) {
        if (line == null || line.length() == 0) {
            return;
        }
        log.addLine(line);
        // flushNow writes the log at once, even when only this line is pending.
        if (flushNow || log.pending() >= 20) {
            log.flush();
        }
    }

    public synchronized void recordLazyLoad(int count) {
        // The total never resets, so counts of 3 then 2 add "lazy:3" then "lazy:5"; these lines
        // wait for the next flush that record triggers.
        lazyLoaded += count;
        log.add("lazy", lazyLoaded);
    }
}
