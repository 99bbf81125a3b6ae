package com.uc.browser.core.bookmark.actions;

/**
 * Wraps the title update as a Runnable so it can be posted. The title is passed to importFile
 * unchanged.
 */
final class SetTitleTask implements Runnable{
    final BookmarkWindow3 presenter;
    final String title;
	SetTitleTask(BookmarkWindow3 presenter, String title) {
		this.presenter = presenter;
		this.title = title;
	}
	 @Override
	 public final void run() {
		presenter.importFile(title);
	}
}
