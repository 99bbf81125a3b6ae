/*
 * Passes the last-page checkbox's new checked state straight to onCheckedChanged on the provider's
 * listener.
 */
package com.uc.browser.core.guide.page;

import com.uc.browser.core.h.a.drawable.CheckedChangeListener;

final class SwitchListener implements CheckedChangeListener{
  final GuidePageProvider provider;

  SwitchListener(GuidePageProvider provider) {
    this.provider = provider;
  }

  @Override
  public final void onCheckedChanged(boolean isChecked) {
    provider.listener.onCheckedChanged(isChecked);
  }
}
