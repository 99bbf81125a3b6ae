/*
 * When the slide-in ends, clears the finished animation from the panel and tells the layout the
 * panel is shown; the start and repeat callbacks do nothing.
 */
package com.uc.browser.media.mediaplayer;

import android.view.View;
import android.view.animation.Animation;

/**
 * Ends the slide-in of the episode panel.
 */
final class PanelShowAnimationListener implements Animation.AnimationListener {
    final PlayerLayout owner;
    final View panel;

    PanelShowAnimationListener(PlayerLayout owner, View panel) {
        this.owner = owner;
        this.panel = panel;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Cleared first, so the layout's onPanelShown finds no animation still attached to the
        // panel.
        panel.clearAnimation();
        owner.onPanelShown();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
