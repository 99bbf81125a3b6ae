package com.uc.browser.core.bookmark.actions;

import android.view.MotionEvent;
import android.view.View;

/** The loading overlay takes every touch, so the list under it can't be used while it loads. */
final class LoadingTouchListener implements View.OnTouchListener {
    final BookmarkWindow owner;

    LoadingTouchListener(BookmarkWindow owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
