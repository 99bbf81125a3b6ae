/*
 * Stores the read-mode panel's three switches as "1" or "0" string settings and loads them back
 * into a ReadModeState. Saving refreshes the current window, if there is one. An auto-scroll
 * request sends message 1097 to the controller.
 */
package com.uc.browser.webwindow;

import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.uc.framework.ui.panel.ReadModeSettings;
import com.uc.framework.ui.panel.ReadModeState;

final class ReadModeSettingsStore implements ReadModeSettings {
	final WebWindowDialogs owner;

	ReadModeSettingsStore(WebWindowDialogs owner) {
		this.owner = owner;
	}

	@Override
	public final void save(ReadModeState stateHolder) {
		// Each stat counts only a switch turning on, so each check compares the new state with the
		// stored one. These checks must stay before the writes below, or the stored value would
		// already match and no stat would be recorded.
		if (stateHolder.touchScroll && !SettingModel.getBooleanValueByKey("TouchScrollMode")) {
			StatsModel.addCustomStats("bl_90");
		}
		if (stateHolder.readMode && !SettingModel.getBooleanValueByKey("IsReadMode")) {
			StatsModel.addCustomStats("bl_89");
		}
		if (stateHolder.volumeKeyScroll && !SettingModel.getBooleanValueByKey("VolumeKeyScrollMode")) {
			StatsModel.addCustomStats("bl_91");
		}
		SettingModel.setValueByKey("TouchScrollMode", stateHolder.touchScroll ? "1" : "0");
		SettingModel.setValueByKey("IsReadMode", stateHolder.readMode ? "1" : "0");
		SettingModel.setValueByKey("VolumeKeyScrollMode", stateHolder.volumeKeyScroll ? "1" : "0");
		BrowserWindow window = owner.controller.getCurrentWindow();
		if (window != null) {
			window.refresh();
		}
	}

	@Override
	public final ReadModeState load() {
		ReadModeState stateHolder = new ReadModeState();
		stateHolder.touchScroll = SettingModel.getBooleanValueByKey("TouchScrollMode");
		stateHolder.readMode = SettingModel.getBooleanValueByKey("IsReadMode");
		stateHolder.volumeKeyScroll = SettingModel.getBooleanValueByKey("VolumeKeyScrollMode");
		return stateHolder;
	}

	@Override
	public final void refreshWindow() {
		BrowserWindow window = owner.controller.getCurrentWindow();
		if (window != null) {
			window.refresh();
		}
	}

	@Override
	public final void onAutoScrollRequested(boolean autoScroll) {
		// A request to stop auto scroll sends nothing.
		if(autoScroll) {
			owner.controller.sendMessage(1097);
		}
	}
}
