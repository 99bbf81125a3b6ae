/*
 * Dispatches clicks on the three parts of one search item row to that item's listener, choosing
 * onItemShown or onItemAction by the id of the clicked view.
 */
package com.uc.framework.ui.widget.titlebar;

import android.view.View;

import com.MelvaLor.Row.R;
import com.MelvaLor.model.StatsModel;

final class SearchItemClickListener implements View.OnClickListener {

	final SearchItem searchItem;

	SearchItemClickListener(SearchItem searchItem) {
		this.searchItem = searchItem;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_side:
			// When the title is empty, the left side behaves like the right drawable; otherwise it
			// opens the visit URL and logs a stats event.
			if (SearchItem.isTitleEmpty(searchItem.item.mTitle)) {
				searchItem.listener.onItemShown(searchItem.item);
			} else {
				searchItem.listener.onItemAction(searchItem.item.mVisitURL,
						searchItem.item);
StatsModel.addCustomStats("input_box_click");
			}
			break;
		case R.id.right_drawable:
			searchItem.listener.onItemShown(searchItem.item);
			break;
		case R.id.right_side:
			searchItem.listener.onItemAction(searchItem.item.mRightBtnUrl,
					searchItem.item);
			break;
		default:
			break;
		}
	}

}
