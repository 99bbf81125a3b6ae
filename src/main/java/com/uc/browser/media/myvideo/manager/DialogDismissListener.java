/*
 * Clears the shared showing flag when the dialog is dismissed.
 */
package com.uc.browser.media.myvideo.manager;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    final DownloadDialogState state;

    public DialogDismissListener(DownloadDialogState downloadDialogState) {
        this.state = downloadDialogState;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.state.showing = false;
    }
}
