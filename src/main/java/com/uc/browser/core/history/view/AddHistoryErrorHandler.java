package com.uc.browser.core.history.view;

import com.MelvaLor.model.HistoryModel;

/** After a visit was recorded (on the main thread): the page becomes the most recently visited. */
final class AddHistoryErrorHandler implements Runnable {
    final HistoryWindow owner;
    final String url;
    final String title;

    AddHistoryErrorHandler(HistoryWindow owner, String url, String title) {
        this.owner = owner;
        this.url = url;
        this.title = title;
    }

    @Override
    public final void run() {
        HistoryModel.saveMostRecentVistedHistory(url, title);
    }
}
