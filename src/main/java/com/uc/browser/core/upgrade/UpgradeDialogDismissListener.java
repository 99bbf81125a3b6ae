package com.uc.browser.core.upgrade;

import android.content.DialogInterface;

/**
 * OnDismissListener for UpgradeDialog
 * <p/>
 * Release WebView when upgrade dialog is dismissed.
 * <p/>
 */
final class UpgradeDialogDismissListener implements DialogInterface.OnDismissListener {
    final UpgradeDialog dialog;

    UpgradeDialogDismissListener(UpgradeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.dialog.releaseWebView();
    }
}
