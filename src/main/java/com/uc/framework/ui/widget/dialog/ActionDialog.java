package com.uc.framework.ui.widget.dialog;

import android.content.Context;

/**
 * A dialog that offers a few actions, each a button of its own id, under a title and a message.
 */
public class ActionDialog extends BaseKeyDialog {

    public ActionDialog(Context context) {
        super(context);
    }

    /** A dialog of the style (DialogStyles) with the title. */
    public static ActionDialog create(Context context, int style, String title) {
        ActionDialog dialog = new ActionDialog(context);
        dialog.dialog.style = style;
        dialog.setTitle(title);
        return dialog;
    }

    @Override
    public ActionDialog addItem(String text, int id) {
        super.addItem(text, id);
        return this;
    }

    @Override
    public ActionDialog setMessage(CharSequence message) {
        super.setMessage(message);
        return this;
    }

    @Override
    public ActionDialog addButton(String text, int id) {
        super.addButton(text, id);
        return this;
    }
}
