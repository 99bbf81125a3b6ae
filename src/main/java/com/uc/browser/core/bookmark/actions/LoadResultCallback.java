/*
 * Handles the outcome of a node load: a null or empty result shows toast 1410, clears the path,
 * resets the current directory and reloads. Afterwards, in both branches, the toolbar is
 * re-enabled unless the folder is read-only or bookmarkPanel is null.
 */
package com.uc.browser.core.bookmark.actions;

import com.uc.browser.core.bookmark.callbacks.BookmarkCallback;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.ui.widget.toast.ToastManager;

import java.util.ArrayList;

/**
 * Receives the loaded nodes. A non-empty list is handed to onNodesLoaded.
 */
final class LoadResultCallback extends BookmarkCallback {
	final BookmarkWindow3 presenter;

	LoadResultCallback(BookmarkWindow3 presenter) {
		this.presenter = presenter;
	}

	 @Override
	 protected final void onNodesLoaded(ArrayList value) {
        if(value != null && value.size() > 0) {
        	presenter.onNodesLoaded(value);
        } else {
            String errorhint = ThemeManager.getInstance().getThemeResources().getString(1410);
            ToastManager.getInstance().show(errorhint, 0);
            presenter.clearPath();
        	presenter.resetCurrentDir();
        	presenter.reloadBookmarks();
        }
        
        if(!presenter.isReadOnlyFolder()
                && presenter.bookmarkPanel != null) {
        	presenter.bookmarkPanel.setToolbarEnabled(true);
        }
    }
}
