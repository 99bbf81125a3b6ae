/*
 * Forwards a long press to the item's parent listener along with its container, and returns true
 * so the press is consumed and no click follows.
 */
package com.uc.framework.ui.widget.titlebar;

import android.view.View;

final class PanelLongClickListener implements View.OnLongClickListener {

    final SearchSuggestionItem panel;

    PanelLongClickListener(SearchSuggestionItem searchsuggestionitem)
    {
        panel = searchsuggestionitem;
    }

    @Override
    public final boolean onLongClick(View view) {
        panel.parent.onItemLongClicked(panel.container);
        return true;
	}

}
