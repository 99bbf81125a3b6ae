package com.uc.browser.core.history.view;

/** Records a page read in read mode (2) in the history. Runs on a background thread. */
final class SyncHistoryTask extends AddHistoryTask {
    SyncHistoryTask(HistoryWindow owner, String oldTitle, String url, String title) {
        super(owner, oldTitle, url, title, 2);
    }
}
