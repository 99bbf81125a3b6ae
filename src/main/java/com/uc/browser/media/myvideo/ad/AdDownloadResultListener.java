/*
 * Reports the outcome of an ad-page download request with a short toast, using one string resource
 * when the task is created and another when creating it fails; neither callback reads the request,
 * task or result it is given.
 */
package com.uc.browser.media.myvideo.ad;

import com.uc.browser.core.download.CreateTaskResult;
import com.uc.browser.core.download.DownloadResultListener;
import com.uc.browser.core.download.DownloadTask;
import com.uc.browser.core.download.DownloadRequest;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.toast.ToastManager;

final class AdDownloadResultListener implements DownloadResultListener {
	final AdDownloadListener owner;

	AdDownloadResultListener(final AdDownloadListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onTaskCreated(final DownloadRequest request, final DownloadTask task) {
		// The theme is fetched before the string resource is read, as the other ad classes do.
		final ToastManager toastManager = ToastManager.getInstance();
		ThemeManager.getInstance().getTheme();
		toastManager.show(ThemeResources.getString(2759), 0);
	}

	@Override
	public final void onTaskCreateFailed(final DownloadRequest request, final CreateTaskResult result) {
		final ToastManager toastManager = ToastManager.getInstance();
		ThemeManager.getInstance().getTheme();
		toastManager.show(ThemeResources.getString(2760), 0);
	}
}
