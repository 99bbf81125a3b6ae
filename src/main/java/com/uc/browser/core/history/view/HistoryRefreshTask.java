/*
 * Bookmark callback that redisplays the owning history window when it finishes. displayMode is
 * read when onFinish runs, not when the task is built, so mode changes made in between are
 * honoured.
 */
package com.uc.browser.core.history.view;

import com.uc.browser.core.bookmark.callbacks.BookmarkCallback;

/**
 * 回调完成后按当前显示模式重新显示历史记录
 */
final class HistoryRefreshTask extends BookmarkCallback {

    final HistoryWindow owner;

    HistoryRefreshTask(HistoryWindow window) {
        this.owner = window;
    }

    @Override
    protected final void onFinish() {
        owner.displayHistory(owner.displayMode);
    }

}
