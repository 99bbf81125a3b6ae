/*
 * Lists every installed package once per call and reports one shell statistic, "apps_info", as the
 * total count and the count of apps without the system flag.
 */
package com.MelvaLor.model;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.uc.base.system.app.AppContextHolder;

import java.util.List;

/**
 * Counts the apps the user installed (system apps left out) into the statistics.
 */
public final class InterAppsInfoStatsUtils {
    private InterAppsInfoStatsUtils() {
    }

    public static void addApksInfoStats() {
        Context context = AppContextHolder.getAppContext();
        if (context == null) {
            return;
        }
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        int user = 0;
        for (PackageInfo info : packages) {
            // A package with no application info counts in the total but never as a user app; for
            // example 120 packages, 40 without FLAG_SYSTEM, report "120;40".
            if (info.applicationInfo != null && (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                user++;
            }
        }
        StatsModel.addShellSelfStats("apps_info", packages.size() + ";" + user);
    }
}
