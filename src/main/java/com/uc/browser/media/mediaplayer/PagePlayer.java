package com.uc.browser.media.mediaplayer;

/**
 * Marks a player that plays inside a web page rather than as an episode player.
 */
interface PagePlayer {
}
