package com.uc.framework.ui.widget.dialog;

import android.content.Context;

/**
 * A dialog builder with a title, a message and buttons.
 */
public class AlertDialogBuilder extends BaseListDialog {

    public AlertDialogBuilder(Context context) {
        super(context);
    }

    public AlertDialogBuilder(Context context, boolean iconItems, boolean cancelable) {
        super(context, iconItems, cancelable);
    }
}
