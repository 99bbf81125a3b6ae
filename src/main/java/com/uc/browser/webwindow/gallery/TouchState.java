package com.uc.browser.webwindow.gallery;

import android.view.MotionEvent;

/**
 * A state of the window swipe (CardPager): idle, dragging or flinging. The pager hands its touches
 * to the state it is in and tells a state when it is entered, when the windows fan out for a drag
 * and when the gesture is cancelled.
 */
public abstract class TouchState {
    /** The kind of the state (0 for the gesture states). */
    final byte type;
    CardPager pager;

    TouchState(byte type) {
        this.type = type;
    }

    /** True when the touch was used. */
    boolean onTouchEvent(MotionEvent event) {
        return onDragTouch(event);
    }

    boolean onDragTouch(MotionEvent event) {
        return false;
    }

    void onEnter() {
    }

    void onFanOut() {
    }

    void onCancel() {
    }

    protected boolean isFlingable() {
        return false;
    }
}
