package com.uc.browser.media.mediaplayer;

/**
 * Maps a PlayTrigger (index trigger - 1) to its statistics case: 1 user, 2 automatic.
 */
final class PlayTriggerSwitchMap {
    static final int[] triggers = {1, 2};

    private PlayTriggerSwitchMap() {
    }
}
