package com.uc.browser.core.bookmark.callbacks;

import com.uc.browser.core.bookmark.BookmarkNode;

/** Receives one loaded node on the main thread; null when there is no such node. */
public interface BookmarkNodeCallback {
    void onNode(BookmarkNode node);
}
