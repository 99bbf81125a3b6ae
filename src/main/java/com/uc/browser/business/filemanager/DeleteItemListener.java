/*
 * Confirms deleting one item from the dialog that FileActionHandler shows for action 3. On the
 * positive button it checks write access, notifies the handler's callback, wraps the item in a new
 * one-element list and starts DeleteFilesTask. Without write access it shows a toast instead.
 * Context, callback and menu type are read from the shared handler at click time.
 */
package com.uc.browser.business.filemanager;

import com.uc.base.util.file.FileUtil;
import com.uc.browser.business.scan.model.ResultItem;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;
import com.uc.framework.ui.widget.toast.ToastManager;

import java.util.ArrayList;
import java.util.List;

final class DeleteItemListener implements ClickInterceptor {
    /**
     * This is null when action 3 ran with no item, and a positive click then does nothing.
     */
    final ResultItem item;
    final FileActionHandler handler;

    DeleteItemListener(FileActionHandler fileActionHandler, ResultItem resultItem) {
        this.handler = fileActionHandler;
        this.item = resultItem;
    }

    /**
     * Write access is checked again at confirm time. The listener gets action 20 with the path
     * before the delete task starts. A null listener skips that notice, but the task still runs.
     */
    @Override
    public final boolean onDialogButton(BaseDialog baseDialog, int buttonId) {
        if (buttonId == BaseDialog.positiveButtonId && this.item != null) {
            if (FileUtil.canWrite(this.handler.context, this.item.name)) {
                if (this.handler.listener != null) {
                    this.handler.listener.onAction(20, this.item.name);
                }
                // A list is built because DeleteFilesTask takes a list, as the batch delete in
                // DeleteConfirmListener does.
                List items = new ArrayList<>();
                items.add(this.item);
                new DeleteFilesTask(this.handler.context, this.handler.menuType, this.handler.listener, items).execute(new Void[0]);
            } else {
                // On this path nothing is deleted and the callback is not notified.
                ToastManager toast = ToastManager.getInstance();
                ThemeManager.getInstance().getResources();
                toast.showToast(ThemeResources.getString(2732), 0);
            }
        }
        return false;
    }
}
