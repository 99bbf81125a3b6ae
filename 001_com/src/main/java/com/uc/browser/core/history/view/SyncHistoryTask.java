package com.uc.browser.core.history.view;

import com.MelvaLor.model.HistoryModel;

/** Records a page read in read mode (2) in the history. Runs on a background thread. */
final class SyncHistoryTask implements Runnable {
    final HistoryWindow owner;
    /** The first value of the notice: the title the page had before. */
    final String oldTitle;
    final String url;
    final String title;

    SyncHistoryTask(HistoryWindow owner, String oldTitle, String url, String title) {
        this.owner = owner;
        this.oldTitle = oldTitle;
        this.url = url;
        this.title = title;
    }

    @Override
    public final void run() {
        HistoryModel.getInstance().addHistoryData(title, url, 2);
    }
}
