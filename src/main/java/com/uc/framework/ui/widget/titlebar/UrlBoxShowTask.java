/*
 * Posted task that, while the owner's input window exists, shows the default suggestions and then
 * prepares the edit text. The first run selects all text and opens the input method; later runs
 * set the action label when the input is empty, post a portrait adjustment and select all. It
 * finally commits the tracked editor when it is unlocked and still holds the last recorded text.
 */
package com.uc.framework.ui.widget.titlebar;

import android.content.res.Configuration;
import android.widget.TextView;

import com.uc.base.util.text.StringUtil;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

import java.util.List;

final class UrlBoxShowTask implements Runnable {

    final UrlInputWindow owner;

    UrlBoxShowTask(UrlInputWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (this.owner.inputWindow != null) {
            this.owner.showDefaultSuggestions();

            TextView actionView;
            SearchInputView inputView = this.owner.inputWindow;
            // All three of inputBar, context and actionText must be set, else the edit-text steps
            // are skipped but the tracker step still runs.
            if (inputView.inputBar != null && inputView.context != null && inputView.actionText != null) {
                if (inputView.firstShow) {
                    inputView.firstShow = false;
                    inputView.inputBar.editText.selectAll();
                    inputView.inputBar.editText.showInputMethod();
                } else {
                    // Whitespace-only text counts as empty, e.g. "  " trims to length 0.
                    if (inputView.inputBar.editText.getText().toString().trim().length() == 0) {
                        inputView.inputEmpty = true;
                        actionView = inputView.actionText;
                        ThemeManager.getInstance().getTheme();
                        actionView.setText(ThemeResources.getString(308));
                    }

                    // The posted adjustment runs only in portrait.
                    if (inputView.context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                        if (inputView.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                            inputView.post(new InputViewPortraitTask(inputView));
                        }
                    }

                    inputView.inputBar.editText.selectAll();
                }
            }

            InputTracker tracker = this.owner.inputTracker;
            // Skipped when locked, when there is no editor or when lastText is empty.
            if (!tracker.locked && tracker.editor != null && !StringUtil.isEmpty(tracker.lastText)) {
                if (tracker.lastText.equals(tracker.editor.getText())) {
                    tracker.editor.commit();
                }
            }
        }
    }
}
