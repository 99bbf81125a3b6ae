package com.uc.framework.ui.widget.dialog;

/**
 * Callbacks from ButtonDialogListener. The dialog is dismissed after either one returns.
 */
public interface ButtonActionListener {
    /**
     * Click confirm button..
     */
    void onConfirm();

    /**
     * Click cancel button..
     */
    void onCancel();
}
