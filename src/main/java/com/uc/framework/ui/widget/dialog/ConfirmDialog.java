package com.uc.framework.ui.widget.dialog;

import android.content.Context;

/**
 * A confirmation: a message with OK and cancel, OK being the default button.
 */
public class ConfirmDialog extends CustomDialog {

    public ConfirmDialog(Context context) {
        super(context);
        dialog.style = DialogStyles.CONFIRM_STYLE;
    }
}
