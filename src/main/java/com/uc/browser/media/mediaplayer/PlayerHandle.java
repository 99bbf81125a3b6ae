package com.uc.browser.media.mediaplayer;

/**
 * The player as its layout reaches it: commands go in as messages, attributes come back by mode.
 */
public interface PlayerHandle {
    void handleMessage(PlayerMessage message, Object param);

    Object query(PlayerAttributeKey mode);
}
