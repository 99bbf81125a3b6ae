package com.uc.framework.ui.widget.dialog;

/**
 * Styles of a built dialog: plain, a list of items, or a confirmation whose positive button is
 * the default one.
 */
public final class DialogStyles {
    public static final int DEFAULT = 0;
    public static final int LIST = 1;
    public static final int CONFIRM_STYLE = 2;

    private DialogStyles() {
    }
}
