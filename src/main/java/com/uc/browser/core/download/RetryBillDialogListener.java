/*
 * Retries the download with the captured task id when the dialog's positive button is pressed; any
 * other button leaves the task as it is.
 */
package com.uc.browser.core.download;

import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;


/** Retries the task when confirmed. */
final class RetryBillDialogListener implements ClickInterceptor {
    final DownloadDialogHelper helper;
    final int taskId;

    RetryBillDialogListener(DownloadDialogHelper helper, int taskId) {
        this.helper = helper;
        this.taskId = taskId;
    }

    @Override
    public final boolean onButtonClick(BaseDialog dialog, int id) {
        if (id == BaseDialog.positiveButtonId) {
            // The task is named by id alone, so the manager looks it up at the moment of the
            // click.
            DownloadManager.retryTask(taskId, true);
        }
        return false;
    }
}
