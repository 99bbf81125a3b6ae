/*
 * Builds a vertical column of PreloadItemViews from a SettingAdapter's items, skipping hidden
 * items and disabling those not enabled, and keeps the rows in itemGroup for later refreshes. Each
 * row reports its changes to this list through OnChange, which passes them on to the adapter's
 * listener; a long press asks the same listener for the row's tip. setAdapter rebuilds every row,
 * applying any item padding set before it, while refreshValues and refreshTheme walk the rows
 * already kept.
 */
package com.uc.browser.core.setting.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.uc.browser.core.setting.model.SettingAdapter;
import com.uc.browser.core.setting.model.SettingItem;
import com.uc.browser.core.window.panel.PanelCallbacks;
import com.uc.framework.theme.ThemeResources;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of setting rows built from an adapter. A switched row is told to the adapter's listener
 * (onPushItemChanged); a long press asks it for the row's tip.
 */
public final class SettingListView extends LinearLayout implements PreloadItemView.OnChange {
    /** The rows of the list. */
    public static final class ItemGroup {
        public final List<PreloadItemView> itemViews = new ArrayList<PreloadItemView>();
    }

    public final ItemGroup itemGroup = new ItemGroup();
    private SettingAdapter adapter;
    private int paddingLeft;
    private int paddingRight;
    private int paddingTop;

    public SettingListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /**
     * The top padding is used for the bottom as well; rows already built get it now, and rows
     * built later get it in setAdapter.
     */
    public void setItemPadding(int left, int right, int top) {
        this.paddingLeft = left;
        this.paddingRight = right;
        this.paddingTop = top;
        for (PreloadItemView view : itemGroup.itemViews) {
            view.setPadding(left, top, right, top);
        }
    }

    public void setAdapter(SettingAdapter adapter) {
        this.adapter = adapter;
        // Old rows leave both the layout and itemGroup, keeping the two matched.
        removeAllViews();
        itemGroup.itemViews.clear();
        for (final SettingItem item : adapter.items) {
            if (!item.visible) {
                continue;
            }
            final PreloadItemView view = new PreloadItemView(getContext(), item);
            view.onChange = this;
            view.setEnabled(item.enabled);
            // While all three paddings are zero, rows keep PreloadItemView's own padding.
            if (paddingLeft != 0 || paddingTop != 0 || paddingRight != 0) {
                view.setPadding(paddingLeft, paddingTop, paddingRight, paddingTop);
            }
            view.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Without a listener the long press is not consumed, returning false.
                    if (SettingListView.this.adapter.listener == null) {
                        return false;
                    }
                    // The tip is asked for by the item's key and type, with 0 as the last
                    // argument.
                    SettingListView.this.adapter.listener.showItemTip(item.key, item.type, 0);
                    return true;
                }
            });
            itemGroup.itemViews.add(view);
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public void onValueChanged(PreloadItemView item) {
        // Without an adapter or a listener the change is dropped here.
        if (adapter != null && adapter.listener != null) {
            adapter.listener.onPushItemChanged(item);
        }
    }

    /** Shows each row's stored value again. */
    public void refreshValues(PanelCallbacks callbacks) {
        for (PreloadItemView view : itemGroup.itemViews) {
            if (view.key != null) {
                // Every row with a key is overwritten, action and separator rows included; for
                // those, showValue displays nothing.
                view.setValue(callbacks.getSettingValue(view.key));
            }
        }
    }

    public void refreshTheme() {
        setBackgroundColor(ThemeResources.getColor("skin_window_background_color"));
        for (PreloadItemView view : itemGroup.itemViews) {
            view.refreshTheme();
        }
    }

    /** The top of the row with the key within the list; 0 when no row has it. */
    public int getItemTop(String key) {
        for (PreloadItemView view : itemGroup.itemViews) {
            // The first row with the key wins; a null key matches no row and gives 0.
            if (key != null && key.equals(view.key)) {
                return view.getTop();
            }
        }
        return 0;
    }
}
