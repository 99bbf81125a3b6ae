/*
 * Receives a category screen's item choices, back, refresh, edit and select-all or deselect-all
 * events.
 */
package com.uc.browser.business.e.a.imagefolder;

import com.uc.browser.business.scan.model.ResultItem;

public interface FileCategoryListener {
  void onItemSelected(ResultItem item);
  void onBack();
  void onRefresh();
  void onEdit();
  void onSelectAll();
  void onDeselectAll();
}
