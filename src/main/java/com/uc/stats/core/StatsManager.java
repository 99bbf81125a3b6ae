package com.uc.stats.core;

import com.uc.analytics.wa.WaEvents;
import com.uc.analytics.wa.WaManager;
import com.uc.base.wa.StatEvent;

/**
 * Where feature code hands its statistics events; they go on to the analytics manager.
 */
public final class StatsManager {
    private static final StatsManager INSTANCE = new StatsManager();

    private StatsManager() {
    }

    public static StatsManager getInstance() {
        return INSTANCE;
    }

    public void commit(StatEvent event) {
        if (event != null) {
            WaManager.getInstance().track(event);
        }
    }

    /** Counts one occurrence of the action under the category. */
    public void count(String category, String action) {
        commit(WaEvents.create(action).put("ev_ct", category));
    }
}
