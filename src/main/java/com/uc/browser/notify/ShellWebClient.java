/*
 * Listener for the background host's web view that returns false for every URL, so the web view
 * loads each one itself.
 */
package com.uc.browser.notify;

import com.uc.browser.webwindow.ShellWebView;
import com.uc.browser.webwindow.WebViewListener;

public final class ShellWebClient extends WebViewListener {
	final BackgroundTaskHost host;

	public ShellWebClient(BackgroundTaskHost shellService) {
		super();
		host = shellService;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(ShellWebView webView, String url) {
		return false;
	}
}
