package com.uc.browser.core.bookmark.actions;

/** Loading took more than two seconds: the progress shows. */
final class SyncTimeoutTask implements Runnable {
    final BookmarkWindow3 owner;

    SyncTimeoutTask(BookmarkWindow3 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.loading && owner.bookmarkPanel != null) {
            owner.bookmarkPanel.showLoading(true);
        }
    }
}
