/*
 * Captures a URL and title at construction. When run, it passes them to the static
 * HistoryModel.saveReadModeDataHistory; the window reference is kept beside them.
 */
package com.uc.browser.core.history.view;

/**
 * 通过该类保存Reading Mode的历史记录
 */
final class SaveReadModeTask implements Runnable {

    final HistoryWindow owner;

    final String mUrl;
    final String mTitle;

    SaveReadModeTask(HistoryWindow window, String url, String title) {
        owner = window;
        mTitle = title;
        mUrl = url;
    }

    @Override
    public final void run() {
        com.MelvaLor.model.HistoryModel.saveReadModeDataHistory(mUrl, mTitle);
    }
}
