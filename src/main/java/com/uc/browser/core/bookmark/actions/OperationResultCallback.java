/*
 * Handles the outcome of a bookmark operation on the main thread. It ends the owning window's
 * loading state and shows a short toast. The toast text is taken from ThemeResources by a numeric
 * id that depends on the message's result code.
 */
package com.uc.browser.core.bookmark.actions;

import com.uc.browser.core.bookmark.callbacks.BookmarkCallback;
import com.uc.browser.core.bookmark.callbacks.BookmarkMessage;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.toast.ToastManager;

final class OperationResultCallback extends BookmarkCallback {

    OperationResultCallback(BookmarkWindow3 bookmarkwindow3) {
        this.bookmarkWindow = bookmarkwindow3;
    }

    final BookmarkWindow3 bookmarkWindow;

    // Shows a toast for the result code: 0 success, -4 already present, otherwise failure
    @Override
    public final void onResult(BookmarkMessage bookmarkmessage) {
        // Loading stops before the null check, so the indicator ends even when no message is
        // delivered.
        bookmarkWindow.stopLoading();
        if(bookmarkmessage != null) {
            // Only success changes the window's data. It resets the directory id and then reloads
            // the bookmarks. The -4 and failure branches only show a toast.
            if(bookmarkmessage.code == 0) {
                bookmarkWindow.resetDirId();
                bookmarkWindow.reloadBookmarks();
                ToastManager toastManager = ToastManager.getInstance();
                // The current theme is fetched before each lookup. The toast itself is shown with
                // 0 as its second argument in every branch.
                ThemeManager.getInstance().getCurrentTheme();
                toastManager.show(ThemeResources.getString(380), 0);
            } else if(bookmarkmessage.code == -4) {
                ToastManager toastManager = ToastManager.getInstance();
                ThemeManager.getInstance().getCurrentTheme();
                toastManager.show(ThemeResources.getString(2714), 0);
            } else {
                ToastManager toastManager = ToastManager.getInstance();
                ThemeManager.getInstance().getCurrentTheme();
                toastManager.show(ThemeResources.getString(381), 0);
            }
        }
    }
}
