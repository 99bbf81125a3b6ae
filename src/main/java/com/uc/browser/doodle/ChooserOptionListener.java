/*
 * Handles clicks in the file menu: the net-disk item answers 1 with a netdisk_file Uri, and the
 * file item opens the browser.
 */
package com.uc.browser.doodle;

import android.net.Uri;

import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;

final class ChooserOptionListener implements ClickInterceptor {
    final FileChooserController owner;

    ChooserOptionListener(FileChooserController fileChooserController) {
        this.owner = fileChooserController;
    }

    @Override
    public final boolean onItemClick(BaseDialog baseDialog, int id) {
        if (this.owner.deleteId == id) {
            // Set first so the dismiss listener does not report -1 after this answer.
            this.owner.launchingPicker = true;
            this.owner.callback.onResult(1, Uri.parse("netdisk_file://"));
        } else if (this.owner.chooseFileId == id) {
            this.owner.openFileBrowser();
        }
        baseDialog.dismiss();
        return false;
    }
}
