/*
 * Forwards button clicks on an upgrade dialog to the factory's mobile dialog, together with the
 * response, and records a stat for each click.
 */
package com.uc.browser.core.upgrade;

import com.MelvaLor.model.StatsModel;
import com.uc.browser.core.upgrade.module.UpgradeResponse;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.OnDialogButtonClickListener;

/**
 * Upgrade dialog button click listener.
 * <p/>
 */
final class UpgradeDialogButtonListener implements OnDialogButtonClickListener {
    final UpgradeResponse info;
    final UpgradeDialogFactory factory;

    UpgradeDialogButtonListener(UpgradeDialogFactory factory, UpgradeResponse info) {
        this.factory = factory;
        this.info = info;
    }

    @Override
    public final boolean onButtonClick(BaseDialog baseDialog, int which) {
        // The positive id confirms and records gbin8. Every other id, including a negative click,
        // cancels and records gbin7. While the factory has no mobileDialog, nothing happens, not
        // even the stat.
        if (which == BaseDialog.positiveButtonId) {
            if (this.factory.mobileDialog != null) {
                this.factory.mobileDialog.onConfirm(this.info);
                StatsModel.addCustomStats("gbin8");
            }
        } else if (this.factory.mobileDialog != null) {
            this.factory.mobileDialog.onCancel(this.info);
            StatsModel.addCustomStats("gbin7");
        }
        return false;
    }
}
