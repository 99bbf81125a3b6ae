package com.uc.framework.ui.widget;

/**
 * Hears the text of an input field: each change, the text going empty, and text entered again.
 */
public interface InputTextListener {
    void onTextChanged(CharSequence text);

    /** Called with the text when it may have become empty. */
    void checkEmptyText(String text);

    /** Called when text is entered into a field that was empty. */
    void onTextEntered();
}
