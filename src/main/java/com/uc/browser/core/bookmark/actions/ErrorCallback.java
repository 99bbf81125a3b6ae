/*
 * Error handler. Code -3 shows a note dialog through the window's title controller. Any other code
 * reloads the window's bookmarks, and code 0 first records a stats event. A null message is
 * ignored.
 */
package com.uc.browser.core.bookmark.actions;

import com.MelvaLor.model.StatsModel;
import com.uc.browser.core.bookmark.callbacks.BookmarkCallback;
import com.uc.browser.core.bookmark.callbacks.BookmarkMessage;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

final class ErrorCallback extends BookmarkCallback {

    ErrorCallback(BookmarkWindow3 window) {
        super();
        owner = window;
    }

    @Override
    protected final void onError(BookmarkMessage message) {
        if (message != null) {
            if (message.code == -3) {
                ThemeManager.getInstance().getTheme();
                String tips = ThemeResources.getString(343);
                owner.titleController.showNoteDialog(tips);
            } else {
                if (message.code == 0)
                    StatsModel.addCustomStats("bm_num");
                owner.reloadBookmarks();
            }
        }
    }

    final BookmarkWindow3 owner;
}
