package com.uc.browser.business.picview.gesture;

import android.view.MotionEvent;

/** Reads a picture view's touches and reports drags and flings to its DragFlingListener. */
public interface GestureListener {
    void setListener(DragFlingListener listener);

    boolean isFlinging();

    boolean onTouchEvent(MotionEvent motionEvent);
}
