package com.uc.browser.core.download;

/** Loads the download page into its web view, once the callback is attached. */
final class DownloadPageLoadTask implements Runnable {
    final DownloadPageView page;
    final String url;

    DownloadPageLoadTask(DownloadPageView page, String url) {
        this.page = page;
        this.url = url;
    }

    @Override
    public final void run() {
        if (page.downloadPageWindow != null) {
            page.downloadPageWindow.loadUrl(url);
        }
    }
}
