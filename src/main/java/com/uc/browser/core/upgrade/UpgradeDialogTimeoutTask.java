package com.uc.browser.core.upgrade;

/**
 * Shows the dialog unless it has already been dismissed.
 * <p/>
 */
final class UpgradeDialogTimeoutTask implements Runnable {
    final UpgradeDialog dialog;

    UpgradeDialogTimeoutTask(UpgradeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        // If the page is not ready yet, show() only sets pendingShow.
        if (!this.dialog.dismissed) {
            this.dialog.show();
        }
    }
}
