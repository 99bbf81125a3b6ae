/*
 * Posted with a delay by the title bar, it queries suggestions for the latest input text in the
 * selected item's category, and skips when no view or selected item exists.
 */
package com.uc.framework.ui.widget.titlebar;

import com.MelvaLor.model.SuggestionModel;

final class SuggestionRunnable implements Runnable {

	final SuperSearchTitleBar searchBox;

	SuggestionRunnable(SuperSearchTitleBar searchBox) {
		this.searchBox = searchBox;
	}

	public final void run() {
		if (searchBox.searchInputView != null) {
			SuggestionItem item = searchBox.searchInputView.getSelectedItem();
			if (item != null) {
				SuggestionModel.getInstance().querySuggestionByWord(
						searchBox.currentInput, item.category);
			}
		}
	}
}
