package com.uc.framework.ui.widget.dialog;

import android.view.KeyEvent;

/**
 * Sees every key event of a dialog before the dialog dispatches it.
 */
public interface DialogKeyListener {

    default void onInterceptKey(BaseDialog dialog, KeyEvent event) {
        onDialogKey(dialog, event);
    }

    default void onDialogKey(BaseDialog dialog, KeyEvent event) {
    }
}
