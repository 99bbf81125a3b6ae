/*
 * Treats a long press on a search item as a request to remove it, and returns true so the press is
 * consumed.
 */
package com.uc.framework.ui.widget.titlebar;

import android.view.View;

final class SearchItemLongClickListener implements View.OnLongClickListener {

	final SearchItem searchItem;

	SearchItemLongClickListener(SearchItem searchItem) {
		this.searchItem = searchItem;
	}

	@Override
	public final boolean onLongClick(View v) {
		searchItem.listener.onItemRemoved(searchItem.item);
		return true;
	}

}
