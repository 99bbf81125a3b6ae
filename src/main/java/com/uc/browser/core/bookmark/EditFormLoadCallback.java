/*
 * Receives the folder node loaded by fillForm, stores its id as the controller's dirId and shows
 * its title, after string 2363, in the form's folder item.
 */
package com.uc.browser.core.bookmark;

import com.uc.framework.theme.ThemeResources;
import com.uc.browser.core.bookmark.callbacks.BookmarkNodeCallback;

final class EditFormLoadCallback implements BookmarkNodeCallback {
	final BookmarkEditController owner;

	EditFormLoadCallback(BookmarkEditController controller)
	{
	    super();
	    owner = controller;
	}

	@Override
	public final void onNode(BookmarkNode node)
	{
	    // A null node leaves dirId unchanged; dirId is written even after the window has exited,
	    // but the label only while the tree view has content.
	    if (node != null) {
	        owner.dirId = node.id;
	        if (owner.editForm != null) {
	        	BookmarkEditWindow form = owner.editForm;
	        	if (form.treeView != null && form.treeView.contentView != null) {
	        		form.treeView.getFolderItem().getTextView().setText(ThemeResources.getString(2363) + node.title);
	        	}
	        }
	    }
	}

}
