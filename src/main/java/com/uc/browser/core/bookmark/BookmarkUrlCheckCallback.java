/*
 * Receives the children of the edited bookmark's folder and chooses which targets the edit form
 * shows as selected for the url. The bookmark item is selected when a child has the same url, and
 * the homepage item when LauncherAppCenterModel holds the url. When neither holds, the bookmark
 * item is selected as a default. The launcher item is never selected.
 */
package com.uc.browser.core.bookmark;

import com.uc.browser.core.bookmark.callbacks.BookmarkCallback;
import com.uc.browser.core.launcher.model.appcenter.LauncherAppCenterModel;

import java.util.ArrayList;
import java.util.Iterator;

final class BookmarkUrlCheckCallback extends BookmarkCallback {
	final String url;
	final BookmarkEditController owner;

	BookmarkUrlCheckCallback(BookmarkEditController controller, String url)
    {
        super();
        owner = controller;
        this.url = url;
    }

	@Override
	protected final void onNodesLoaded(ArrayList list)
    {
        // Matching is exact string equality; a null list counts as no match.
        boolean exists = false;
        if (list != null) {
        	BookmarkNode item;
            for(Iterator iterator = list.iterator(); iterator.hasNext();) {
	            item = (BookmarkNode)iterator.next();
	            if(item.url.equals(url))
	            {
	                exists = true;
	                break;
	            }
            }
        }
        
        if(exists)
        	owner.editForm.addBookmarkItem(ShortcutTarget.bookmark);
        else
        	owner.editForm.removeBookmarkItem(ShortcutTarget.bookmark);

    	// Stored on the controller so applyTargets counts the homepage stat only for newly added
    	// homepages.
    	owner.homepageWasSet = LauncherAppCenterModel.containsUrl(url);
    	if(owner.homepageWasSet)
    		owner.editForm.addBookmarkItem(ShortcutTarget.homepage);
        else
        	owner.editForm.removeBookmarkItem(ShortcutTarget.homepage);

        // Example: a url that is neither bookmarked nor a homepage ends with only the bookmark
        // item selected.
        if(!exists && !owner.homepageWasSet)
                owner.editForm.addBookmarkItem(ShortcutTarget.bookmark);
        owner.editForm.removeBookmarkItem(ShortcutTarget.launcher);
    }

}
