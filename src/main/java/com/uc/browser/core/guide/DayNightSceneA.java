package com.uc.browser.core.guide;

import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * The first (entering) or last (leaving) stage of the day-to-night scene: the night sky and the
 * lit windows fade in, or the whole scene fades out.
 */
public final class DayNightSceneA extends GuideItem {
    final boolean entering;
    /** The upper part of the sky, where the stars are. */
    public final Rect starArea = new Rect();

    public DayNightSceneA(DayNightScene scene, boolean entering) {
        super(scene);
        this.entering = entering;
    }

    @Override
    void layout(int width, int height) {
        super.layout(width, height);
        starArea.set(0, 0, width, height / 2);
    }

    @Override
    void draw(Canvas canvas, float progress) {
        int alpha = (int) (255 * (entering ? progress : 1f - progress));
        drawBitmap(canvas, background, skyRect, alpha);
        if (stars != null && (showStars || entering)) {
            stars.draw(canvas, alpha);
        }
        drawBuildings(canvas, alpha);
    }
}
