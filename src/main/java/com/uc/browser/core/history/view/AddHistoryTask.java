package com.uc.browser.core.history.view;

import com.MelvaLor.model.HistoryModel;

/**
 * Records a visit of a page (from a page: 1; SyncHistoryTask records with its own source) in the
 * history. Runs on a background thread.
 */
class AddHistoryTask implements Runnable {
    final HistoryWindow owner;
    /** The first value of the notice: the title the page had before. */
    final String oldTitle;
    final String url;
    final String title;
    /** Where the visit came from, as HistoryModel.addHistoryData takes it. */
    private final int fromType;

    AddHistoryTask(HistoryWindow owner, String oldTitle, String url, String title) {
        this(owner, oldTitle, url, title, 1);
    }

    AddHistoryTask(HistoryWindow owner, String oldTitle, String url, String title, int fromType) {
        this.owner = owner;
        this.oldTitle = oldTitle;
        this.url = url;
        this.title = title;
        this.fromType = fromType;
    }

    @Override
    public final void run() {
        HistoryModel.getInstance().addHistoryData(title, url, fromType);
    }
}
