/*
 * Declares a callback with one method that takes no arguments and returns nothing.
 */
package com.uc.browser.core.bookmark;

public interface BookmarkActionCallback
{
	public void onCallback();

}
