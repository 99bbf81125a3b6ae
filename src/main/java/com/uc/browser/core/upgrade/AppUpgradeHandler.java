package com.uc.browser.core.upgrade;

import android.content.Context;
import android.os.Message;

import com.MelvaLor.model.SettingModel;
import com.uc.base.util.text.StringUtil;
import com.uc.browser.core.upgrade.module.UpgradeResponse;
import com.uc.browser.core.upgrade.task.UpgradeRequestManager;
import com.uc.browser.core.upgrade.task.DownloadTaskRequest;
import com.uc.framework.PanelManager;
import com.uc.framework.WindowStackManager;
import com.uc.framework.service.ServiceRegistry;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.toast.ToastManager;

/**
 * The browser's own upgrade ("ucmobile"): checks on request (1296: arg1 1 at start, 0 by the
 * user), offers a newer version in a dialog, and tells when the check or the download failed
 * (1182). A check started by the user says so when there is nothing new.
 */
final class AppUpgradeHandler extends BaseLanguageController {
    static final String PRODUCT = "ucmobile";

    final WindowStackManager windowManager;
    final UpgradeManager manager;
    final FlashUpgradeHelper flashHelper;
    final UpgradeDialogFactory dialogFactory;
    MobileUpgradeDialog pendingDialog;
    /** The running check was asked for by the user (not silent). */
    private boolean userCheck;

    AppUpgradeHandler(Context context, WindowStackManager windowManager, ServiceRegistry dispatcher,
                      UpgradeManager manager, PanelManager panelManager) {
        super(context, dispatcher, panelManager);
        this.windowManager = windowManager;
        this.manager = manager;
        this.flashHelper = new FlashUpgradeHelper(context);
        this.dialogFactory = new UpgradeDialogFactory(context);
    }

    /** Checking in the background follows the setting "DownloadWifiAutoUpdate". */
    static boolean isBackgroundCheckEnabled() {
        return SettingModel.getBooleanValueByKey("DownloadWifiAutoUpdate");
    }

    /** Asks the upgrade module about a newer browser; source 0 is the user, silent hides "none". */
    void checkUpgrade(int source, boolean silent, int flags) {
        userCheck = !silent;
        DownloadTaskRequest request = new DownloadTaskRequest();
        request.productName = PRODUCT;
        request.type = source;
        UpgradeRequestManager.getInstance().addRequest(request);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1296) {
            // arg1 1 comes with the check at start, which UpgradeManager runs itself as the
            // settings allow; 0 is the user's.
            if (msg.arg1 == 0) {
                checkUpgrade(0, false, 0);
            }
        } else if (msg.what == 1182) {
            ToastManager.getInstance().show(ThemeResources.getString("update_failed"), 0);
        }
    }

    void onUpgradeResponse(UpgradeResponse info) {
        boolean offered = info.hasNewVersion() && !StringUtil.isEmpty(info.downloadUrl);
        if (offered) {
            if (pendingDialog == null) {
                pendingDialog = new MobileUpgradeDialog(dialogFactory, dispatcher);
            }
            pendingDialog.show(info);
        } else if (userCheck) {
            ToastManager.getInstance().show(ThemeResources.getString(1008), 0);
        }
        userCheck = false;
    }

    void onUpgradeFailed(UpgradeResponse info) {
        if (userCheck) {
            ToastManager.getInstance().show(ThemeResources.getString("update_failed"), 0);
        }
        userCheck = false;
    }
}
