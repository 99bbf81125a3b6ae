package com.uc.framework.ui.widget.dialog;

import android.content.Context;

/**
 * A dialog with a title, a message and one or two buttons.
 */
public class MessageDialog extends BaseKeyDialog {

    public MessageDialog(Context context) {
        super(context);
    }

    public static MessageDialog create(Context context, String title) {
        MessageDialog dialog = new MessageDialog(context);
        dialog.setTitle(title);
        return dialog;
    }

    public static MessageDialog createWithMessage(Context context, String title, String message) {
        MessageDialog dialog = create(context, title);
        dialog.setMessage(message);
        return dialog;
    }

    /** A single positive button. */
    public final MessageDialog setButton(String text) {
        setPositiveButton(text);
        return this;
    }

    /** A single cancel button. */
    public final MessageDialog addCancelButton() {
        dialog.addCancelButton();
        return this;
    }
}
