/*
 * Forwards a click on the first underlined link to onAgreementClick on the provider's listener,
 * which is read when the click happens.
 */
package com.uc.browser.core.guide.page;

import com.uc.browser.core.h.a.drawable.AnimatedDrawable;
import com.uc.browser.core.h.a.drawable.SpriteClickListener;

final class FirstLinkClickListener implements SpriteClickListener {
  final GuidePageProvider provider;

  FirstLinkClickListener(GuidePageProvider provider) {
    this.provider = provider;
  }

  @Override
  public final void onClick(AnimatedDrawable  sprite) {
    provider.listener.onAgreementClick();
  }
}
