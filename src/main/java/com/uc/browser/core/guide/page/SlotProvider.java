package com.uc.browser.core.guide.page;

import android.content.Context;

import com.uc.browser.core.guide.layout.GuideSlot;

/**
 * 提供slot的接口
 */
public interface SlotProvider {
  /**
   * 创建元素框，该元素框用于存放每个页面会依次刷新的元素，
   * 具体设置元素参考{@link GuideSlot}
   *
   * @return slots
   */
  GuideSlot[] createSlots(Context context);
}
