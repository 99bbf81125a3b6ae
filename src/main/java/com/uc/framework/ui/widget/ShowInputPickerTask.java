/*
 * A Runnable that asks the system to show its input method picker, using the InputMethodManager
 * from the EditText's context; it does nothing when none is returned.
 */
package com.uc.framework.ui.widget;

import android.view.inputmethod.InputMethodManager;

final class ShowInputPickerTask implements Runnable {
    final EditText editText;

    ShowInputPickerTask(EditText text) {
        editText = text;
    }

    public final void run() {
        InputMethodManager inputMethodManager = (InputMethodManager) editText.getContext().getSystemService("input_method");
        if (inputMethodManager != null) {
            inputMethodManager.showInputMethodPicker();
        }
    }
}
