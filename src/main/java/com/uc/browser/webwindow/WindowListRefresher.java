/*
 * Rebuilds the position-to-title map. Titles are collected from the main window in insertion
 * order, and each is replaced with the stored title where one exists. The new map replaces the
 * stored one, and the title list is posted as message 4 to the work handler after any pending
 * message 4 is removed.
 */
package com.uc.browser.webwindow;

import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

final class WindowListRefresher implements Runnable {
	
	final TabSessionManager owner;

	WindowListRefresher(TabSessionManager owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		HashMap positionCaptureMap = new LinkedHashMap();
		owner.mainWindow.fillWindowTitles(positionCaptureMap);
		ArrayList positionTitleList = new ArrayList();
		Iterator iterator = positionCaptureMap.keySet().iterator();
		do {
			if (!iterator.hasNext()) {
				break;
			}
			Object item = iterator.next();
			String title = (String) owner.positionMap.get(item);
			if (title != null) {
				positionCaptureMap.put(item, title);
			}
			positionTitleList.add(positionCaptureMap.get(item));
		} while (true);

		// Key 999 is dropped from the stored map only; its title is already in the list being
		// posted.
		positionCaptureMap.remove(Integer.valueOf(999));
		owner.positionMap = positionCaptureMap;
		owner.workHandler.removeMessages(4);
		Message.obtain(owner.workHandler, 4, positionTitleList).sendToTarget();
	}
}
