/*
 * Does the same update as EditFormLoadCallback for the folder picked in the chooser (code 1088):
 * sets dirId to the node's id and refreshes the folder label.
 */
package com.uc.browser.core.bookmark;

import com.uc.framework.theme.ThemeResources;
import com.uc.browser.core.bookmark.callbacks.BookmarkNodeCallback;

final class EditFormRefreshCallback implements BookmarkNodeCallback {
	final BookmarkEditController owner;

	EditFormRefreshCallback(BookmarkEditController controller)
    {
        super();
        owner = controller;
    }

	@Override
	public final void onNode(BookmarkNode node)
    {
        // Ignored on null; the label is skipped when the form is gone or its tree view has no
        // content, but dirId is still written.
        if(node != null)
        {
            owner.dirId = node.id;
            if(owner.editForm != null)
            {
            	BookmarkEditWindow form = owner.editForm;
            	if(form.treeView != null && form.treeView.contentView != null)
            		form.treeView.getFolderItem().getTextView().setText(ThemeResources.getString(2363) + node.title);
            }
        }
    }

}
