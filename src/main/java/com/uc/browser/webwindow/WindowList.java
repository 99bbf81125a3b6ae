/*
 * Keeps the ordered list of WindowEntry objects and the listeners told of changes to them. Entries
 * call notifyChanged, which calls each listener in the order it was added, passing the change
 * type, index and entry.
 */
package com.uc.browser.webwindow;

import java.util.ArrayList;
import java.util.Iterator;

public final class WindowList {
	
	public ArrayList windows;
	private ArrayList listeners;

	public WindowList() {
		windows = new ArrayList();
		listeners = new ArrayList();
	}

	public final void addListener(WindowListener listener) {
		listeners.add(listener);
	}

	public final void removeListener(WindowListener listener) {
		listeners.remove(listener);
	}

	public final WindowEntry getWindow(int index) {
		return (WindowEntry) windows.get(index);
	}

	/**
	 * Adding or removing a listener from inside a callback changes the list during iteration, and
	 * the ArrayList iterator then throws ConcurrentModificationException.
	 */
	final void notifyChanged(int type, int index, WindowEntry window) {
		WindowListener listener;
		for (Iterator iterator = listeners.iterator(); iterator.hasNext(); 
				listener.onWindowChanged(type, index, window)) {
			listener = (WindowListener) iterator.next();
		}

		toString();
	}

	@Override
	public final String toString() {
		StringBuffer sb = new StringBuffer("{");
		Object obj;
		for (Iterator iterator = windows.iterator(); iterator.hasNext(); sb
				.append((new StringBuilder()).append(obj).append(",").toString()))
			obj = iterator.next();

		return sb.append("}").toString();
	}
}
