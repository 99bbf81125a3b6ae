/*
 * Static predicates over integer task states and download group numbers, plus defaults for a new
 * task's type list and group. The state checks are switch tables on raw codes. The group checks
 * compare against the group numbers described below. isGroupTask applies the visible-group rule to
 * a group held as a string.
 */
package com.uc.browser.core.download.service;

import java.util.ArrayList;
import java.util.List;

public final class DownloadStateUtil {
    /**
     * States 1 and 3 give false. Every other code gives true, including unknown ones such as -1.
     */
    public static boolean isRunnable(int state) {
        switch (state) {
            case 1:
            case 3:
                return false;
            default:
                return true;
        }
    }

    /**
     * States 1 through 4 give false. State 0, state 5 and any other code count as idle.
     */
    public static boolean isIdleState(int state) {
        switch (state) {
            case 1:
            case 2:
            case 3:
            case 4:
                return false;
            default:
                return true;
        }
    }

    public static boolean isInitialState(int state) {
        switch (state) {
            case 0:
                return true;
            default:
                return false;
        }
    }

    /**
     * This is the same test as isInitialState: only state 0 matches.
     */
    public static boolean isWaitingState(int state) {
        switch (state) {
            case 0:
                return true;
            default:
                return false;
        }
    }

    /**
     * Each call returns a new mutable list holding only 0, so callers may add to it freely.
     */
    public static List getDefaultTypeList() {
        List arrayList = new ArrayList();
        arrayList.add(Integer.valueOf(0));
        return arrayList;
    }

    // download_group: 0 the user's downloads, 1 the app manager's, 2 silent downloads (upgrades,
    // language packs), 3 videos.

    public static int getDefaultGroup() {
        return 0;
    }

    public static boolean isNormalGroup(int group) {
        return group == 0;
    }

    /** Shown on the download page. */
    public static boolean isDisplayGroup(int group) {
        return group == 0 || group == 1;
    }

    /** Shown in the notification bar. */
    public static boolean isVisibleGroup(int group) {
        return group == 0 || group == 3;
    }

    /** Kept running when the browser leaves. */
    public static boolean isBackgroundGroup(int group) {
        // The same groups as isVisibleGroup: 0 and 3.
        return isVisibleGroup(group);
    }

    /** Downloaded over Wi-Fi only. */
    public static boolean isWifiOnly(int group) {
        return group == 2;
    }

    /**
     * For example, "3" gives true and "1" gives false. Null or "abc" give false instead of
     * throwing.
     */
    public static boolean isGroupTask(String group) {
        try {
            return group != null && isVisibleGroup(Integer.parseInt(group));
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
