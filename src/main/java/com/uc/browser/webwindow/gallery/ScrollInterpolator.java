package com.uc.browser.webwindow.gallery;

import android.view.animation.Interpolator;

/**
 * The settle after a swipe: fast at first, slowing to a stop (a cubic ease-out).
 */
final class ScrollInterpolator implements Interpolator {
    final SettleScroller settler;

    ScrollInterpolator(SettleScroller settler) {
        this.settler = settler;
    }

    @Override
    public float getInterpolation(float t) {
        float u = 1.0f - t;
        return 1.0f - u * u * u;
    }
}
