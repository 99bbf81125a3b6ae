/*
 * Click handler for the search button. With empty text it asks the callback to clear the input;
 * otherwise it submits the text and the selected item as a suggestion and records a usage stat.
 */
package com.uc.framework.ui.widget.titlebar;

import android.view.View;

import com.MelvaLor.model.StatsModel;

final class SearchClickListener implements View.OnClickListener {
    final SuperSearchInputView inputView;

    SearchClickListener(SuperSearchInputView inputView) {
        this.inputView = inputView;
    }

    @Override
    public final void onClick(View view) {
        String inputText = this.inputView.getInputText();
        // Only the exact empty string clears; whitespace-only text is searched for like any
        // other text.
        if (inputText.equals("")) {
            if (this.inputView.callback != null) {
                this.inputView.callback.clearInput();
            }
            return;
        }
        if (this.inputView.callback != null) {
            // The stat below is recorded even when no callback is set, but not on the empty path,
            // which returns first.
            this.inputView.callback.addSuggestion(inputText, this.inputView.getSelectedItem());
        }
        StatsModel.addCustomStats("kl_sbox2");
    }
}
