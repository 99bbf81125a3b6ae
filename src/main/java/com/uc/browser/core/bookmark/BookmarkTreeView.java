package com.uc.browser.core.bookmark;

import android.content.Context;

/** The target rows of the bookmark form (BookmarkEditWindow). */
public final class BookmarkTreeView extends BookmarkEditDialog {
    /** The form edits a bookmark (rather than only choosing targets). */
    public static final int EDIT_MODE = 1;

    final BookmarkEditWindow form;
    final int mode;

    public BookmarkTreeView(BookmarkEditWindow form, Context context, int mode) {
        super(context);
        this.form = form;
        this.mode = mode;
    }
}
