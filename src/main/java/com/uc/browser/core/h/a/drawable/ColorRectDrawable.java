/*
 * Fills dstRect with a solid paint colour and no bitmap; copy starts a new rectangle at the
 * source's end position and alpha.
 */
package com.uc.browser.core.h.a.drawable;

import android.graphics.Canvas;
import android.graphics.Rect;

public final class ColorRectDrawable extends AnimatedDrawable {

  private ColorRectDrawable() {
    super();
  }

  public static ColorRectDrawable copy(ColorRectDrawable source) {
    ColorRectDrawable drawable = create(source.paint.getColor());
    if (source.offsetRect != null) {
      drawable.baseRect = new Rect(source.offsetRect);
    }
    drawable.startAlpha = source.endAlpha;

    return drawable;
  }

  public static ColorRectDrawable create(int color) {
    ColorRectDrawable drawable = new ColorRectDrawable();
    drawable.paint.setColor(color);
    // With no bitmap, updateRects leaves dstRect empty; only animation frames with baseRect and
    // offsetRect both set give it a size.
    drawable.updateRects();

    return drawable;
  }

  @Override
  public final void draw(Canvas canvas) {
    // Overriding draw skips the base check for a missing bitmap, which would otherwise stop every
    // frame of this drawable.
    canvas.drawRect(dstRect, paint);
  }
}
