package com.uc.browser.webwindow.multiwin;

import android.view.animation.Interpolator;

/**
 * The bubble's pop: it grows a little past full size and settles back (the overshoot is
 * TENSION), e.g. about 1.1 at 80 % of the time and 1.0 at the end.
 */
final class BubbleInterpolator implements Interpolator {
    static final float TENSION = 1.7f;

    @Override
    public float getInterpolation(float t) {
        float u = t - 1.0f;
        return u * u * ((TENSION + 1.0f) * u + TENSION) + 1.0f;
    }
}
