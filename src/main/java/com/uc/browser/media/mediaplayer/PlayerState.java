package com.uc.browser.media.mediaplayer;

/**
 * Play state of a player.
 */
public enum PlayerState {
    init,
    playing,
    pause
}
