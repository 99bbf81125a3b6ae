/*
 * Fills its bounds with a linear gradient through colors and stop positions supplied by the
 * caller. setBounds rebuilds the shader for each new rectangle, so draw shows the gradient only
 * once bounds have been set.
 */
package com.uc.browser.core.skinmgmt;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public final class ColorGradientDrawable
  extends Drawable
{
  private LinearGradient gradient;
  private Paint paint = new Paint(1);
  private int[] colors;
  private float[] positions;
  /**
   * Starts as VERTICAL, and nothing in this class changes it.
   */
  private int orientation = GradientOrientation.VERTICAL;
  
  /**
   * Colors and positions pair up by index, so the constructor throws when their lengths differ.
   * The arrays are kept as given, not copied.
   */
  public ColorGradientDrawable(int[] colors, float[] positions)
  {
    if (colors.length != positions.length) {
      throw new IllegalArgumentException("array size must be the same.");
    }
    this.colors = colors;
    this.positions = positions;
  }
  
  /**
   * Alpha and color filters are ignored.
   */
  public final void setAlpha(int alpha) {}
  
  public final void setColorFilter(ColorFilter cf) {}
  
  public final int getOpacity()
  {
    return 0;
  }
  
  /**
   * Vertical runs top to bottom along the left edge, horizontal runs left to right along the top;
   * CLAMP repeats the end colors beyond the ends.
   */
  public final void setBounds(int left, int top, int right, int bottom)
  {
    super.setBounds(left, top, right, bottom);
    if (this.orientation == GradientOrientation.VERTICAL) {
      this.gradient = new LinearGradient(left, top, left, bottom, this.colors, this.positions, Shader.TileMode.CLAMP);
    } else if (this.orientation == GradientOrientation.HORIZONTAL) {
      this.gradient = new LinearGradient(left, top, right, top, this.colors, this.positions, Shader.TileMode.CLAMP);
    }
    this.paint.setShader(this.gradient);
  }
  
  public final void draw(Canvas canvas)
  {
    canvas.drawRect(getBounds(), this.paint);
  }
}
