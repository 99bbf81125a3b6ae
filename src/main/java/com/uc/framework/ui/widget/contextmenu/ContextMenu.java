package com.uc.framework.ui.widget.contextmenu;

import android.view.View;

/**
 * The items of the context menu that ContextMenuManager shows next, with the data handed back to
 * the listener and the view the menu belongs to.
 */
public interface ContextMenu {
    void addItem(String title, int id);

    /**
     * The data that the listener gets back, under the name the bookmark window gives it (it hands its
     * item's device type, which its Open item reads back for a statistic).
     */
    void setTitle(String title);

    void clear();

    int getCount();

    /** The data that the listener gets back with the picked item. */
    void setUserData(Object data);

    void setData(Object data);

    /**
     * The view the menu is for; the menu shows near it, and the listener gets it back as the data (the
     * home page's recent-history row, whose address and title its items use).
     */
    void setAnchorView(View view);
}
