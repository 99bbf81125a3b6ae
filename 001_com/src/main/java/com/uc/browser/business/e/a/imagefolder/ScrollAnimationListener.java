package com.uc.browser.business.e.a.imagefolder;

import com.uc.framework.animation.Animator;

/** When the row's slide ends or is cancelled, the row rests at the last offset it was given. */
final class ScrollAnimationListener implements Animator.AnimatorListener {
    final ListItemView item;

    ScrollAnimationListener(ListItemView item) {
        this.item = item;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        item.scrollTo(item.scrollX, 0);
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        item.scrollTo(item.scrollX, 0);
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }
}
