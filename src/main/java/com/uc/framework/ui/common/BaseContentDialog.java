package com.uc.framework.ui.common;

import android.content.Context;

import com.uc.framework.ui.widget.dialog.BaseKeyDialog;

/** A titled dialog whose content its subclass fills (as the upgrade notes do). */
public class BaseContentDialog extends BaseKeyDialog {
    public BaseContentDialog(Context context, String title) {
        super(context);
        setTitle(title);
    }

    /** Re-applies the current theme to the dialog. */
    public void refreshTheme() {
        if (this.baseDialog != null) {
            this.baseDialog.applyTheme();
        }
    }
}
