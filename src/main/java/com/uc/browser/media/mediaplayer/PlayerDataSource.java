package com.uc.browser.media.mediaplayer;

import java.util.Set;

/**
 * The player state its layout draws from.
 */
public interface PlayerDataSource {
    boolean isFullscreen();

    boolean isPlaying();

    boolean isLocalVideo();

    boolean isLocked();

    Set getQualities();

    DownloadQuality getCurrentQuality();
}
