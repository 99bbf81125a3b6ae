/*
 * Runnable that adds a bookmark using the result message's data together with the parent id, title
 * and URL held by the OperationCallback. Afterwards it reloads the owning window's bookmarks.
 */
package com.uc.browser.core.bookmark.actions;

import com.uc.browser.core.bookmark.callbacks.BookmarkMessage;
import com.uc.browser.core.bookmark.callbacks.BookmarkTaskManager;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.toast.ToastManager;

final class ConfirmTask implements Runnable {

    ConfirmTask(OperationCallback callback, BookmarkMessage message) {
        super();
        parent = callback;
        result = message;
    }

    @Override
    public final void run() {
        BookmarkTaskManager.getInstance().addBookmark(result.data, parent.parentId, parent.title,
                        parent.url, true, null);
        // The toast depends on the callback's showResult flag; the reload at the end happens
        // either way.
        if (parent.showResult) {
            ToastManager toast = ToastManager.getInstance();
            ThemeManager.getInstance().getTheme();
            toast.showToast(ThemeResources.getString(338), 0);
        }
        parent.owner.reloadBookmarks();
    }

    private BookmarkMessage result;
    private OperationCallback parent;
}
