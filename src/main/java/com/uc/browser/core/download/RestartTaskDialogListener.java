package com.uc.browser.core.download;

import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;

import com.uc.framework.ui.widget.dialog.BaseListDialog;

/** Downloads the task again from the start when confirmed. */
final class RestartTaskDialogListener implements ClickInterceptor {
    final DownloadDialogHelper helper;
    final int event;
    final DownloadTask task;
    final BaseListDialog dialog;

    /** For a dialog that no event opened (event 0), such as the one that downloads a finished task's file once more. */
    RestartTaskDialogListener(DownloadDialogHelper helper, DownloadTask task, BaseListDialog dialog) {
        this(helper, 0, task, dialog);
    }

    RestartTaskDialogListener(DownloadDialogHelper helper, int event, DownloadTask task, BaseListDialog dialog) {
        this.helper = helper;
        this.event = event;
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
