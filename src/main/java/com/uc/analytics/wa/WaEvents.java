package com.uc.analytics.wa;

import com.uc.base.wa.StatEvent;

/**
 * Makes analytics events.
 */
public final class WaEvents {
    private WaEvents() {
    }

    /** A new event for the given action (its "ev_ac" field). */
    public static StatEvent create(String action) {
        return new StatEvent().put("ev_ac", action);
    }
}
