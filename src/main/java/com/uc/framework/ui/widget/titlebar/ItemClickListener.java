package com.uc.framework.ui.widget.titlebar;

import android.view.View;

/**
 * Clicks on a smart URL row: handled as for any search item (SearchItemClickListener).
 */
final class ItemClickListener implements View.OnClickListener {
    final SmartUrlItemBase row;

    ItemClickListener(SmartUrlItemBase row) {
        this.row = row;
    }

    @Override
    public void onClick(View view) {
        row.getInfo();
        if (row.listener != null && row.item != null) {
            new SearchItemClickListener(row).onClick(view);
        }
    }
}
