package com.uc.browser.core.bookmark;

/** Told of taps on the rows and bars of a bookmark list. */
public interface BookmarkEventListener {
    void onItemClick(BookmarkItem item);

    void onItemLongClick(BookmarkItem item);

    /** A folder of the path bar was tapped. */
    void onPathClick(BookmarkNode node);
}
