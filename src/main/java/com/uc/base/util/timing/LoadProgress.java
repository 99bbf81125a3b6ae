/*
 * Eager singleton holding public load-timing fields; getInstance() and ensureInstance() return the
 * same object.
 */
package com.uc.base.util.timing;

public final class LoadProgress {
    private static LoadProgress instance = new LoadProgress();

    public long startTime;
    public long endTime;
    public long firstTime;
    public long lastTime;
    public double rate;
    public boolean finished;
    public long elapsed;
    /** The CPU time of the main thread when loading started. */
    public long threadStartTime;

    private LoadProgress() {
    }

    public static LoadProgress getInstance() {
        return instance;
    }

    public static LoadProgress ensureInstance() {
        return instance;
    }

    /**
     * Computes (lastTime - firstTime) / (rate * 1000) * 100, truncated: a rate of 2 with 1500 ms
     * elapsed gives 75. A zero rate returns 0, and results above 100 are returned unchanged.
     */
    public final int getPercent() {
        double processed = this.rate * 1000;
        double elapsed = (double) (this.lastTime - this.firstTime);

        if (processed == 0) {
            return 0;
        } else {
            return (int)(elapsed / processed * 100d);
        }
    }
}
