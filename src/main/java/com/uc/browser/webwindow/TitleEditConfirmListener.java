/*
 * Confirms a title edit. The positive button stores the edit field's text in owner.pendingPath.
 * Blank text shows toast 1183 and returns true. Otherwise the listener gets the controller and the
 * title, the dialog theme is reapplied, and the method returns false.
 */
package com.uc.browser.webwindow;

import com.uc.framework.ui.widget.EditText;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;
import com.uc.framework.ui.widget.toast.ToastManager;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

final class TitleEditConfirmListener implements ClickInterceptor {

	final WebWindowDialogs owner;

	TitleEditConfirmListener(WebWindowDialogs owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onButtonClick(final BaseDialog dialog, int buttonId) {
		boolean result = false;
		if (buttonId == BaseDialog.positiveButtonId) {
			final EditText editText = (EditText) dialog.findViewById(WebWindowDialogs.REQ_OK);

			owner.pendingPath = editText.getText().toString();
			// Blank means empty after trimming, so a title of spaces is rejected; the untrimmed
			// text is what gets stored and applied.
			if (owner.pendingPath == null || owner.pendingPath.trim().length() == 0) {
				result = true;
				final ToastManager toastManager = ToastManager.getInstance();
				ThemeManager.getInstance().getTheme();
				toastManager.show(ThemeResources.getString(1183), 0);
			} else {
				BrowserWindow window = owner.controller.getCurrentWindow();
				if (window != null) {
					final WebWindowControllerImpl webWindowController = owner.controller;
					if (window.listener != null) {
						window.listener.setCallback(webWindowController);
					}
					String title = owner.pendingPath;
					if (window.listener != null) {
						window.listener.setTitle(title);
					}
				}
				dialog.applyTheme();
			}
		}
		return result;
	}
}
