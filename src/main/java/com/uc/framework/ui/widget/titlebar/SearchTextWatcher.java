/*
 * Keeps the input view in step with its text. It switches the button label between two string
 * resources as the text becomes empty or filled, using hintShown so each switch happens once per
 * transition. On every change it stores the text, notifies the callback and refreshes the clear
 * icon.
 */
package com.uc.framework.ui.widget.titlebar;

import android.widget.Button;

import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.InputTextListener;

final class SearchTextWatcher implements InputTextListener {
    final SuperSearchInputView inputView;

    SearchTextWatcher(SuperSearchInputView inputView) {
        this.inputView = inputView;
    }

    @Override
    public final void checkEmptyText(String text) {
        // Whitespace-only text counts as empty here because it is trimmed first.
        if (text.trim().equals("") && !this.inputView.hintShown) {
            this.inputView.hintShown = true;
            Button button = this.inputView.button;
            ThemeManager.getInstance().getThemeResources();
            button.setText(ThemeResources.getString(310));
        }
    }

    @Override
    public final void onTextEntered() {
        if (this.inputView.hintShown) {
            this.inputView.hintShown = false;
            Button button = this.inputView.button;
            ThemeManager.getInstance().getThemeResources();
            button.setText(ThemeResources.getString(311));
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence) {
        // currentText is updated before the callback is told, so notifyTextChanged and setKeyword
        // both see the new text.
        this.inputView.currentText = charSequence.toString();
        if (this.inputView.callback != null) {
            this.inputView.notifyTextChanged();
            this.inputView.callback.setKeyword(this.inputView.currentText);
        }
        // The clear icon is refreshed even when no callback is set.
        this.inputView.refreshClearIcon(this.inputView.currentText);
    }
}
