/*
 * Runs through the data manager to expand the checked items into one flat list. A checked pinned
 * item is added, followed by every child the query returns for it; a checked plain item is added
 * alone; unchecked items are skipped. The filled list then goes to a FileOpenTask posted on the
 * view's handler.
 */
package com.uc.browser.business.e.a.imagefolder;

import com.uc.browser.business.file.cache.FileIndex;
import com.uc.browser.business.scan.model.ResultItem;

import java.util.Iterator;
import java.util.List;

final class SelectionTask implements Runnable
{
	final FileListView owner;
	final List items;
	final List selected;
	final FileIndex dataManager;

	SelectionTask(FileListView fileListView, List items, List selectedPaths, FileIndex fileIndex)
	{
		this.owner = fileListView;
		this.items = items;
		this.selected = selectedPaths;
		this.dataManager = fileIndex;
	}

	@Override
	public final void run()
	{
		for (Object obj : items)
		{
			ResultItem base = (ResultItem) obj;

			if (base.checked)
			{
				if (base.pinned)
				{
					selected.add(base);

					// The children come from the same query, with the same 101 argument, that
					// ItemLoadTask uses to list a folder.
					Iterator cursor = dataManager.query(base.name, base.kind, 101);

					while (cursor.hasNext())
					{
						selected.add(cursor.next());
					}
				}
				else
				{
					selected.add(base);
				}
			}
		}
		owner.handler.post(new FileOpenTask(this));
	}
}
