package com.uc.browser.core.setting.controller;

import com.MelvaLor.model.SettingModel;

/** The settings' background task: writes the settings and the marks of what changed. */
final class SettingTaskRunnable implements Runnable {
    final SettingWindowController controller;

    SettingTaskRunnable(SettingWindowController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        SettingModel.saveSetting(false, true);
        SettingPrefs.getInstance().flush();
    }
}
