package com.uc.framework.ui.widget.dialog;

/**
 * Side margins of a dialog's button row, in pixels.
 */
public final class DialogButtonMargin {
    public static final int DEFAULT = 0;

    private DialogButtonMargin() {
    }
}
