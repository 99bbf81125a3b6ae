package com.uc.browser.core.download;

import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;

import com.uc.framework.ui.widget.dialog.BaseListDialog;

/** Downloads a finished task's file once more when confirmed. */
final class RedownloadDialogListener implements ClickInterceptor {
    final DownloadDialogHelper helper;
    final DownloadTask task;
    final BaseListDialog dialog;

    RedownloadDialogListener(DownloadDialogHelper helper, DownloadTask task, BaseListDialog dialog) {
        this.helper = helper;
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public final boolean onButtonClick(BaseDialog dialog, int id) {
        if (id == BaseDialog.positiveButtonId) {
            DownloadManager.restartTask(task.getInt("download_taskid"));
        }
        return false;
    }
}
