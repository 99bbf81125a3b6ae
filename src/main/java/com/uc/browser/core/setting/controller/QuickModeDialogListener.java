/*
 * Turns quick mode on through the controller's quick mode manager when the dialog's positive
 * button is pressed; other buttons change nothing, and false is returned for every button.
 */
package com.uc.browser.core.setting.controller;

import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;

/** Yes on the quick mode dialog turns quick mode on. */
final class QuickModeDialogListener implements ClickInterceptor {
    final SettingWindowController controller;

    QuickModeDialogListener(SettingWindowController controller) {
        this.controller = controller;
    }

    @Override
    public final boolean intercept(BaseDialog dialog, int id) {
        if (id == BaseDialog.positiveButtonId) {
            controller.quickModeManager.turnOnOffQuickMode(true);
        }
        return false;
    }
}
