/*
 * Wraps one BookmarkListView as a tab page, building it once in the constructor and returning that
 * same instance as the content view. The single listener is wired into the view in four roles and
 * is also the target of window-state forwarding. Refresh only re-themes the view; toolbar setup,
 * suspend and toolbar clicks do nothing.
 */
package com.uc.browser.core.bookmark.actions;

import android.content.Context;
import android.view.View;

import com.uc.browser.core.bookmark.BookmarkEventListener;
import com.uc.browser.core.bookmark.BookmarkNodeListener;
import com.uc.browser.core.bookmark.BookmarkViewListener;
import com.uc.framework.TabPage;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.toolbar.ToolBarConfig;
import com.uc.framework.ui.widget.toolbar.ToolBarEvent;

/**
 * Puts a BookmarkListView in a scroll window. The listener must also implement
 * BookmarkEventListener, BookmarkNodeListener and BookmarkViewListener, or the casts throw
 * ClassCastException.
 */
public final class BookmarkToolbarController implements TabPage {
    /**
     * The casts run once here, so a listener missing an interface fails at construction rather
     * than on first use.
     */
    public BookmarkToolbarController(Context context, BookmarkEditListener listener) {
        this.listener = listener;
        toolbar = new BookmarkListView(context);
        toolbar.setActionListener(listener);
        toolbar.setOnItemClickListener((BookmarkEventListener) listener);
        toolbar.setDataListener((BookmarkNodeListener) listener);
        toolbar.setSelectionListener((BookmarkViewListener) listener);
    }

    @Override
    public final String getTitle() {
        // The returned theme is not read; the title is fetched statically by resource id.
        ThemeManager.getInstance().getTheme();
        return ThemeResources.getString(314);
    }

    @Override
    public final void configureToolBar(ToolBarConfig config) {

    }

    @Override
    public final void suspend() {

    }

    @Override
    public final void refresh() {
        // Re-themes the existing view without reloading its bookmarks.
        toolbar.applyTheme();
    }

    @Override
    public final void dispatchWindowState(byte direction) {
        // Only direction 0 is forwarded, as onMove; a null listener is skipped.
        switch (direction) {
        case 0:
            if (listener != null)
                listener.onMove();
            break;
        default:
            break;
        }
    }

    @Override
    public final void onToolBarItemLongClick(ToolBarEvent event) {

    }

    @Override
    public final void onToolBarItemClick(ToolBarEvent event) {

    }

    @Override
    public final View getContentView() {

        return toolbar;
    }

    BookmarkListView toolbar;
    /**
     * Casting null does not throw, so a null listener passes the constructor unchecked.
     */
    private BookmarkEditListener listener;
}
