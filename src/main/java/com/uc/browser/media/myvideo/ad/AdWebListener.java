/*
 * Connects the ad window's web view to its page state and to the app's URL, redirect and sync
 * handling.
 */
package com.uc.browser.media.myvideo.ad;

import com.MelvaLor.Public.Interface.IGenenalSyncResult;
import com.uc.base.util.temp.RedirectResolver;
import com.uc.browser.core.link.UrlHandler;
import com.uc.browser.media.message.MessageIds;
import com.uc.browser.media.service.MediaSyncHandler;
import com.uc.browser.webwindow.ShellWebView;
import com.uc.browser.webwindow.WebViewListener;

final class AdWebListener extends WebViewListener {

	final AdWindow owner;

	AdWebListener(final AdWindow owner) {
		this.owner = owner;
	}

	@Override
	public final boolean shouldInterceptRequest(final String url) {
		// Each requested URL is also handed to UrlHandler, yet false is always returned, so the
		// web view still loads it itself.
		new UrlHandler(null).handleUrl(null, url, this.owner.getContext(), 1);
		return false;
	}

	@Override
	public final void onReceivedError(final ShellWebView webView, final int errorCode, final String description, final String failingUrl) {
        this.owner.setState(PageState.FAILED);
    }

	@Override
	public final String resolveRedirect(final String url, final String referer, final String[] candidates) {
		// The choice of redirect goes to the shared RedirectResolver, along with the candidate
		// list and the referer.
		return RedirectResolver.getInstance().resolve(url, candidates, referer, -1);
	}

	@Override
	public final void onPageFinished(final ShellWebView webView, final String url) {
		// Only a page that is still LOADING becomes LOADED, so a page that finishes after an error
		// keeps the error view up.
		if (this.owner.state == PageState.LOADING) {
            this.owner.setState(PageState.LOADED);
        }
    }

	@Override
	public final void onSyncResult(final IGenenalSyncResult syncResult) {
        MediaSyncHandler.handleSyncResult(MessageIds.MSG_GENERAL_SYNC_RESULT, syncResult);
    }

}
