/*
 * Forwards a click on a row's action button to the row's callback, passing the row itself to
 * onItemSelected.
 */
package com.uc.browser.business.appmanager;

import com.uc.framework.ui.customview.BaseView;
import com.uc.framework.ui.customview.ViewClickListener;

final class AppItemClickListener implements ViewClickListener {
   final AppListItemView item;

   AppItemClickListener(AppListItemView item) {
      this.item = item;
   }

   @Override
   public final void onClick(BaseView view) {
      this.item.listener.onItemSelected(this.item);
   }
}
