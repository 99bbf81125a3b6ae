package com.uc.browser.webwindow;

import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.LifecycleListener;

/**
 * Treats dialog event 9508093 (the back key) as a cancel. Every other event code is ignored.
 */
final class BackKeyCancelListener implements LifecycleListener {
	final BrowserWindow window;
	final WebWindowDialogs owner;

	BackKeyCancelListener(WebWindowDialogs owner, BrowserWindow window) {
		this.owner = owner;
		this.window = window;
	}

	@Override
	public final void onDialogEvent(BaseDialog dialog, int event) {
		if (event == 9508093) {
			if (window.listener != null) {
				window.listener.onDialogCancelled();
			}
			// Dismisses even when no listener is attached.
			dialog.dismiss();
		}
	}
}
