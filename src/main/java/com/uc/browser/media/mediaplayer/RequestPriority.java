package com.uc.browser.media.mediaplayer;

/**
 * Priorities of source requests.
 */
public enum RequestPriority {
    normal,
    high
}
