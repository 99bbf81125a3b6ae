/*
 * Hooks that let a delegate claim TouchInterceptLayout's touch events before default handling.
 */
package com.uc.framework;

import android.view.MotionEvent;

public interface TouchInterceptor {
  boolean onInterceptTouch(MotionEvent event);
  boolean onTouch(MotionEvent event);
}
