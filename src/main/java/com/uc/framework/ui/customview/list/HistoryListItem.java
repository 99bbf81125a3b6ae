package com.uc.framework.ui.customview.list;

import android.view.View;

import com.uc.browser.core.history.HistoryItemData;

/**
 * A history row: the view of the history window it belongs to, and the key
 * (its address) and type by which the entry is deleted.
 */
public class HistoryListItem extends ListItemView {
    public View container;
    public String key;
    public int type = HistoryItemData.MEDIA_TYPE_UNKNOW;

    public HistoryListItem() {
    }

    /** The second line of a history row is its address, which is also its key. */
    @Override
    public void setSecondaryText(String text) {
        super.setSecondaryText(text);
        this.key = text;
    }
}
