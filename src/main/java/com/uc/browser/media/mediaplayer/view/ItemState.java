package com.uc.browser.media.mediaplayer.view;

/**
 * Download state of an episode panel's item.
 */
final class ItemState {
    static final int NORMAL = 0;
    static final int DOWNLOADING = 1;
    static final int DOWNLOADED = 2;

    private ItemState() {
    }
}
