package com.uc.application.quicksearch;

/**
 * Calls refreshNotification. It is posted to the background executor at the start's second warm-up stage.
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
