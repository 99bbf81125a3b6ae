package com.uc.framework.ui.widget.dialog;

import android.content.Context;

/**
 * A built dialog as its listeners hold it: the dialog view, and dismiss.
 */
public class DialogHandle extends BaseKeyDialog {
    public RollDialogBuilder dialogView;

    public DialogHandle(Context context) {
        super(context);
        dialogView = dialog;
    }
}
