package com.uc.framework.ui.widget.dialog;

/**
 * Receives the text that a text dialog was confirmed with.
 */
public interface DialogTextListener {
    void onTextEvent(String text);
}
