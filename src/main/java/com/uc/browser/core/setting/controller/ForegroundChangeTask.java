package com.uc.browser.core.setting.controller;

import com.MelvaLor.model.SettingModel;

/** The browser went to the background: the settings and the marks of what changed are written. */
final class ForegroundChangeTask implements Runnable {
    final SettingWindowController controller;

    ForegroundChangeTask(SettingWindowController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        SettingModel.saveSetting(false, true);
        SettingPrefs.getInstance().flush();
    }
}
