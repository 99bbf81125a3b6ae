package com.uc.browser.media.constant;

/**
 * Where a video to play comes from.
 */
public enum MediaSource {
    unknow,
    flash,
    thirdparty,
    local,
    cached,
    httpVideo,
    history,
    downloadManager,
    fileManager,
    downloadNotification,
    downloadBanner,
    related,
    localRelated,
    related_preloaded,
    page
}
