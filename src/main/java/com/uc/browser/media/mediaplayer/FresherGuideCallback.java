package com.uc.browser.media.mediaplayer;

import android.view.MotionEvent;
import android.view.View;

import com.uc.browser.core.guide.GuideHost;

/**
 * Host of the player's first-use guide; the guide closes through its own click listener, so
 * touches pass on.
 */
final class FresherGuideCallback implements GuideHost {
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
