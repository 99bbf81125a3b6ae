/*
 * Maps a clicked button id back to the first item whose hashCode equals it, reports that string to
 * the owner's SelectionListener and dismisses the dialog. It returns true only on a match; with no
 * listener set, nothing happens and it returns false.
 */
package com.uc.framework.ui.widget.dialog;

import java.util.Iterator;
import java.util.List;

final class SelectListClickListener implements ClickInterceptor {

	final SelectListDialog owner;
	final List items;

	SelectListClickListener(SelectListDialog owner, List items) {
		this.owner = owner;
		this.items = items;
	}

	@Override
	public final boolean onDialogButtonClick(BaseDialog dialog, int itemInt) {
		boolean handled = false;
		if (owner.selectionListener != null) {
			Iterator iterator = items.iterator();
			while (iterator.hasNext()) {
				String itemString = (String) iterator.next();
				// Items with equal hash codes resolve to whichever comes first in list order.
				if (itemString.hashCode() == itemInt) {
					owner.selectionListener.onSelected(itemString);
					handled = true;
					break;
				}
			}
			// The dialog is dismissed even when no item matched.
			owner.dialog.dismiss();
		}

		return handled;
	}
}
