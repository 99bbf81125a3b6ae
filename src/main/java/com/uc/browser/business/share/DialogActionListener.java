/*
 * Turns one dialog lifecycle action into a confirm: the share dialog closes first, and then its
 * callback hears onConfirm.
 */
package com.uc.browser.business.share;

import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.LifecycleListener;

final class DialogActionListener implements LifecycleListener {
    final ShareDialog owner;

    DialogActionListener(ShareDialog dialog) {
        super();
        owner = dialog;
    }

    @Override
    public final void onAction(BaseDialog basedialog, int event) {
        // Any other event code is ignored, and the callback is optional.
        if (event == 9508093) {
            owner.dismiss();
            if (owner.callback != null)
                owner.callback.onConfirm();
        }
    }
}
