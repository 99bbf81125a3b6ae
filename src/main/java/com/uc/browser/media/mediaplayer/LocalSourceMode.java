package com.uc.browser.media.mediaplayer;

/**
 * How a local task is played: from the local store, or straight from a file path.
 */
public enum LocalSourceMode {
    NONE,
    LOCAL,
    LOCAL_FILE
}
