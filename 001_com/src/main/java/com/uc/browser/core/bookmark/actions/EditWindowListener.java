package com.uc.browser.core.bookmark.actions;

import com.uc.browser.core.bookmark.BookmarkItem;
import com.uc.browser.core.bookmark.BookmarkNode;

/** What the bookmark edit list tells the window that edits it. */
interface EditWindowListener {
    void onBookmarkNodeClick(BookmarkNode node);

    /** A row was dragged from oldIndex to newIndex of its folder. */
    void onItemMoved(int oldIndex, long id, int newIndex);

    /** The selection changed. */
    void onCallback();

    void onItemClick(BookmarkItem item);

    void onItemCheck(BookmarkItem item);

    /** Asks for the name of a new folder. */
    void showFolderDialog();

    void onDone();

    void onDeleteSelected();

    void onExit();
}
