/*
 * When the slide-out ends, clears the panel's animation and posts the removal to the layout's
 * message queue, so the view tree is changed on a later turn of the UI thread rather than inside
 * the animation callback.
 */
package com.uc.browser.media.mediaplayer;

import android.view.View;
import android.view.animation.Animation;

/**
 * Ends the slide-out of the episode panel: the panel leaves the layout.
 */
final class PanelHideAnimationListener implements Animation.AnimationListener {
    final PlayerLayout owner;
    final View panel;

    PanelHideAnimationListener(PlayerLayout owner, View panel) {
        this.owner = owner;
        this.panel = panel;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        panel.clearAnimation();
        owner.post(new Runnable() {
            @Override
            public void run() {
                // The panel may already have been taken out before the posted task runs, so it is
                // removed only if it is still a child. onPanelHidden runs either way.
                if (owner.indexOfChild(panel) >= 0) {
                    owner.removeView(panel);
                }
                owner.onPanelHidden();
            }
        });
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
