/*
 * First step of the bookmark lookup for a url. When a node change is reported, it asks the task
 * manager for the nodes under that node's id. It hands them to a BookmarkListQueryTask, which
 * reads this task's controller, url and dialog.
 */
package com.uc.browser.core.bookmark;

import com.uc.browser.core.bookmark.callbacks.BookmarkCallback;
import com.uc.browser.core.bookmark.callbacks.BookmarkTaskManager;

public final class BookmarkQueryTask extends BookmarkCallback {

	final BookmarkController controller;
	final String url;
	final ImportDialog callback;

	public BookmarkQueryTask(BookmarkController controller, String url, ImportDialog callback) {
		this.controller = controller;
		this.url = url;
		this.callback = callback;
	}

	@Override
    protected final void onNodeChanged(BookmarkNode node) {

		// The int id is widened to long for the task manager query.
		long id = node.id;

		final BookmarkTaskManager taskMngr = BookmarkTaskManager.getInstance();
		taskMngr.queryNodes(id, new BookmarkListQueryTask(this));
	}
}
