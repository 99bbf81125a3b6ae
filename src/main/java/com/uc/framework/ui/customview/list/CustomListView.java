package com.uc.framework.ui.customview.list;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.uc.base.system.app.AppContextHolder;
import com.uc.framework.ui.customview.BaseView;
import com.uc.framework.ui.customview.ItemListView;
import com.uc.framework.ui.customview.OnItemClickListener;
import com.uc.framework.ui.customview.host.BaseViewHost;

/**
 * A list that is also the Android view showing it: it keeps its items in a BaseView list, and
 * with setAdapter it shows the items of another CustomListView (the navigation editor shows the
 * list that its adapter fills).
 */
public class CustomListView extends BaseViewHost {
    public int dividerColor;
    public OnItemClickListener itemClickListener;
    protected final ItemListView list = new ItemListView() {
        @Override
        protected void onItemClick(int index, BaseView item) {
            super.onItemClick(index, item);
            if (CustomListView.this.itemClickListener != null) {
                CustomListView.this.itemClickListener.onItemClick(item, index, this);
            }
        }

        @Override
        protected void onDraw(android.graphics.Canvas canvas) {
            this.dividerColor = CustomListView.this.dividerColor;
            super.onDraw(canvas);
        }
    };
    protected CustomListView adapter;

    public CustomListView(Context context) {
        super(context);
        setRootView(this.list);
    }

    /** A list that another CustomListView shows through setAdapter. */
    public CustomListView() {
        this(AppContextHolder.getAppContext());
    }

    public final void setAdapter(CustomListView adapter) {
        this.adapter = adapter;
        setRootView(adapter != null ? adapter.list : this.list);
    }

    public final CustomListView getAdapter() {
        return this.adapter;
    }

    public final void addItem(BaseView item) {
        this.list.addItem(item);
        this.list.reLayout();
    }

    public final void clearItems() {
        this.list.clearItems();
        this.list.reLayout();
    }

    public final BaseView getItem(int index) {
        return this.list.getItem(index);
    }

    /** The height of each row, in pixels. */
    public final void setItemHeight(int height) {
        this.list.setItemHeight(height);
        this.list.reLayout();
    }

    public final int getItemCount() {
        return this.list.getItemCount();
    }

    public final void setScrollbarDrawable(Drawable drawable) {
        this.list.setScrollbarDrawable(drawable);
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        super.setBackgroundDrawable(background);
        if (this.list != null) {
            this.list.setBackgroundDrawable(background);
        }
    }
}
