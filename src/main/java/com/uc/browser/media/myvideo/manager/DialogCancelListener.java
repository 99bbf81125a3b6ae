/*
 * Clears the shared showing flag when the dialog is cancelled.
 */
package com.uc.browser.media.myvideo.manager;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    final DownloadDialogState state;

    public DialogCancelListener(DownloadDialogState downloadDialogState) {
        this.state = downloadDialogState;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.state.showing = false;
    }
}
