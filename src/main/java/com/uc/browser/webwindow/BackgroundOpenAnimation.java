package com.uc.browser.webwindow;

import android.graphics.Point;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * The opened-in-background animation, played on the animation layer: it flies from the touch
 * that opened the link (from) to the toolbar's window button (to), shrinking as it goes. The
 * window it plays over (window) is suspended meanwhile and takes up its toolbar state after.
 */
final class BackgroundOpenAnimation extends Animation implements Animation.AnimationListener {
    final Point from = new Point();
    final Point to = new Point();
    BrowserWindow window;

    BackgroundOpenAnimation() {
        setDuration(400L);
        setInterpolator(new AccelerateInterpolator());
        setAnimationListener(this);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float scale = 1.0f - 0.8f * interpolatedTime;
        float x = from.x + (to.x - from.x) * interpolatedTime;
        float y = from.y + (to.y - from.y) * interpolatedTime;
        t.getMatrix().setScale(scale, scale, from.x, from.y);
        t.getMatrix().postTranslate(x - from.x, y - from.y);
        t.setAlpha(1.0f - 0.5f * interpolatedTime);
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (window != null) {
            window.setSuspended(false);
            window.updateToolBarState();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
