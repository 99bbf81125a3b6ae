/*
 * A FrameLayout whose touch handling an optional TouchInterceptor can take over, and whose child
 * drawing can be switched off.
 */
package com.uc.framework;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.widget.FrameLayout;

final class TouchInterceptLayout extends FrameLayout {
  /**
   * While true, dispatchDraw skips the children; the layout's own background still draws.
   */
  boolean drawingSuppressed;
  TouchInterceptor touchInterceptor;
  
  public TouchInterceptLayout(Context context) {
    super(context);
  }
  
  @Override
  protected final void dispatchDraw(Canvas canvas) {
    if(!drawingSuppressed) {
      super.dispatchDraw(canvas);
    }
  }

  @Override
  public final boolean onInterceptTouchEvent(MotionEvent event) {
    // A true from the interceptor claims the event; a false result or no interceptor falls back to
    // FrameLayout's handling.
    return touchInterceptor != null && touchInterceptor.onInterceptTouch(event) ? true : super.onInterceptTouchEvent(event);
  }

  @Override
  public final boolean onTouchEvent(MotionEvent event) {
    return touchInterceptor != null && touchInterceptor.onTouch(event) ? true : super.onTouchEvent(event);
  }
}
