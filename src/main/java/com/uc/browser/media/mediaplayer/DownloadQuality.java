package com.uc.browser.media.mediaplayer;

/**
 * Video quality levels, lowest first. Ordinals are stored (MyVideoUtils reads values()[index]).
 */
public enum DownloadQuality {
    normal,
    high,
    superHigh
}
