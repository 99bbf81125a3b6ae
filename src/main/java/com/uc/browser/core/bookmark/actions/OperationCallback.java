/*
 * Completion handler for adding a bookmark; it keeps the parent id, title and URL the request was
 * made with. On code -2 it builds a ConfirmTask that adds the bookmark from the result data. With
 * loginConfirm set, that task is handed to a confirm dialog's button listener; otherwise it runs
 * at once. Code 0 optionally shows a success toast. Every non-null result ends with a reload of
 * the owning window's bookmarks.
 */
package com.uc.browser.core.bookmark.actions;

import android.content.Context;

import com.uc.browser.core.bookmark.BookmarkController;
import com.uc.browser.core.bookmark.BookmarkConfirmListener;
import com.uc.browser.core.bookmark.callbacks.BookmarkCallback;
import com.uc.browser.core.bookmark.callbacks.BookmarkMessage;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.dialog.ConfirmDialog;
import com.uc.framework.ui.widget.dialog.DialogBuilder;
import com.uc.framework.ui.widget.dialog.DialogStyles;
import com.uc.framework.ui.widget.toast.ToastManager;

final class OperationCallback extends BookmarkCallback {

    OperationCallback(BookmarkWindow3 window, long parentId, String title,
            String url, boolean showResult, boolean loginConfirm) {
        super();
        owner = window;
        this.parentId = parentId;
        this.title = title;
        this.url = url;
        this.showResult = showResult;
        this.loginConfirm = loginConfirm;
    }

    @Override
    protected final void onComplete(BookmarkMessage result) {
        if (result != null) {

            if (result.code == -2) {
                Runnable task = new ConfirmTask(this, result);
                if (loginConfirm) {
                    BookmarkController dialogController = owner.titleController;
                    Context context = dialogController.context;
                    ThemeManager.getInstance().getTheme();
                    ConfirmDialog dialog = DialogBuilder.createConfirmDialog(context,
                            ThemeResources.getString(382));
                    dialog.addDefaultButtons();
                    // The listener receives both the title controller and the task, so the
                    // dialog's buttons decide what happens to the add.
                    dialog.setButtonListener(new BookmarkConfirmListener(dialogController, task));
                    dialog.params.style = DialogStyles.CONFIRM_STYLE;
                    dialog.show();
                } else {
                    // Runs synchronously. The task shows its own toast when showResult is set, and
                    // this branch then shows a second toast with a different string.
                    task.run();
                    if (showResult) {
                        ToastManager toast = ToastManager.getInstance();
                        ThemeManager.getInstance().getTheme();
                        toast.showToast(ThemeResources.getString(2362), 0);
                    }
                }
            } else if (result.code == 0) {
                if (showResult) {
                    ToastManager toast = ToastManager.getInstance();
                    ThemeManager.getInstance().getTheme();
                    toast.showToast(ThemeResources.getString(338), 0);
                }
            }
            // Reached for every non-null result, including codes other than -2 and 0.
            owner.reloadBookmarks();
        }
    }

    final BookmarkWindow3 owner;
    /**
     * ConfirmTask reads these values, captured when the request was made, back from this object.
     */
    final long parentId;
    final String title;
    final String url;
    final boolean showResult;
    final boolean loginConfirm;
}
