/*
 * Lays out element rects by chaining a size, horizontal centring, a vertical alignment against the
 * usable height and offsets, then hands out a copy from build. The size must be set before any
 * align call, because the aligns read width and height.
 */
package com.uc.browser.core.guide.layout;

import android.graphics.Rect;

import com.uc.base.util.device.ScreenMetrics;
import com.uc.browser.core.h.a.drawable.AnimatedDrawable;

public final class RectBuilder {

  public Rect bounds;
  public int width;
  private int height;

  public RectBuilder() {
    bounds = new Rect();
  }

  public final RectBuilder setSizeOf(AnimatedDrawable drawable) {
    return setSize(drawable.getWidth(), drawable.getHeight());
  }

  public final RectBuilder setSize(int width, int height) {
    this.width = width;
    this.height = height;
    return this;
  }

  public final RectBuilder alignCenterHorizontal() {
    bounds.left = (ScreenMetrics.width - width) / 2;
    bounds.right = bounds.left + width;
    return this;
  }

  /**
   * 顶部对齐
   */
  public final RectBuilder alignTop(int top) {
    top = ScreenUtil.scaleHeight(top);
    bounds.top = top;
    bounds.bottom = top + height;
    return this;
  }

  public final RectBuilder alignBottom(int bottom) {
    bottom = ScreenUtil.scaleHeight(bottom);
    // Measures up from the bottom of the usable height: usable height 1280, bottom 440 and height
    // 840 give top 0 and bottom 840.
    bounds.top = ScreenUtil.getUsableHeight() - bottom - height;
    bounds.bottom = ScreenUtil.getUsableHeight() - bottom;
    return this;
  }

  /**
   * 水平方向偏移
   */
  public final RectBuilder offsetX(int dx) {
    bounds.offset(dx, 0);
    return this;
  }

  public final Rect build() {
    Rect r = new Rect(bounds);
    bounds = new Rect();
    return r;
  }
}
