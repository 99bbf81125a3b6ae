package com.uc.browser.core.bookmark.actions;

import com.uc.browser.core.bookmark.callbacks.BookmarkCallback;
import com.uc.browser.core.bookmark.callbacks.BookmarkMessage;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.ui.widget.toast.ToastManager;

 /**
  * Handles a sync result. access$3100 runs for every result. Only a non-null message with code 0
  * runs access$3200, reloads the list and shows a toast; failures show nothing.
  */
 final class CompleteCallback extends BookmarkCallback {
	final BookmarkWindow3 presenter;
	CompleteCallback(BookmarkWindow3 presenter) {
		this.presenter = presenter;
	}
	 @Override
	 protected final void onSync(BookmarkMessage message) {
		BookmarkWindow3.access$3100(presenter);
        if(message != null && message.resultCode == 0) {
        	BookmarkWindow3.access$3200(presenter);
        	presenter.reloadBookmarks();
            ToastManager.getInstance().show(
            		ThemeManager.getInstance().getThemeResources().getString(380), 0);
        }
    }
}
