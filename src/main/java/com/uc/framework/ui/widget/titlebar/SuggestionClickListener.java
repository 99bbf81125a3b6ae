/*
 * Routes clicks on a SearchSuggestionItem's views to the item's parent listener.
 */
package com.uc.framework.ui.widget.titlebar;

import android.view.View;

import com.MelvaLor.Row.R;

final class SuggestionClickListener implements View.OnClickListener {
    final SearchSuggestionItem item;

    SuggestionClickListener(SearchSuggestionItem searchSuggestionItem) {
        item = searchSuggestionItem;
    }

    @Override
    public final void onClick(View v) {
        // A preset row with a title reports that title with preset true, whichever view was
        // clicked. Any other row is routed by view id, and an id matching neither case does
        // nothing.
        if (item.container == null || item.container.type != 3
        || item.container.title == null) {
            String keyword = item.container != null ? item.container.keyword : "";//保证keyword不为null
            switch (v.getId()) {
                case R.id.right_drawable:
                    item.parent.onRightDrawableClick(keyword, item.container);
                break;
                case R.id.list_item_left_view:
                    item.parent.onItemClick(keyword, item.container, false);
                break;
            }
        } else {
            item.parent.onItemClick(item.container.title, item.container, true);
        }
    }
}
