package com.uc.browser.media.mediaplayer.view;

/**
 * How an episode panel plays its items.
 */
final class PlayMode {
    static final int ONLINE = 1;
    static final int LOCAL = 2;
    static final int DOWNLOAD = 3;

    private PlayMode() {
    }
}
