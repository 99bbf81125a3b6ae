/*
 * Handles the keyboard's submit action much like the search button. Non-empty text is submitted
 * with the selected item and counted in the same stat, while empty text goes to onEmptySubmit
 * instead of clearing the input.
 */
package com.uc.framework.ui.widget.titlebar;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.MelvaLor.model.StatsModel;

final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SuperSearchInputView inputView;

    SearchEditorActionListener(SuperSearchInputView inputView) {
        this.inputView = inputView;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only search and unspecified actions do anything. The listener returns true for every
        // action, so each one counts as consumed.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
            String inputText = this.inputView.getInputText();
            if (inputText.equals("")) {
                this.inputView.onEmptySubmit();
            } else {
                if (this.inputView.callback != null) {
                    this.inputView.callback.addSuggestion(inputText, this.inputView.getSelectedItem());
                }
                StatsModel.addCustomStats("kl_sbox2");
            }
        }
        return true;
    }
}
