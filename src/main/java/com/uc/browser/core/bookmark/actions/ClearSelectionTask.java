package com.uc.browser.core.bookmark.actions;

import com.uc.framework.ui.customview.BaseView;

/** Unchecks every row of the edit list and redraws it, then leaves edit mode through the list's controller. */
final class ClearSelectionTask implements Runnable {
    final BookmarkEditListWindow window;

    ClearSelectionTask(BookmarkEditListWindow window) {
        this.window = window;
    }

    @Override
    public final void run() {
        if (window.listView == null) {
            return;
        }
        int count = window.listView.getItemCount();
        for (int i = 0; i < count; i++) {
            BaseView item = window.listView.getItemAt(i);
            if (item instanceof FavIconItem) {
                ((FavIconItem) item).setSelectedState(false);
            }
        }
        window.listView.reLayout();
        window.controller.onExit();
    }
}
