/*
 * Listens for banner events; the only effect is to dismiss the banner when it is clicked, and
 * state changes are ignored.
 */
package com.uc.browser.webwindow;

import com.uc.framework.ui.widget.banner.BannerListener;
import com.uc.framework.ui.widget.banner.BannerManager;

final class WidgetStateListener implements BannerListener {
  @Override
  public final void onBannerStateChanged(int bannerId, boolean shown) {
  }

  @Override
  public final void onBannerClick(BannerManager bannerManager, int bannerId, int buttonId) {
    // buttonId is not checked, so every button closes the banner in the same way.
    bannerManager.dismissBanner(bannerId, true, false);
  }

  WidgetStateListener(WebWindowControllerImpl controller) {
    this.controller = controller;
  }

    final WebWindowControllerImpl controller;
}
