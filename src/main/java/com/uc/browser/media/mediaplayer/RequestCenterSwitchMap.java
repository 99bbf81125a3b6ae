package com.uc.browser.media.mediaplayer;

/**
 * Maps a queue kind (PlayerSourceKind.episodes, next, preload; index kind - 1) to the queue case
 * of PlayerManager: 1 episodes, 2 preload, 4 next.
 */
final class RequestCenterSwitchMap {
    static final int[] kinds = {1, 4, 2};

    private RequestCenterSwitchMap() {
    }
}
