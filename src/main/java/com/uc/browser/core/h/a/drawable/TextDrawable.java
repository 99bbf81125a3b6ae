/*
 * Draws one line of text with a TextPaint and no bitmap. create checks its inputs and runs
 * updateRects, which builds the paint once and centres the text inside the measured width and
 * height. draw translates to the top-left corner of dstRect, so the position comes only from
 * animation frames. Width and height are measured once and cached. Clicks are forwarded only when
 * clickable is true.
 */
package com.uc.browser.core.h.a.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.uc.base.util.assistant.UCAssert;
import com.uc.base.util.device.ScreenMetrics;
import com.uc.base.util.text.StringUtil;
import com.uc.framework.animation.ValueAnimator;

public final class TextDrawable extends AnimatedDrawable {

  /** 显示的文本 */
  private String text = null;
  /**
   * -1 marks a value that has not been measured yet; the getters fill it on their first call and
   * keep it afterwards.
   */
  private int textSize = -1;
  private int cachedWidth = -1;
  private int cachedHeight = -1;
  /** 文本绘制位置 */
  private int textX, textY;

  private int textColor = Color.BLACK;
  private int selectedColor = Color.WHITE;

  public boolean clickable;
  public SpriteClickListener clickListener;

  protected StaticLayout layout = null;
  public TextPaint textPaint;

  private TextDrawable() {
  }

  public static TextDrawable create(String text, int textSize, int color) {

    // Both checks run before any field is set, and they reject a size of zero or below and null
    // text.
    UCAssert.mustOk(textSize > 0, "textSize is zero");
    UCAssert.mustOk(text != null, "text is null");

    TextDrawable drawable = new TextDrawable();
    drawable.text = text;
    drawable.textSize = textSize;
    drawable.textColor = color;

    // 更新矩形数据
    drawable.updateRects();

    return drawable;
  }

  @Override
  protected final void updateRects() {
    // This does not call super.updateRects, so srcRect and dstRect stay at (0,0,0,0) until
    // animation frames set dstRect. The paint is created only once.
    if (textPaint == null) {
      textPaint = new TextPaint();

      if (textSize > 0) {
        textPaint.setTextSize(textSize);
      }

      textPaint.setColor(textColor);
      textPaint.setTextAlign(Paint.Align.CENTER);
      textPaint.setTextAlign(Paint.Align.CENTER);
    }

    // Null text is replaced by an empty string so that getHeight can measure it.
    if (text == null) {
      text = "";
    }

    // 获取布局
    textX = getWidth() / 2;

    // With ascent -30 and descent 8 the offset is -11, so a height of 30 gives textY = 15 + 11 =
    // 26, which centres the glyphs.
    int baseline = (int) ((textPaint.ascent() + textPaint.descent()) / 2f);
    textY = getHeight() / 2 - baseline;
  }

  public static TextDrawable copy(TextDrawable source) {
    // The rectangles and alpha are set after create has already run updateRects, and no
    // recalculation follows, so the copy's dstRect stays empty until it is animated.
    TextDrawable drawable = create(source.text, source.textSize, source.textColor);

    if (source.toRect != null) {
      drawable.fromRect = new Rect(source.toRect);
    }
    if (source.offsetRect != null) {
      drawable.baseRect = new Rect(source.offsetRect);
    }

    drawable.startAlpha = source.endAlpha;

    return drawable;
  }

  @Override
  public final void setSelected(boolean selected) {
    super.setSelected(selected);
    // Only clickable text changes colour when pressed; it returns to textColor when released.
    if (clickable && selectedColor != -1) {
      textPaint.setColor(selected ? selectedColor : textColor);
    }
  }

  @Override
  public final boolean isClickable() {
    return clickable;
  }

  @Override
  public final int getWidth() {
    if (cachedWidth == -1) {
      cachedWidth = StringUtil.isEmpty(text) ? 0 : (int) textPaint.measureText(text);
      // Text wider than the screen is limited to the screen width minus eight average characters;
      // for example, 1200 pixels of 20 characters on a 1080 screen gives 1080 - 60 * 8 = 600.
      if (cachedWidth > ScreenMetrics.width) {
        int charWidth = cachedWidth / text.length();
        cachedWidth = ScreenMetrics.width - charWidth * 8;
      }
    }
    return cachedWidth;
  }

  @Override
  public final int getHeight() {
    if (cachedHeight == -1) {
      Rect rect = new Rect();
      // The height is the tight bounding box of the actual glyphs, so it differs from text to
      // text.
      textPaint.getTextBounds(text, 0, text.length(), rect);
      cachedHeight = rect.height();
    }
    return cachedHeight;
  }

  @Override
  public final void draw(Canvas canvas) {
    // The canvas is saved and restored on every draw, even when there is no rotation.
    canvas.save();
    if (rotation != 0) {
      canvas.rotate(rotation);
    }
    drawContent(canvas);
    canvas.restore();
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator animator) {
    super.onAnimationUpdate(animator);
  }

  @Override
  protected final void drawContent(Canvas canvas) {
    canvas.save();
    canvas.translate(dstRect.left, dstRect.top);
    canvas.drawText(text, textX, textY, textPaint);
    canvas.restore();
  }

  @Override
  public final void performClick() {
    // Both a listener and clickable must be set, or the click is ignored.
    if (clickListener != null && clickable)
      clickListener.onClick(this);
  }

}
