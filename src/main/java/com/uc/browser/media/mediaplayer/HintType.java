package com.uc.browser.media.mediaplayer;

/**
 * Hints the player shows once, 1-based (HintController takes type - 1); PLAY is the play-button
 * state of the hint panel.
 */
public final class HintType {
    public static final int lock = 1;
    public static final int download = 2;
    public static final int gesture = 3;
    public static final int fullScreen = 4;
    public static final int PLAY = 5;

    private HintType() {
    }
}
