package com.uc.browser.media.mediaplayer;

import java.util.Set;

/**
 * What the player's views ask the player.
 */
interface PlayerUiHost {
    DownloadQuality getQuality();

    Set getQualitySet();

    String getCurrentTime();

    boolean hasStarted();

    boolean isLocalVideo();

    boolean isPlaying();

    boolean isRelatedMode();

    boolean isScreenLocked();

    boolean onKeyDown(int keyCode);

    double getBufferPercent();

    /** A BatteryLevel value. */
    int getBatteryLevel();

    /** A NetworkState value. */
    int getNetworkState();

    int getPlayMode();

    void onVideoClose();
}
