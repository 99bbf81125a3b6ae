package com.uc.browser.core.history.view;

import com.MelvaLor.model.HistoryModel;

/** Records a visit of a page (from a page: 1) in the history. Runs on a background thread. */
final class AddHistoryTask implements Runnable {
    final HistoryWindow owner;
    /** The first value of the notice: the title the page had before. */
    final String oldTitle;
    final String url;
    final String title;

    AddHistoryTask(HistoryWindow owner, String oldTitle, String url, String title) {
        this.owner = owner;
        this.oldTitle = oldTitle;
        this.url = url;
        this.title = title;
    }

    @Override
    public final void run() {
        HistoryModel.getInstance().addHistoryData(title, url, 1);
    }
}
