/*
 * Adapts a list of MenuItemView objects to a grid. Each element is returned as its own row view,
 * and its command id serves as the row id.
 */
package com.uc.framework.ui.widget.panel.menupanel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Shows a list of menu items in a grid; each item is its own view.
 */
public class MenuGridAdapter extends BaseAdapter {
    private final List items;

    public MenuGridAdapter(List items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // This cast and the one in getView need every list element to be a MenuItemView.
        return ((MenuItemView) items.get(position)).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored and the stored item view is returned as it is.
        return (MenuItemView) items.get(position);
    }
}
