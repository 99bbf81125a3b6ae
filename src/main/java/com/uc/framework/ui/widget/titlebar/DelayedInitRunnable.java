/*
 * Deferred setup step for the search input view. It restores the saved hint and flag, gives the
 * edit text window focus, shows the content view and cursor, and sets the button's label. In
 * portrait orientation it queues one more setup step.
 */
package com.uc.framework.ui.widget.titlebar;

import android.content.res.Configuration;
import android.view.View;
import android.widget.Button;

import com.uc.base.util.assistant.ErrorReporter;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

final class DelayedInitRunnable implements Runnable {
    final SuperSearchInputView inputView;

    DelayedInitRunnable(SuperSearchInputView inputView) {
        this.inputView = inputView;
    }

    @Override
    public final void run() {
        if (this.inputView != null) {
            this.inputView.restoreState(this.inputView.hint, this.inputView.restoreFlag);
            // A failure while passing focus is reported and swallowed, so the remaining steps
            // still make the view visible.
            try {
                this.inputView.searchInput.editText.onWindowFocusChanged(true);
            } catch (Throwable th) {
                ErrorReporter.report();
            }
            this.inputView.contentView.setVisibility(View.VISIBLE);
            this.inputView.searchInput.editText.setCursorVisible(true);
            SuperSearchInputView searchView = this.inputView;
            Button button = searchView.button;
            ThemeManager.getInstance().getThemeResources();
            // This is the same string resource the text watcher puts on the button when the input
            // becomes empty.
            button.setText(ThemeResources.getString(310));
            // The extra step is posted, so it runs after this one returns.
            if (searchView.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                searchView.post(new PortraitInitRunnable(searchView));
            }
        }
    }
}
