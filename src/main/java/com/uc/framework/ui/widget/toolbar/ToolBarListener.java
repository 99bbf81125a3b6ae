package com.uc.framework.ui.widget.toolbar;

/**
 * Hears the items of a tool bar. Some listeners name the click onToolbarItemClick; the click
 * reaches that name too.
 */
public interface ToolBarListener {
    default void onToolBarItemClick(ToolBarEvent item) {
        onToolbarItemClick(item);
    }

    default void onToolbarItemClick(ToolBarEvent item) {
    }

    default void onToolBarItemLongClick(ToolBarEvent item) {
    }

    /** The finger left the item. */
    default void onToolBarItemReleased(ToolBarEvent item) {
    }
}
