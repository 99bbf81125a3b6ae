/*
 * Content-change listener whose onDismiss closes the base dialog held in the share dialog's dialog
 * field.
 */
package com.uc.browser.business.share;

import com.uc.framework.ui.widget.dialog.ContentChangeListener;

final class DialogDismissListener implements ContentChangeListener {
    final ShareDialog owner;

    DialogDismissListener(ShareDialog dialog) {
        super();
        owner = dialog;
    }

    @Override
    public final void onDismiss() {
        owner.dialog.dismiss();
    }
}
