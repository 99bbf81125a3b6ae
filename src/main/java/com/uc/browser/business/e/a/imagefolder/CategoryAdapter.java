/*
 * Supplies a grid's items, cell views, column counts per orientation and cell spacing.
 */
package com.uc.browser.business.e.a.imagefolder;

import android.view.View;

public interface CategoryAdapter {
  int getItemCount();
  View getView(int position);
  int getColumnCount();
  int getColumnCountLandscape();
  int getVerticalSpacing();
  int getHorizontalSpacing();
}
