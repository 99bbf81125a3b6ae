/*
 * Turns a download started in the ad window's page into a download request and posts it to the
 * dispatcher. Only the overload that gets the chain of real URLs acts; the other two callbacks
 * ignore the event. The request is filled from the response details and the ad window's title, and
 * an AdDownloadResultListener is attached to show the outcome.
 */
package com.uc.browser.media.myvideo.ad;

import android.os.Message;
import android.text.TextUtils;

import com.uc.base.util.text.StringUtil;
import com.uc.base.util.temp.MimeTypeUtil;
import com.uc.browser.DownloadWindow;
import com.uc.browser.core.download.DownloadRequest;
import com.uc.browser.core.download.DownloadType;
import com.uc.browser.media.message.MessageIds;
import com.uc.browser.webwindow.DownloadCallback;

import java.util.ArrayList;

final class AdDownloadListener implements DownloadCallback {
	/**
	 * Gives access to the ad window, whose title names the download, and to the dispatcher; the
	 * window must still be set when a download starts.
	 */
	final AdMessageHandler owner;

	AdDownloadListener(final AdMessageHandler owner) {
		this.owner = owner;
	}

	@Override
	public final void onDownloadStart(final String url, final String userAgent, final String contentDisposition, final String mimeType, final long contentLength) {
	}

	@Override
	public final void onDownloadStartEx(final String url, final String userAgent, final String contentDisposition, final String mimeType, final String fileName, final long contentLength, final boolean isPost, final String postData, final int flags, final Object extra) {
	}

	@Override
	public final void onDownloadStart(final String url, final String contentDisposition, final String mimeType, final String userAgent, final long contentLength, final boolean isPost, final boolean isIncognito, final String postData, final String referer, final ArrayList realUrls) {

		// realUrls must hold at least one entry: the last is the URL that is downloaded and the
		// first is where the chain began. For [a, b] the request fetches b and records a as its
		// original URL; for [a] alone no original URL is set.
		final String lastUrl = (String) realUrls.get(realUrls.size() - 1);
		final String firstUrl = (String) realUrls.get(0);
		if (lastUrl != null) {
			final DownloadRequest downloadTask = new DownloadRequest(lastUrl);
			downloadTask.isPost = isPost;
			downloadTask.isIncognito = isIncognito;
			downloadTask.postData = postData;
			downloadTask.fileName = DownloadWindow.parseContentDispositionFilename(contentDisposition);
			downloadTask.contentLength = contentLength;
			downloadTask.mimeType = mimeType;
			downloadTask.pageTitle = this.owner.adWindow.getTitleText();
			downloadTask.downloadType = DownloadType.WEB_PAGE;
			if (!TextUtils.isEmpty(firstUrl) && !firstUrl.equals(lastUrl)) {
				downloadTask.originalUrl = firstUrl;
			}

			downloadTask.autoStart = true;
			downloadTask.resultListener = new AdDownloadResultListener(this);
			// Derive the mime type from the file extension when none was given.
			if (StringUtil.isEmpty(downloadTask.mimeType)) {
				final String extension = MimeTypeUtil.getExtension(downloadTask.fileName);
				downloadTask.mimeType = MimeTypeUtil.getInstance().getMimeType(extension);
			}
			final AdMessageHandler owner = this.owner;
			final Message message = Message.obtain();
			message.what = MessageIds.MSG_START_DOWNLOAD;
			message.obj = downloadTask;
			// Posted with no delay, with the request carried as the message's obj.
			owner.mDispatcher.sendMessage(message, 0L);
		}
	}
}
