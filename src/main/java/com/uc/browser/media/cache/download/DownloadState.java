package com.uc.browser.media.cache.download;

/**
 * The states of a cache download task. State_Pause_NETWORKCHANGED is the pause taken while the
 * network is not wifi.
 */
public enum DownloadState {
    State_Pause,
    State_Downloading,
    State_Pause_NETWORKCHANGED,
    State_Completed,
    State_Failed
}
