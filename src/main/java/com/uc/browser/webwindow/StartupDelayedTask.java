package com.uc.browser.webwindow;

import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;

/**
 * Runs in the background after the start: when the no-footmark tip has not been shown yet and the
 * mode is off, it is shown on the main thread.
 */
final class StartupDelayedTask implements Runnable {
    final WebWindowControllerImpl controller;

    StartupDelayedTask(WebWindowControllerImpl controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        if (!SettingFlags.getFlag(SettingFlags.FLAG_SHOULD_SHOW_INCOGNITO_MODE_TIPS)
                && !SettingModel.getBooleanValueByKey("IsNoFootmark")) {
            controller.handler.post(new Runnable() {
                @Override
                public void run() {
                    controller.showGuideBanner();
                }
            });
        }
    }
}
