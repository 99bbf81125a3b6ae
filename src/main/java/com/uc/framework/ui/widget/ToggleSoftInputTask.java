/*
 * A Runnable that toggles the soft keyboard through the InputMethodManager obtained from the
 * EditText's mContext.
 */
package com.uc.framework.ui.widget;

import android.view.inputmethod.InputMethodManager;

final class ToggleSoftInputTask implements Runnable {
    final EditText editText;

    ToggleSoftInputTask(EditText text) {
        editText = text;
    }

    public final void run() {
        ((InputMethodManager) ((EditText) editText).mContext.getSystemService("input_method")).toggleSoftInput(0, 2);
    }
}
