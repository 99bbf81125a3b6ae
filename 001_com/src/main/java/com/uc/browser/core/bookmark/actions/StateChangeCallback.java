package com.uc.browser.core.bookmark.actions;

import com.uc.browser.core.bookmark.callbacks.BookmarkCallback;
import com.uc.browser.core.bookmark.callbacks.BookmarkMessage;
import com.uc.browser.core.bookmark.callbacks.TaskSupport;

/**
 * Handles a result through onRenamed. access$3100 always runs, and access$4000 only when
 * TaskSupport is enabled. Code 0 maps to state 3 and -1 to state 4; other codes change nothing.
 */
final class StateChangeCallback extends BookmarkCallback {
	final BookmarkWindow3 presenter;
	StateChangeCallback(BookmarkWindow3 presenter) {
		this.presenter = presenter;
	}
	 @Override
	 protected final void onRenamed(BookmarkMessage message) {
		BookmarkWindow3.access$3100(presenter);
        if(message != null) {
            if(TaskSupport.isEnabled()) {
            	BookmarkWindow3.access$4000();
            }
            if(message.resultCode == 0) {
            	BookmarkWindow3.access$2300(presenter, 3);
            } else if(message.resultCode == -1) {
            	BookmarkWindow3.access$2300(presenter, 4);
            }
        }
    }
}
