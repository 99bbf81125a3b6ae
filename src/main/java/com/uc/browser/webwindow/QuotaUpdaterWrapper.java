/*
 * Holds a WebStorage.QuotaUpdater and passes each new quota, in bytes, straight on to it.
 */
package com.uc.browser.webwindow;

import android.webkit.WebStorage;

/**
 * Gives a page's storage its new quota.
 */
final class QuotaUpdaterWrapper {
    private final WebStorage.QuotaUpdater updater;

    QuotaUpdaterWrapper(WebStorage.QuotaUpdater updater) {
        this.updater = updater;
    }

    final void updateQuota(long quota) {
        this.updater.updateQuota(quota);
    }
}
