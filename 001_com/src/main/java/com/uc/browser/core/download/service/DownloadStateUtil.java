package com.uc.browser.core.download.service;

import java.util.ArrayList;
import java.util.List;

public final class DownloadStateUtil {
    /**
     * False only for states 1 and 3. Every other value, including unknown ones, counts as
     * runnable.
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
     * States 1 to 4 are not idle. 0, negatives and values above 4 count as idle.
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
     * Same test as isInitialState: true only for state 0.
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
     * Returns a new mutable list holding only 0.
     */
    public static List getDefaultTypeList() {
        List arrayList = new ArrayList();
        arrayList.add(Integer.valueOf(0));
        return arrayList;
    }
}
