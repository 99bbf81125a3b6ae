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
    public final boolean onItemClick(BaseDialog baseDialog, int i) {
        if (this.owner.deleteId == i) {
            this.owner.launchingPicker = true;
            this.owner.callback.onResult(1, Uri.parse("netdisk_file://"));
        } else if (this.owner.chooseFileId == i) {
            this.owner.openFileBrowser();
        }
        baseDialog.dismiss();
        return false;
    }
}
