/*
 * Singleton that records the stat "ffabb_003" when a reported action id matches an active
 * expectation within 30 seconds. Callers set the public fields, then call report(), which always
 * clears active and count, so the fields must be set again before the next report.
 */
package com.uc.base.util.timing;

import com.MelvaLor.model.StatsModel;

public final class ActionStatsTracker {
    public boolean active;
    public long lastTime;
    public int expectedId;
    public int count;
    private static ActionStatsTracker instance = null;

    public static ActionStatsTracker getInstance() {
        if (instance == null) {
            instance = new ActionStatsTracker();
        }
        return instance;
    }

    public final void report(int id) {
        boolean abandon = false;

        if (!this.active) {
            abandon = false;
        } else if (this.expectedId != id) {
            abandon = false;
        } else if (this.count > 1) {
            abandon = false;
        } else {
            // The event is recorded when active is set, the id matches and count is at most 1; for
            // example, a lastTime 10000 ms ago is within 30000, so it is recorded.
            abandon = (System.currentTimeMillis() - this.lastTime) <= 30000L;
        }

        if (abandon) {
            StatsModel.addCustomStats("ffabb_003");
        }

        this.active = false;
        this.count = 0;
    }
}
