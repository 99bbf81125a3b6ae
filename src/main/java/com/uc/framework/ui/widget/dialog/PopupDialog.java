package com.uc.framework.ui.widget.dialog;

import android.content.Context;

/**
 * A dialog that pops up over the window, as the upgrade prompts use it.
 */
public class PopupDialog extends BaseKeyDialog {

    public PopupDialog(Context context) {
        super(context);
    }
}
