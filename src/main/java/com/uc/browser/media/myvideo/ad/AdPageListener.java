package com.uc.browser.media.myvideo.ad;

import com.uc.base.util.text.StringUtil;
import com.uc.browser.webwindow.ChromeClientCallback;
import com.uc.browser.webwindow.ShellWebView;

/**
 * Chrome client for an AdWindow. It reads the owner's web view, so that view must exist before
 * loads are reported.
 */
final class AdPageListener extends ChromeClientCallback {

	final AdWindow owner;

	AdPageListener(final AdWindow owner) {
		this.owner = owner;
	}

	@Override
	public final void onLoadUrl(final ShellWebView webView, final String url) {
		super.onLoadUrl(webView, url);
		// Fall back to the page title when the window has no title of its own.
		if (StringUtil.isEmpty(this.owner.getTitleText())) {
            this.owner.setTitleText(this.owner.webView.getTitle());
        }
    }

}
