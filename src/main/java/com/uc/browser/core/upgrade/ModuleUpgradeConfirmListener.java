/*
 * On the positive button of a module's upgrade offer, creates an upgrade-type download task for
 * the response's package address in the download directory and adds it to the download service.
 */
package com.uc.browser.core.upgrade;

import com.uc.base.util.shellnetwork.URLUtil;
import com.uc.base.system.SystemPaths;
import com.uc.browser.core.download.DownloadTask;
import com.uc.browser.core.download.service.DownloadServiceManager;
import com.uc.browser.core.upgrade.module.UpgradeResponse;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.OnDialogButtonClickListener;

/** Yes on a module's upgrade offer downloads its package as an upgrade task. */
final class ModuleUpgradeConfirmListener implements OnDialogButtonClickListener {
    final UpgradeDialogFactory factory;
    final UpgradeResponse info;

    ModuleUpgradeConfirmListener(UpgradeDialogFactory factory, UpgradeResponse info) {
        this.factory = factory;
        this.info = info;
    }

    @Override
    public final boolean onButtonClick(BaseDialog dialog, int which) {
        // Any other button, or a response without an address, downloads nothing.
        if (which == BaseDialog.positiveButtonId && info.downloadUrl != null) {
            DownloadTask task = DownloadTask.create(info.downloadUrl, SystemPaths.getDownloadPath(),
                    URLUtil.getFileNameFromUrl(info.downloadUrl), DownloadTask.TYPE_UPGRADE, 2);
            if (task != null) {
                // The module name comes from getModuleName, which falls back to the request's
                // product name when the response names none.
                task.setString("download_product_name", info.getModuleName());
                DownloadServiceManager.getInstance();
                DownloadServiceManager.addTask(task, true);
            }
        }
        // Returns false for every button, whichever branch ran.
        return false;
    }
}
