package com.uc.browser.core.guide;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * The middle stage of the day-to-night scene: the full night, with a meteor that crosses the sky
 * after meteorDelay ms. repeat makes the stage start again instead of handing on.
 */
public final class DayNightSceneB extends GuideItem {
    final byte kind;
    public boolean repeat;
    public int meteorDelay;
    public Bitmap meteor;

    public DayNightSceneB(DayNightScene scene, byte kind) {
        super(scene);
        this.kind = kind;
    }

    @Override
    boolean repeats() {
        return repeat;
    }

    @Override
    void draw(Canvas canvas, float progress) {
        drawBitmap(canvas, background, skyRect, 255);
        if (showStars && stars != null) {
            stars.draw(canvas, 255);
        }
        float elapsed = progress * duration;
        if (meteor != null && elapsed >= meteorDelay && duration > meteorDelay) {
            float t = (elapsed - meteorDelay) / (duration - meteorDelay);
            float x = skyRect.right - t * (skyRect.width() + meteor.getWidth());
            float y = t * skyRect.height() / 3f;
            paint.setAlpha((int) (255 * (1f - t)));
            canvas.drawBitmap(meteor, x, y, paint);
        }
        drawBuildings(canvas, 255);
    }
}
