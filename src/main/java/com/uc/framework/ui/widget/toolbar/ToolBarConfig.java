/*
 * Holds a tool bar's items in the order they were added; ToolBar.setConfig adds them as views in
 * that order, keeping one list for each mode.
 */
package com.uc.framework.ui.widget.toolbar;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of a tool bar, in their order.
 */
public class ToolBarConfig {
    private final ArrayList<ToolBarEvent> items = new ArrayList<ToolBarEvent>();

    public void addItem(ToolBarEvent item) {
        items.add(item);
    }

    public void clear() {
        items.clear();
    }

    /** The item of that id, or null. */
    public ToolBarEvent findItem(int id) {
        // A linear search, so with duplicate ids the first item added wins.
        for (ToolBarEvent item : items) {
            if (item.id == id) {
                return item;
            }
        }
        return null;
    }

    public ToolBarEvent getItem(int id) {
        return findItem(id);
    }

    /**
     * Returns the list itself, so edits made through it change this config.
     */
    public List<ToolBarEvent> getItems() {
        return items;
    }

    public void setItemsEnabled(boolean enabled) {
        for (ToolBarEvent item : items) {
            item.setEnabled(enabled);
        }
    }
}
