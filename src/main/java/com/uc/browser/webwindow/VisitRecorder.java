package com.uc.browser.webwindow;

import android.os.SystemClock;
import android.util.SparseArray;

import java.util.ArrayList;

/**
 * Keeps the page visits of this run: when each window started loading its page (recordStart) and,
 * once the page is there, a copy of the record with the time it took.
 */
final class VisitRecorder {
    /** The most visits kept; the oldest goes first. */
    static final int MAX_RECORDS = 50;

    final ArrayList<VisitRecord> records = new ArrayList<VisitRecord>();
    final ArrayList<Long> durations = new ArrayList<Long>();
    private final SparseArray<Long> startTimes = new SparseArray<Long>();
    private final SparseArray<String> startUrls = new SparseArray<String>();

    final void recordStart(int windowId, String url) {
        startTimes.put(windowId, SystemClock.elapsedRealtime());
        startUrls.put(windowId, url);
    }

    final void record(VisitRecord visit) {
        VisitRecord copy = new VisitRecord();
        copy.url = visit.url;
        copy.windowId = visit.windowId;
        copy.type = visit.type;
        copy.status = visit.status;
        copy.extra = visit.extra;
        Long start = startTimes.get(visit.windowId);
        long duration = start != null ? SystemClock.elapsedRealtime() - start : -1L;
        startTimes.remove(visit.windowId);
        startUrls.remove(visit.windowId);
        if (records.size() >= MAX_RECORDS) {
            records.remove(0);
            durations.remove(0);
        }
        records.add(copy);
        durations.add(duration);
    }
}
