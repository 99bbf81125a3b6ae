package com.uc.framework.ui.widget.dialog;

import android.content.Context;

/**
 * An input dialog whose confirmed text goes to a DialogTextListener.
 */
public class TextInputDialog extends InputDialog {
    public DialogTextListener callback;

    public TextInputDialog(Context context, boolean selectAll, String text) {
        super(context, selectAll, text);
    }

    @Override
    protected void onConfirm(String text) {
        super.onConfirm(text);
        if (callback != null) {
            callback.onTextEvent(text);
        }
    }
}
