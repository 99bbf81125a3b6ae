package com.uc.base.wa.background;

/**
 * The state of the statistics thread: when its current task started (0 while idle).
 */
final class StatThreadState {
    static volatile long taskStartTime;

    private StatThreadState() {
    }

    /** How long the current task has run, or 0 while idle. */
    static long getRunningTime() {
        long start = taskStartTime;
        return start == 0L ? 0L : System.currentTimeMillis() - start;
    }
}
