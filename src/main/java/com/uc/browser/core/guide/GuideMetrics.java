package com.uc.browser.core.guide;

import android.graphics.Point;

/**
 * Plain mutable holder. enabled defaults to true; other fields default to zero, false or null.
 */
public final class GuideMetrics {
    public float alpha;
    public Point anchorPoint;
    public boolean enabled = true;
    public int pageIndex;
    /** The bubble's style and the gravity of its content. */
    public int style;
    public int gravity;
    public boolean pinned;
    public int scrollX;
    public int scrollY;
    public String titleText;
}
