/*
 * Keeps one hidden shell web view for running background pages, and startTask loads URLs or
 * javascript: scripts into it. The registered JavaScript interface is given this host as its
 * ShellCallback, whose onShellCall forwards calls to ShellCallDispatcher. JsMessageHandler can
 * destroy and null the web view on stopTask, so startTask rebuilds it first.
 */
package com.uc.browser.notify;

import android.content.Context;
import android.text.TextUtils;

import com.uc.browser.shell.ShellCallDispatcher;
import com.uc.browser.webwindow.ShellWebView;
import com.uc.browser.webwindow.ShellCallback;
import com.uc.browser.webwindow.ShellJsInterface;
import com.uc.browser.webwindow.ShellWebViewBuilder;
import com.uc.browser.webwindow.WindowPreferences;

public final class BackgroundTaskHost implements ShellCallback {
	private static BackgroundTaskHost instance = null;
	private Context context;
	ShellWebView webView;

	/**
	 * The context from the first call is kept for the host's lifetime, and later callers' contexts
	 * are ignored.
	 */
	public static BackgroundTaskHost getInstance(Context context) {
		if (instance == null) {
			instance = new BackgroundTaskHost(context);
		}
		return instance;
	}

	private BackgroundTaskHost(Context context) {
		this.context = context;

		ensureWebView();
	}

	private void ensureWebView() {
		if (webView == null) {
			webView = new ShellWebViewBuilder(context).build();

			webView.setWebViewListener(new ShellWebClient(this));
			webView.setType(5);

			ShellJsInterface shellJsInterface = new ShellJsInterface(this);
			webView.addJavascriptInterface(shellJsInterface, "UCShellJava");
		}
	}

	/**
	 * Empty or null URLs are ignored. A loaded URL also sets OFFNET_EANBLE to false and BGTimer to
	 * true, the reverse of what stopTask sets.
	 */
	public final void startTask(String url) {
		ensureWebView();
		if (webView != null) {
			if (!TextUtils.isEmpty(url)) {
				webView.loadUrl(url);

				WindowPreferences.getInstance().setBoolean("OFFNET_EANBLE", false);
				WindowPreferences.getInstance().setBoolean("BGTimer", true);
			}
		}
	}

	@Override
	public final String onShellCall(String method, String owner, String[] args, String callback) {
		// The caller URL is the hidden web view's current page. -1 is passed as window id, the
		// same value for which JsMessageHandler.dispatch routes its callback script back to this
		// host.
		String callerUrl = webView.getUrl();
		ShellCallDispatcher.getInstance();
		return ShellCallDispatcher.dispatch(null, method, owner, args, callerUrl, -1);
	}
}
