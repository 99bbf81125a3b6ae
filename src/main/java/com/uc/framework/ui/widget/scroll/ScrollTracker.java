/*
 * Tracks one finger through DOWN, MOVE and UP or CANCEL, keeping the last reported point.
 * scrolling decides whether onScrollBegin still has to fire and whether onScrollEnd is due.
 */
package com.uc.framework.ui.widget.scroll;

import android.view.MotionEvent;

/**
 * Turns the touches of a page into scroll events for its listener: begin on the first move, each
 * step, and end when the finger leaves.
 */
public class ScrollTracker {
    private final ScrollTrackerListener listener;
    private float lastX;
    private float lastY;
    private boolean scrolling;

    public ScrollTracker(ScrollTrackerListener listener) {
        this.listener = listener;
    }

    public void onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                scrolling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // The step is the last point minus the current one, truncated to int. A finger
                // moving from x=100 to x=80 gives dx=20. A move under one pixel gives 0 and is
                // skipped.
                int dx = (int) (lastX - event.getX());
                int dy = (int) (lastY - event.getY());
                if (dx == 0 && dy == 0) {
                    break;
                }
                if (!scrolling) {
                    scrolling = true;
                    listener.onScrollBegin();
                }
                listener.onScrollBy(dx, dy);
                // The last point only advances after a reported step, so sub-pixel moves add up
                // until they reach a whole pixel.
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // onScrollEnd fires only when a begin was reported, so a tap without movement
                // produces no scroll events.
                if (scrolling) {
                    scrolling = false;
                    listener.onScrollEnd();
                }
                break;
            default:
                break;
        }
    }
}
