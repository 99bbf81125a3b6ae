package com.uc.framework.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * The Android dialog under the browser's dialogs.
 */
public class BaseDialog2 extends Dialog {
    public BaseDialog2(Context context, int theme) {
        super(context, theme);
    }
}
