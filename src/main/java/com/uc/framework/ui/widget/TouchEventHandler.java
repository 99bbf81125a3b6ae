package com.uc.framework.ui.widget;

import android.view.MotionEvent;

/**
 * Takes a view's touches before the view does; true when it used the touch.
 */
public interface TouchEventHandler {
    boolean handleTouch(MotionEvent event);
}
