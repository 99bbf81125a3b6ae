/*
 * Forces the soft keyboard open when run; the search view posts it 30 ms after focusing its hidden
 * edit text.
 */
package com.uc.browser.core.homepage.navigation;

import android.view.inputmethod.InputMethodManager;

final class ShowInputMethodTask implements Runnable {
    final HomepageSearchView owner;

    ShowInputMethodTask(HomepageSearchView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        InputMethodManager imm = InputMethodManager.peekInstance();
        imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
    }
}
