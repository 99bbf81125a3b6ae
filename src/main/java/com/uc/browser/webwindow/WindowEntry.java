/*
 * Holds the state of one window in a WindowList: URL, title, loading and current flags, icon and
 * save data. setCurrent clears any other current entry and notifies the list's listeners for each
 * one cleared. notifyRemoved reports this entry's index to the listeners, or -1 if the entry is no
 * longer in the list.
 */
package com.uc.browser.webwindow;

import android.graphics.Bitmap;

public final class WindowEntry {
	public int id;
	public String url;
	String originalUrl;
	public boolean current;
	boolean visible;
	public boolean closable;
	String referrer;
	public String label;
	public String title;
	public boolean loading;
	boolean dirty;
	public Bitmap favIcon;
	/** The cloud acceleration the page was loaded through; null when none. */
	public Object cloudAccelerator;
	/** Where the page was saved; null when it was not. */
	public String savedPath;
	private Bitmap snapshot;
	String pendingTitle;
	boolean pinned;
	final WindowList owner;

	public WindowEntry(WindowList owner) {
		this.owner = owner;
		current = false;
		loading = false;
		visible = true;
		dirty = false;
		pendingTitle = null;
		closable = true;
	}

	public final void setCurrent(boolean newCurrent) {
		// Others are cleared only when this entry changes from not current to current; setting
		// false, or true again, just writes the field.
		if (newCurrent && current != newCurrent) {
			WindowList owner = this.owner;
			for (int i = 0; i < owner.windows.size(); i++) {
				if (((WindowEntry) owner.windows.get(i)).current) {
					((WindowEntry) owner.windows.get(i)).setCurrent(false);
					// Each cleared entry is reported with change type 2 and its own index.
					owner.notifyChanged(2, i, (WindowEntry) owner.windows.get(i));
				}
			}
		}
		current = newCurrent;
	}

	public final void notifyRemoved() {
		WindowList owner = this.owner;
		WindowList windowList = this.owner;
		int i;
		for (i = 0; i < windowList.windows.size(); i++) {
			if (windowList.windows.get(i) == this) {
				break;
			}
		}
		// not in the list
		if (i >= windowList.windows.size()) {
			// When the loop runs off the end, the entry was not found, so listeners get -1 instead
			// of the list size.
			i = -1;
		}
		owner.notifyChanged(2, i, this);
	}

	@Override
	public final String toString() {
		StringBuffer sb = new StringBuffer((new StringBuilder()).append("[").append(
				getClass().getSimpleName()).append(",").toString());
		sb.append((new StringBuilder()).append("Title=").append(title).append(",").toString()).append((new StringBuilder())
				.append("URL=").append(url).append(",").toString())
				.append((new StringBuilder()).append("IsCurrentWindow=").append(current).append(",").toString())
				.append((new StringBuilder()).append("IsLoading=").append(loading).append(",").toString()).append((new StringBuilder())
						.append("FavIcon=").append(favIcon).append(",").toString())
				.append((new StringBuilder()).append("SnapShot=").append(snapshot).append("]").toString());
		return sb.toString();
	}
}
