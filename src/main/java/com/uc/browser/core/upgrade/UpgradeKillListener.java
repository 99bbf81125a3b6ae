/*
 * Ends the app's own process when the dialog reports event 9508093, after resetting crash flags.
 */
package com.uc.browser.core.upgrade;

import com.MelvaLor.model.StatsModel;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.OnDialogEventListener;

/**
 * Kills the process when the dialog reports event 9508093.
 * <p/>
 */
final class UpgradeKillListener implements OnDialogEventListener {
    final UpgradeDialogFactory factory;

    UpgradeKillListener(UpgradeDialogFactory factory) {
        this.factory = factory;
    }

    @Override
    public final void onDialogEvent(BaseDialog dlg, int itemId) {
        if (itemId == 9508093) {
            // The flags are reset before killProcess because ending the current process stops
            // execution at that call. Other events are ignored.
            StatsModel.resetCrashFlags();
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
