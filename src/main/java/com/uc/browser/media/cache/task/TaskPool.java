package com.uc.browser.media.cache.task;

import com.uc.browser.media.cache.download.DownloadListener;

/**
 * Owns background cache sessions: hears their progress and closes a session when it is done.
 */
public interface TaskPool extends DownloadListener {
    void closeSession(String key);
}
