package com.uc.browser.media.myvideo.manager.download.task;

/**
 * The states of a video download, by the int values the stored records keep.
 */
public enum DownloadState {
    none(0),
    creating(1),
    requestingM3u8(2),
    watting(3),
    downloading(4),
    pause(5),
    error(6),
    downloadError(7),
    success(8);

    public final int value;

    DownloadState(int value) {
        this.value = value;
    }

    /** The state with the value, or none. */
    public static DownloadState fromValue(int value) {
        for (DownloadState state : values()) {
            if (state.value == value) {
                return state;
            }
        }
        return none;
    }
}
