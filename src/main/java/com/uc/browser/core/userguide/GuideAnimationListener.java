/*
 * Connects an Animation to the guide pager. When the animation starts, the pager is disabled; when
 * it ends, the pager's GuideCallback receives onGuideFinished. Repeats do nothing.
 */
package com.uc.browser.core.userguide;

import android.view.animation.Animation;

public final class GuideAnimationListener implements Animation.AnimationListener {
    final GuidePager pager;

    public GuideAnimationListener(GuidePager guidePager) {
        this.pager = guidePager;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        this.pager.setEnabled(false);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.pager.callback.onGuideFinished();
    }
}
