package com.uc.browser.core.bookmark.actions;

import com.MelvaLor.model.StatsModel;
import com.uc.browser.core.bookmark.callbacks.BookmarkCallback;
import com.uc.browser.core.bookmark.callbacks.BookmarkMessage;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.ui.widget.toast.ToastManager;

/**
 * Reports the result of an import, which arrives through onMoved. stopLoading runs even when
 * message is null.
 */
final class ImportResultCallback extends BookmarkCallback {
	final BookmarkWindow3 presenter;

	ImportResultCallback(BookmarkWindow3 presenter){
		this.presenter = presenter;
	}

    @Override
    protected final void onMoved(BookmarkMessage message) {
		presenter.stopLoading();
        if(message != null) {
        	BookmarkWindow3.recordChromeImportTime();
            // 0 runs resetCurrentDir, reloads the list and shows a toast. -1 records the "bm_im_2_err"
            // stat and shows a toast. -4 shows a toast. Any other code shows nothing.
            if(message.resultCode == 0) {
            	presenter.resetCurrentDir();
            	presenter.reloadBookmarks();
            	ToastManager.getInstance().show(
            			ThemeManager.getInstance().getThemeResources().getString(380), 0);
            } else if(message.resultCode == -1) {
                StatsModel.addCustomStats("bm_im_2_err");
                ToastManager.getInstance().show(
                		ThemeManager.getInstance().getThemeResources().getString(2711), 0);
            } else if(message.resultCode == -4) {
                ToastManager.getInstance().show(
                		ThemeManager.getInstance().getThemeResources().getString(2713), 0);
            } 
        }
    }
}
