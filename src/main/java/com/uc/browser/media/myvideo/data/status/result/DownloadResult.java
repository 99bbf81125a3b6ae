package com.uc.browser.media.myvideo.data.status.result;

/**
 * Where the download of an episode stands, by the code the download store answers.
 */
public enum DownloadResult {
    none(0),
    downloading(1),
    success(2),
    failed(3);

    public final int code;

    DownloadResult(int code) {
        this.code = code;
    }
}
