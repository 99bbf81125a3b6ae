/*
 * Editor action handler for the hidden search edit text: it consumes action 0 only when the text
 * is empty or whitespace, and leaves every other action to default handling.
 */
package com.uc.browser.core.homepage.navigation;

import android.view.KeyEvent;
import android.widget.TextView;

final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final HomepageSearchView owner;

    SearchEditorActionListener(HomepageSearchView owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        CharSequence text = v.getText();
        return actionId == 0 && text != null && text.toString().trim().length() == 0;
    }
}
