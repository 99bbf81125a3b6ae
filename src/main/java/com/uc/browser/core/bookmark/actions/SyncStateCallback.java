/*
 * Maps a result delivered to onCreated onto an import event: code 0 sends 1, any other code sends
 * 2 and records the imjm_error stat, and a null message does nothing.
 */
package com.uc.browser.core.bookmark.actions;

import com.MelvaLor.model.StatsModel;
import com.uc.browser.core.bookmark.callbacks.BookmarkCallback;
import com.uc.browser.core.bookmark.callbacks.BookmarkMessage;

final class SyncStateCallback extends BookmarkCallback {
	final BookmarkWindow3 presenter;

	SyncStateCallback(BookmarkWindow3 presenter) {
		this.presenter = presenter;
	}

    @Override
    protected final void onCreated(BookmarkMessage message) {
        if(message != null) {
            if(message.resultCode == 0) {
            	presenter.onImportEvent(1);
            } else {
            	presenter.onImportEvent(2);
                StatsModel.addCustomStats("imjm_error");
            }
        }
    }
}
