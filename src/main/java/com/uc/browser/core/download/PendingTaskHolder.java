package com.uc.browser.core.download;

/** A finished task that waits to be handed on (to the add-on that takes downloads, or opened). */
final class PendingTaskHolder {
    private static final PendingTaskHolder instance = new PendingTaskHolder();

    DownloadTask task;

    static PendingTaskHolder getInstance() {
        return instance;
    }
}
