/*
 * Reads the dialog's check boxes when the confirm button is pressed and gives their states, keyed
 * by position, to the window's web view before the dialog closes. names and ids run in parallel:
 * the i-th id is the view id of the i-th item's box.
 */
package com.uc.browser.webwindow;

import android.util.SparseBooleanArray;
import android.widget.CheckBox;

import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;

import java.util.List;

/**
 * The confirm button of a page's multiple-choice list: the checked items, by position, go to the
 * window's web view.
 */
final class MultiChoiceConfirmListener implements ClickInterceptor {
    final WebWindowDialogs panel;
    final String[] names;
    final List ids;
    final BrowserWindow window;

    MultiChoiceConfirmListener(WebWindowDialogs panel, String[] names, List ids, BrowserWindow window) {
        this.panel = panel;
        this.names = names;
        this.ids = ids;
        this.window = window;
    }

    @Override
    public final boolean onButtonClick(BaseDialog dialog, int buttonId) {
        SparseBooleanArray states = new SparseBooleanArray();
        // ids must hold at least names.length Integer view ids. A box that is not found counts as
        // unchecked, so with three names and no second box, position 1 is stored as false.
        for (int i = 0; i < this.names.length; i++) {
            CheckBox box = (CheckBox) dialog.findViewById((Integer) this.ids.get(i));
            states.put(i, box != null && box.isChecked());
        }
        if (this.window != null && this.window.webView != null) {
            // The count is passed along with the states, so positions missing from the array still
            // have a known range.
            this.window.webView.setCheckedItems(this.names.length, states);
        }
        dialog.dismiss();
        return true;
    }
}
