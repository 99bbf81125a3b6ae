/*
 * Follows the midpoint of two fingers from the moment the second one touches down. Once the
 * midpoint moves sideways past a threshold, it tells the callback to prepare the switch, gives
 * feedback, and picks the neighbouring window index. On release it previews the picked window and
 * resets the callback's busy state. The fields hold the state of one gesture and are cleared when
 * it ends or is cancelled.
 */
package com.uc.framework.ui.widget.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Detects a sideways swipe with two fingers over the page: swiping left goes to the next window,
 * right to the one before. The callback hears the start, the feedback, the preview and the pick.
 */
public class GestureView extends View {
    private final GestureCallback callback;
    private final int threshold;
    private float startX;
    private boolean tracking;
    private boolean triggered;
    private int targetIndex = -1;

    public GestureView(Context context, GestureCallback callback) {
        super(context);
        this.callback = callback;
        // The threshold is four times the touch slop, so with a slop of 8 px the midpoint must
        // travel more than 32 px.
        this.threshold = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
    }

    /** True while the event belongs to a two-finger swipe. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger starts a gesture; a third finger leaves the earlier start
                // point and state in place.
                if (event.getPointerCount() == 2) {
                    startX = (event.getX(0) + event.getX(1)) / 2;
                    tracking = true;
                    triggered = false;
                    targetIndex = -1;
                }
                return tracking;
            case MotionEvent.ACTION_MOVE:
                // A move with one finger left is not handled, but tracking stays set until the
                // gesture ends.
                if (!tracking || event.getPointerCount() < 2) {
                    return false;
                }
                float dx = (event.getX(0) + event.getX(1)) / 2 - startX;
                // Triggers at most once per gesture, so later moves never change the picked index.
                if (!triggered && Math.abs(dx) > threshold) {
                    triggered = true;
                    callback.refreshGestureState();
                    callback.onGestureFeedback();
                    // A left swipe (dx negative) picks the next index: for active 2 and dx -40,
                    // the pick is 3. From index 0 a right swipe gives -1, so no window is picked
                    // even though feedback was given.
                    int index = callback.getActiveWindowIndex() + (dx < 0 ? 1 : -1);
                    if (index >= 0) {
                        targetIndex = index;
                        callback.onWindowIndexChanged(index);
                    }
                }
                return triggered;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean used = triggered;
                // Only a release previews the window; a cancel still resets the busy state below.
                if (triggered && targetIndex >= 0 && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    callback.previewWindow(targetIndex);
                }
                if (triggered) {
                    callback.resetBusyState();
                }
                tracking = false;
                triggered = false;
                targetIndex = -1;
                // The result is read before the reset, so it reports whether this gesture had
                // taken hold.
                return used;
            default:
                return tracking;
        }
    }
}
