/*
 * Holds the 1-based command codes of four PlayerMessage constants, the form onPlayerCommand(int,
 * Object) takes.
 */
package com.uc.browser.media.mediaplayer;

/**
 * Command codes the player sends itself (PlayerMessage ordinal + 1).
 */
final class PlayerCommandCode {
    /**
     * TAP has ordinal 0 and so gets code 1; reordering PlayerMessage changes every code here.
     */
    static final int tap = PlayerMessage.TAP.ordinal() + 1;
    static final int seek = PlayerMessage.SEEK.ordinal() + 1;
    static final int leave = PlayerMessage.LEAVE.ordinal() + 1;
    static final int complete = PlayerMessage.COMPLETE.ordinal() + 1;

    private PlayerCommandCode() {
    }
}
