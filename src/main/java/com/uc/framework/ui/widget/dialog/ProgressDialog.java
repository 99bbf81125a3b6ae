package com.uc.framework.ui.widget.dialog;

import android.content.Context;

/**
 * A dialog that shows work in progress; the caller puts the progress views into content.
 */
public class ProgressDialog extends BaseKeyDialog {

    public ProgressDialog(Context context) {
        super(context);
        dialog.setCancelable(false);
    }

    public static ProgressDialog create(Context context) {
        return new ProgressDialog(context);
    }
}
