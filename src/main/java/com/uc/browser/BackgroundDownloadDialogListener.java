package com.uc.browser;

import com.MelvaLor.model.StatsModel;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;

/**
 * The exit question shown while downloads run: the positive button exits and leaves the
 * downloads to the download service; the negative one keeps the browser open.
 */
final class BackgroundDownloadDialogListener implements ClickInterceptor {
    final BrowserController owner;
    final BaseDialog dialog;

    BackgroundDownloadDialogListener(BrowserController owner, BaseDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final boolean onButtonClick(BaseDialog clicked, int buttonId) {
        if (buttonId == BaseDialog.positiveButtonId) {
            StatsModel.addCustomStats("Bkgrd_dl_yes");
            this.dialog.dismiss();
            this.owner.exitApp();
            return true;
        }
        if (buttonId == BaseDialog.negativeButtonId) {
            StatsModel.addCustomStats("Bkgrd_dl_no");
        }
        return false;
    }
}
