package com.uc.browser.core.upgrade;

import android.content.Context;
import android.os.Message;

import com.uc.base.system.SystemPaths;
import com.uc.base.util.shellnetwork.URLUtil;
import com.uc.browser.core.download.DownloadManager;
import com.uc.browser.core.download.DownloadTask;
import com.uc.browser.core.download.service.DownloadServiceManager;
import com.uc.browser.core.plugin.model.PluginInstallInfo;
import com.uc.browser.core.upgrade.module.ExpectedModule;
import com.uc.browser.core.upgrade.module.UpgradeResponse;
import com.uc.browser.core.upgrade.task.UpgradeRequestManager;
import com.uc.browser.core.upgrade.task.DownloadTaskRequest;
import com.uc.framework.PanelManager;
import com.uc.framework.service.ServiceRegistry;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.toast.ToastManager;

import java.util.HashMap;

/**
 * Modules and plugins that pages ask for: 1229 (a page needs a plugin) and 1233 (download one)
 * ask the upgrade module and remember the module as expected, with the page to tell. The answer
 * downloads the package (startDownload) or reports the failure to the page.
 */
final class ModuleUpgradeHandler extends BaseLanguageController {
    final HashMap<String, ExpectedModule> expectedModules = new HashMap<String, ExpectedModule>();
    final UpgradeDialogFactory dialogFactory;

    ModuleUpgradeHandler(Context context, ServiceRegistry dispatcher, PanelManager panelManager) {
        super(context, dispatcher, panelManager);
        this.dialogFactory = new UpgradeDialogFactory(context);
    }

    @Override
    public void handleMessage(Message msg) {
        if ((msg.what == 1229 || msg.what == 1233) && msg.obj instanceof DownloadTaskRequest) {
            DownloadTaskRequest request = (DownloadTaskRequest) msg.obj;
            String name = request.pluginId != null ? request.pluginId : request.productName;
            if (name == null) {
                return;
            }
            ExpectedModule expected = new ExpectedModule(name);
            if (request instanceof PluginInstallInfo) {
                PluginInstallInfo info = (PluginInstallInfo) request;
                expected.webWindow = info.webView;
                // 1229 only reports that a page needs the plugin: the user is asked first.
                expected.needPopup = msg.what == 1229 && !info.autoInstall;
                if (msg.what == 1233 && info.url != null) {
                    expectedModules.put(name, expected);
                    startDownload(info.url);
                    return;
                }
            }
            expectedModules.put(name, expected);
            request.productName = name;
            UpgradeRequestManager.getInstance().addRequest(request);
        }
    }

    /** Downloads a module's package as an upgrade task, unless it is already being downloaded. */
    void startDownload(String url) {
        if (url == null || findDownloadTask(url) != null) {
            return;
        }
        DownloadTask task = DownloadTask.create(url, SystemPaths.getDownloadPath(),
                URLUtil.getFileNameFromUrl(url), DownloadTask.TYPE_UPGRADE, 2);
        if (task != null) {
            DownloadServiceManager.getInstance();
            DownloadServiceManager.addTask(task, true);
        }
    }

    static DownloadTask findDownloadTask(String url) {
        return DownloadManager.getInstance().findTaskByUrl(url);
    }

    /** The module could not be had: its page is told and the user sees why. */
    void handleFailure(UpgradeResponse info) {
        ExpectedModule expected = expectedModules.remove(info.getModuleName());
        if (expected != null && expected.webWindow != null && !expected.webWindow.isDestroyed()) {
            expected.webWindow.onDownloadStateChanged(info.getModuleName(), 2);
        }
        ToastManager.getInstance().show(ThemeResources.getString("update_failed"), 0);
    }
}
