/*
 * When a folder list arrives, opens a folder popup on the owning bookmark window's controller,
 * carrying the folder id, label and source type captured at construction. The no-argument super()
 * binds delivery to the main looper, so onListLoaded runs on the main thread.
 */
package com.uc.browser.core.bookmark.actions;

import com.uc.browser.core.bookmark.BookmarkController;
import com.uc.browser.core.bookmark.BookmarkFolderPopup;
import com.uc.browser.core.bookmark.callbacks.BookmarkCallback;

import java.util.ArrayList;

final class FolderLoadCallback extends BookmarkCallback {

    FolderLoadCallback(BookmarkWindow3 bookmarkwindow3, long id, String label, int type) {
        super();
        this.bookmarkWindow = bookmarkwindow3;
        folderId = id;
        this.label = label;
        sourceType = type;
    }

    final long folderId;
    final String label;
    final int sourceType;
    final BookmarkWindow3 bookmarkWindow;

    // Opens the folder popup unless one is already showing
    @Override
    public final void onListLoaded(ArrayList list) {
        // A null or empty list opens nothing.
        if(list != null && list.size() > 0) {
            BookmarkController bookmarkcontroller = bookmarkWindow.titleController;
            long folderId = this.folderId;
            String label = this.label;
            int sourceType = this.sourceType;

            // A popup that is still showing is left in place and this result is dropped. An absent
            // or dismissed popup is replaced by a new one built from this list.
            if(bookmarkcontroller.popup == null || !bookmarkcontroller.popup.dialog.isShowing()) {
                // The source type is stored on the controller before the popup exists, so it is
                // already set when the popup is shown.
                bookmarkcontroller.flags = sourceType;
                bookmarkcontroller.popup = new BookmarkFolderPopup(bookmarkcontroller.context, list);
                BookmarkFolderPopup bookmarkfolderpopup = bookmarkcontroller.popup;
                bookmarkfolderpopup.folderId = folderId;
                bookmarkfolderpopup.label = label;
                // The controller's listener is handed over so that choices made in the popup reach
                // the controller.
                bookmarkcontroller.popup.listener = bookmarkcontroller.listener;
                bookmarkcontroller.popup.show();
            }
        }
    }
}
