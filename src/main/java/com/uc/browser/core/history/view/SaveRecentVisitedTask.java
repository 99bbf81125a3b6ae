/*
 * Captures a URL and title at construction. When run, it records them as a most-recently-visited
 * entry through the static HistoryModel.saveMostRecentVistedHistory.
 */
package com.uc.browser.core.history.view;

import com.MelvaLor.model.HistoryModel;

final class SaveRecentVisitedTask implements Runnable {

    final HistoryWindow owner;

    final String url;
    final String title;

    SaveRecentVisitedTask(HistoryWindow window, String url, String title) {
        this.owner = window;
        this.url = url;
        this.title = title;
    }

    @Override
    public final void run() {
        HistoryModel.saveMostRecentVistedHistory(url, title);
    }
}
