/*
 * Dismisses the dialog when the back key is pressed and records stat lyn_9, the same stat
 * FacebookShortcutListener records for its negative button; other keys are ignored.
 */
package com.uc.browser.webwindow;

import android.view.KeyEvent;

import com.MelvaLor.model.StatsModel;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.DialogKeyListener;

final class KeyDismissListener implements DialogKeyListener {
	final WebWindowDialogs owner;

	KeyDismissListener(WebWindowDialogs owner) {
		this.owner = owner;
	}

	@Override
	public final void onDialogKey(BaseDialog dialog, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
			dialog.dismiss();
			StatsModel.addCustomStats("lyn_9");
		}
	}
}
