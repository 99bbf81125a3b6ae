/*
 * Moves a FileListItemView sideways on each animation frame, scaling the animated fraction by the
 * row's maxScrollX and storing the resulting pixel offset in its scrollX before scrolling.
 */
package com.uc.browser.business.e.a.imagefolder;

import com.uc.framework.animation.ValueAnimator;

final class FileListItemScrollListener implements
        ValueAnimator.AnimatorUpdateListener {

    final FileListItemView itemView;

    FileListItemScrollListener(FileListItemView f) {
        this.itemView = f;
    }

    /**
     * Turns the animated fraction into pixels. For example, 0.5 with maxScrollX 50 scrolls to 25.
     */
    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The cast and unboxing need a float animator; any other value type throws, and a null
        // value fails on unboxing.
        float value = (Float) animator.getAnimatedValue();

        itemView.scrollX = (int) (value * itemView.maxScrollX);
        itemView.scrollTo(itemView.scrollX, 0);
    }
}
