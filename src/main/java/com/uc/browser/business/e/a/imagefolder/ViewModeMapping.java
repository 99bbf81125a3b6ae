/*
 * Maps each ViewType ordinal to a one-based switch index, 1 through 5 for the five listed
 * constants; any other constant keeps the array default 0.
 */
package com.uc.browser.business.e.a.imagefolder;

final class ViewModeMapping {

  // Switch index for each ViewType constant
  static final int[] VIEW_TYPE_SWITCH_INDEX = new int[ViewType.values().length];

  static {
    // Each store is guarded so a constant absent from ViewType at run time leaves its slot 0
    // instead of failing class initialization.
    try {
      VIEW_TYPE_SWITCH_INDEX[ViewType.IMAGE_FOLDER_GRID_VIEW.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      VIEW_TYPE_SWITCH_INDEX[ViewType.IMAGE_FILE_GRID_VIEW.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      VIEW_TYPE_SWITCH_INDEX[ViewType.NORMAL_LIST_VIEW.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      VIEW_TYPE_SWITCH_INDEX[ViewType.DOC_FILE_LIST_VIEW.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      VIEW_TYPE_SWITCH_INDEX[ViewType.DOC_FOLDER_LIST_VIEW.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
  }
}
