/*
 * Only the banner's positive button has an effect: it sends message 1051 to the controller.
 */
package com.uc.browser.webwindow;

import com.uc.framework.ui.widget.banner.BannerBase;
import com.uc.framework.ui.widget.banner.BannerListener;
import com.uc.framework.ui.widget.banner.BannerManager;

final class OpenSettingsBannerListener implements BannerListener {

	final WebWindowDialogs owner;

	OpenSettingsBannerListener(WebWindowDialogs owner) {
		this.owner = owner;
	}

	/**
	 * Banner state changes need no action.
	 */
	@Override
	public final void onStateChanged(int eventType, boolean keepShowing) {
	}

	@Override
	public final void onBannerButtonClick(BannerManager bannerManager, int eventType, int buttonId) {
		if (buttonId == BannerBase.positiveButtonId) {
			owner.controller.sendMessage(1051);
		}
	}
}
