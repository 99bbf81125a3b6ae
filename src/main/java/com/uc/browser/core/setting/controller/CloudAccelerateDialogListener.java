/*
 * Applies the cloud acceleration dialog's choice when its positive button is pressed, passing the
 * selected index to the settings controller as a string under KEY_CLOUDACCELERATE.
 */
package com.uc.browser.core.setting.controller;

import com.uc.browser.core.setting.view.CloudAccelerateDialog;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;

/** OK on the cloud acceleration dialog applies the choice. */
final class CloudAccelerateDialogListener implements ClickInterceptor {
    final SettingWindowController controller;
    final CloudAccelerateDialog dialog;

    CloudAccelerateDialogListener(SettingWindowController controller, CloudAccelerateDialog dialog) {
        this.controller = controller;
        this.dialog = dialog;
    }

    @Override
    public final boolean intercept(BaseDialog baseDialog, int id) {
        if (id == BaseDialog.positiveButtonId) {
            // getChoice gives 0, 1 or 2, so, for example, choice 2 is stored as the string "2".
            controller.applySetting("KEY_CLOUDACCELERATE", String.valueOf(dialog.getChoice()));
        }
        return false;
    }
}
