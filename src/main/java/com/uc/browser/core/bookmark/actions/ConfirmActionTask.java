package com.uc.browser.core.bookmark.actions;

import com.uc.base.util.temp.BundleCallback;

/**
 * Runs when the confirmation returns. A true "confirm" passes the built message to startExport;
 * otherwise the title is set back from key and value. It always returns false.
 */
final class ConfirmActionTask extends BundleCallback {
    final BookmarkWindow3 presenter;
    final java.lang.StringBuilder messageBuilder;
    final String key;
    final String value;
    
    ConfirmActionTask(BookmarkWindow3 presenter, java.lang.StringBuilder messageBuilder, String key, String value) {
    	this.presenter = presenter;
    	this.messageBuilder = messageBuilder;
    	this.key = key;
    	this.value = value;
    }
    
    @Override
    public final boolean onResult() {
    	if(bundle.getBoolean("confirm")) {
            presenter.startExport(messageBuilder.toString());
        } else {
        	presenter.titleController.showExportDialog(key, value);
        }
    	return false;
    }
}
