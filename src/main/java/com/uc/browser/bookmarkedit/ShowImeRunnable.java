/*
 * Posted by the edit window 100 ms after the window reaches state 1. In portrait only, it toggles
 * the soft keyboard, focuses the title field and selects any existing text so that typing replaces
 * it.
 */
package com.uc.browser.bookmarkedit;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

final class ShowImeRunnable implements Runnable {
    final BookmarkEditWindow owner;

    ShowImeRunnable(BookmarkEditWindow window) {
        this.owner = window;
    }

    @Override
    public final void run() {
        // Orientation 1 is Configuration.ORIENTATION_PORTRAIT, so in landscape nothing happens;
        // the toggle uses flag 2, HIDE_NOT_ALWAYS.
        if ((this.owner.titleEdit != null)
                && (this.owner.getContext().getResources().getConfiguration().orientation == 1)) {
            ((InputMethodManager) this.owner.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(
                    0, 2);
            this.owner.titleEdit.requestFocus();
            if ((this.owner.titleEdit.getText() != null) && (this.owner.titleEdit.getText().length() > 0)) {
                this.owner.titleEdit.selectAll();
            }
        }
    }
}
