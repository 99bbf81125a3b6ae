/*
 * Paints the current skin background rather than its own image, since onDraw never calls the
 * ImageView drawing. A placeholder shows a plain gray fill. Otherwise SkinBackgroundDrawer draws
 * into the view's rect: mode 3 when the view is full screen or exactly the screen height, else
 * mode 0. With no skin and no placeholder, nothing is drawn.
 */
package com.uc.browser.core.skinmgmt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.widget.ImageView;

import com.uc.base.util.device.ScreenMetrics;
import com.uc.base.util.temp.FeatureFlags;

public final class SkinPreviewImageView extends ImageView
{
  private Paint paint;
  private Rect drawingRect;
  /**
   * When set, clearPaint is painted over the canvas before the skin is drawn.
   */
  boolean tinted;
  boolean placeholder = false;
  /** Drawn as a full-screen wallpaper whatever its height (the window can cover the status bar). */
  boolean fullScreen;
  
  public SkinPreviewImageView(Context context)
  {
    super(context);
    this.drawingRect = new Rect();
    this.paint = new Paint();
    this.paint.setAntiAlias(true);
    this.paint.setFilterBitmap(true);
    this.tinted = false;
  }
  
  protected final void onDraw(Canvas canvas)
  {
    if (this.placeholder)
    {
      canvas.drawPaint(FeatureFlags.clearPaint);
      canvas.drawColor(getResources().getColor(android.R.color.darker_gray));
    }
    else if (SkinBackgroundDrawer.hasSkin())
    {
      if (this.tinted) {
        canvas.drawPaint(FeatureFlags.clearPaint);
      }
      getDrawingRect(this.drawingRect);
      if (this.fullScreen || this.drawingRect.height() == ScreenMetrics.height) {
        SkinBackgroundDrawer.draw(canvas, this.drawingRect, 3, this.paint);
      } else {
        SkinBackgroundDrawer.draw(canvas, this.drawingRect, 0, this.paint);
      }
    }
  }
}
