/*
 * Turns the positive and negative buttons into onChoice(true) and onChoice(false) on the web view
 * callback; other buttons, or a null callback, make no call.
 */
package com.uc.browser.webwindow;

import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;

final class ChoiceDialogListener implements ClickInterceptor {
	final ShellWebView callback;
	final WebWindowDialogs owner;

	ChoiceDialogListener(WebWindowDialogs owner, ShellWebView callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public final boolean onButtonClick(BaseDialog dialog, int buttonId) {
		if (BaseDialog.positiveButtonId == buttonId && callback != null) {
			callback.onChoice(true);
		} else if (BaseDialog.negativeButtonId == buttonId && callback != null) { 
			callback.onChoice(false);
		}
		// The dialog is not dismissed here.
		return false;
	}
}
