/*
 * Probes the package manager for each listed browser; each one found adds its own custom statistic
 * and its short name to a list, which is sent once at the end as "cmp_browsers".
 */
package com.MelvaLor.model;

import android.content.Context;

import com.uc.base.system.app.AppContextHolder;

/**
 * Counts which other browsers are installed beside this one into the statistics.
 */
public final class InterCompetitiveAnalysisStatsUtils {
    /**
     * Each row is {package name, short name}; the short name is the statistic suffix and the list
     * entry.
     */
    private static final String[][] BROWSERS = {
        {"com.android.chrome", "chrome"},
        {"org.mozilla.firefox", "firefox"},
        {"com.opera.browser", "opera"},
        {"com.opera.mini.native", "operamini"},
        {"com.microsoft.emmx", "edge"},
        {"com.sec.android.app.sbrowser", "samsung"},
    };

    private InterCompetitiveAnalysisStatsUtils() {
    }

    public static void addStats() {
        Context context = AppContextHolder.getAppContext();
        if (context == null) {
            return;
        }
        StringBuilder found = new StringBuilder();
        for (String[] browser : BROWSERS) {
            try {
                // This call throws when the package is absent, so the next line runs only for
                // installed browsers; with chrome and edge present the list reads "chrome;edge;",
                // and with none it is sent empty.
                context.getPackageManager().getPackageInfo(browser[0], 0);
                StatsModel.addCustomStats("cmp_" + browser[1]);
                found.append(browser[1]).append(';');
            } catch (Exception e) {
                // not installed
            }
        }
        StatsModel.addShellSelfStats("cmp_browsers", found.toString());
    }
}
