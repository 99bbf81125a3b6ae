/*
 * Receives the folder list for the chooser and stores it in the window. When no folder was
 * preselected, it fetches the root first; otherwise it runs the restore task at once.
 */
package com.uc.browser.core.bookmark;

import java.util.ArrayList;

import com.uc.browser.core.bookmark.callbacks.BookmarkCallback;
import com.uc.browser.core.bookmark.callbacks.BookmarkTaskManager;

final class PositionLoadCallback extends BookmarkCallback {
    final PositionChoiceWindow owner;
    final Runnable continuation;

    PositionLoadCallback(PositionChoiceWindow window, Runnable runnable)
    {
        super();
        owner = window;
        continuation = runnable;
    }

    @Override
	protected final void onListLoaded(ArrayList list)
    {
        // A null or empty list stops here, so the chooser is not shown.
        if(list != null && list.size() > 0)
        {
            owner.items = list;
            if(-1L == owner.directoryId) {
            	BookmarkTaskManager.getInstance().loadRootFolder(new PositionRootCallback(this));
            } else {
            	continuation.run();
            }
        }
    }

}
