/*
 * Lazily created singleton for start-up timing and keyed time marks. init() records the start and
 * last times once, markStartup() updates the last time and stores the start-up duration, and
 * touch() only moves the last time. markStart() and markStop() keep per-key start times in a map,
 * and scheduleReport() hands a TimingTask to the background executor, which reads this instance.
 */
package com.uc.base.util.timing;

import com.uc.base.util.assistant.BackgroundTaskExecutor;

import java.util.HashMap;

public final class TimingTracker {
    private static TimingTracker instance = null;
    /**
     * The maximum heap in MiB, computed once when the class loads.
     */
    private static final double maxMemoryMb = (double) Runtime.getRuntime().maxMemory() / 1048576.0d;
    long startTime = 0;
    long lastTime = 0;
    private boolean started = false;
    boolean reported = false;
    private long startMark = 0;
    private long endMark = 0;
    private String name = "";
    private String label = "";
    private String tag = "";
    private int count = 0;
    private long lastDuration = 0;
    private HashMap marks = new HashMap();

    public static TimingTracker getInstance() {
        if (instance == null) {
            instance = new TimingTracker();
        }
        return instance;
    }

    /**
     * Drops the instance along with its marks and started flag; the next call creates a fresh one.
     */
    public static void reset() {
        instance = null;
    }

    /**
     * A second markStart() for the same key replaces the earlier time.
     */
    public static long markStart(int key) {
        long time = System.currentTimeMillis();
        getInstance().marks.put(Integer.valueOf(key), Long.valueOf(time));
        return time;
    }

    /**
     * Returns the stored start time, not a duration, and removes it; an unknown or already stopped
     * key returns 0.
     */
    public static long markStop(int key) {
        Long startTime = (Long) getInstance().marks.remove(Integer.valueOf(key));
        return startTime == null ? 0 : startTime.longValue();
    }

    /**
     * The started flag keeps later calls from moving startTime.
     */
    public static void init() {
        TimingTracker tracker = getInstance();
        if (!tracker.started) {
            tracker.startTime = System.currentTimeMillis();
            tracker.lastTime = System.currentTimeMillis();
            tracker.started = true;
        }
    }

    /** Marks the end of start-up: the time from init() to now is the start-up time. */
    public static void markStartup() {
        TimingTracker tracker = getInstance();
        tracker.lastTime = System.currentTimeMillis();
        // If init() never ran, startTime is 0 and lastDuration equals the current epoch time.
        tracker.lastDuration = tracker.lastTime - tracker.startTime;
    }

    public static void touch() {
        getInstance().lastTime = System.currentTimeMillis();
    }

    public static void scheduleReport() {
        BackgroundTaskExecutor.execute(1, new TimingTask());
    }
}
