package com.uc.browser.media.mediaplayer;

/**
 * The video player modes the user can choose; the special ones play through another player.
 */
public final class PlayerMode {
    public static final int NORMAL = 0;
    public static final int SPECIAL_FIRST = 1;
    public static final int SPECIAL_SECOND = 2;

    private PlayerMode() {
    }
}
