/*
 * Receives the root folder for a new bookmark and passes the kept title and url to fillForm with
 * the root's id, which fills and shows the edit form.
 */
package com.uc.browser.core.bookmark;

import com.uc.browser.core.bookmark.callbacks.BookmarkCallback;

final class CreateBookmarkCallback extends BookmarkCallback {
	final String title;
	final String url;
	final BookmarkEditController owner;

	CreateBookmarkCallback(BookmarkEditController controller, String title, String url)
    {
        super();
        owner = controller;
        this.title = title;
        this.url = url;
    }

	@Override
	protected final void onNodeChanged(BookmarkNode node)
    {
        owner.fillForm(title, url, node.id);
    }

}
