package com.uc.browser.media.myvideo.manager.download.source;

/**
 * How far the playable url of a download has been found out, by the values stored with it.
 */
public enum SourceState {
    none(0),
    requestingFlv(1),
    requestError(2),
    ready(3),
    downloading(4),
    downloadError(5);

    public final int value;

    SourceState(int value) {
        this.value = value;
    }

    public static SourceState fromValue(int value) {
        for (SourceState state : values()) {
            if (state.value == value) {
                return state;
            }
        }
        return none;
    }
}
