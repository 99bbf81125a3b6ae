/*
 * Forwards a reload notification to the owning bookmark window, which reloads its bookmarks. It
 * holds a strong reference to that window for as long as it lives.
 */
package com.uc.browser.core.bookmark.actions;

import com.uc.browser.core.bookmark.callbacks.ReloadCallback;

final class ReloadAdapter implements ReloadCallback {

    ReloadAdapter(BookmarkWindow3 bookmarkwindow3) {
        this.bookmarkWindow = bookmarkwindow3;
    }

    final BookmarkWindow3 bookmarkWindow;

    @Override
    public final void onReload() {
        bookmarkWindow.reloadBookmarks();
    }
}
