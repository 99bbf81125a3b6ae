/*
 * Turns dialog event 9508093 into a cancel of the upgrade response on the factory's mobile dialog.
 */
package com.uc.browser.core.upgrade;

import com.uc.browser.core.upgrade.module.UpgradeResponse;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.OnDialogEventListener;

/**
 * Upgrade dialog event listener.
 * <p/>
 */
final class UpgradeDialogItemListener implements OnDialogEventListener {
    final UpgradeResponse info;
    final UpgradeDialogFactory factory;

    UpgradeDialogItemListener(UpgradeDialogFactory factory, UpgradeResponse info) {
        this.factory = factory;
        this.info = info;
    }

    @Override
    public final void onDialogEvent(BaseDialog dialog, int which) {
        // Other events are ignored. Unlike the button listener, this path records no stat.
        if (which == 9508093 && this.factory.mobileDialog != null) {
            this.factory.mobileDialog.onCancel(this.info);
        }
    }
}
