package com.uc.framework.ui.widget.banner;

import android.view.animation.Animation;

/**
 * Ends the slide of the banners: once a slide has run, the banners are handed back to the
 * callback (BannerManager.hideAll) so that it can place them again.
 */
final class BannerAnimationListener implements Animation.AnimationListener {
    final BannerManager manager;

    BannerAnimationListener(BannerManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        manager.hideAll();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
