/*
 * A history list row that carries its data and position, reports clicks to a listener and widens
 * the hit area of area 0.
 */
package com.uc.browser.core.history;

import android.graphics.Rect;

import com.uc.framework.ui.customview.list.HistoryListItem;

public final class HistoryItemView extends HistoryListItem {
    public HistoryItemData itemData = null;
    public int index;
    public HistoryItemClickListener listener;
    public boolean editMode;

    public HistoryItemView(boolean editMode) {
        enableFadeBackground();
        this.editMode = editMode;
    }

    @Override
    public final boolean isSelected() {
        return getState() == 2;
    }

    /**
     * Area 0 is hit from 9 units left of its rect onward, with no right bound. With rect.left at
     * 100, x 91 hits and x 90 misses, and a null rect never hits.
     */
    @Override
    protected final boolean hitTest(int area, Rect rect, int x) {
        return area != 0 ? super.hitTest(area, rect, x) : rect != null && x >= rect.left - 9;
    }

    /**
     * Area 1 toggles the state before the listener runs, so the listener sees the new state. Every
     * area notifies the listener.
     */
    @Override
    protected final void onAreaClick(int area) {
        super.onAreaClick(area);
        if (area == 1) {
            toggleState();
        }
        if (this.listener != null) {
            this.listener.onClick(this);
        }
        callInvalidate();
    }
}
