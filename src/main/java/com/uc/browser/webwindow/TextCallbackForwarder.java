/*
 * Passes dialog text to the current window's listener; the text is dropped if there is no current
 * window or it has no listener.
 */
package com.uc.browser.webwindow;

import com.uc.framework.ui.widget.dialog.DialogTextListener;

final class TextCallbackForwarder implements DialogTextListener {

	final WebWindowDialogs owner;

	TextCallbackForwarder(WebWindowDialogs owner) {
		this.owner = owner;
	}

	@Override
	public final void onTextEvent(String message) {
		BrowserWindow window = owner.controller.getCurrentWindow();
		if (window != null && window.listener != null) {
			window.listener.handleText(message);
		}
	}
}
