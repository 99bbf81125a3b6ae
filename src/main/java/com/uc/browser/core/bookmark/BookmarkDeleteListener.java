package com.uc.browser.core.bookmark;

import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;
import com.uc.framework.ui.widget.dialog.RollDialogBuilder;

public final class BookmarkDeleteListener implements ClickInterceptor {
    final BookmarkController controller;
    final long id;
    final String title;
    final String url;

    public BookmarkDeleteListener(BookmarkController controller, long id, String url, String title) {
        this.controller = controller;
        this.id = id;
        this.url = url;
        this.title = title;
    }

    @Override
    public final boolean onDialogButton(BaseDialog dialog, int btn) {
    	 // On yes, only the id is passed to the bookmark window; url and title are kept but not
    	 // used here. Nothing happens when no listener is set.
    	 if (RollDialogBuilder.BUTTON_YES == btn) {
             if (controller.listener != null) {
            	 controller.listener.onDeleteBookmark(id);
             }
         }
        return false;
    }
}
