package com.MelvaLor.model;

import android.os.SystemClock;

/**
 * Counts the user's first action after start-up (once a run) and how long after the first frame
 * it came ("first_action_ms"). MainMenuFirstClickStatistics does the same for the main menu.
 */
public final class FirstActionStatistics {
    private static long sFirstFrameTime;
    private static boolean sDone;

    private FirstActionStatistics() {
    }

    public static synchronized void markTimeStampOfFirstFrame() {
        if (sFirstFrameTime == 0L) {
            sFirstFrameTime = SystemClock.uptimeMillis();
        }
    }

    public static synchronized void addAction(String key) {
        if (sDone) {
            return;
        }
        sDone = true;
        StatsModel.addCustomStats(key);
        if (sFirstFrameTime != 0L) {
            StatsModel.addShellSelfStats("first_action_ms", key + ":" + (SystemClock.uptimeMillis() - sFirstFrameTime));
        }
    }

    /** The first item clicked in the main menu, once a run. */
    public static final class MainMenuFirstClickStatistics {
        private static boolean sMenuDone;

        private MainMenuFirstClickStatistics() {
        }

        public static synchronized void addAction(String key) {
            if (!sMenuDone) {
                sMenuDone = true;
                StatsModel.addCustomStats("menu_first_" + key);
            }
        }
    }
}
