package com.uc.browser.core.bookmark.actions;

import com.uc.browser.core.bookmark.callbacks.BookmarkCallback;
import com.uc.browser.core.bookmark.callbacks.BookmarkMessage;
import com.uc.browser.core.bookmark.callbacks.TaskSupport;

/**
 * Handles a result through onRenamed. stopLoading always runs, and recordChromeImportTime only when
 * TaskSupport is enabled. Code 0 maps to state 3 and -1 to state 4; other codes change nothing.
 */
final class StateChangeCallback extends BookmarkCallback {
	final BookmarkWindow3 presenter;
	StateChangeCallback(BookmarkWindow3 presenter) {
		this.presenter = presenter;
	}
	 @Override
	 protected final void onRenamed(BookmarkMessage message) {
		presenter.stopLoading();
        if(message != null) {
            if(TaskSupport.isEnabled()) {
            	BookmarkWindow3.recordChromeImportTime();
            }
            if(message.resultCode == 0) {
            	presenter.onImportEvent(3);
            } else if(message.resultCode == -1) {
            	presenter.onImportEvent(4);
            }
        }
    }
}
