package com.uc.browser.business.appmanager;

import android.view.View;
import android.widget.CheckBox;

import com.uc.browser.core.download.DownloadManager;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;

/**
 * The delete dialog of an app's download: the positive button deletes the task, with its file
 * when the dialog's check box is checked. Every button closes the dialog.
 */
public final class DeleteAppDialogListener implements ClickInterceptor {
    final AppManagerController controller;
    final int checkBoxId;
    final AppListItemView item;

    public DeleteAppDialogListener(AppManagerController controller, int checkBoxId, AppListItemView item) {
        this.controller = controller;
        this.checkBoxId = checkBoxId;
        this.item = item;
    }

    @Override
    public boolean onClick(BaseDialog dialog, int buttonId) {
        if (buttonId == BaseDialog.positiveButtonId && item.appInfo != null) {
            View box = dialog.findViewById(checkBoxId);
            boolean deleteFile = box instanceof CheckBox && ((CheckBox) box).isChecked();
            DownloadManager.deleteTask(item.appInfo.getDownloadTaskID(), deleteFile);
        }
        dialog.dismiss();
        return true;
    }
}
