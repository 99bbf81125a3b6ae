/*
 * Scroll listener for the suggestion list. It asks the input view to update only when the scroll
 * state changes, and ignores the per-frame position callbacks.
 */
package com.uc.framework.ui.widget.titlebar;

import android.widget.AbsListView;

final class ListScrollListener implements AbsListView.OnScrollListener {
    final SuperSearchInputView inputView;

    ListScrollListener(SuperSearchInputView inputView) {
        this.inputView = inputView;
    }

    @Override
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
        this.inputView.updateListScroll();
    }
}
