package com.uc.browser.core.bookmark;

import android.content.Context;

import com.uc.framework.ui.widget.dialog.BaseListDialog;

/** A bookmark dialog that BookmarkController keeps until it is dismissed. */
public final class BookmarkListDialog extends BaseListDialog {
    public BookmarkListDialog(Context context) {
        super(context);
    }
}
