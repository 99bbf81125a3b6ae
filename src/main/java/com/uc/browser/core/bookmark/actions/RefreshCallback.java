/*
 * Reloads the presenter's bookmarks each time onCleared is delivered; the other callback methods
 * keep the base class's behavior.
 */
package com.uc.browser.core.bookmark.actions;

import com.uc.browser.core.bookmark.callbacks.BookmarkCallback;

final class RefreshCallback extends BookmarkCallback {
	final BookmarkWindow3 presenter;
	RefreshCallback(BookmarkWindow3 presenter) {
		this.presenter = presenter;
	}
	 @Override
	 protected final void onCleared() {
		presenter.reloadBookmarks();
	}
}
