/*
 * On the back key it queues the URL in the owner's pendingItems and calls onDialogDone. It returns
 * false so the key is not consumed; every other key returns true.
 */
package com.uc.browser.webwindow;

import android.content.DialogInterface;
import android.view.KeyEvent;

import java.util.ArrayList;

final class KeyBackListener implements DialogInterface.OnKeyListener {
	
	final String url;
	final WebWindowDialogs owner;

	KeyBackListener(WebWindowDialogs owner, String url) {
		this.owner = owner;
		this.url = url;
	}

	@Override
	public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
		boolean result = true;
		if (4 == event.getKeyCode()) {
			if (owner.pendingItems == null) {
				owner.pendingItems = new ArrayList();
			}
			owner.pendingItems.add(url);
			WebWindowDialogs.onDialogDone(owner);
			result = false;
		}
		return result;
	}
}
