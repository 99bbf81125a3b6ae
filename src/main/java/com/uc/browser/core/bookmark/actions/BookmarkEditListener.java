/*
 * Declares one listener type that merges six bookmark, window and view listener interfaces and
 * adds four no-argument actions, onDelete, onMove, onCopy and onRefresh, which every implementer
 * must supply.
 */
package com.uc.browser.core.bookmark.actions;

import com.uc.browser.core.bookmark.BookmarkCallback;
import com.uc.browser.core.bookmark.BookmarkEventListener;
import com.uc.browser.core.bookmark.BookmarkNodeListener;
import com.uc.browser.core.bookmark.BookmarkViewListener;
import com.uc.framework.BaseWindowEventListener;
import com.uc.framework.ui.customview.widget.ViewEventListener;

public interface BookmarkEditListener extends BookmarkCallback, BookmarkEventListener, BookmarkNodeListener, BookmarkViewListener, BaseWindowEventListener, ViewEventListener {
    public abstract void onDelete();
    public abstract void onMove();
    public abstract void onCopy();
    public abstract void onRefresh();
}
