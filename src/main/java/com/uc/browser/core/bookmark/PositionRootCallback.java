/*
 * Receives the root folder when none was preselected, makes it the window's directoryId, then runs
 * the restore task so the root row is selected.
 */
package com.uc.browser.core.bookmark;

import com.uc.browser.core.bookmark.callbacks.BookmarkCallback;

final class PositionRootCallback extends BookmarkCallback {
	final PositionLoadCallback parent;

	PositionRootCallback(PositionLoadCallback loadCallback)
	{
	    super();
	    parent = loadCallback;
	}

	@Override
	protected final void onNodeChanged(BookmarkNode node)
	{
	    parent.owner.directoryId = node.id;
	    parent.continuation.run();
	}

}
