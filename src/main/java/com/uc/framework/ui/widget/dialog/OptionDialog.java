package com.uc.framework.ui.widget.dialog;

import android.content.Context;

/**
 * A list of options under a title; a click on one reaches the click interceptor with its id.
 */
public class OptionDialog extends BaseKeyDialog {

    public OptionDialog(Context context) {
        super(context);
    }

    /** A dialog of the style (DialogStyles) with the title. */
    public static OptionDialog create(Context context, int style, String title) {
        OptionDialog dialog = new OptionDialog(context);
        dialog.dialog.style = style;
        dialog.setTitle(title);
        return dialog;
    }

    @Override
    public OptionDialog addItem(String text, int id) {
        super.addItem(text, id);
        return this;
    }

    /** Ends the list with a cancel button and finishes the dialog. */
    public final OptionDialog finishItems() {
        dialog.addCancelButton();
        build();
        return this;
    }
}
