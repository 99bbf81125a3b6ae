/*
 * Gives one read-only view over either the platform back/forward list or the engine's
 * IWebBackForwardList, forwarding index, item and size queries to whichever one was passed in;
 * each constructor sets only its own field, and the platform list wins only because it is checked
 * first.
 */
package com.uc.browser.webwindow;

import android.webkit.WebBackForwardList;

import com.MelvaLor.Public.Interface.IWebBackForwardList;

public final class BackForwardListWrapper {

    private WebBackForwardList platformList;
    private IWebBackForwardList uniList;

    public BackForwardListWrapper(WebBackForwardList list) {
        this.platformList = list;
    }

    public BackForwardListWrapper(IWebBackForwardList list) {
        this.uniList = list;
    }

    /**
     * Yields -1 when the constructor got null, the same sentinel getSize uses.
     */
    public final synchronized int getCurrentIndex() {
        if (this.platformList != null) {
            return this.platformList.getCurrentIndex();
        }
        if (this.uniList != null) {
            return this.uniList.getCurrentIndex();
        }
        return -1;
    }

    /**
     * Each call builds a new HistoryItemWrapper; the index is passed through unchecked, and null
     * comes back only when no list is held.
     */
    public final synchronized HistoryItemWrapper getItemAt(int index) {
        if (this.platformList != null) {
            return new HistoryItemWrapper(this.platformList.getItemAtIndex(index));
        }
        if (this.uniList != null) {
            return new HistoryItemWrapper(this.uniList.getItemAtIndex(index));
        }
        return null;
    }

    public final synchronized int getSize() {
        if (this.platformList != null) {
            return this.platformList.getSize();
        }
        if (this.uniList != null) {
            return this.uniList.getSize();
        }
        return -1;
    }
}
