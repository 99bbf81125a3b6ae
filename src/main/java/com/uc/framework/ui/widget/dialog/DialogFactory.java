package com.uc.framework.ui.widget.dialog;

import android.content.Context;

/**
 * Makes the dialogs that web pages ask for.
 */
public final class DialogFactory {

    private DialogFactory() {
    }

    /** A dialog for the caller's check boxes, with OK and cancel. */
    public static DialogBuilder createMultiChoiceDialog(Context context) {
        DialogBuilder builder = DialogBuilder.create(context);
        builder.addDefaultButtons();
        return builder;
    }
}
