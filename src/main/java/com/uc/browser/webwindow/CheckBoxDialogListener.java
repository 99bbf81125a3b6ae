/*
 * Handles the buttons of a multi-choice dialog for a web view. The positive button reads each
 * check box into a SparseBooleanArray keyed by item index and passes it, with the item count, to
 * the web view. The negative button reports index -1 instead. Both buttons dismiss the dialog.
 */
package com.uc.browser.webwindow;

import android.util.SparseBooleanArray;
import android.widget.CheckBox;

import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;

import java.util.List;

final class CheckBoxDialogListener implements ClickInterceptor {
	final BrowserWindow window;
	final List checkBoxIds;
    final String[] items;
	final WebWindowDialogs owner;

	CheckBoxDialogListener(WebWindowDialogs owner, String[] items, List checkBoxIds, BrowserWindow window) {
		this.owner = owner;
		this.items = items;
		this.checkBoxIds = checkBoxIds;
		this.window = window;
	}

	@Override
	public final boolean onButtonClick(BaseDialog dialog, int buttonId) {
		if (buttonId == BaseDialog.positiveButtonId) {
			SparseBooleanArray states = new SparseBooleanArray();
			for (int i = 0; i < items.length; i++) {
				// checkBoxIds must hold at least items.length view ids, in the same order as
				// items, or get(i) throws IndexOutOfBoundsException.
				CheckBox checkBox = (CheckBox) dialog.findViewById((Integer) checkBoxIds.get(i));
				states.put(i, checkBox.isChecked());
			}
			if (window.webView != null) {
				window.webView.setCheckedItems(items.length, states);
			}
			dialog.dismiss();
		} else if (buttonId == BaseDialog.negativeButtonId) {
			if (window.webView != null) {
				window.webView.setCheckedIndex(-1);
			}
			dialog.dismiss();
		}
		return false;
	}
}
