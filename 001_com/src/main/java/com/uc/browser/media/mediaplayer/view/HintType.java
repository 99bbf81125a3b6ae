package com.uc.browser.media.mediaplayer.view;

/**
 * Hint types of MediaHintPanel, 1-based (HintSwitchMap.CASES takes type - 1).
 */
final class HintType {
    static final int PLAY = 1;
    static final int TEXT = 2;
    static final int ERROR = 3;
    static final int NOTICE = 4;
    static final int PROGRESS = 5;
    static final int REWIND = 6;
    static final int FORWARD = 7;
    static final int VOLUME = 8;
    static final int BRIGHTNESS = 9;

    private HintType() {
    }
}
