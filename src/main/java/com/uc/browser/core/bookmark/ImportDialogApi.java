package com.uc.browser.core.bookmark;

/**
 * A dialog interface which is responsible for bookmarks import task
 */
public interface ImportDialogApi {
	/**
	 * Sets the event listener for import dialog operation
	 */
    public abstract void setOptionListener(ImportOptionListener importoptionlistener);

    /**
	 * Sets the BookmarkController as outside observer
	 */
    public abstract void setResultListener(BookmarkController bookmarkcontroller);

    /**
	 * Shows the dialog
	 */
    public abstract void showDialog();
    
    /**
	 * @return true if the dialog is showing
	 */
    public abstract boolean isDialogShowing();

}
