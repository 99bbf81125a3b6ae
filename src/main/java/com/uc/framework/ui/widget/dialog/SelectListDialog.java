/*
 * A dialog that adds each string from its ListProvider as a neutral button whose id is that
 * string's hashCode. It then installs a SelectListClickListener over the same list, which turns
 * clicks back into strings for the SelectionListener. listProvider must be set before buildList
 * runs.
 */
package com.uc.framework.ui.widget.dialog;

import android.content.Context;

import com.uc.base.util.assistant.UCAssert;

import java.util.List;

/**
 * Select option list dialog.
 */
public final class SelectListDialog extends BaseListDialog {

	public SelectionListener selectionListener;
	public ListProvider listProvider;

	/**
	 * Constructor.
	 * 
	 * @param context Context
	 */
	public SelectListDialog(Context context) {
		super(context, true, false);
	}

	@Override
	public final void buildList() {
		UCAssert.mustNotNull(listProvider);
		// If the assertion lets execution continue, a null provider still ends the build here,
		// with no buttons added.
		if (listProvider == null) {
			return;
		}

		List items = listProvider.getItems();
		UCAssert.mustNotNull(items);

		for (String item : (List<String>) items) {
			dialog.setNeutralButton(item, item.hashCode());
		}

		// Gets the same list used for the buttons, so its hashCode lookup matches the ids assigned
		// above.
		dialog.clickInterceptor = new SelectListClickListener(this, items);

		super.buildList();
	}
}
