/*
 * A bitmap drawable with pressed and unpressed images and optional text laid out by StaticLayout.
 * setSelected swaps the current bitmap, and performClick forwards to clickListener. updateRects
 * measures the text and builds the layout, and layoutText centres the layout block on dstRect
 * again on every animation frame. create leaves text null, so a layout is built only when text is
 * set before updateRects runs.
 */
package com.uc.browser.core.h.a.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.uc.base.util.temp.FeatureFlags;
import com.uc.browser.core.userguide.BitmapLoader;
import com.uc.framework.animation.ValueAnimator;

/**
 * 带文本的动画Drawable类
 */
public class TextButtonDrawable extends AnimatedDrawable {

  /**
   * 按下去和没有按下去的图像
   */
  protected Bitmap pressedBitmap, unpressedBitmap;

   /** 显示的文本 */
  protected String text;
  /**
   * Unlike DrawableButton, these are absolute canvas coordinates taken from dstRect's centre.
   */
  protected int textX, textY;
  /** 当前使用的文本大小 */
  protected int textSize, textLineHeight, textWidth;

  /** 布局文本 */
  protected StaticLayout layout;
  /**
   * Set through setClickListener; performClick does nothing while it is null.
   */
  protected SpriteClickListener clickListener;
  /** 文本画笔 */
  protected TextPaint textPaint;

  protected TextButtonDrawable() {
  }

  public static TextButtonDrawable create(String unpressedDrawableName, String pressedDrawableName) {

    // With text null, updateRects builds no layout and layoutText does nothing.
    String text = null;
    int textSize = 0;
    new StringBuilder("obtain unpressedDrawableName=").append(unpressedDrawableName).append(" pressedDrawableName=").append(pressedDrawableName).append(" text=").append(text);

    TextButtonDrawable drawable = new TextButtonDrawable();
    drawable.pressedBitmap = BitmapLoader.load(pressedDrawableName);
    drawable.unpressedBitmap = BitmapLoader.load(unpressedDrawableName);

    drawable.resourceName = unpressedDrawableName;
    // 初始状态显示没按下的Bitmap
    drawable.bitmap = BitmapLoader.load(unpressedDrawableName);

    drawable.text = text;
    drawable.textSize = textSize;

    drawable.text = text;
    drawable.textSize = textSize;

    // 更新矩形数据
    drawable.updateRects();

    return drawable;
  }

  public static TextButtonDrawable copy(TextButtonDrawable source) {
    TextButtonDrawable drawable = new TextButtonDrawable();
    // The copy shares its bitmaps and click listener with the source, and its rectangles start
    // where the source ends; unlike the other copy methods, it does not carry the alpha across.
    drawable.pressedBitmap = source.pressedBitmap;
    drawable.unpressedBitmap = source.unpressedBitmap;

    drawable.resourceName = source.resourceName;
    drawable.bitmap = source.bitmap;

    drawable.text = source.text;
    drawable.textSize = source.textSize;

    drawable.text = source.text;
    drawable.textSize = source.textSize;

    drawable.clickListener = source.clickListener;

    if (source.toRect != null)
      drawable.fromRect = new Rect(source.toRect);
    if (source.offsetRect != null)
      drawable.baseRect = new Rect(source.offsetRect);

    // 更新矩形数据
    drawable.updateRects();

    return drawable;
  }

  /**
   * 重新计算矩形和文本布局
   */
  @Override
  protected void updateRects() {
    super.updateRects();
    // 获取布局
    if (!TextUtils.isEmpty(text)) {
      // The width is measured through FeatureFlags at textSize, not with textPaint.
      textWidth = FeatureFlags.measureTextWidth(textSize, text);

      Paint.FontMetrics fontMetrics = paint.getFontMetrics();
      textLineHeight = (int) (fontMetrics.bottom - fontMetrics.top) + 10;

      textPaint = new TextPaint();
      textPaint.setTextSize(textSize);
      textPaint.setTextAlign(Paint.Align.CENTER);
      textPaint.setColor(Color.BLACK);
      // The average character width decides how many characters fit across the bitmap; for
      // example, 10 characters 200 wide give 20 each, so a bitmap 150 wide takes 7. The layout
      // shows that prefix and ellipsises at the end when the text is wider than getWidth.
      int charWidth = textWidth / text.length();
      int countOfLine = getWidth() / charWidth;
      if (countOfLine > text.length())
        countOfLine = text.length();
      layout = new StaticLayout(text, 0, countOfLine, textPaint, getWidth(), Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true, TextUtils.TruncateAt.END, getWidth());
    }

    layoutText();
  }

  private void layoutText() {
    if (text != null) {
      textX = dstRect.centerX();
      // The layout is drawn from its top edge, so half its height is subtracted to centre it
      // vertically on dstRect.
      textY = dstRect.centerY() - layout.getHeight() / 2;
    }
  }

  @Override
  public void setSelected(boolean selected) {
    // Pressing swaps the drawn bitmap; isSelected reads the state back from this reference.
    bitmap = selected ? pressedBitmap : unpressedBitmap;
  }

  @Override
  public boolean isClickable() {
    return true;
  }

  @Override
  public boolean isSelected() {
    return (bitmap == pressedBitmap);
  }

  @Override
  public final void performClick() {
    if (clickListener != null)
      clickListener.onClick(this);
  }

  public final void setClickListener(SpriteClickListener clickListener) {
    this.clickListener = clickListener;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animator) {
    super.onAnimationUpdate(animator);

    layoutText();
  }

  // 绘制图片后再绘制文本
  @Override
  protected void drawContent(Canvas canvas) {
    // The bitmap is drawn first and the text on top of it.
    super.drawContent(canvas);

    if (text != null) {
      canvas.save();
      canvas.translate(textX, textY);
      layout.draw(canvas);
      canvas.restore();
    }

  }

}
