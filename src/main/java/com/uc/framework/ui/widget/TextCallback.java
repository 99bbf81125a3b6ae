package com.uc.framework.ui.widget;

/**
 * An object, notified with input events.
 */
public interface TextCallback {
    /**
     * Receives the entered text as a plain String.
     */
    void onInput(String text);
}
