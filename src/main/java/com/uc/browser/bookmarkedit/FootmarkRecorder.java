/*
 * A singleton that records a visited URL and title by sending model command 19, 4 with both as
 * arguments. It skips local file URIs and does nothing while the IsNoFootmark setting is on.
 */
package com.uc.browser.bookmarkedit;

import com.MelvaLor.jnibridge.ModelAgent;
import com.MelvaLor.model.SettingModel;
import com.uc.base.util.shellnetwork.URLUtil;

public final class FootmarkRecorder {
	private static final FootmarkRecorder INSTANCE = new FootmarkRecorder();

	private FootmarkRecorder() {
	}

	public static FootmarkRecorder getInstance() {
		return INSTANCE;
	}

	/**
	 * Static, so callers can use it without getInstance.
	 */
	public static void recordFootmark(String url, String title) {
		if ((URLUtil.isLocalFileURI(url)) || (SettingModel
				.getBooleanValueByKey("IsNoFootmark"))) {
			return;
		}

        Object[] arguments = new Object[2];
        arguments[0] = url;
        arguments[1] = title;
        ModelAgent.getInstance().executeCommand(19, 4, arguments);
    }
}
