/*
 * When the clear-data dialog's positive button is pressed, it reads the exit panel's check boxes
 * and acts on them: it clears or resets user data, sets a settings flag, and sends a shortcut to
 * the desktop. It then posts message 1275 to the controller's dispatcher. Other buttons do
 * nothing.
 */
package com.uc.browser.webwindow;

import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.uc.base.util.temp.ShortcutHelper;
import com.uc.base.util.timing.ElapsedTimer;
import com.uc.framework.ui.panel.ExitConfirmPanel;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;

final class ClearDataDialogListener implements ClickInterceptor {
	final ExitConfirmPanel settingsPanel;
	final WebWindowDialogs owner;

	ClearDataDialogListener(WebWindowDialogs owner, ExitConfirmPanel settingsPanel) {
		this.owner = owner;
		this.settingsPanel = settingsPanel;
	}

	@Override
	public final boolean onButtonClick(BaseDialog dialog, int buttonId) {
		if (buttonId == BaseDialog.positiveButtonId) {
			boolean clearData = settingsPanel.view.historyCheckBox.isChecked();
			boolean isNoFootMark = settingsPanel.view.noFootmarkMode;
			boolean isClearPassword = settingsPanel.view.settingFlagCheckBox.isChecked();
			WebWindowControllerImpl window = owner.controller;
			ExitConfirmPanel panel = settingsPanel;
			boolean needClearUrl = false;
			// The panel may have no send-to-desktop check box, so this choice stays false when
			// that box is null.
			if (panel.view.sendToDesktopCheckBox != null) {
				needClearUrl = panel.view.sendToDesktopCheckBox.isChecked();
			}
			ElapsedTimer.init();
			if (clearData) {
				StatsModel.addMenuStats("a158");
				// In no-footmark mode only the IsNoFootmark setting is reset to "0"; otherwise all
				// user data is cleared.
				if (isNoFootMark) {
					SettingModel.setValueByKey("IsNoFootmark", "0");
				} else {
					SettingModel.clearUserData();
				}
			}
			if (isClearPassword) {
				SettingFlags.setFlag("FC84950AF9F213EB6AAC1AEF7756AAFC", true);
			}
			if (needClearUrl) {
				ShortcutHelper.sendToDesktop(window.mContext);
				SettingModel.setValueByKey("intl_exit_has_selected_send_to_desktop", "1");
				StatsModel.addCustomStats("lyn_4");
			}
			// Posted after every setting above is written, whichever boxes were ticked.
			window.mDispatcher.sendMessageDelayed(1275, 0L);
		}
		return false;
	}
}
