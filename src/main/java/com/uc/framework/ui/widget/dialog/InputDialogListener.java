package com.uc.framework.ui.widget.dialog;

/**
 * Receives the text that an input dialog was confirmed with.
 */
public interface InputDialogListener {
    void onInputConfirmed(String text);
}
