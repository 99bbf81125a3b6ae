package com.uc.browser.media.source;

/**
 * How the player came to play a video.
 */
public enum PlayFrom {
    unknow,
    related,
    related_preloaded,
    localRelated,
    selectEpisodes,
    swtichQuality
}
