package com.uc.framework.ui.widget.dialog;

import android.content.Context;

/**
 * A dialog that offers a few actions, each a button of its own id, under a title and a message.
 */
public class AddonBarView extends BaseKeyDialog {

    public AddonBarView(Context context) {
        super(context);
    }

    /** A dialog of the style (DialogStyles) with the title. */
    public static AddonBarView create(Context context, int style, String title) {
        AddonBarView dialog = new AddonBarView(context);
        dialog.dialog.style = style;
        dialog.setTitle(title);
        return dialog;
    }

    @Override
    public AddonBarView addItem(String text, int id) {
        super.addItem(text, id);
        return this;
    }

    @Override
    public AddonBarView setMessage(CharSequence message) {
        super.setMessage(message);
        return this;
    }

    @Override
    public AddonBarView addButton(String text, int id) {
        super.addButton(text, id);
        return this;
    }
}
