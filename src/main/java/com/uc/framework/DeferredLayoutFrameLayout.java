/*
 * A FrameLayout that, once it has a nonzero size, keeps later layout requests local. It posts a
 * DeferredLayoutRunnable that re-lays it out at its current size.
 */
package com.uc.framework;

import android.content.Context;
import android.widget.FrameLayout;

public class DeferredLayoutFrameLayout extends FrameLayout {
  /**
   * True from the first post until the runnable runs, so a burst of requests adds only one post.
   */
  boolean layoutPending;
  private Runnable relayoutTask;
  
  public DeferredLayoutFrameLayout(Context context) {
    super(context);
    layoutPending = false;
    relayoutTask = new DeferredLayoutRunnable(this);
  }
  
  @Override
  public void requestLayout() {
    boolean sized;
    if ((getHeight() > 0) && (getWidth() > 0)) {
      sized = true;
    } else {
      sized = false;
    }
    // Once sized, coalesce layout requests into a single posted relayout of this view only.
    if ( sized ) {
      if ( !layoutPending ) {
        // forceLayout marks just this view for layout without asking the parent.
        super.forceLayout();
        layoutPending = true;
        post(relayoutTask);
      }
    } else {
      super.requestLayout();
    }
  }
}
