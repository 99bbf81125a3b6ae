/*
 * Configures a GridView and gives it an adapter that asks the provider for the item list on every
 * call, so the grid shows whatever list the provider returns at that moment. Each item is shown by
 * the first binder whose handles accepts it. That binder's index doubles as the adapter's view
 * type, so the grid hands recycled views back only to the binder that made them. The public layout
 * fields and the default look are read once, in build, so they must be set before it.
 */
package com.uc.base.util.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import java.util.List;

/**
 * Builds a grid whose items come from a provider and whose views come from the binder of each
 * item's class.
 */
public final class GridViewBuilder {
    /**
     * Read only in build; changing it later does not affect a grid already built.
     */
    public int numColumns = 1;
    public int horizontalSpacing;
    public int verticalSpacing;
    private final ItemListProvider provider;
    private final ItemEnabledChecker checker;
    private final ItemViewBinder[] binders;
    private AdapterView.OnItemClickListener clickListener;
    private boolean defaults;

    private GridViewBuilder(ItemListProvider provider, ItemEnabledChecker checker, ItemViewBinder[] binders) {
        this.provider = provider;
        this.checker = checker;
        this.binders = binders;
    }

    public static GridViewBuilder create(ItemListProvider provider, ItemEnabledChecker checker, ItemViewBinder... binders) {
        return new GridViewBuilder(provider, checker, binders);
    }

    /** No selector, no scroll bar fading, no cache colour: the look the browser's grids share. */
    public void applyDefaults() {
        defaults = true;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.clickListener = listener;
    }

    public GridView build(Context context) {
        GridView grid = new GridView(context);
        grid.setNumColumns(numColumns);
        grid.setHorizontalSpacing(horizontalSpacing);
        grid.setVerticalSpacing(verticalSpacing);
        if (defaults) {
            grid.setSelector(android.R.color.transparent);
            grid.setCacheColorHint(0);
            grid.setVerticalFadingEdgeEnabled(false);
            grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        }
        grid.setAdapter(new Adapter());
        if (clickListener != null) {
            grid.setOnItemClickListener(clickListener);
        }
        return grid;
    }

    private final class Adapter extends BaseAdapter {
        private List items() {
            return provider != null ? provider.getItems() : null;
        }

        @Override
        public int getCount() {
            List items = items();
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // One view type per binder, and at least 1 because AdapterView requires a positive
            // count.
            return Math.max(1, binders.length);
        }

        @Override
        public int getItemViewType(int position) {
            // Example: with binders {text-item binder, Object binder}, a text item gives type 0
            // and any other non-null item gives 1. A null item matches no binder and falls back to
            // 0.
            Object item = getItem(position);
            for (int i = 0; i < binders.length; i++) {
                if (binders[i].handles(item)) {
                    return i;
                }
            }
            return 0;
        }

        @Override
        public boolean areAllItemsEnabled() {
            // When a checker is present this returns false, so the grid asks isEnabled for each
            // position.
            return checker == null;
        }

        @Override
        public boolean isEnabled(int position) {
            return checker == null || checker.isItemEnabled(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemViewBinder binder = binders[getItemViewType(position)];
            // A recycled view comes from the same view type, so this binder's createView made it
            // and bindView can refill it.
            View view = convertView != null ? convertView : binder.createView();
            binder.bindView(position, getItem(position), view);
            return view;
        }
    }
}
