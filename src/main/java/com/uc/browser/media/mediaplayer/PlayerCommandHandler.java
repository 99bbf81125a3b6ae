package com.uc.browser.media.mediaplayer;

/**
 * Takes the player commands. Codes are 1-based PlayerMessage ordinals; the message form passes its
 * ordinal + 1 on.
 */
public interface PlayerCommandHandler {
    void onPlayerCommand(int commandCode, Object param);

    default void onPlayerCommand(PlayerMessage message, Object param) {
        onPlayerCommand(message.ordinal() + 1, param);
    }
}
