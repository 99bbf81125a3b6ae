package com.uc.browser.core.bookmark;

import android.content.Context;

import com.uc.framework.ui.widget.dialog.BaseListDialog;

/** A bookmark dialog that BookmarkController keeps until it is dismissed. */
public final class TipDialog extends BaseListDialog {
    public TipDialog(Context context) {
        super(context);
    }
}
