/*
 * A plain holder pairing a bookmark title with its URL.
 */
package com.uc.browser.bookmarkedit;

public final class BookmarkEntry {
	public String title;
	public String url;
}
