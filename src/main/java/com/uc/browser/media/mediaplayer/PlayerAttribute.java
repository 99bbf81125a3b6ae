/*
 * Holds the 1-based attribute codes of three PlayerAttributeKey constants, the form
 * getAttribute(int) takes.
 */
package com.uc.browser.media.mediaplayer;

/**
 * Attribute codes the player asks itself (PlayerAttributeKey ordinal + 1).
 */
final class PlayerAttribute {
    /**
     * These are derived from ordinals, so DURATION (ordinal 1) gives code 2, and reordering the
     * enum shifts every code.
     */
    static final int duration = PlayerAttributeKey.DURATION.ordinal() + 1;
    static final int canSeekForward = PlayerAttributeKey.CAN_SEEK_FORWARD.ordinal() + 1;
    static final int canSeekBackward = PlayerAttributeKey.CAN_SEEK_BACKWARD.ordinal() + 1;

    private PlayerAttribute() {
    }
}
