package com.uc.browser.business.e.a.imagefolder;

import com.uc.framework.animation.Animator;

/**
 * When a row's slide ends or is cancelled, the row rests at the last offset it was given. Serves
 * both row views: the one it was made for is set, the other is null.
 */
final class ScrollAnimatorListener implements Animator.AnimatorListener {
    final FileListItemView item;
    final ListItemView listItem;

    ScrollAnimatorListener(FileListItemView item) {
        this.item = item;
        this.listItem = null;
    }

    ScrollAnimatorListener(ListItemView item) {
        this.item = null;
        this.listItem = item;
    }

    private void rest() {
        if (item != null) {
            item.scrollTo(item.scrollX, 0);
        } else {
            listItem.scrollTo(listItem.scrollX, 0);
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        rest();
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        rest();
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }
}
