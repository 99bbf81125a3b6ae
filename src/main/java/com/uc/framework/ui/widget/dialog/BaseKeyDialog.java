package com.uc.framework.ui.widget.dialog;

import android.content.Context;

/**
 * The common dialog builder: made by the create methods with a title and, optionally, a message.
 */
public class BaseKeyDialog extends AlertDialogBuilder {

    public BaseKeyDialog(Context context) {
        super(context);
    }

    /** The dialog, for callers that add buttons. */
    public final RollDialogBuilder getButtonPanel() {
        return dialog;
    }

    public static BaseKeyDialog create(Context context) {
        return new BaseKeyDialog(context);
    }

    public static BaseKeyDialog create(Context context, String title) {
        BaseKeyDialog dialog = new BaseKeyDialog(context);
        dialog.setTitle(title);
        return dialog;
    }

    public static BaseKeyDialog create(Context context, String title, String message) {
        BaseKeyDialog dialog = create(context, title);
        dialog.setMessage(message);
        return dialog;
    }

    public static BaseKeyDialog createWithTitle(Context context, String title) {
        return create(context, title);
    }

    public static BaseKeyDialog createDialog(Context context) {
        return create(context);
    }

    /** A dialog with a title whose content is a list of items (see addItem). */
    public static BaseKeyDialog createListDialog(Context context, String title) {
        return create(context, title);
    }
}
