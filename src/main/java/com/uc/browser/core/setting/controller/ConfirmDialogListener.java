package com.uc.browser.core.setting.controller;

import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;

/**
 * Yes on "reset the settings" sets every setting back to its default, forgets the user's data, sets the
 * flags and counters of the prompts back (so a "don't ask again" asks again), then restarts the browser.
 */
final class ConfirmDialogListener implements ClickInterceptor {
    final SettingWindowController controller;

    ConfirmDialogListener(SettingWindowController controller) {
        this.controller = controller;
    }

    @Override
    public final boolean intercept(BaseDialog dialog, int id) {
        if (id == BaseDialog.positiveButtonId) {
            SettingModel.resetSettings();
            SettingModel.clearUserData();
            SettingFlags.resetFlags();
            SettingFlags.resetCounters();
            controller.restartBrowser();
        }
        return false;
    }
}
