package com.uc.framework.ui.widget.titlebar;

import android.view.View;

/**
 * A long press on a smart URL row removes its entry (SearchItemLongClickListener).
 */
final class ItemLongClickListener implements View.OnLongClickListener {
    final SmartUrlItemBase row;

    ItemLongClickListener(SmartUrlItemBase row) {
        this.row = row;
    }

    @Override
    public boolean onLongClick(View view) {
        row.getInfo();
        if (row.listener == null || row.item == null) {
            return false;
        }
        return new SearchItemLongClickListener(row).onLongClick(view);
    }
}
