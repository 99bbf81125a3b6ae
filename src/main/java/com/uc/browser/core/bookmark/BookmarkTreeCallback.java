package com.uc.browser.core.bookmark;

/** A tap on the form's folder row: the folder chooser opens. */
public final class BookmarkTreeCallback {
    final BookmarkEditWindow form;

    public BookmarkTreeCallback(BookmarkEditWindow form) {
        this.form = form;
    }

    public void onFolderClick() {
        if (form.listener != null) {
            form.listener.onSaveRequested();
        }
    }
}
