/*
 * Copies each change in the hidden search edit text into the current card's web view, so text
 * typed in landscape reaches the page; the other two callbacks do nothing.
 */
package com.uc.browser.core.homepage.navigation;

import android.text.Editable;
import android.text.TextWatcher;

import com.uc.browser.webwindow.ShellWebView;

final class SearchTextWatcher implements TextWatcher {
    final HomepageSearchView owner;

    SearchTextWatcher(HomepageSearchView owner) {
        this.owner = owner;
    }

    // No impl.
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    // No impl.
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        ShellWebView callback = owner.getWebWindow();
        if (callback != null) {
            // A null Editable is sent as an empty string; with no current card the change is
            // dropped.
            callback.setInputText(s == null ? "" : s.toString());
        }
    }
}
