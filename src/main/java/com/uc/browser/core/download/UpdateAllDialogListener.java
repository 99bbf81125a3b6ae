/*
 * On the positive button, saves the no-tip setting when the check box is ticked and asks the
 * controller to refresh its task views; other buttons change nothing.
 */
package com.uc.browser.core.download;

import android.view.View;
import android.widget.CompoundButton;

import com.MelvaLor.model.SettingModel;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;

/**
 * "Update all apps?": yes updates them (the task views are refreshed); the check box stops the
 * question ("NoTipUpdateAllAppByOneKey").
 */
public final class UpdateAllDialogListener implements ClickInterceptor {
    final DownloadDialogHelper helper;
    final int checkBoxId;

    public UpdateAllDialogListener(DownloadDialogHelper helper, int checkBoxId) {
        this.helper = helper;
        this.checkBoxId = checkBoxId;
    }

    @Override
    public final boolean onButtonClick(BaseDialog dialog, int id) {
        if (id == BaseDialog.positiveButtonId) {
            View box = dialog.findViewById(checkBoxId);
            // The setting is only ever set to true here, so an unticked box never clears it, and a
            // missing or non-checkable view counts as unticked.
            if (box instanceof CompoundButton && ((CompoundButton) box).isChecked()) {
                SettingModel.setBooleanValueByKey("NoTipUpdateAllAppByOneKey", true);
            }
            helper.downloadController.refreshTaskViews();
        }
        return false;
    }
}
