/*
 * Draws a check box image with a label beside it. updateRects loads four state images indexed by
 * checked and pressed, puts the current one into bitmap, and measures the label to fix the width,
 * height and text position. The drawable registers itself as its own click listener, so
 * performClick toggles checked, resets the image to unpressed and notifies checkedListener.
 * drawContent draws the box and then the label, relative to the top-left corner of dstRect.
 */
package com.uc.browser.core.h.a.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;

import com.uc.base.util.text.StringUtil;
import com.uc.browser.core.userguide.BitmapLoader;

/**
 * 多选框动画Drawable类
 */
public final class CheckBoxDrawable extends TextButtonDrawable implements SpriteClickListener {

  private boolean checked;
  private int width,height;
  private String label;
  private Paint textPaint2;
  private Rect cachedBounds;
  private int textX2,textY2;
  private int textSize2,textColor;
  public CheckedChangeListener checkedListener = null;

  /**
   * 第一维表示是否勾选，第二维表示是否按下
   */
  private Bitmap[][] checkBitmaps = new Bitmap[2][2];

  private CheckBoxDrawable() {
  }

  public static CheckBoxDrawable create(String text, int textSize) {

    CheckBoxDrawable drawable = new CheckBoxDrawable();

    // The leading space keeps the label text apart from the box image.
    drawable.label = " " + text;
    drawable.textSize2 = textSize;
    drawable.textColor = 0xffa9a9a9;
    // A new check box starts checked.
    drawable.checked = true;

    // 更新矩形数据
    drawable.updateRects();

    return drawable;
  }

  @Override
  public final Rect getDstRect() {
    // The rectangle is built once, from the bitmap size moved to offsetRect's top-left corner, and
    // is then reused. It is null until a non-empty offsetRect exists, and later moves are not
    // reflected.
    if (cachedBounds == null) {
      if (offsetRect != null && !offsetRect.isEmpty()) {
        cachedBounds = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        cachedBounds.offset(offsetRect.left, offsetRect.top);
      }
    }
    return cachedBounds;
  }

  /**
   * 重新计算矩形、图片和文本位置
   */
  @Override
  protected final void updateRects() {
    super.updateRects();
    
    // This method also runs through super paths before create has set the label and size; the
    // guard waits until both exist.
    if(textSize2 == 0 || label == null) {
      return;
    }

    this.setClickListener((SpriteClickListener)this);
    checkBitmaps[0][0] = BitmapLoader.load("guide_checkbox_unchecked.png");
    // The pressed column loads the same image as the unpressed one, so pressing does not change
    // how the box looks.
    checkBitmaps[0][1] = BitmapLoader.load("guide_checkbox_unchecked.png");
    checkBitmaps[1][0] = BitmapLoader.load("guide_checkbox_checked.png");
    checkBitmaps[1][1] = BitmapLoader.load("guide_checkbox_checked.png");

    bitmap = checkBitmaps[(checked ? 1 : 0)][0];
    textPaint2 = new Paint();
    textPaint2.setTextSize(textSize2);
    textPaint2.setTextAlign(Paint.Align.CENTER);
    textPaint2.setColor(textColor);
    
    int boxWidth = (bitmap==null? 0:bitmap.getWidth());
    int labelWidth = StringUtil.isEmpty(label)?0:(int)textPaint2.measureText(label);
    width = boxWidth+labelWidth;
    
    Rect rect=new Rect();
    textPaint2.getTextBounds(label, 0, label.length(), rect);
    // The height is the taller of the box image and the label's glyph bounds.
    height = Math.max(bitmap.getHeight(), rect.height());
    
    // The label is centred on its own span after the box; a box 40 wide and a label 100 wide give
    // textX = 40 + 50 = 90.
    textX2 = boxWidth+labelWidth / 2;
    // 防止文字跑到上方去
    int baseline = (int) ((textPaint2.ascent() + textPaint2.descent()) / 2f);
    // With ascent -30 and descent 8 the offset is -11, so a height of 40 puts the baseline at 20 +
    // 11 = 31, which centres the glyphs vertically.
    textY2 = height / 2 - baseline;
  }

  @Override
  protected final void drawContent(Canvas canvas) {
    if(TextUtils.isEmpty(label)) {
      canvas.drawBitmap(bitmap, null, dstRect, null);
    } else {
      canvas.save();
      // Translating once lets the box sit at (0,0) and the label use its precomputed local
      // position.
      canvas.translate(dstRect.left, dstRect.top);
      canvas.drawBitmap(bitmap, 0, 0, paint);
      canvas.drawText(label, textX2, textY2, textPaint2);
      canvas.restore();
    }
  }
  
  
  @Override
  public final int getWidth() {
    return width;
  }
  
  @Override
  public final int getHeight() {
    return height;
  }
  
  
  @Override
  public final void setSelected(boolean selected) {
    // Pressing changes only the second index, so the checked state is kept.
    bitmap = checkBitmaps[(checked ? 1 : 0)][(selected? 1:0)];
  }
  
  @Override
  public final boolean isSelected() {
    return bitmap == checkBitmaps[(checked ? 1 : 0)][1];
  }
  
  @Override
  public final boolean isClickable() {
    return true;
  }

  @Override
  public final void onClick(AnimatedDrawable drawable) {
    // A click toggles the checked state and always shows the unpressed image of the new state
    // before the listener is told.
    checked = !checked;
    bitmap = checkBitmaps[(checked ? 1 : 0)][0];
    if(checkedListener != null) {
      checkedListener.onCheckedChanged(checked);
    }
  }
}
