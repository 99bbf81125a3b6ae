package com.uc.browser.core.bookmark.actions;

import com.uc.browser.core.bookmark.BookmarkItem;
import com.uc.browser.core.bookmark.ObjectPool;
import com.uc.browser.core.bookmark.BookmarkRowItem;

// 书签项对象工厂
final class BookmarkItemFactory extends ObjectPool {

    final BookmarkListView owner;

    /**
     * The pool that supplies rows for BookmarkListView.
     */
    BookmarkItemFactory(BookmarkListView bookmarkListView) {
        super();
        owner = bookmarkListView;
    }

    // 创建可重用对象
    @Override
    public final Object create() {
        // Every new pooled object is a BookmarkRowItem, which populate() relies on when it casts
        // obtain().
        return new BookmarkRowItem();
    }

    // 判断obj是否可重用
    @Override
    public final boolean isReusable(Object obj) {
        // Objects are accepted back into the pool only if they are BookmarkItem instances.
        return (obj instanceof BookmarkItem);
    }
}
