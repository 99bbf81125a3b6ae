/*
 * Listens to an AnimatedBar's animation and, when it ends, makes the bar's view GONE unless the
 * bar has been marked shown in the meantime.
 */
package com.uc.framework.ui.widget.titlebar.overlay;

import android.view.View;
import android.view.animation.Animation;

/**
 * Takes the bar away once its slide out has ended.
 */
public class AnimatedBarHideListener implements Animation.AnimationListener {
    final AnimatedBar bar;

    public AnimatedBarHideListener(AnimatedBar bar) {
        this.bar = bar;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // A show started during the slide out sets shown, so the bar stays visible.
        if (!bar.shown) {
            bar.barView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
