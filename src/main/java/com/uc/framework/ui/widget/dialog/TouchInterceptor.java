package com.uc.framework.ui.widget.dialog;

import android.view.MotionEvent;

/**
 * Sees every touch event of a dialog before the dialog dispatches it.
 */
public interface TouchInterceptor {
    void onInterceptTouch(MotionEvent event);
}
