package com.uc.browser.media.mediaplayer;

/**
 * Who started the next video, 1-based (PlayTriggerSwitchMap.triggers takes trigger - 1).
 */
final class PlayTrigger {
    static final int user = 1;
    static final int auto = 2;

    private PlayTrigger() {
    }
}
