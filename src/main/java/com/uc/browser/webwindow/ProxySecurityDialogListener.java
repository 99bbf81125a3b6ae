/*
 * Answers a blocking proxy-security question. On the positive button it maps panel options 1, 2
 * and 3 to results 0, 1 and 2 and applies each option's settings: option 2 also opens the Wi-Fi
 * settings, and option 3 turns proxy security on and clears the controller's static state. Any
 * other option gives -1. Other buttons leave the result as it was. In every case the waiting
 * thread is woken last.
 */
package com.uc.browser.webwindow;

import com.MelvaLor.Public.Interface.IGenenalSyncResult;
import com.MelvaLor.model.SettingModel;
import com.uc.base.system.SystemHelper;
import com.uc.framework.ui.panel.ProxySecurityPanel;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;

final class ProxySecurityDialogListener implements ClickInterceptor {
	final ProxySecurityPanel panel;
	final IGenenalSyncResult syncResult;
	final WebWindowDialogs owner;

	ProxySecurityDialogListener(WebWindowDialogs owner, IGenenalSyncResult syncResult, ProxySecurityPanel panel) {
		this.owner = owner;
		this.syncResult = syncResult;
		this.panel = panel;
	}

	@Override
	public final boolean onButtonClick(BaseDialog baseDialog, int buttonId) {
		if (buttonId == BaseDialog.positiveButtonId) {
			// Set to -1 first so an unknown option still gives a definite result.
			syncResult.setIntResult(-1);
			if (1 == panel.selectedOption) {
				syncResult.setIntResult(0);
				SettingModel.setUseUCProxySecurityFlag(false);
			} else if (2 == panel.selectedOption) {
				syncResult.setIntResult(1);
				SystemHelper.getInstance().openWifiSetting(owner.context);
				SettingModel.setUseUCProxySecurityFlag(false);
			} else if (3 == panel.selectedOption) {
				syncResult.setIntResult(2);
				SettingModel.setValueByKey("NetworkUseUcproxySecurity", "1");
				SettingModel.setUseUCProxySecurityFlag(true);
				WebWindowControllerImpl window = owner.controller;
				WebWindowControllerImpl.clearStaticState();
			}
		}
		syncResult.wakeUp();
		return false;
	}
}
