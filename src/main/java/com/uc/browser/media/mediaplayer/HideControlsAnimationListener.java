package com.uc.browser.media.mediaplayer;

import android.view.View;
import android.view.animation.Animation;

/**
 * Ends the fade-out of the control bars: they go away and the player is told.
 */
final class HideControlsAnimationListener implements Animation.AnimationListener {
    final PlayerLayout owner;
    final View bar;

    HideControlsAnimationListener(PlayerLayout owner, View bar) {
        this.owner = owner;
        this.bar = bar;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        bar.clearAnimation();
        bar.setVisibility(View.GONE);
        owner.onControlsHidden();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
