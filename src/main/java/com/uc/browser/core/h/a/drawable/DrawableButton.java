/*
 * A button whose background is one of two Drawables, pressed or unpressed. Names ending in .9.png
 * are loaded as theme nine-patch drawables, and other names are loaded as bitmaps. setSelected
 * swaps the background, and each animation frame gives both drawables dstRect as bounds and lays
 * the text out again. draw paints the background and then the centred text, offset by dstRect's
 * corner. The button's size comes from its text width, its font height and its padding, not from
 * an image.
 */
package com.uc.browser.core.h.a.drawable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;

import com.uc.base.util.temp.FeatureFlags;
import com.uc.browser.core.userguide.BitmapLoader;
import com.uc.framework.animation.ValueAnimator;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.theme.ThemeManager;

/**
 * 基于Drawable实现的按钮
 *
 */
public final class DrawableButton extends AnimatedDrawable {

  /**
   * 按下去和没有按下去的Drawable
   */
  protected Drawable pressedDrawable, unpressedDrawable;

  /** 显示的文本 */
  protected String text;
  /**
   * These positions are relative to the top-left corner of dstRect, not absolute canvas
   * coordinates.
   */
  protected int textX, textY;

  /** 点击监听器 */
  protected SpriteClickListener clickListener;
  /** 文本画笔 */
  protected TextPaint textPaint;
  /**
   * Padding feeds getWidth and getHeight. setPadding does not lay the text out again, so new
   * padding moves the text only at the next updateRects or animation frame.
   */
  protected int paddingLeft, paddingTop, paddingRight, paddingBottom;
  /**
   * 当前使用的背景
   */
  protected Drawable background;

  private DrawableButton() {
  }

  public static DrawableButton create(Context context, String unpressed, String pressed, String text, int textSize) {

    // 最终返回的对象
    DrawableButton button = new DrawableButton();

    // 初始化按钮图像
    if (pressed.endsWith(".9.png")) {
      // The theme is reloaded before each nine-patch lookup.
      ThemeManager.getInstance().reload();
      button.pressedDrawable = ThemeResources.getDrawable(pressed, false);
    } else {
      Bitmap bitmap = BitmapLoader.load(pressed);
      button.pressedDrawable = new BitmapDrawable(context.getResources(), bitmap);
    }

    if (unpressed.endsWith(".9.png")) {
      ThemeManager.getInstance().reload();
      button.unpressedDrawable = ThemeResources.getDrawable(unpressed, false);
    } else {
      Bitmap bitmap = BitmapLoader.load(unpressed);
      button.unpressedDrawable = new BitmapDrawable(context.getResources(), bitmap);
    }

    // A new button shows its unpressed state.
    button.background = button.unpressedDrawable;

    button.text = TextUtils.isEmpty(text) ? null : text;

    // Empty text is kept as null, because layoutText and draw use textPaint whenever text is
    // non-null.
    if (!TextUtils.isEmpty(button.text)) {

      button.textPaint = new TextPaint();
      button.textPaint.setTextSize(textSize);
      button.textPaint.setTextAlign(Paint.Align.CENTER);
      button.textPaint.setColor(Color.WHITE);
    }

    // 更新矩形数据
    button.updateRects();

    return button;
  }

  public final void setPadding(int left, int top, int right, int bottom) {
    paddingLeft = left;
    paddingTop = top;
    paddingRight = right;
    paddingBottom = bottom;
  }

  /**
   * 重新计算矩形和文本位置
   */
  @Override
  protected final void updateRects() {
    super.updateRects();

    layoutText();
  }

  @Override
  public final int getWidth() {
    // The width is the measured text plus the horizontal padding; for example, text 120 wide with
    // padding 16 on each side gives 152.
    int textWidth = textPaint == null ? 0 : FeatureFlags.measureTextWidth(textPaint.getTextSize(), text);
    return textWidth + paddingLeft + paddingRight;
  }

  @Override
  public final int getHeight() {
    Paint.FontMetrics fontMetrics = paint.getFontMetrics();
    // The line height comes from the base paint's font metrics plus 10, whatever size textPaint
    // uses.
    int textLineHeight = (int) (fontMetrics.bottom - fontMetrics.top) + 10;
    return textLineHeight + paddingTop + paddingBottom;
  }

  private void layoutText() {
    if (text != null) {
      // textPaint is centre-aligned, so half the width centres the text horizontally.
      textX = getWidth() / 2;
      // 防止文字跑到上方去
      int baseline = (int) ((textPaint.ascent() + textPaint.descent()) / 2f);
      textY = getHeight() / 2 - baseline;
    }
  }

  @Override
  public final void setSelected(boolean selected) {

    new StringBuilder("setPressed mButtonBg=").append(background).append(" b=").append(selected);

    new StringBuilder("setPressed mPressedButton=").append(pressedDrawable);

    new StringBuilder("setPressed mUnpressedButton=").append(unpressedDrawable);

    // Only the reference changes here; the new background takes the bounds that animation frames
    // assign to both drawables.
    background = selected ? pressedDrawable : unpressedDrawable;
  }

  @Override
  public final boolean isClickable() {
    return true;
  }

  @Override
  public final boolean isSelected() {
    // Selection is read back from which Drawable is current, not from the base class flag.
    return (background == pressedDrawable);
  }

  @Override
  public final void performClick() {
    // With no listener set, a click does nothing.
    if (clickListener != null)
      clickListener.onClick(this);
  }

  public final void setClickListener(SpriteClickListener clickListener) {
    this.clickListener = clickListener;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator animator) {
    super.onAnimationUpdate(animator);

    if (background != null) {
      // Both drawables get the same bounds, so swapping them on press keeps the button in place.
      pressedDrawable.setBounds(dstRect);
      unpressedDrawable.setBounds(dstRect);
    }

    layoutText();
  }

  @Override
  public final void draw(Canvas canvas) {
    if (background != null)
      background.draw(canvas);

    if (text != null) {
      // The text is drawn after the background, so it stays on top.
      canvas.save();
      canvas.translate(dstRect.left, dstRect.top);
      canvas.drawText(text, textX, textY, textPaint);
      canvas.restore();
    }
  }

}
