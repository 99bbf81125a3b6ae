package com.uc.browser.core.download;

import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;

import com.uc.framework.ui.widget.dialog.BaseListDialog;

/** Deletes the task and its file when confirmed. */
final class DeleteTaskDialogListener implements ClickInterceptor {
    final DownloadDialogHelper helper;
    final int taskId;
    final BaseListDialog dialog;

    DeleteTaskDialogListener(DownloadDialogHelper helper, int taskId, BaseListDialog dialog) {
        this.helper = helper;
        this.taskId = taskId;
        this.dialog = dialog;
    }

    @Override
    public final boolean onButtonClick(BaseDialog dialog, int id) {
        if (id == BaseDialog.positiveButtonId) {
            DownloadManager.deleteTask(taskId, true);
        }
        return false;
    }
}
