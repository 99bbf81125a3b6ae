package com.uc.browser.business.filemanager;

import android.content.Context;

import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;

import java.util.List;

/**
 * Starts DeleteFilesTask for the whole list only on the positive button and only when the list is
 * not null. Returns false for every button.
 */
final class DeleteConfirmListener implements ClickInterceptor {
    final Context context;
    final FileActionCallback listener;
    final int menuType;
    final List items;

    DeleteConfirmListener(List list, Context context, int i, FileActionCallback fileActionCallback) {
        this.items = list;
        this.context = context;
        this.menuType = i;
        this.listener = fileActionCallback;
    }

    @Override
    public final boolean onDialogButton(BaseDialog baseDialog, int i) {
        if (i == BaseDialog.positiveButtonId && this.items != null) {
            new DeleteFilesTask(this.context, this.menuType, this.listener, this.items).execute(new Void[0]);
        }
        return false;
    }
}
