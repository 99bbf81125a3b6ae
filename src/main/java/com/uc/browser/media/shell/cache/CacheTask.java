package com.uc.browser.media.shell.cache;

import com.uc.browser.media.cache.download.DownloadTask;

/**
 * A cache download task as the player sees it.
 */
public interface CacheTask extends DownloadTask {
}
