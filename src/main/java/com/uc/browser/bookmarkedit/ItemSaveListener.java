/*
 * Receives a chosen title and URL, as from a list item tap.
 */
package com.uc.browser.bookmarkedit;

public interface ItemSaveListener {

	void saveItem(String title, String url);
}
