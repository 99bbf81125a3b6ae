package com.uc.browser.core.download;

/** The download page's web page has loaded: the page is shown again with it. */
public final class DownloadPageCallback implements Runnable {
    final DownloadPageView page;

    public DownloadPageCallback(DownloadPageView page) {
        this.page = page;
    }

    @Override
    public final void run() {
        page.refresh();
    }
}
