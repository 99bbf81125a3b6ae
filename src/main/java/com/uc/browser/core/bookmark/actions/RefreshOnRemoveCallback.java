/*
 * After a removal, reloads the owning window's bookmarks unless the message is null or carries
 * code -3.
 */
package com.uc.browser.core.bookmark.actions;

import com.uc.browser.core.bookmark.callbacks.BookmarkCallback;
import com.uc.browser.core.bookmark.callbacks.BookmarkMessage;

final class RefreshOnRemoveCallback extends BookmarkCallback {

    RefreshOnRemoveCallback(BookmarkWindow3 window) {
        super();
        owner = window;
    }

    @Override
    protected final void onRemoved(BookmarkMessage message) {
        if (message != null && message.code != -3) {
            owner.reloadBookmarks();
        }
    }

    final BookmarkWindow3 owner;
}
