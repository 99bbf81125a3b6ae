/*
 * Confirms closing all windows. The positive button closes them through the multi-window manager,
 * records a stat, dismisses the dialog, shows toast string 2617 and returns true. The negative
 * button only shows toast string 2618. It and all other buttons return false.
 */
package com.uc.browser.webwindow;

import com.MelvaLor.model.StatsModel;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;
import com.uc.framework.ui.widget.toast.ToastManager;

final class MultiWindowExitDialogListener implements ClickInterceptor {
	final WebWindowDialogs owner;

	MultiWindowExitDialogListener(WebWindowDialogs owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onButtonClick(BaseDialog dialog, int buttonId) {
		if (buttonId == BaseDialog.positiveButtonId) {
			// The windows are closed before the dialog is dismissed and the toast appears.
			owner.controller.mMultiWindowMgr.closeAll();
			StatsModel.addCustomStats("tzh_9");
			dialog.dismiss();
			ToastManager toastManager = ToastManager.getInstance();
			ThemeManager.getInstance().getTheme();
			toastManager.show(ThemeResources.getString(2617), 0);
			return true;
		}
		if (buttonId == BaseDialog.negativeButtonId) {
			ToastManager toastManager = ToastManager.getInstance();
			ThemeManager.getInstance().getTheme();
			toastManager.show(ThemeResources.getString(2618), 0);
		}
		return false;
	}
}
