package com.uc.browser.media.mediaplayer.view;

/**
 * Maps a net type (index type - 1) to its icon case: 1 wifi, 2 mobile, 3 local.
 */
final class NetTypeSwitchMap {
    static final int[] values = {1, 2, 3};

    private NetTypeSwitchMap() {
    }
}
