package com.uc.analytics;

/**
 * The part of the core's start that runs on its worker thread: it marks the core ready and lets
 * the callback pass on what was tracked before.
 */
public final class AnalyticsInitTask implements Runnable {
    private final AnalyticsCore core;

    public AnalyticsInitTask(AnalyticsCore core) {
        this.core = core;
    }

    @Override
    public void run() {
        core.ready = true;
        if (core.callback != null) {
            core.callback.onReady();
        }
    }
}
