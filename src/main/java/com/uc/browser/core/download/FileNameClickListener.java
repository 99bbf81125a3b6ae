/*
 * Forwards taps on a DownloadTaskView's file name to its listener, as a click with
 * DownloadModeTextView.MSG_ID on the owner's dialog, and ignores them while no listener is set.
 */
package com.uc.browser.core.download;

import android.view.View;

final class FileNameClickListener implements View.OnClickListener {

    final DownloadTaskView view;

    FileNameClickListener(DownloadTaskView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        if (this.view.listener != null) {
            this.view.listener.onDialogClick(this.view.owner.dialog, DownloadModeTextView.MSG_ID);
        }
    }
}
