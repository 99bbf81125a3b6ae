/*
 * Forwards a skip-button click to onSkip on the provider's listener, read when the click happens,
 * and does nothing when no listener is set.
 */
package com.uc.browser.core.guide.page;

import com.uc.browser.core.h.a.drawable.AnimatedDrawable;
import com.uc.browser.core.h.a.drawable.SpriteClickListener;

final class SkipClickListener implements SpriteClickListener {
  final GuidePageProvider provider;

  SkipClickListener(GuidePageProvider provider) {
    this.provider = provider;
  }

  @Override
  public final void onClick(AnimatedDrawable  sprite) {
    if (provider.listener != null) {
      provider.listener.onSkip();
    }
  }
}
