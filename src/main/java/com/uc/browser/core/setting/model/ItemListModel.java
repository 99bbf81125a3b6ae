package com.uc.browser.core.setting.model;

import android.content.Context;

import com.uc.browser.core.setting.view.PreloadItemListener;
import com.uc.browser.core.setting.view.PreloadItemView;

import java.util.ArrayList;
import java.util.List;

/** Turns setting rows into their views; the rows report to the listener. */
public final class ItemListModel {
    final Context context;
    public PreloadItemListener listener;
    /** The row views, in order. */
    public final List<PreloadItemView> items = new ArrayList<PreloadItemView>();

    public ItemListModel(Context context) {
        this.context = context;
    }

    /** Shows the rows again in the current theme. */
    public void refreshTheme() {
        for (PreloadItemView item : items) {
            item.refreshTheme();
        }
    }

    public void setItems(List<? extends ItemData> data) {
        items.clear();
        for (ItemData item : data) {
            PreloadItemView view = new PreloadItemView(context, item);
            view.listener = listener;
            items.add(view);
        }
    }
}
