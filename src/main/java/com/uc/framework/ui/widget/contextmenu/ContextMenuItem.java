package com.uc.framework.ui.widget.contextmenu;

/**
 * An item of a context menu: its text and the id its listener acts on.
 */
public class ContextMenuItem {
    private final int itemId;
    private final String title;

    public ContextMenuItem(String title, int itemId) {
        this.title = title;
        this.itemId = itemId;
    }

    public int getItemId() {
        return itemId;
    }

    public String getTitle() {
        return title;
    }
}
