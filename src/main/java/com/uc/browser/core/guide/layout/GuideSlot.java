/*
 * Holds the elements of one guide page and paints them in list order, so later elements draw over
 * earlier ones.
 */
package com.uc.browser.core.guide.layout;

import android.graphics.Canvas;

import com.uc.browser.core.h.a.drawable.AnimatedDrawable;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页各切换状态的框
 */
public final class GuideSlot {
  protected List<AnimatedDrawable> elements = new ArrayList<AnimatedDrawable>();// 框里的元素
  protected int index; // 序号

  public GuideSlot(int index) {
    this.index = index;
  }

  /**
   * Inserts at location and shifts later elements up; location must lie between 0 and the current
   * size, or List.add throws.
   */
  public final void addElement(int location,
                                  AnimatedDrawable e) {
    elements.add(location, e);
  }

  /**
   * 将elements依次加入slot
   */
  public final void addElements(AnimatedDrawable... elements) {
    for (AnimatedDrawable e : elements) {
      this.elements.add(e);
    }
  }

  public final void draw(Canvas c) {
    for (AnimatedDrawable e : this.elements) {
      e.draw(c);
    }
  }

  public final List<AnimatedDrawable> getElements() {
    return elements;
  }
}
