package com.uc.browser.core.download;

/** What a download request is for; the controller files it with its kind. */
public enum DownloadType {
    WEB_PAGE,
    VIDEO,
    THEME,
    ad
}
