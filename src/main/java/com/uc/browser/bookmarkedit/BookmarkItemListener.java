/*
 * A list view that passes a tapped item's title and URL to an ItemSaveListener, such as the edit
 * window's saveItem. It registers itself as its own item click listener and takes its row height
 * from the bookmarkitem_height dimension.
 */
package com.uc.browser.bookmarkedit;

import android.content.Context;

import com.MelvaLor.Row.R;
import com.uc.framework.ui.customview.BaseView;
import com.uc.framework.ui.customview.OnItemClickListener;
import com.uc.framework.ui.customview.list.CustomListView;
import com.uc.framework.ui.customview.list.ListItemView;

public final class BookmarkItemListener extends CustomListView implements OnItemClickListener {
    private ItemSaveListener listener;

    public BookmarkItemListener(Context context, ItemSaveListener paramItemSaveListener) {
        this.listener = paramItemSaveListener;
        this.itemClickListener = this;
        this.setItemHeight((int) context.getResources().getDimension(R.dimen.bookmarkitem_height));
    }

    @Override
    public final void onItemClick(BaseView view, int position, BaseView otherView) {
        // Taps are ignored when there is no listener or the tapped view is not a ListItemView.
        if ((this.listener != null) && ((view instanceof ListItemView))) {
            ListItemView itemView = (ListItemView) view;
            String title = itemView.title;
            String url = itemView.url;
            this.listener.saveItem(title, url);
        }
    }
}
