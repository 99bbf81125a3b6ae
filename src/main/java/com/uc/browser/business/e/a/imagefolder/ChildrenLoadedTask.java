/*
 * Runs on the view's handler once a background query finishes: it swaps in the loaded children as
 * the view's item list, then refreshes the adapter, the config and the host.
 */
package com.uc.browser.business.e.a.imagefolder;

import java.util.List;

final class ChildrenLoadedTask implements Runnable
{
	final ItemLoadTask task;
	final List children;

	ChildrenLoadedTask(ItemLoadTask itemLoadTask, List childrens)
	{
		this.task = itemLoadTask;
		this.children = childrens;
	}

	@Override
	public final void run()
	{
		task.owner.items = children;
		task.owner.adapter.notifyDataSetChanged();
		task.owner.getConfig().notifyChanged();
		task.owner.host.onAction(10, null);
	}
}
