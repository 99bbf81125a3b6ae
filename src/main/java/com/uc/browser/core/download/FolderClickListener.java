/*
 * Forwards taps on the folder field to the content view's dialogListener, as a click with
 * NewTaskDialog.FOLDER_ID on the inner dialog, and ignores them while no listener is set.
 */
package com.uc.browser.core.download;

import android.view.View;

final class FolderClickListener implements View.OnClickListener {

    final DownloadTaskContentView content;

    FolderClickListener(DownloadTaskContentView downloadTaskContentView) {
        this.content = downloadTaskContentView;
    }

    @Override
    public final void onClick(View view) {
        if (content.dialogListener != null) {
            content.dialogListener.onDialogClick(content.dialog.dialog, NewTaskDialog.FOLDER_ID);
        }
    }
}
