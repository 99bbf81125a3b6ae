package com.uc.browser.core.bookmark.actions;

import android.os.Message;

import com.uc.browser.core.bookmark.callbacks.BookmarkMessage;
import com.uc.browser.core.bookmark.callbacks.BookmarkTaskManager;

/**
 * The sync module handed over bookmark database files: the bookmarks of each named file are
 * copied into the current account's (task 18). ImportFilesErrorTask runs when this is done.
 */
final class ImportFilesTask implements Runnable {
    final BookmarkWindow3 presenter;
    final String[] files;

    ImportFilesTask(BookmarkWindow3 presenter, String first, String second, String third) {
        this.presenter = presenter;
        this.files = new String[] {first, second, third};
    }

    @Override
    public final void run() {
        BookmarkTaskManager manager = BookmarkTaskManager.getInstance();
        for (String file : files) {
            if (file != null && file.length() > 0) {
                BookmarkMessage request = new BookmarkMessage();
                request.data = file;
                request.callback = presenter.dataListener;
                Message message = Message.obtain();
                message.what = 18;
                message.obj = request;
                manager.handler.sendMessage(message);
            }
        }
    }
}
