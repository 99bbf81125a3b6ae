package com.uc.framework.ui.widget.dialog;

/**
 * Kinds of dialogs: one with an edit field, one with radio buttons, and the button style of a
 * prompt.
 */
public final class DialogStyle {
    public static final int PROMPT = 2;
    public static final int EDIT = 3;
    public static final int RADIO = 4;

    private DialogStyle() {
    }
}
