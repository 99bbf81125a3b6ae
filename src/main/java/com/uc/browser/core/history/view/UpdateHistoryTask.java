package com.uc.browser.core.history.view;

import com.MelvaLor.model.HistoryModel;

/** Gives a visited page the title it told after the visit was recorded. Runs on a background thread. */
final class UpdateHistoryTask implements Runnable {
    final HistoryWindow owner;
    /** The first value of the notice: the title the page had before. */
    final String oldTitle;
    final String url;
    final String title;

    UpdateHistoryTask(HistoryWindow owner, String oldTitle, String url, String title) {
        this.owner = owner;
        this.oldTitle = oldTitle;
        this.url = url;
        this.title = title;
    }

    @Override
    public final void run() {
        HistoryModel.getInstance().updateHistoryData(oldTitle, url, title, 0);
    }
}
