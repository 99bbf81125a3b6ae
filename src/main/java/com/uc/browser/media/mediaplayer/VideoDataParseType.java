package com.uc.browser.media.mediaplayer;

/**
 * How the answer to a video request is parsed.
 */
public enum VideoDataParseType {
    PLAY_INFO,
    EPISODE_LIST
}
