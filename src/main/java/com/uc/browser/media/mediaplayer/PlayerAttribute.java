package com.uc.browser.media.mediaplayer;

/**
 * Attribute codes the player asks itself (PlayMode ordinal + 1).
 */
final class PlayerAttribute {
    static final int duration = PlayMode.DURATION.ordinal() + 1;
    static final int canSeekForward = PlayMode.CAN_SEEK_FORWARD.ordinal() + 1;
    static final int canSeekBackward = PlayMode.CAN_SEEK_BACKWARD.ordinal() + 1;

    private PlayerAttribute() {
    }
}
