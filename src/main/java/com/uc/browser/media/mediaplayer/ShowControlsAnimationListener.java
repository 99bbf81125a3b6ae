/*
 * Follows one bar's show animation: the bar turns visible when the animation starts; at the end
 * the animation is cleared and the owner finishes showing the controls.
 */
package com.uc.browser.media.mediaplayer;

import android.view.View;
import android.view.animation.Animation;

/**
 * Ends the fade-in of the control bars.
 */
final class ShowControlsAnimationListener implements Animation.AnimationListener {
    final PlayerLayout owner;
    final View bar;

    ShowControlsAnimationListener(PlayerLayout owner, View bar) {
        this.owner = owner;
        this.bar = bar;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The bar is made visible at the start so it is drawn while the animation runs.
        bar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        bar.clearAnimation();
        owner.finishShowControls();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
