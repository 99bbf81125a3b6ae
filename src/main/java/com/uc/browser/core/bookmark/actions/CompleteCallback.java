package com.uc.browser.core.bookmark.actions;

import com.uc.browser.core.bookmark.callbacks.BookmarkCallback;
import com.uc.browser.core.bookmark.callbacks.BookmarkMessage;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.ui.widget.toast.ToastManager;

 /**
  * Handles a sync result. stopLoading runs for every result. Only a non-null message with code 0
  * runs resetDirId, reloads the list and shows a toast; failures show nothing.
  */
 final class CompleteCallback extends BookmarkCallback {
	final BookmarkWindow3 presenter;
	CompleteCallback(BookmarkWindow3 presenter) {
		this.presenter = presenter;
	}
	 @Override
	 protected final void onSync(BookmarkMessage message) {
		presenter.stopLoading();
        if(message != null && message.resultCode == 0) {
        	presenter.resetDirId();
        	presenter.reloadBookmarks();
            ToastManager.getInstance().show(
            		ThemeManager.getInstance().getThemeResources().getString(380), 0);
        }
    }
}
