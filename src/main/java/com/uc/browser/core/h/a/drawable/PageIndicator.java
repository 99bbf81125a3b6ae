/*
 * Draws a row of count filled circles, one per page, with the selected page in its own colour. The
 * size is fixed by the radius: updateRects sets both rectangles to a diameter-sized square at the
 * origin, and the circles are spaced by diameter plus spacing from dstRect's left edge. There is
 * no bitmap, so draw is overridden to skip the base bitmap check. copy starts a new indicator at
 * the source's end position and alpha.
 */
package com.uc.browser.core.h.a.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

/**
 * 页面导航指示器
 */
public final class PageIndicator extends AnimatedDrawable {

  /** 半径 */
  private float radius;
  /** 页面总数 */
  protected int count;
  private int spacing = 5;
  /** 当前选择的索引 */
  private int selectedIndex = 0;
  /** 选中颜色 */
  protected int selectedColor = Color.BLUE;
  /** 未选中颜色 */
  protected int unselectedColor = Color.WHITE;
  private int diameter;

  private PageIndicator() {
  }

  public static PageIndicator create(int pageCount, int radius, int spacing, int selectedColor, int unselectedColor) {

    PageIndicator drawable = new PageIndicator();
    drawable.count = pageCount;
    drawable.radius = radius;
    drawable.spacing = spacing;
    drawable.selectedColor = selectedColor;
    drawable.unselectedColor = unselectedColor;

    // 更新矩形数据
    drawable.updateRects();

    return drawable;
  }

  public static PageIndicator copy(PageIndicator source) {

    // radius is stored as a float but was set from an int, so casting back loses nothing.
    PageIndicator drawable = create(source.count, (int) source.radius, source.spacing, source.selectedColor, source.unselectedColor);
    if (source.toRect != null) {
      drawable.fromRect = new Rect(source.toRect);
    }
    if (source.offsetRect != null) {
      drawable.baseRect = new Rect(source.offsetRect);
    }
    drawable.startAlpha = source.endAlpha;
    drawable.updateRects();

    return drawable;
  }

  @Override
  public final int getWidth() {
    // Width and height are one dot's diameter, not the length of the whole row.
    return diameter;
  }

  @Override
  public final int getHeight() {
    return diameter;
  }

  @Override
  protected final void updateRects() {
    // 更新源矩形
    diameter = (int) (radius * 2);
    // This ignores the bitmap and base rectangle logic, so dstRect always begins at (0,0) and
    // moves only through animation frames.
    srcRect.set(0, 0, diameter, diameter);
    // 更新目的地矩形
    dstRect.set(0, 0, diameter, diameter);
  }

  @Override
  public final void draw(Canvas canvas) {
    // Unlike the base draw, there is no bitmap check here, so the dots are drawn without an image.
    if (rotation != 0) {
      canvas.save();
      canvas.rotate(rotation);
    }

    drawContent(canvas);

    if (rotation != 0) {
      canvas.restore();
    }

  }

  @Override
  protected final void drawContent(Canvas canvas) {

    for (int i = 0; i < count; i++) {
      // 当前页使用选中颜色
      if (i == selectedIndex) {
        paint.setColor(selectedColor);
      } else {
        paint.setColor(unselectedColor);
      }
      // With diameter 10 and spacing 5 from left 0, the centres fall at x = 5, 20 and 35. The
      // centre's y is dstRect.top, so each dot is centred on the top edge.
      canvas.drawCircle(dstRect.left + (diameter + spacing) * i + diameter / 2, dstRect.top, radius, paint);
    }
  }

  /**
   * Negative indexes become 0, and larger ones are capped at the last page, count - 1.
   */
  public final void setSelectedIndex(int index) {
    if (index < 0)
      index = 0;
    this.selectedIndex = (index >= count ? Math.max(count - 1, 0) : index);
  }
}
