/*
 * Progress handler. Code -2 shows a note dialog through the window's title controller, and any
 * other code reloads the bookmarks. A null message is ignored.
 */
package com.uc.browser.core.bookmark.actions;

import com.uc.browser.core.bookmark.callbacks.BookmarkCallback;
import com.uc.browser.core.bookmark.callbacks.BookmarkMessage;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

final class FetchErrorCallback extends BookmarkCallback {

    FetchErrorCallback(BookmarkWindow3 window) {
        super();
        owner = window;
    }

    @Override
    protected final void onProgress(BookmarkMessage message) {
        if (message != null) {
            // Only -2 leads to the dialog; any other code, including a negative one, triggers a
            // reload.
            if (message.code == -2) {
                ThemeManager.getInstance().getTheme();
                String tips = ThemeResources.getString(387);
                owner.titleController.showNoteDialog(tips);
            } else {
                owner.reloadBookmarks();
            }
        }
    }

    final BookmarkWindow3 owner;
}
