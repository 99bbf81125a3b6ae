/*
 * Forwards a click on the last page's start button to onStart on the provider's listener, and
 * skips the call when the listener is null.
 */
package com.uc.browser.core.guide.page;

import com.uc.browser.core.h.a.drawable.AnimatedDrawable;
import com.uc.browser.core.h.a.drawable.SpriteClickListener;

final class StartClickListener implements SpriteClickListener {
  final GuidePageProvider provider;

  StartClickListener(GuidePageProvider provider) {
    this.provider = provider;
  }

  @Override
  public final void onClick(AnimatedDrawable sprite) {
    if (provider.listener != null) {
      provider.listener.onStart();
    }
  }
}
