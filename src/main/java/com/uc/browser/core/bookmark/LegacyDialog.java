package com.uc.browser.core.bookmark;

import android.content.Context;

import com.uc.framework.ui.widget.dialog.BaseListDialog;

/** A bookmark dialog that BookmarkController keeps until it is dismissed. */
public final class LegacyDialog extends BaseListDialog {
    public LegacyDialog(Context context) {
        super(context);
    }
}
