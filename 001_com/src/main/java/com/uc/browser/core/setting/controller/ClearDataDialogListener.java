package com.uc.browser.core.setting.controller;

import com.MelvaLor.model.SettingModel;
import com.uc.browser.core.setting.view.ClearDataDialog;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;

/** OK on the clear data dialog keeps the choice and clears each chosen kind. */
final class ClearDataDialogListener implements ClickInterceptor {
    final SettingWindowController controller;
    final ClearDataDialog dialog;

    ClearDataDialogListener(SettingWindowController controller, ClearDataDialog dialog) {
        this.controller = controller;
        this.dialog = dialog;
    }

    @Override
    public final boolean intercept(BaseDialog baseDialog, int id) {
        if (id == BaseDialog.positiveButtonId) {
            SettingModel.setValueByKey("ClearDataFlag", dialog.getFlags());
            for (int kind = 0; kind < dialog.kindCount(); kind++) {
                if (dialog.isChecked(kind)) {
                    SettingModel.clearData(kind);
                }
            }
        }
        return false;
    }
}
