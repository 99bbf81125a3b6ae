/*
 * Receives the guide page's start, checkbox, skip and link events.
 */
package com.uc.browser.core.guide.page;

public interface GuideListener {
  void onStart();

  void onCheckedChanged(boolean isChecked);

  void onSkip();

  void onAgreementClick();
}
