/*
 * Lazily created singleton that stores, for each start-up step, the milliseconds since the
 * previous recorded step, keyed by the step's tag. The first record seeds the clock from the app
 * launch time and logs BeforeAppCreate from the app create time before the requested step, so the
 * durations chain from launch.
 */
package com.uc.base.util.timing;

import com.uc.browser.UCMobileApp;

import java.util.HashMap;

public final class StartupTimeline {
    private static StartupTimeline instance = null;
    public HashMap timings;
    public long appStart;
    public long lastStep;
    public long innerStart;

    private StartupTimeline() {
        this.timings = new HashMap(32);
        this.appStart = -1L;
        this.lastStep = -1L;
        this.innerStart = -1L;
    }

    public static StartupTimeline getInstance() {
        if (instance == null) {
            synchronized (StartupTimeline.class) {
                if (instance == null) {
                    instance = new StartupTimeline();
                }
            }
        }
        return instance;
    }

    public final void mark(StartupStep step) {
        record(step, System.currentTimeMillis());
    }

    private void record(StartupStep step, long time) {
        if (step != null) {
            // Also keeps the absolute time of this step in innerStart.
            if (step == StartupStep.BeforeInnerUcmobileCreate) {
                this.innerStart = time;
            }

            long duration;
            // -1 means not yet seeded. The recursive call runs after appStart is set, so it does
            // not recurse again; with launch at 1000, create at 1200 and a step at 1500, "crt"
            // gets 200 and the step gets 300.
            if (this.appStart == -1L) {
                this.appStart = UCMobileApp.getLaunchTime();
                this.lastStep = this.appStart;
                record(StartupStep.BeforeAppCreate, UCMobileApp.getCreateTime());
            }

            duration = time - this.lastStep;
            this.lastStep = time;
            // Recording the same step twice replaces the earlier duration.
            this.timings.put(step.tag, String.valueOf(duration));
        }
    }

    /**
     * The next getInstance() builds a new timeline with the -1 sentinels.
     */
    public static void reset() {
        instance = null;
    }
}
