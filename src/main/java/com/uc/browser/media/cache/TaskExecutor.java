package com.uc.browser.media.cache;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs listener changes of the cache tasks one after another off the caller's thread.
 */
final class TaskExecutor {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private TaskExecutor() {
    }

    static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
