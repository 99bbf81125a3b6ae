package com.uc.browser.media.mediaplayer.view;

/**
 * Maps a hint type (index type - 1) to the view MediaHintPanel shows: 1 play button, 2 text,
 * 3 rewind, 4 fast forward, 5 volume (or a percent), 6 brightness.
 */
final class HintSwitchMap {
    static final int[] CASES = {1, 2, 2, 2, 5, 3, 4, 5, 6};

    private HintSwitchMap() {
    }
}
