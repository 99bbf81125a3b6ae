/*
 * Turns an export result delivered to onAdded into a toast: result code 0 shows string 347, any
 * other code shows string 387, and a null message shows nothing.
 */
package com.uc.browser.core.bookmark.actions;

import com.uc.browser.core.bookmark.callbacks.BookmarkCallback;
import com.uc.browser.core.bookmark.callbacks.BookmarkMessage;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.ui.widget.toast.ToastManager;

final class ExportResultCallback  extends BookmarkCallback {
	final BookmarkWindow3 presenter;
	ExportResultCallback(BookmarkWindow3 presenter) {
		this.presenter = presenter;
	}
	 /**
	  * Only onAdded is overridden here; the other BookmarkCallback methods keep the base class's
	  * behavior.
	  */
	 @Override
	 protected final void onAdded(BookmarkMessage message) {
        if(message != null) {
            if(message.resultCode == 0) {
                ToastManager.getInstance().show(
                		ThemeManager.getInstance().getThemeResources().getString(347), 0);
            } else {
                ToastManager.getInstance().show(
                		ThemeManager.getInstance().getThemeResources().getString(387), 0);
            }
        }
    }
}
