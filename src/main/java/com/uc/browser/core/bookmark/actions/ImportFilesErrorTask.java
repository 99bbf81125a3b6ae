package com.uc.browser.core.bookmark.actions;

import com.uc.framework.ui.widget.toast.ToastManager;

/**
 * Runs after ImportFilesTask: the folder shown is loaded again, and the note the sync module
 * sent with the files (its last string), if any, is shown.
 */
final class ImportFilesErrorTask implements Runnable {
    final BookmarkWindow3 presenter;
    final String note;

    ImportFilesErrorTask(BookmarkWindow3 presenter, String second, String third, String fourth) {
        this.presenter = presenter;
        this.note = fourth;
    }

    @Override
    public final void run() {
        presenter.reloadBookmarks();
        if (note != null && note.length() > 0) {
            ToastManager.getInstance().show(note, 0);
        }
    }
}
