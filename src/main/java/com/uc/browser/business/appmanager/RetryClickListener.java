/*
 * Forwards a tap on the loading view's retry button to the callback's onRefreshList, which starts
 * refreshing the app list.
 */
package com.uc.browser.business.appmanager;

import com.uc.framework.ui.customview.BaseView;
import com.uc.framework.ui.customview.ViewClickListener;

final class RetryClickListener implements ViewClickListener {
   final AppLoadingView owner;

   RetryClickListener(AppLoadingView owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(BaseView view) {
      this.owner.listener.onRefreshList();
   }
}
