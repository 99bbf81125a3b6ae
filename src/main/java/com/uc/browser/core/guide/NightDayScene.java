package com.uc.browser.core.guide;

import android.graphics.Canvas;

/** The first (entering) or last (leaving) stage of the night-to-day scene: the day sky fades in or out. */
public final class NightDayScene extends GuideItem {
    final boolean entering;

    public NightDayScene(DayNightScene scene, boolean entering) {
        super(scene);
        this.entering = entering;
    }

    @Override
    void draw(Canvas canvas, float progress) {
        int alpha = (int) (255 * (entering ? progress : 1f - progress));
        drawBitmap(canvas, background, skyRect, alpha);
        // The lit windows go out as the day comes.
        drawBuildings(canvas, 255 - alpha);
    }
}
