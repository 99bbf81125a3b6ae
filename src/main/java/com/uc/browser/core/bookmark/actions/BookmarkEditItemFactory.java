/*
 * Creates FavIconItem rows tied to the owning window.
 */
package com.uc.browser.core.bookmark.actions;

import com.uc.browser.core.bookmark.ObjectPool;

/**
 * Row pool for BookmarkEditListWindow; only FavIconItem instances are accepted back for reuse.
 */
final class BookmarkEditItemFactory extends ObjectPool {

    BookmarkEditItemFactory(BookmarkEditListWindow window) {
        super();
        this.owner = window;
    }

    @Override
    public final Object create() {
        // Every new row gets the same owner window.
        return new FavIconItem(owner);
    }

    @Override
    public final boolean isReusable(Object obj) {
        boolean isReusable = false;
        // Anything else, null included, is refused, since instanceof is false for null.
        if (obj instanceof FavIconItem)
            isReusable = true;
        return isReusable;
    }

    final BookmarkEditListWindow owner;
}
