package com.uc.browser.core.bookmark.actions;

import com.uc.browser.core.bookmark.BookmarkNode;
import com.uc.browser.core.bookmark.callbacks.BookmarkCallback;

/** Saves the page in the default folder once it is known; an existing one is overwritten after asking when overwriteConfirm. */
final class CreateBookmarkOverwriteTask extends BookmarkCallback {
    final BookmarkWindow3 owner;
    final String title;
    final String url;
    final boolean overwriteConfirm;
    final boolean needNotify;

    CreateBookmarkOverwriteTask(BookmarkWindow3 owner, String title, String url, boolean overwriteConfirm, boolean needNotify) {
        this.owner = owner;
        this.title = title;
        this.url = url;
        this.overwriteConfirm = overwriteConfirm;
        this.needNotify = needNotify;
    }

    @Override
    protected final void onNodeChanged(BookmarkNode folder) {
        if (folder != null) {
            owner.addBookmark(folder.id, title, url, overwriteConfirm, needNotify);
        }
    }
}
