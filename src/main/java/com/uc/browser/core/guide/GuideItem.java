package com.uc.browser.core.guide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * One stage of the day/night scene: it lasts duration ms and draws the sky, the stars and the
 * buildings at a progress from 0 to 1. Stages are chained (previous, next); dirty makes a stage
 * lay out its pieces again on its next frame.
 */
public abstract class GuideItem {
    final DayNightScene scene;
    public GuideItem next;
    public GuideItem previous;
    public boolean dirty = true;
    public int duration;
    public boolean showStars;
    public Bitmap background;
    public Bitmap building;
    public Bitmap buildingFill;
    public BirdsDrawable stars;
    final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    final Rect skyRect = new Rect();
    final Rect buildingRect = new Rect();

    GuideItem(DayNightScene scene) {
        this.scene = scene;
    }

    /** Sky over the whole scene, buildings along its bottom at their own aspect. */
    void layout(int width, int height) {
        skyRect.set(0, 0, width, height);
        int buildingHeight = 0;
        if (building != null && building.getWidth() > 0) {
            buildingHeight = building.getHeight() * width / building.getWidth();
        }
        buildingRect.set(0, height - buildingHeight, width, height);
        dirty = false;
    }

    final void drawFrame(Canvas canvas, float progress, int width, int height) {
        if (dirty) {
            layout(width, height);
        }
        draw(canvas, progress);
    }

    void drawBitmap(Canvas canvas, Bitmap bitmap, Rect dest, int alpha) {
        if (bitmap != null && alpha > 0) {
            paint.setAlpha(alpha);
            canvas.drawBitmap(bitmap, null, dest, paint);
        }
    }

    void drawBuildings(Canvas canvas, int alpha) {
        drawBitmap(canvas, buildingFill, buildingRect, alpha);
        drawBitmap(canvas, building, buildingRect, 255);
    }

    /** A stage that plays again instead of handing on to the next. */
    boolean repeats() {
        return false;
    }

    abstract void draw(Canvas canvas, float progress);
}
