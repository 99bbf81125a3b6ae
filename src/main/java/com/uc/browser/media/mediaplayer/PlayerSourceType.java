package com.uc.browser.media.mediaplayer;

/**
 * What a source request asks for.
 */
public enum PlayerSourceType {
    SELECT_EPISODES,
    SWITCH_QUALITY,
    GET_QUALITY_SET,
    DOWNLOAD
}
