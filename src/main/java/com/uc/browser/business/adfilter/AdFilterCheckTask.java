/*
 * Switches ad blocking off when no addon named "adb" is found; the window holds one shared
 * instance that it can run again.
 */
package com.uc.browser.business.adfilter;

import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.uc.addon.engine.AddonEngine;

/**
 * 广告插件不存在时，关闭广告开关.
 */
final class AdFilterCheckTask implements Runnable {

	final AdFilterWindow window;
	
	AdFilterCheckTask(AdFilterWindow window) {
		this.window = window;
	}
	
    @Override
    public void run() {
        // 如果广告addon不存在，广告开关改为不开启状态
        if (AddonEngine.getInstance().getAddon("adb") == null) {
            SettingModel.setValueByKey("EnableAdBlock", "0");
            // Set together with disabling, so that AdFilterWindow's message 1419 later turns
            // EnableAdBlock back on.
            SettingFlags.setFlag("D0BEF8B76C3F4A5512B5ADBFE0F0D38C", true);
        }
    }
}
