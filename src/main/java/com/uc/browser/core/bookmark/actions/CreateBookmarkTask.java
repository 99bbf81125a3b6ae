/*
 * Receives the folder found by a default-folder lookup and adds the captured title and url to it
 * through the owning window. Both the overwrite-confirm flag and the notify flag are always passed
 * as true.
 */
package com.uc.browser.core.bookmark.actions;

import com.uc.browser.core.bookmark.BookmarkController;
import com.uc.browser.core.bookmark.BookmarkNode;
import com.uc.browser.core.bookmark.callbacks.BookmarkCallback;

/** Adds the page to the default folder once it is known (message 1036). */
final class CreateBookmarkTask extends BookmarkCallback {
    final BookmarkWindow3 owner;
    final BookmarkController controller;
    final String title;
    final String url;

    CreateBookmarkTask(BookmarkWindow3 owner, BookmarkController controller, String title, String url) {
        this.owner = owner;
        this.controller = controller;
        this.title = title;
        this.url = url;
    }

    @Override
    protected final void onNodeChanged(BookmarkNode folder) {
        // A null folder means the lookup produced no folder, so no bookmark is added.
        if (folder != null) {
            owner.addBookmark(folder.id, title, url, true, true);
        }
    }
}
