package com.uc.browser.core.download.service;

/** What the browser knows of the download service: whether a task of it is running now. */
public final class DownloadService {
    public volatile boolean hasRunningTask;
}
