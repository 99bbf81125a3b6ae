/*
 * Sends the tapped row's index to the helper's selectListener, which getChoiceHelper sets to
 * PositionChoiceWindow; there it is used directly as an index into items.
 */
package com.uc.browser.core.bookmark;

import android.view.View;
import android.widget.AdapterView;

final class PositionItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final PositionChoiceHelper controller;

    PositionItemClickListener(PositionChoiceHelper helper)
    {
        super();
        controller = helper;
    }

	@Override
	public final void onItemClick(AdapterView parent, View view, int index, long id) {
        controller.selectListener.onPositionSelected(index);
    }

}
