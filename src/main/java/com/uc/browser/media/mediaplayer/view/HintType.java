package com.uc.browser.media.mediaplayer.view;

/**
 * Hint types of MediaHintPanel, 1-based (HintSwitchMap.CASES takes type - 1).
 */
public final class HintType {
    public static final int PLAY = 1;
    public static final int TEXT = 2;
    public static final int ERROR = 3;
    public static final int NOTICE = 4;
    public static final int PROGRESS = 5;
    public static final int REWIND = 6;
    public static final int FORWARD = 7;
    public static final int VOLUME = 8;
    public static final int BRIGHTNESS = 9;

    private HintType() {
    }
}
