package com.uc.browser.media.mediaplayer;

import android.content.Context;
import android.view.GestureDetector;

/**
 * The gesture detector of a gesture controller. It consumes only the events of a drag in progress,
 * so the end of a drag reaches the player's touch handling.
 */
final class PlayerGestureDetector extends GestureDetector {
    final GestureController controller;

    PlayerGestureDetector(GestureController controller, Context context, GestureListener listener) {
        super(context, listener);
        this.controller = controller;
    }

    @Override
    public boolean onTouchEvent(android.view.MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        int action = event.getAction() & android.view.MotionEvent.ACTION_MASK;
        if (action == android.view.MotionEvent.ACTION_UP || action == android.view.MotionEvent.ACTION_CANCEL) {
            return false;
        }
        return handled;
    }
}
