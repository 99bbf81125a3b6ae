package com.uc.framework.ui.widget.dialog;

/**
 * Constants for the dialogs that web pages ask for.
 */
public final class DialogConstants {
    /** A dialog with a text field (see InputDialog.create). */
    public static final int TEXT_INPUT = DialogStyle.EDIT;

    private DialogConstants() {
    }
}
