package com.uc.browser.core.download;

import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;

import android.view.View;
import android.widget.CompoundButton;

import com.uc.framework.ui.widget.dialog.BaseListDialog;

/**
 * Deletes the task when confirmed; the dialog's check box also deletes the file.
 */
final class DeleteDialogConfirmListener implements ClickInterceptor {
    final DownloadDialogHelper helper;
    final int taskId;
    final BaseListDialog dialog;

    /** taskState: the named task's state, which the caller passes; the delete is of that one task alone. */
    DeleteDialogConfirmListener(DownloadDialogHelper helper, int taskId, BaseListDialog dialog, int taskState) {
        this.helper = helper;
        this.taskId = taskId;
        this.dialog = dialog;
    }

    @Override
    public final boolean onButtonClick(BaseDialog dialog, int id) {
        if (id == BaseDialog.positiveButtonId) {
            View box = dialog.findViewById(helper.deleteCheckBoxId);
            boolean withFiles = box instanceof CompoundButton && ((CompoundButton) box).isChecked();
            DownloadManager.deleteTask(taskId, withFiles);
        }
        return false;
    }
}
