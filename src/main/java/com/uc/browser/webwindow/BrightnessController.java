/*
 * Connects the brightness settings UI to SettingModel. Reads return the stored brightness data
 * unchanged. Writes copy only the auto flag and brightness level for the active theme type into
 * the stored data, then save it.
 */
package com.uc.browser.webwindow;

import com.MelvaLor.model.SettingModel;
import com.uc.browser.core.brightness.BrightnessData;
import com.uc.browser.core.brightness.BrightnessSettings;
import com.uc.framework.theme.ThemeManager;

final class BrightnessController implements BrightnessSettings {
	final WebWindowDialogs owner;

	BrightnessController(WebWindowDialogs owner) {
		this.owner = owner;
	}

	@Override
	public final void setBrightnessData(BrightnessData updatedBrightnessData) {
		BrightnessData currentBrightnessData = SettingModel.getBrightnessData();
		// The current theme type picks the per-mode slot, so values kept for other theme types are
		// left as they were.
		int mode = ThemeManager.getInstance().getTheme().getThemeType();
		boolean useSensor = updatedBrightnessData.getAutoFlag(mode);
		currentBrightnessData.setAutoFlag(mode, useSensor);
		int progress = updatedBrightnessData.getBrightness(mode);
		currentBrightnessData.setBrightness(mode, progress);
		SettingModel.setBrightnessData(currentBrightnessData);
	}

	@Override
	public final BrightnessData getBrightnessData() {
		return SettingModel.getBrightnessData();
	}
}
