/*
 * The edit window uses this callback to save a bookmark and hide the keyboard, on top of the
 * window events.
 */
package com.uc.browser.bookmarkedit;

import com.uc.framework.WindowEventListener;

public interface EditWindowCallback extends WindowEventListener {

	public abstract boolean addBookmark(String title, String url);

	public abstract void hideEditWindow();

}
