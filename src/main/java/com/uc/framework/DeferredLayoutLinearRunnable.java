/*
 * Runs the relayout posted by DeferredLayoutLinearLayout, keeping the view's current size and
 * position.
 */
package com.uc.framework;

import android.view.View;

final class DeferredLayoutLinearRunnable implements Runnable {
  final DeferredLayoutLinearLayout view;
  
  DeferredLayoutLinearRunnable(DeferredLayoutLinearLayout view) {
    this.view = view;
  }
  
  @Override
  public final void run() {
    // Cleared first so requests made during this pass post a new run.
    view.layoutPending = false;
    // EXACTLY specs fix the size, for example 480 by 200 stays 480 by 200.
    view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY), 
        View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
    view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    view.invalidate();
  }
}
