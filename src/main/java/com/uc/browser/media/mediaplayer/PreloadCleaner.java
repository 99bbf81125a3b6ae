package com.uc.browser.media.mediaplayer;

/**
 * Clears what was preloaded for a related video once it is started.
 */
final class PreloadCleaner {
    private PreloadCleaner() {
    }

    static void clear(String hashId) {
        FollowManager.clear(hashId);
    }
}
