package com.uc.browser.media.mediaplayer;

/**
 * The player as its gesture controller reaches it: it reads the seek attributes and sends seeks.
 */
interface PlayerGestureHost extends PlayerAttributeSource, PlayerCommandHandler {
}
