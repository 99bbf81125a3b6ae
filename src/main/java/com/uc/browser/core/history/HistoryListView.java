/*
 * Plain list for history rows that passes on item events only from a HistoryItemView.
 */
package com.uc.browser.core.history;

import com.uc.framework.ui.customview.BaseView;
import com.uc.framework.ui.customview.ItemEventListener;
import com.uc.framework.ui.customview.list.PlainListView;

import java.util.List;

public final class HistoryListView extends PlainListView implements ItemEventListener {
    @Override
    public final void onStateChanged(int i) {
        super.onStateChanged(i);
    }

    @Override
    public final void rebuild() {
        // Drop a leading child that is not a history item before rebuilding.
        List arrayList = this.children;
        // Only the first child is checked, so each rebuild removes at most one such child.
        if (arrayList.size() > 0 && !(arrayList.get(0) instanceof HistoryItemView)) {
            arrayList.remove(0);
        }
        super.rebuild();
    }

    @Override
    public final void onItemEvent(BaseView baseView, int i, BaseView baseView2) {
        // Events from other view types are dropped, and so is every event while no listener is
        // set.
        if (this.itemEventListener != null && (baseView instanceof HistoryItemView)) {
            this.itemEventListener.onItemEvent(baseView, i, baseView2);
        }
    }
}
