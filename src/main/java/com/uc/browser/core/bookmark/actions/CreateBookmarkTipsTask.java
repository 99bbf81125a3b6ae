package com.uc.browser.core.bookmark.actions;

import com.uc.browser.core.bookmark.BookmarkNode;
import com.uc.browser.core.bookmark.callbacks.BookmarkCallback;

/** Adds the page to the default folder once it is known, with a tip when needNotify (1037). */
final class CreateBookmarkTipsTask extends BookmarkCallback {
    final BookmarkWindow3 owner;
    final String title;
    final String url;
    final boolean needNotify;

    CreateBookmarkTipsTask(BookmarkWindow3 owner, String title, String url, boolean needNotify) {
        this.owner = owner;
        this.title = title;
        this.url = url;
        this.needNotify = needNotify;
    }

    @Override
    protected final void onNodeChanged(BookmarkNode folder) {
        if (folder != null) {
            owner.addBookmark(folder.id, title, url, true, needNotify);
        }
    }
}
