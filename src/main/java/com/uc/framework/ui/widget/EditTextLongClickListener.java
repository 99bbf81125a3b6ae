/*
 * Passes long presses to EditText.handleLongClick and returns true, consuming them so no other
 * long-click handling follows.
 */
package com.uc.framework.ui.widget;

import android.view.View;

final class EditTextLongClickListener implements View.OnLongClickListener {
    final EditText editText;

    EditTextLongClickListener(EditText text) {
        editText = text;
    }

    public final boolean onLongClick(View view) {
        editText.handleLongClick();
        return true;
    }
}
