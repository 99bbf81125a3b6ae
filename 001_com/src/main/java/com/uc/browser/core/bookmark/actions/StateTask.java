package com.uc.browser.core.bookmark.actions;

/**
 * Posts state 5 to access$2300 so the change can run later.
 */
final class StateTask implements Runnable {
	final BookmarkWindow3 presenter;
	StateTask(BookmarkWindow3 presenter) {
		this.presenter = presenter;
	}
	
	@Override
	public final void run() {
		BookmarkWindow3.access$2300(presenter, 5);
	}
}
