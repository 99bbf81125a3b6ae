package com.uc.browser.core.setting.controller;

import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.SmartUriModel;
import com.uc.browser.core.setting.view.ClearDataDialog;
import com.uc.framework.NotificationIds;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;

/**
 * OK on the clear data dialog keeps the choice, clears each chosen kind and tells the program which
 * were cleared (RECORDS_CLEARED, the cache's box first: 1 there clears the media cache too).
 */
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
            int[] cleared = new int[dialog.kindCount()];
            for (int kind = 0; kind < dialog.kindCount(); kind++) {
                if (dialog.isChecked(kind)) {
                    SettingModel.clearData(kind);
                    // Input history: clearData(2) only forgets the pending suggestion word; the typed addresses go too.
                    if (kind == 2) {
                        SmartUriModel.delAllInputUrl();
                    }
                    cleared[kind] = 1;
                }
            }
            cleared[0] = cleared[3];
            cleared[3] = dialog.isChecked(0) ? 1 : 0;
            NotificationCenter.getInstance().post(new NotificationEvent(NotificationIds.RECORDS_CLEARED, cleared));
        }
        return false;
    }
}
