/*
 * Runnable that calls presenter.checkDataChanged when run, so the check can be posted.
 */
package com.uc.browser.core.bookmark.actions;

 final class RefreshTask implements Runnable {
    final BookmarkWindow3 presenter;
	RefreshTask(BookmarkWindow3 presenter) {
		this.presenter = presenter;
	}
	
	 @Override
	 public final void run() {
		 presenter.checkDataChanged();
	}
	 
}
