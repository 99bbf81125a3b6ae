package com.uc.browser.core.guide;

import android.view.animation.Interpolator;

/** Back-ease-out curve that overshoots slightly before settling at 1. */
final class GuideOvershootInterpolator implements Interpolator {

    @Override
    public final float getInterpolation(float paramFloat) {
        paramFloat -= 1.0f;
        // f(0) = 0 and f(1) = 1. Midway, f(0.5) ≈ 1.088, which is the overshoot above 1.
        return 1.0f + paramFloat * paramFloat * (2.70158f * paramFloat + 1.70158f);
    }
}
