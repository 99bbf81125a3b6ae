/*
 * WindowList calls this for each change to an entry, with the change type and index.
 */
package com.uc.browser.webwindow;

public interface WindowListener {
	void onWindowChanged(int action, int index, WindowEntry entry);
}
