package com.uc.browser.media.mediaplayer.event;

/**
 * Takes the events of a player view; code 0 is a click.
 */
public interface PlayerEventListener {
    boolean handleEvent(int code, PlayerEvent event);
}
