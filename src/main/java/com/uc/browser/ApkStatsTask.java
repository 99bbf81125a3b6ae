/*
 * Runnable that, on whatever thread runs it, adds the APK info stats and then the
 * competitive-analysis stats, in that order.
 */
package com.uc.browser;

import com.MelvaLor.model.InterAppsInfoStatsUtils;
import com.MelvaLor.model.InterCompetitiveAnalysisStatsUtils;

final class ApkStatsTask implements Runnable {
    final BrowserController owner;

    ApkStatsTask(BrowserController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        InterAppsInfoStatsUtils.addApksInfoStats();
        InterCompetitiveAnalysisStatsUtils.addStats();
    }
}
