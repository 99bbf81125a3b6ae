/*
 * On dialog event 9507092 it fills the edit field with owner.pendingPath, makes it single-line,
 * focuses it and highlights the dialog. The field therefore shows the last text that
 * TitleEditConfirmListener stored.
 */
package com.uc.browser.webwindow;

import com.uc.framework.ui.widget.EditText;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.LifecycleListener;

final class TitleEditorListener implements LifecycleListener {

	final WebWindowDialogs owner;

	TitleEditorListener(WebWindowDialogs owner) {
		this.owner = owner;
	}

	@Override
	public final void onDialogEvent(BaseDialog dialog, int type) {
		switch (type) {
		case 9507092: {
			EditText editText = (EditText) dialog.findViewById(WebWindowDialogs.REQ_OK);
			editText.setText(owner.pendingPath);
			editText.setSingleLine();
			editText.requestFocus();
			dialog.highlight();
			break;
		}

		default:
			break;
		}
	}
}
