/*
 * Stacks a full-size SkinPreviewImageView and, only when the system bar overlays the window, a
 * SkinBottomBar as tall as that bar.
 */
package com.uc.browser.core.skinmgmt;

import android.content.Context;
import android.widget.FrameLayout;

import com.uc.base.system.SystemUtil;

public final class SkinPreviewLayout
  extends FrameLayout
{
  SkinPreviewImageView imageView;
  SkinBottomBar bottomBar;
  
  public SkinPreviewLayout(Context context)
  {
    super(context);
    this.imageView = new SkinPreviewImageView(context);
    addView(this.imageView, -1, -1);
    if (SystemUtil.hasSystemBarOverlay())
    {
      this.bottomBar = new SkinBottomBar(context);
      addView(this.bottomBar, -1, SystemUtil.getSystemBarHeight(context));
    }
  }
  
  public final void invalidate()
  {
    // imageView stays null until the constructor assigns it, so calls made before then skip it.
    if (this.imageView != null) {
      this.imageView.invalidate();
    }
    super.invalidate();
  }
}
