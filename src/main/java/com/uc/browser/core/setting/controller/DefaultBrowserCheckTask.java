package com.uc.browser.core.setting.controller;

import com.uc.browser.core.setting.defaultbrowser.DefaultBrowserManager;

/** Reads again whether the browser is the default one, then has the settings window show it (1353). */
final class DefaultBrowserCheckTask implements Runnable {
    final SettingWindowController controller;

    DefaultBrowserCheckTask(SettingWindowController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        DefaultBrowserManager.getInstance().refresh();
        controller.mDispatcher.sendMessage(1353);
    }
}
