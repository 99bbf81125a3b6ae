/*
 * Passes the clicks of a context menu on to the search title bar it was built with; showing and
 * hiding the menu do nothing, and other item ids are ignored.
 */
package com.uc.framework.ui.widget.titlebar;

import com.uc.framework.ui.widget.contextmenu.ContextMenuItem;
import com.uc.framework.ui.widget.contextmenu.ContextMenuListener;

/**
 * The menu of a search history word: its one item (81000) deletes the word.
 */
final class HistoryContextMenuListener implements ContextMenuListener {
    final SuperSearchTitleBar titleBar;

    HistoryContextMenuListener(SuperSearchTitleBar titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void onContextMenuShow() {
    }

    @Override
    public void onContextMenuHide() {
    }

    @Override
    public void onContextMenuItemClick(ContextMenuItem item, Object data) {
        if (item.getItemId() == 81000) {
            // The click's data argument is not used; the title bar decides which word goes.
            SuperSearchTitleBar.deleteSelectedHistory(titleBar);
        }
    }
}
