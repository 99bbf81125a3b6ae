/*
 * Handles the buttons of the multi-item delete confirmation that
 * FileActionHandler.showDeleteConfirmDialog builds. On the positive button, and only if the item
 * list is not null, it starts a DeleteFilesTask with the stored context, menu type, callback and
 * items. Every other case does nothing, and the method returns false for each button.
 */
package com.uc.browser.business.filemanager;

import android.content.Context;

import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;

import java.util.List;

final class DeleteConfirmListener implements ClickInterceptor {
    final Context context;
    final FileActionCallback listener;
    final int menuType;
    final List items;

    DeleteConfirmListener(List items, Context context, int menuType, FileActionCallback listener) {
        this.items = items;
        this.context = context;
        this.menuType = menuType;
        this.listener = listener;
    }

    @Override
    public final boolean onDialogButton(BaseDialog baseDialog, int buttonId) {
        if (buttonId == BaseDialog.positiveButtonId && this.items != null) {
            new DeleteFilesTask(this.context, this.menuType, this.listener, this.items).execute(new Void[0]);
        }
        return false;
    }
}
