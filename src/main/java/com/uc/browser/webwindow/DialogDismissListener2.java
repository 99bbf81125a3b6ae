package com.uc.browser.webwindow;

import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.LifecycleListener;

/**
 * Treats dialog event 9508093 as a cancel. Every other event code is ignored.
 */
final class DialogDismissListener2 implements LifecycleListener {
	final BrowserWindow window;
	final WebWindowDialogs owner;

	DialogDismissListener2(WebWindowDialogs owner, BrowserWindow window) {
		this.owner = owner;
		this.window = window;
	}

	@Override
	public final void onDialogEvent(BaseDialog dialog, int keyCode) {
		if (keyCode == 9508093) {
			if (window.listener != null) {
				window.listener.onDialogCancelled();
			}
			// Dismisses even when no listener is attached.
			dialog.dismiss();
		}
	}
}
