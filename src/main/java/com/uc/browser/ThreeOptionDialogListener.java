/*
 * Compares the pressed button id with three ids given at construction and, on a match, stores that
 * button's position as a counter value before closing the dialog.
 */
package com.uc.browser;

import com.MelvaLor.model.SettingFlags;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;

/**
 * The three-way choice dialog: the chosen option (1, 2 or 3) is kept in the flag store and the
 * dialog closes.
 */
final class ThreeOptionDialogListener implements ClickInterceptor {
    static final String CHOICE_KEY = "three_option_choice";
    final BrowserController owner;
    final int firstId;
    final int secondId;
    final int thirdId;

    ThreeOptionDialogListener(BrowserController owner, int firstId, int secondId, int thirdId) {
        this.owner = owner;
        this.firstId = firstId;
        this.secondId = secondId;
        this.thirdId = thirdId;
    }

    @Override
    public final boolean onButtonClick(BaseDialog dialog, int buttonId) {
        // The ids are checked in order, so if two are equal the earlier position wins; a press of
        // thirdId stores 3.
        int choice = buttonId == this.firstId ? 1 : buttonId == this.secondId ? 2 : buttonId == this.thirdId ? 3 : 0;
        if (choice == 0) {
            // Any other button stores nothing, leaves the dialog open and reports the click as not
            // handled.
            return false;
        }
        SettingFlags.setCounterValue(CHOICE_KEY, choice);
        dialog.dismiss();
        return true;
    }
}
