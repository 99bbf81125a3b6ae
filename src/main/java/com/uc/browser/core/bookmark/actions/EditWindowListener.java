package com.uc.browser.core.bookmark.actions;

import com.uc.browser.core.bookmark.BookmarkItem;
import com.uc.browser.core.bookmark.BookmarkNode;

/** What the bookmark edit list tells the window that edits it. */
public interface EditWindowListener {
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

    /** The sort item: the rows of the folder go in the order of their titles. */
    void onSort();

    /** The edit item (with the number selected): the selected rows are deleted. */
    void onEdit();

    /** The list reports that its rows were reordered by a drag. */
    void onReorder();
}
