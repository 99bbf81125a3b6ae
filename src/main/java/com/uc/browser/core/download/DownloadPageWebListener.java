package com.uc.browser.core.download;

import com.uc.browser.webwindow.WebViewListener;

/** Hears the web pages of the download page: when one has loaded, the given task runs. */
final class DownloadPageWebListener extends WebViewListener {
    final DownloadPageView page;
    final Runnable onLoaded;

    DownloadPageWebListener(DownloadPageView page, Runnable onLoaded) {
        this.page = page;
        this.onLoaded = onLoaded;
    }

    @Override
    public void onLoadEnd() {
        if (onLoaded != null) {
            onLoaded.run();
        }
    }
}
