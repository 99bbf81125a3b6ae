package com.uc.browser.core.download;

/** Loads the app page (the "lp" page) into its web view, once the listener is attached. */
final class LpLoadTask implements Runnable {
    final DownloadPageView page;
    final String url;

    LpLoadTask(DownloadPageView page, String url) {
        this.page = page;
        this.url = url;
    }

    @Override
    public final void run() {
        if (page.lpWindow != null) {
            page.lpWindow.loadUrl(url);
        }
    }
}
