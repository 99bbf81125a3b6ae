package com.uc.framework.ui.widget.dialog;

import android.content.Context;

/**
 * Makes the common dialogs.
 */
public class DialogBuilder extends BaseKeyDialog {

    public DialogBuilder(Context context) {
        super(context);
    }

    public static DialogBuilder create(Context context) {
        return new DialogBuilder(context);
    }

    public static DialogBuilder create(Context context, String title) {
        DialogBuilder builder = new DialogBuilder(context);
        builder.setTitle(title);
        return builder;
    }

    public static DialogBuilder createDialog(Context context, String title) {
        return create(context, title);
    }

    /** A confirmation with the message; the caller adds its buttons. */
    public static ConfirmDialog createConfirmDialog(Context context, String message) {
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setMessage(message);
        return dialog;
    }

    /** The builder, for a dialog whose content is a list. */
    public final BaseListDialog buildListDialog() {
        dialog.style = DialogStyles.LIST;
        return this;
    }
}
