/*
 * Builds a message dialog with a themed title, whose body is the task's file name, or its URL when
 * the name is null, plus a confirm and a cancel button. The instance registers itself as the
 * dialog's click interceptor, so a confirm click passes the task to the handler to be deleted.
 */
package com.uc.browser.media.mediaplayer;

import android.content.Context;

import com.uc.browser.core.download.DownloadRequest;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;
import com.uc.framework.ui.widget.dialog.MessageDialog;
import com.uc.framework.ui.widget.dialog.RollDialogBuilder;

/**
 * Asks before an offline download is deleted; confirm deletes it with its file.
 */
public final class DeleteOfflineTaskDialog implements ClickInterceptor {
    final OfflineDownloadHandler handler;
    final DownloadRequest task;
    private final MessageDialog dialog;

    public DeleteOfflineTaskDialog(OfflineDownloadHandler handler, Context context, DownloadRequest task) {
        this.handler = handler;
        this.task = task;
        this.dialog = MessageDialog.createWithMessage(context, ThemeResources.getString("video_delete_offline_title"),
                task.fileName != null ? task.fileName : task.url);
        this.dialog.setButton(ThemeResources.getString("video_delete_offline_confirm"));
        this.dialog.addCancelButton();
        this.dialog.dialog.clickInterceptor = this;
    }

    public void show() {
        dialog.show();
    }

    @Override
    public boolean intercept(BaseDialog baseDialog, int id) {
        // Only the confirm id triggers deletion. Cancel and every other id leave the task
        // untouched.
        if (id == RollDialogBuilder.ID_CONFIRM) {
            handler.deleteTask(task);
        }
        return false;
    }
}
