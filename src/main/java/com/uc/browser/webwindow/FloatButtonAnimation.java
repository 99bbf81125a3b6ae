/*
 * Draws the float button's flight as a filled circle in the overlay layer. frameTask posts itself
 * on that layer every 16 ms and redraws until duration has passed since startTime. Callers set the
 * points, duration, count and playMode, and prepare sets the paint. finish removes the drawable,
 * clears the static current if it is this one, and then either shows the float panel or stops
 * playMode.
 */
package com.uc.browser.webwindow;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.uc.framework.OverlayLayer;

/**
 * The float download button's flight, drawn in the overlay layer: from startPoint down past
 * endPoint to overshootPoint during moveFraction of the duration, then back to endPoint. When it
 * ends the controller shows the float panel. Only one flight runs at a time (current).
 */
final class FloatButtonAnimation extends Drawable {
    /**
     * The flight now running, if any; cancelCurrent ends it without showing the panel.
     */
    static FloatButtonAnimation current;

    final boolean debug = false;
    PlayMode playMode;
    BrowserWindow webWindow;
    OverlayLayer overlayLayer;
    boolean resourcesLoaded;
    int overshootDistance;
    int buttonSize;
    int minDistanceY;
    int frameIndex;
    final Point startPoint = new Point();
    final Point endPoint = new Point();
    final Point overshootPoint = new Point();
    /**
     * Share of the duration spent on the outward leg. At 1.0 the whole flight heads to
     * overshootPoint, and only a frame at or past the end sits at endPoint.
     */
    float moveFraction = 1.0f;
    long duration;
    /**
     * 0 paints the circle blue and any other value orange; showFloatPanel is also given this
     * value.
     */
    int count;
    long startTime;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Runnable frameTask = new Runnable() {
        @Override
        public void run() {
            frameIndex++;
            if (System.currentTimeMillis() - startTime >= duration) {
                finish(true);
            } else {
                invalidateSelf();
                scheduleFrame(this);
            }
        }
    };

    static void cancelCurrent() {
        if (current != null) {
            current.finish(false);
        }
    }

    void reset() {
        frameIndex = 0;
        startTime = 0;
        if (overlayLayer != null) {
            overlayLayer.removeCallbacks(frameTask);
        }
    }

    void prepare() {
        paint.setStyle(Paint.Style.FILL);
        // Blue for a download, orange for a video.
        paint.setColor(count == 0 ? 0xFF2D7FE0 : 0xFFF08A24);
    }

    /**
     * Example: start (100,50), overshoot (100,300) and buttonSize 40 give Rect(80,30,120,320).
     */
    Rect computeBounds() {
        int r = buttonSize / 2;
        return new Rect(Math.min(startPoint.x, overshootPoint.x) - r, Math.min(startPoint.y, overshootPoint.y) - r,
                Math.max(startPoint.x, overshootPoint.x) + r, Math.max(startPoint.y, overshootPoint.y) + r);
    }

    void scheduleFrame(Runnable task) {
        overlayLayer.postDelayed(task, 16L);
    }

    private void finish(boolean showPanel) {
        reset();
        overlayLayer.getOverlay().remove(this);
        if (current == this) {
            current = null;
        }
        // The panel shows only when the flight ran to its end and the window it was for is still
        // current. Otherwise playMode stops, unless a pending hide task will stop it itself.
        if (showPanel && playMode != null && playMode.owner.controller.currentWebWindow() == webWindow) {
            playMode.owner.controller.showFloatPanel(count);
        } else if (playMode != null && playMode.owner.hideTask == null) {
            playMode.stop();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // t is the elapsed share of duration, capped at 1. A zero duration draws the end state at
        // once.
        float t = duration > 0 ? Math.min(1f, (System.currentTimeMillis() - startTime) / (float) duration) : 1f;
        float x;
        float y;
        float scale;
        if (t < moveFraction) {
            float f = t / moveFraction;
            // Ease-out f = 1-(1-f)^2: halfway through the leg the circle is already 0.75 of the
            // way there, at scale 0.875.
            f = 1f - (1f - f) * (1f - f);
            x = startPoint.x + (overshootPoint.x - startPoint.x) * f;
            y = startPoint.y + (overshootPoint.y - startPoint.y) * f;
            scale = 0.5f + 0.5f * f;
        } else {
            // Linear return over the rest of the time; for example, moveFraction 0.8 and t 0.9
            // give f 0.5.
            float f = moveFraction < 1f ? (t - moveFraction) / (1f - moveFraction) : 1f;
            x = overshootPoint.x + (endPoint.x - overshootPoint.x) * f;
            y = overshootPoint.y + (endPoint.y - overshootPoint.y) * f;
            scale = 1f;
        }
        canvas.drawCircle(x, y, buttonSize / 2f * scale, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
