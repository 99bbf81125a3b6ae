package com.uc.framework.ui.widget.dialog;

import android.content.Context;

/**
 * A dialog that offers a few choices, each a button of its own id.
 */
public class ChoiceDialog extends BaseKeyDialog {

    public ChoiceDialog(Context context) {
        super(context);
    }

    /** A dialog of the style (DialogStyles) with the title. */
    public static ChoiceDialog create(Context context, int style, String title) {
        ChoiceDialog dialog = new ChoiceDialog(context);
        dialog.dialog.style = style;
        dialog.setTitle(title);
        return dialog;
    }

    @Override
    public ChoiceDialog addItem(String text, int id) {
        super.addItem(text, id);
        return this;
    }
}
