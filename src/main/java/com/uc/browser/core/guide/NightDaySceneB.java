/*
 * Draws the day sky, then a birds bitmap crossing it, then the buildings with their fill hidden;
 * repeat makes the stage play again.
 */
package com.uc.browser.core.guide;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/** The middle stage of the night-to-day scene: the full day, with birds flying across. */
public final class NightDaySceneB extends GuideItem {
    final byte kind;
    public boolean repeat;
    public Bitmap birds;

    public NightDaySceneB(DayNightScene scene, byte kind) {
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
        if (birds != null) {
            // At progress 0 x is minus the birds' width, and at 1 it is the sky width: fully off
            // one side, then fully off the other.
            float x = -birds.getWidth() + progress * (skyRect.width() + birds.getWidth());
            // Goes from a quarter to an eighth of the sky height, so the birds rise.
            float y = skyRect.height() / 4f - progress * skyRect.height() / 8f;
            paint.setAlpha(255);
            canvas.drawBitmap(birds, x, y, paint);
        }
        drawBuildings(canvas, 0);
    }
}
