/*
 * The background half of loading a folder: it queries the data manager for the folder's children
 * by name and kind, copies them into a new list, and posts ChildrenLoadedTask to the view's
 * handler to install it.
 */
package com.uc.browser.business.e.a.imagefolder;

import com.uc.browser.business.scan.model.ResultItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class ItemLoadTask implements Runnable
{
	final FileListView owner;
	final ResultItem item;

	ItemLoadTask(FileListView fileListView, ResultItem item)
	{
		this.owner = fileListView;
		this.item = item;
	}

	@Override
	public final void run()
	{
		// A new list is used, not the adapter's current one, so the rows on screen do not change
		// until the swap.
		List kids = new ArrayList();

		Iterator cursor = owner.dataManager.query(item.name, item.kind, 101);

		while (cursor.hasNext())
		{
			ResultItem child = (ResultItem) cursor.next();
			kids.add(child);
		}

		owner.handler.post(new ChildrenLoadedTask(this, kids));
	}
}
