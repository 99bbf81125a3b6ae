/*
 * Holds either a platform history item or an engine one, depending on which constructor built it,
 * and reads the url from whichever is present.
 */
package com.uc.browser.webwindow;

import android.webkit.WebHistoryItem;

import com.MelvaLor.Public.Interface.IWebHistoryItem;

/**
 * One entry of a window's history, from the platform's list or the engine's.
 */
public final class HistoryItemWrapper {
    private WebHistoryItem platformItem;
    private IWebHistoryItem uniItem;

    public HistoryItemWrapper(WebHistoryItem item) {
        this.platformItem = item;
    }

    public HistoryItemWrapper(IWebHistoryItem item) {
        this.uniItem = item;
    }

    public final String getUrl() {
        if (this.platformItem != null) {
            return this.platformItem.getUrl();
        }
        // This is null when the wrapped item was itself null.
        return this.uniItem != null ? this.uniItem.getUrl() : null;
    }
}
