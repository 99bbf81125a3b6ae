/*
 * A folding item whose content is a scrollable recent-history list, built on the first click.
 * HomepageFoldingBar.fillRecentHistory fills that list. refresh re-applies the theme to the empty
 * view and to every row, both shown and spare.
 */
package com.uc.browser.core.homepage.navigation;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.uc.framework.ui.widget.HistoryScrollView;

import java.util.Iterator;
import java.util.List;

public final class RecentHistoryFoldingItem extends FoldingItemView {
    /**
     * Null until the first click; its rows come from fillRecentHistory.
     */
    RecentHistoryListView historyList;
    /**
     * Set by the folding bar right after construction, and copied into historyList when the list
     * is built.
     */
    RecentHistoryActionListener actionListener;
    private HistoryScrollView scrollView;

    public RecentHistoryFoldingItem(Context context, FoldItemListener foldingBar, int index) {
        super(context, foldingBar, index);
    }

    @Override
    public final View getContentView() {
        return this.scrollView;
    }

    @Override
    public final void onClick(View v) {
        // The view is built before super.onClick, so getContentView is non-null by the time the
        // base class handles the click; onItemClicked asserts this for type 2 items. Reopening
        // only scrolls back to the top.
        if(this.scrollView == null) {
            this.scrollView = new HistoryScrollView(this.mContext);
            this.scrollView.setFadingEdgeLength(0);
            this.scrollView.setVerticalScrollBarEnabled(false);
            this.scrollView.setHorizontalScrollBarEnabled(false);
            this.historyList = new RecentHistoryListView(this.mContext);
            this.historyList.actionListener = this.actionListener;
            this.scrollView.addView(this.historyList, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        } else {
            this.scrollView.scrollTo(0, 0);
        }

        super.onClick(v);
    }

    @Override
    public final void refresh() {
        super.refresh();
        // Re-themes the visible rows first, then switches the iterator to the spare pool, so
        // recycled rows match the theme when reused. Null entries are skipped.
        if(this.historyList != null) {
            RecentHistoryListView mostview = this.historyList;
            mostview.updateEmptyView();
            List visible = mostview.visibleItems;
            List spare = mostview.spareItems;
            Iterator iter = visible.iterator();
            while(true) {
                if(iter.hasNext()) {
                    Object item = iter.next();
                    RecentHistoryItemView itemView = (RecentHistoryItemView)item;
                    if(itemView == null) {
                        continue;
                    }

                    itemView.applyTheme();
                    continue;
                }

                iter = spare.iterator();
                break;
            }

            while(true) {
                if(iter.hasNext()) {
                    Object item = iter.next();
                    RecentHistoryItemView itemView = (RecentHistoryItemView)item;
                    if(itemView == null) {
                        continue;
                    }

                    itemView.applyTheme();
                    continue;
                }

                return;
            }
        }

    }

}
