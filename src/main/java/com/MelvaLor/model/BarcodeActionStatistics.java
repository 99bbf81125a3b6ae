package com.MelvaLor.model;

import android.os.SystemClock;
import android.view.MotionEvent;

/**
 * Watches the user's taps so that a barcode scan can be told apart by what came before it: the
 * first tap of the run, and the time and place of the last one.
 */
public final class BarcodeActionStatistics {
    private static int sTouchCount;
    private static long sLastTouchTime;
    private static float sLastX;
    private static float sLastY;

    private BarcodeActionStatistics() {
    }

    /** Called with each finished tap (ACTION_UP) of the main activity. */
    public static synchronized void checkTouchEvent(MotionEvent event) {
        if (event == null) {
            return;
        }
        sTouchCount++;
        sLastTouchTime = SystemClock.uptimeMillis();
        sLastX = event.getRawX();
        sLastY = event.getRawY();
    }

    /** True until the user's first tap after start-up. */
    public static synchronized boolean isBeforeFirstTouch() {
        return sTouchCount == 0;
    }

    public static synchronized long getLastTouchTime() {
        return sLastTouchTime;
    }
}
