/*
 * Handles the dialog's buttons for one task. Only the positive button calls
 * DownloadManager.retryTask with the task id stored at construction and true. Other buttons do
 * nothing, and every click returns false.
 */
package com.uc.browser.core.download;

import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;

import com.uc.framework.ui.widget.dialog.BaseListDialog;

/** Retries the failed task when confirmed (menu item 20030). */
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
            DownloadManager.retryTask(taskId, true);
        }
        return false;
    }
}
