package com.uc.browser.core.bookmark.actions;

/**
 * Posts state 5 to onImportEvent so the change can run later.
 */
final class StateTask implements Runnable {
	final BookmarkWindow3 presenter;
	StateTask(BookmarkWindow3 presenter) {
		this.presenter = presenter;
	}
	
	@Override
	public final void run() {
		presenter.onImportEvent(5);
	}
}
