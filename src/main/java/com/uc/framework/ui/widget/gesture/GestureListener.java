package com.uc.framework.ui.widget.gesture;

/**
 * Hears the two-finger gesture over the page (GestureView): its start, and the feedback when it
 * takes hold.
 */
public interface GestureListener {
    boolean onMultiTouch(android.view.MotionEvent event);

    /** A gesture starts: the window switch is prepared. */
    void refreshGestureState();

    void setHorizontalScrollEnabled(boolean enabled);

    /** The gesture took hold (a short vibration). */
    void onGestureFeedback();
}
