/*
 * Stores the screen sensor mode as a string setting and reads it back, with -1 as the default. A
 * mode is applied by sending message 1064 to the controller with the mode as the first argument.
 */
package com.uc.browser.webwindow;

import com.MelvaLor.model.SettingModel;
import com.uc.framework.ui.panel.ScreenSensorSettings;

final class ScreenSensorController implements ScreenSensorSettings {
	final WebWindowDialogs owner;

	ScreenSensorController(WebWindowDialogs owner) {
		this.owner = owner;
	}

	@Override
	public final void setScreenSensorMode(int mode) {
		String modeString = String.valueOf(mode);
		SettingModel.setValueByKey("ScreenSensorMode", modeString);
	}

	@Override
	public final int getScreenSensorMode() {
		return SettingModel.getIntValueByKey("ScreenSensorMode", -1);
	}

	@Override
	public final void applyScreenSensorMode(int screenSensorMode) {
		owner.controller.sendMessage(1064, screenSensorMode, 0);
	}
}
