/*
 * Plays a chain of GuideItem stages as an animation driven by its own redraws: each onDraw finds
 * the current stage from elapsed uptime, draws it at its progress and asks for another frame,
 * until a stage with no follower runs out, then calls the listener once.
 */
package com.uc.browser.core.guide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.View;

import com.uc.browser.core.userguide.BitmapLoader;

/**
 * The day/night switch scene: plays its chain of stages from firstStage, each for its duration,
 * and tells the listener when the last one has ended.
 */
public final class DayNightScene extends View {
    /** Told when the scene has played to its end. */
    public interface Listener {
        void onSceneFinished();
    }

    public GuideItem firstStage;
    public Listener listener;
    private GuideItem current;
    private long stageStart;
    private boolean finished;

    public DayNightScene(Context context) {
        super(context);
    }

    public static Bitmap loadBitmap(String name) {
        return BitmapLoader.load(name);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Marks every stage for relayout at the new size.
        for (GuideItem item = firstStage; item != null; item = item.next) {
            item.dirty = true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (finished) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (current == null) {
            current = firstStage;
            stageStart = now;
            if (current == null) {
                finish();
                return;
            }
        }
        // A stage of duration 0 or less counts as done at once.
        float progress = current.duration > 0 ? (now - stageStart) / (float) current.duration : 1f;
        // Skips each stage whose time has passed: durations 500 and 800, 900 ms after start, land
        // in the second at progress 0.5.
        while (progress >= 1f) {
            GuideItem following = current.repeats() ? current : current.next;
            if (following == null) {
                current.drawFrame(canvas, 1f, getWidth(), getHeight());
                finish();
                return;
            }
            // Advances from the stage's scheduled end, not from now, keeping the timing.
            stageStart += Math.max(current.duration, 1);
            current = following;
            progress = current.duration > 0 ? (now - stageStart) / (float) current.duration : 1f;
        }
        current.drawFrame(canvas, Math.max(0f, progress), getWidth(), getHeight());
        postInvalidateOnAnimation();
    }

    private void finish() {
        finished = true;
        if (listener != null) {
            listener.onSceneFinished();
        }
    }
}
