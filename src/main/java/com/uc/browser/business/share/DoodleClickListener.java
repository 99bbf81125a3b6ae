/*
 * Tapping the doodle header reports onCancel to the share dialog's callback, if one is set,
 * without dismissing the dialog.
 */
package com.uc.browser.business.share;

import android.view.View;

final class DoodleClickListener implements android.view.View.OnClickListener {
    final ShareDialog owner;

    DoodleClickListener(ShareDialog dialog) {
        super();
        owner = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (owner.callback != null)
            owner.callback.onCancel();
    }
}
