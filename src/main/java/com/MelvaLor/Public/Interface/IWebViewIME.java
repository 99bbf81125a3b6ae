package com.MelvaLor.Public.Interface;

/**
 * The web view's input method side.
 */
public interface IWebViewIME {
    /** Puts the text into the focused input. */
    void setText(String text);

    void hideSoftKeyboard();

    /** Shows the picker of input methods. */
    void selectInputMethod();
}
