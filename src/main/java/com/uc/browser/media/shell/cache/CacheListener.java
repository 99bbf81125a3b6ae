package com.uc.browser.media.shell.cache;

import com.uc.browser.media.cache.download.DownloadListener;

/**
 * A player's listener on the cache task of the url it plays.
 */
public interface CacheListener extends DownloadListener {
    CacheTask getTask();

    /** The byte position the player has buffered up to. */
    void onPlayPosition(long position);
}
