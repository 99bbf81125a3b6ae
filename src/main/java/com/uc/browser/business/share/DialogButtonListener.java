/*
 * Click handler for the dialog's hint button; it closes the owning share dialog, then calls
 * onConfirm on its callback if one is set.
 */
package com.uc.browser.business.share;

import android.view.View;

final class DialogButtonListener implements android.view.View.OnClickListener {
    final ShareDialog owner;

    DialogButtonListener(ShareDialog dialog) {
        super();
        owner = dialog;
    }

    @Override
    public final void onClick(View view) {
        owner.dismiss();
        if (owner.callback != null)
            owner.callback.onConfirm();
    }
}
