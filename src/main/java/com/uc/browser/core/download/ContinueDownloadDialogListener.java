/*
 * Handles the buttons of the "continue?" dialog. Only the positive button calls
 * DownloadManager.switchTaskState with the task id stored at construction. Other buttons do
 * nothing, and every click returns false.
 */
package com.uc.browser.core.download;

import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;

import com.uc.framework.ui.widget.dialog.BaseListDialog;

/** "Continue?" for a download that cannot resume: yes switches the task's state. */
final class ContinueDownloadDialogListener implements ClickInterceptor {
    final DownloadDialogHelper helper;
    final int taskId;
    final BaseListDialog dialog;

    ContinueDownloadDialogListener(DownloadDialogHelper helper, int taskId, BaseListDialog dialog) {
        this.helper = helper;
        this.taskId = taskId;
        this.dialog = dialog;
    }

    @Override
    public final boolean onButtonClick(BaseDialog dialog, int id) {
        if (id == BaseDialog.positiveButtonId) {
            DownloadManager.switchTaskState(taskId);
        }
        return false;
    }
}
