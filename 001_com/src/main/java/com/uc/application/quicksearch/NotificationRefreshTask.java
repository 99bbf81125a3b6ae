package com.uc.application.quicksearch;

/**
 * Calls refreshNotification. It is posted to the background executor on APP_READY.
 */
final class NotificationRefreshTask implements Runnable {
    final QuickSearchNotifier searchController;

    NotificationRefreshTask(QuickSearchNotifier quickSearchNotifier) {
        this.searchController = quickSearchNotifier;
    }

    @Override
    public final void run() {
        this.searchController.refreshNotification();
    }
}
