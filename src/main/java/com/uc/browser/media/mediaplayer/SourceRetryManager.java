package com.uc.browser.media.mediaplayer;

import com.uc.base.util.assistant.BackgroundTaskExecutor;

import java.util.HashMap;
import java.util.Map;

/**
 * Retries failed source requests: each page and reason gets up to MAX_RETRIES tries, one second
 * apart. The last failure forgets the count.
 */
final class SourceRetryManager {
    static final int MAX_RETRIES = 2;
    private static final SourceRetryManager INSTANCE = new SourceRetryManager();
    private final Map counts = new HashMap();

    private SourceRetryManager() {
    }

    static SourceRetryManager getInstance() {
        return INSTANCE;
    }

    /** True when a retry is scheduled; false when the tries are used up. */
    synchronized boolean retry(String pageUrl, String title, Runnable callback, RetryReason reason) {
        String key = reason + "|" + pageUrl;
        Integer count = (Integer) counts.get(key);
        int tries = count == null ? 0 : count.intValue();
        if (tries >= MAX_RETRIES || callback == null) {
            counts.remove(key);
            return false;
        }
        counts.put(key, Integer.valueOf(tries + 1));
        BackgroundTaskExecutor.postDelayed(BackgroundTaskExecutor.THREAD_MAIN, callback, 1000L);
        return true;
    }
}
