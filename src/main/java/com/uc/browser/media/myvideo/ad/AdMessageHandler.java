/*
 * Opens the ad web window on request and keeps a single instance of it while it stays open.
 */
package com.uc.browser.media.myvideo.ad;

import android.os.Message;

import com.uc.browser.media.constant.MediaKeys;
import com.uc.browser.media.message.MessageIds;
import com.uc.framework.EmptyWindowListener;
import com.uc.framework.core.FrameworkContext;

import java.util.HashMap;

public final class AdMessageHandler extends EmptyWindowListener {
	AdWindow adWindow;
	AdData adData;

	public AdMessageHandler(final FrameworkContext frameworkContext) {
		super(frameworkContext);
		this.adWindow = null;
		this.adData = null;
	}

	@Override
	public final void handleMessage(final Message message) {
		if (MessageIds.MSG_OPEN_AD_WEB_WINDOW == message.what) {
			// The message obj must be a HashMap that carries the title and the URL under the media
			// keys.
			final HashMap hashMap = (HashMap) message.obj;
			final String title = (String) hashMap.get(MediaKeys.KEY_TITLE);
			final String url = (String) hashMap.get(MediaKeys.KEY_URL);
			if (this.adWindow == null) {
				this.adWindow = new AdWindow(this.mContext, this, new AdDownloadListener(this));
			}
			// The URL is only stored here; the window loads it itself once it reaches state 1.
			this.adWindow.pendingUrl = url;
			this.adWindow.setTitleText(title);
			this.mWindowMgr.pushWindow(this.adWindow, true);
		}
	}

	@Override
	public final void onWindowExitEvent(final boolean exit) {
		super.onWindowExitEvent(exit);
		// Dropping the reference makes the next open message build a fresh window.
		this.adWindow = null;
	}
}
