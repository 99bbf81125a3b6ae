/*
 * Runnable that clears history by calling the static HistoryWindow.clearHistory when run.
 */
package com.uc.browser.core.history.view;

final class HistoryClearTask implements Runnable {

    final HistoryWindow owner;

    HistoryClearTask(HistoryWindow window) {
        this.owner = window;
    }

    @Override
    public final void run() {
        HistoryWindow.clearHistory();
    }

}
