package com.uc.browser.core.userguide;

import com.uc.base.util.device.ScreenMetrics;

/**
 * Page arithmetic of the guide pager. Offsets are negative: page i (0-based) sits at
 * -(i + 1) * pageWidth. pendingReset asks the pager to jump back to the first page once.
 */
public final class GuidePageMath {
    /** Fling speed, in dp per second, above which a short drag still turns the page. */
    static final float FAST_FLING_DP = 400f;

    public boolean pendingReset = true;

    /** The page that the offset lies on (or is moving away from); never below 0. */
    public static int pageIndexFor(int offset) {
        int width = ScreenMetrics.width;
        if (width <= 0) {
            return 0;
        }
        return Math.max(0, (-offset) / width - 1);
    }

    public static boolean isFastFling(float velocity) {
        float density = ScreenMetrics.density > 0 ? ScreenMetrics.density : 1f;
        return Math.abs(velocity) > FAST_FLING_DP * density;
    }
}
