package com.uc.browser.media.mediaplayer;

/**
 * A player that loads media by title, type and path.
 */
interface MediaPlayerCore {
    void loadMedia(String title, int type, String from, String displayTitle, String path);
}
