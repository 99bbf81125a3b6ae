/*
 * Builds a note by chained calls on the wrapped dialog: setIconAndMessage puts the theme icon into
 * the content before the message, and addDefaultButton adds the confirm button; each call returns
 * the builder.
 */
package com.uc.framework.ui.widget.dialog;

import android.content.Context;

import com.uc.framework.theme.ThemeResources;

/**
 * A note: an icon with a message, and an OK button.
 */
public class NoteDialogBuilder extends BaseKeyDialog {

    public NoteDialogBuilder(Context context) {
        super(context);
    }

    public static NoteDialogBuilder create(Context context) {
        return new NoteDialogBuilder(context);
    }

    public final NoteDialogBuilder setIconAndMessage(String iconName, String message) {
        dialog.addDrawable(ThemeResources.getDrawable(iconName));
        dialog.setMessage(message);
        return this;
    }

    public final NoteDialogBuilder addDefaultButton() {
        addConfirmButton();
        return this;
    }
}
