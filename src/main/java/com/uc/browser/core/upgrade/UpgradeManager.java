/*
 * Routes upgrade-related messages and notifications to handlers for each area and acts on
 * check-update responses. The constructor builds a font downloader, a language pack manager, an
 * app upgrade handler and a module upgrade handler, and maps message ids to the last three in
 * handlerMap, which handleMessage looks up by msg.what. notify starts checks, handles a flash
 * setting change from a web window, shows a toast when a given package is installed, and counts
 * language downloads. onNotify passes responses from source module 9 to onDownloadSuccess or
 * onDownloadFailed, which split them by module name.
 */
package com.uc.browser.core.upgrade;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.uc.base.system.SystemPaths;
import com.uc.base.util.assistant.BackgroundTaskExecutor;
import com.uc.base.util.shellnetwork.URLUtil;
import com.uc.base.util.temp.FeatureFlags;
import com.uc.base.util.text.StringUtil;
import com.uc.browser.DebugLogger;
import com.uc.browser.business.language.LanguageDescItem;
import com.uc.browser.business.language.LanguageDescManager;
import com.uc.browser.core.download.DownloadManager;
import com.uc.browser.core.download.DownloadTask;
import com.uc.browser.core.download.FontDialogClickListener;
import com.uc.browser.core.download.FontDialogEventListener;
import com.uc.browser.core.download.FontDownloader;
import com.uc.browser.core.download.service.DownloadServiceManager;
import com.uc.browser.core.langpack.LanguagePackManager;
import com.uc.browser.core.upgrade.task.UpgradeRequestManager;
import com.uc.browser.core.upgrade.module.ExpectedModule;
import com.uc.browser.core.upgrade.module.UpgradeResponse;
import com.uc.browser.webwindow.ShellWebView;
import com.uc.browser.webwindow.WebWindowEvent;
import com.uc.framework.EmptyWindowListener;
import com.uc.framework.NotificationIds;
import com.uc.framework.core.FrameworkContext;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.BaseKeyDialog;
import com.uc.framework.ui.widget.dialog.BaseListDialog;
import com.uc.framework.ui.widget.toast.ToastManager;

import java.util.HashMap;
import java.util.Locale;

/**
 * 升级模块管理初始化
 * <p/>
 */
public final class UpgradeManager extends EmptyWindowListener {
    /**
     * Maps a boxed message id to the controller that handles it. Several ids share one controller,
     * and a later put for the same id would replace the earlier one.
     */
    private HashMap handlerMap = new HashMap();
    private AppUpgradeHandler upgradeHandler;
    /**
     * Built here and rebuilt in onDownloadSuccess if null. It has no message ids and serves only
     * ucfont responses.
     */
    private FontDownloader fontDownloader;
    private LanguagePackManager langPackHandler;
    /**
     * Gets responses for module names outside the named cases, on both success and failure, plus
     * messages 1229 and 1233.
     */
    private ModuleUpgradeHandler vitamioHandler;

    public UpgradeManager(FrameworkContext fc) {
        super(fc);
        this.fontDownloader = new FontDownloader(this.mContext, this.mDispatcher);
        this.langPackHandler = new LanguagePackManager(this.mContext, this.mDispatcher, this.mPanelManager);
        // Ids 1861 and 1856 go to the language pack manager. 1856 is also the message sent to it
        // when a new pack item is merged in onDownloadSuccess.
        registerHandler(1861, langPackHandler);
        registerHandler(1856, langPackHandler);
        this.upgradeHandler = new AppUpgradeHandler(this.mContext, this.mWindowMgr, this.mDispatcher, this, this.mPanelManager);
        vitamioHandler = new ModuleUpgradeHandler(this.mContext, mDispatcher, mPanelManager);
        // Five ids route to the app upgrade handler. 1296 is also sent directly through its
        // dispatcher when notify handles event8.
        registerHandler(1296, upgradeHandler);
        registerHandler(1297, upgradeHandler);
        registerHandler(1178, upgradeHandler);
        registerHandler(1182, upgradeHandler);
        registerHandler(1181, upgradeHandler);
        registerHandler(1229, vitamioHandler);
        registerHandler(1233, vitamioHandler);

        // Subscribes to event64, whose data may be a package-added intent, and to event49, which
        // is counted while a language pack downloads. Both are handled in notify.
        NotificationCenter.getInstance().register(this, NotificationIds.event64);
        NotificationCenter.getInstance().register(this, NotificationIds.event49);
        // Called only to reach the request manager singleton early; the returned instance is not
        // kept.
        UpgradeRequestManager.getInstance();
    }

    private void registerHandler(int msgId, BaseLanguageController handler) {
        this.handlerMap.put(Integer.valueOf(msgId), handler);
    }

    @Override
    public final void handleMessage(Message msg) {
        // An unregistered id yields null, so it falls through to the 1298 check, and any other id
        // is ignored. Example: msg.what 1297 goes to the app upgrade handler, while 1298 calls
        // onWindowExitEvent(true).
        BaseLanguageController handler = (BaseLanguageController) this.handlerMap.get(Integer.valueOf(msg.what));
        if (handler != null) {
            handler.handleMessage(msg);
        } else if (msg.what == 1298) {
            onWindowExitEvent(true);
        }
    }

    @Override
    public final void notify(NotificationEvent eventArgs) {
        // For event8, message 1296 with arg1 1 goes to the app upgrade handler. An upgrade check
        // runs if either the setting flag or background checking is on. In every case a flash
        // check task is posted on the flash helper's handler to run 5000 ms later.
        if (eventArgs.id == NotificationIds.event8) {
            AppUpgradeHandler ucHandler = this.upgradeHandler;
            ucHandler.dispatcher.sendMessage(1296, 1, 0, null);
            boolean autoCheckUpgrade = SettingFlags.getFlag("7D48CDD87986AC412509473EBF60A7D8");
            boolean updateOnBackground = AppUpgradeHandler.isBackgroundCheckEnabled();
            if (autoCheckUpgrade || updateOnBackground) {
                ucHandler.checkUpgrade(1, true, 0);
            }
            FlashUpgradeHelper flsHandler = ucHandler.flashHelper;
            flsHandler.handler.postDelayed(new FlashCheckTask(flsHandler), 5000);
        } else if (eventArgs.id == NotificationIds.event14) {
            // Events whose data is not a WebWindowEvent are ignored entirely, including the
            // background check further down.
            if (eventArgs.data instanceof WebWindowEvent) {
                WebWindowEvent info = (WebWindowEvent) eventArgs.data;
                AppUpgradeHandler ucHandler = this.upgradeHandler;
                FlashUpgradeHelper flsHandler = ucHandler.flashHelper;
                switch (info.type) {
                case 1:
                    boolean onlyThrouhWiFi;
                    // A type 1 event with null data counts as false. Any other data must be a
                    // Boolean, or the cast throws ClassCastException. The flag goes to
                    // FlashSettingTask, which runs on a background executor instead of the calling
                    // thread.
                    if (info.data == null) {
                        onlyThrouhWiFi = false;
                    } else {
                        onlyThrouhWiFi = ((Boolean) info.data).booleanValue();
                    }
                    BackgroundTaskExecutor.execute(new FlashSettingTask(flsHandler, onlyThrouhWiFi));
                    break;
                }
                // This runs for every WebWindowEvent type, not only type 1.
                if (AppUpgradeHandler.isBackgroundCheckEnabled()) {
                    ucHandler.checkUpgrade(1, true, 0);
                }
            }
        } else if (eventArgs.id == NotificationIds.event64) {
            // Only PACKAGE_ADDED intents whose data string contains that package name show toast
            // 2034 and record Fls_secs. Other actions, a null data string and other packages do
            // nothing.
            if (eventArgs.data != null && (eventArgs.data instanceof Intent)) {
                Intent intent = (Intent) eventArgs.data;
                String action = intent.getAction();
                if ("android.intent.action.PACKAGE_ADDED".equals(action)) {
                    String dataString = intent.getDataString();
                    if (dataString != null && dataString.contains("com.adobe.flashplayer")) {
                    	ToastManager.getInstance().show(ThemeManager.getInstance().getTheme().getString(2034), 0);
                    	StatsModel.addCustomStats("Fls_secs");
                    }
                }
            }
        } else if (eventArgs.id == NotificationIds.event49 && this.langPackHandler.isLangpkDownloading()) {
            // event49 is counted as lang_10 only while the language pack manager reports a
            // download in progress; otherwise it is dropped.
            StatsModel.addCustomStats("lang_10");
        }
    }

    @Override
    public final void onNotify(int sourceModule, int event, Object data) {
        // Only source module 9 with non-null data is handled. Event 2 goes to onDownloadSuccess
        // and event 3 to onDownloadFailed. Data that is not an UpgradeResponse, and any other
        // event, is skipped without notice.
        if (sourceModule == 9 && data != null) {
            UpgradeResponse info;
            switch (event) {
            case 2:
                if (data instanceof UpgradeResponse) {
                    info = (UpgradeResponse) data;
                    onDownloadSuccess(info);
                    break;
                }
                break;
            case 3:
                if (data instanceof UpgradeResponse) {
                    info = (UpgradeResponse) data;
                    onDownloadFailed(info);
                    break;
                }
                break;
			default:
				break;
            }
        }
    }

    @Override
    public final void onWindowStateChange(byte windowState) {
        // Window state 4 releases any dialog that the app upgrade handler holds in pendingDialog
        // and clears the field. Other states are ignored.
        switch (windowState) {
        case 4:
            AppUpgradeHandler ucHandler = this.upgradeHandler;
            if (ucHandler.pendingDialog != null) {
                ucHandler.pendingDialog.release();
                ucHandler.pendingDialog = null;
            }
            break;
		default:
			break;
        }
    }

    /**
     * Routes a failed response by module name, compared without case. ucmobile goes to the app
     * upgrade handler. VitamioSo and ApolloSo become message 1825 with arg1 2, where success uses
     * arg1 1. Any other name goes to the module handler. UCLangpk returns with no action, and a
     * null module name does nothing.
     */
    private void onDownloadFailed(UpgradeResponse info) {
        if (info == null) {
            return;
        }
        String moduleName = info.getModuleName();
        if (moduleName != null) {
            if ("ucmobile".equalsIgnoreCase(moduleName)) {
                this.upgradeHandler.onUpgradeFailed(info);
                return;
            } else if ("UCLangpk".equalsIgnoreCase(moduleName)) {
                if (this.langPackHandler != null) {}
                return;
            } else if ("VitamioSo".equalsIgnoreCase(moduleName) || "ApolloSo".equalsIgnoreCase(moduleName)) {
                this.mDispatcher.sendMessage(1825, 2, 0, info);
                return;
            } else {
                this.vitamioHandler.handleFailure(info);
                return;
            }
        }
    }

    /**
     * Routes a successful response by module name, compared without case, in the same order as
     * onDownloadFailed plus a ucfont branch. A null name matches no named case, because
     * equalsIgnoreCase(null) is false, so it reaches the final branch for generic modules.
     */
    private void onDownloadSuccess(UpgradeResponse info) {
        if (info == null) {
            return;
        }
        String moduleName = info.getModuleName();
        new StringBuilder("[").append(moduleName).append("]\u5df2\u6536\u5230\u68c0\u67e5\u66f4\u65b0\u54cd\u5e94.");
        if ("ucmobile".equalsIgnoreCase(moduleName)) {
            this.upgradeHandler.onUpgradeResponse(info);
        } else if ("ucfont".equalsIgnoreCase(moduleName)) {
            // Rebuilds the downloader if the field was cleared, so the font branch has a pending
            // code queue to read.
            if (this.fontDownloader == null) {
                this.fontDownloader = new FontDownloader(this.mContext, this.mDispatcher);
            }
            FontDownloader ucFontSource = this.fontDownloader;
            String checkCode = null;
            // Takes the head of the pending code queue and saves the shortened queue under the
            // queue's own lock, so no other block synchronized on it can run between the poll and
            // the save. An empty queue gives null, and then no dialog is shown.
            synchronized (ucFontSource.pendingCodes) {
                checkCode = (String) ucFontSource.pendingCodes.poll();
                ucFontSource.savePendingCodes();
            }
            if (!StringUtil.isEmpty(checkCode)) {
                if (info == null) {
                    DebugLogger.getInstance().downloadFinish(100, false);
                    return;
                }
                String downloadUrl = info.downloadUrl;
                // A response with no download URL logs a failed download to DebugLogger with code
                // 100 and stops.
                if (StringUtil.isEmpty(downloadUrl)) {
                    DebugLogger.getInstance().downloadFinish(100, false);
                    return;
                }
                String skippedCheckCodes = SettingFlags.getStringValue("flag_font_install_never_tip_code_list");
                // A code counts as opted out when it occurs anywhere in the stored string, by
                // substring match. An empty or missing list means every code is prompted.
                if (StringUtil.isEmpty(skippedCheckCodes) || !skippedCheckCodes.contains(checkCode)) {
                    StatsModel.addCustomStats("bl_13");
                    Context mContext = ucFontSource.context;
                    BaseKeyDialog dialog = BaseKeyDialog.create(mContext);
                    dialog.setTitle(ThemeManager.getInstance().getTheme().getString(1631));
                    dialog.setMessage(ThemeManager.getInstance().getTheme().getString(1632));
                    // A fresh id from FeatureFlags.nextId names the checkbox, and both listeners
                    // receive the same id along with the URL and check code.
                    int ucFontSize = FeatureFlags.nextId();
                    dialog.addCheckBox(ThemeManager.getInstance().getTheme().getString(386), ucFontSize);
                    dialog.setButtons(ThemeManager.getInstance().getTheme().getString(418), ThemeManager.getInstance().getTheme().getString(261));
                    dialog.baseDialog.defaultButtonId = BaseDialog.positiveButtonId;
                    dialog.setOnButtonClickListener(new FontDialogClickListener(ucFontSource, downloadUrl, checkCode, ucFontSize));
                    dialog.setOnDialogEventListener(new FontDialogEventListener(ucFontSource, ucFontSize, checkCode));
                    dialog.show();
                }
            }
        } else if ("UCLangpk".equalsIgnoreCase(moduleName)) {
            if (this.langPackHandler != null) {
                LanguagePackManager ucLanguagePackHandler = this.langPackHandler;
                StatsModel.addCustomStats("lang_11");
                // A response with status 2 stops here with only lang_11 recorded. Otherwise the
                // chain records lang_100 for a nonzero error code, lang_101 for no URL, lang_102
                // for no version and lang_103 when the version differs from the stored
                // UBISiVersion value, and each of these ends the branch.
                if (info != null && info.status != 2) {
                    if (info.errorCode != 0) {
                        StatsModel.addCustomStats("lang_100");
                        return;
                    }
                    String downloadUrl = info.downloadUrl;
                    if (StringUtil.isEmpty(downloadUrl)) {
                        StatsModel.addCustomStats("lang_101");
                        return;
                    }
                    // The country code is read from the request attached to the response, not from
                    // a reply field.
                    String countryCode = info.request.client.countryCode;
                    String version = info.version;
                    String currentUcMobileVersion = SettingModel.getValueByKey("UBISiVersion");
                    if (StringUtil.isEmpty(version)) {
                        StatsModel.addCustomStats("lang_102");
                        return;
                    } else if (version.equals(currentUcMobileVersion)) {
                        String cpKey = info.cpKey;
                        String languageCode = info.getExtra("lang_code");
                        String desc = info.getExtra("lang_desc");
                        String customTip1 = info.getExtra("lang_tip1");
                        String customTip2 = info.getExtra("lang_tip2");
                        String customTip3 = info.getExtra("lang_tip3");
                        String.format("Response: %s's desc: %s|%s|%s|%s|%s|%s|%s|%s", new Object[]{countryCode, languageCode, version, desc, downloadUrl, cpKey, customTip1, customTip2, customTip3});
                        LanguageDescItem item = new LanguageDescItem();
                        // Codes are lower-cased with Locale.ENGLISH so the device locale cannot
                        // change the letters. countryCode must be non-null here; a missing
                        // languageCode stays null and is left to isValid().
                        item.name = countryCode.toLowerCase(Locale.ENGLISH);
                        item.addCountryCode(item.name);
                        item.languageCode = languageCode == null ? null : languageCode.toLowerCase(Locale.ENGLISH);
                        item.url = downloadUrl;
                        item.version = version;
                        item.setSubVersion("inapptriallang3");
                        item.desc = desc;
                        item.md5 = cpKey;
                        item.tip1 = customTip1;
                        item.tip2 = customTip2;
                        item.tip3 = customTip3;
                        item.upgradable = true;
                        item.needTip = true;
                        // Every field is filled before isValid runs. An invalid item records
                        // lang_104 and is neither merged nor saved.
                        if (!item.isValid()) {
                            StatsModel.addCustomStats("lang_104");
                            return;
                        }
                        StatsModel.addCustomStats("lang_3");
                        // This integer setting is reset to 0 for every valid response, before the
                        // installed check, so both outcomes below see it cleared.
                        SettingFlags.setIntValue("61e64c67ffac59e653fc847da2b425f2", 0);
                        // An installed pack is merged with installed true and needTip false, so no
                        // tip follows. Otherwise an existing entry for the country passes on its
                        // needTip, the item is merged and saved, and message 1856 with the
                        // lowercased language code goes to the language pack manager.
                        if (LanguageDescManager.getInstance().isInstalled(item)) {
                            String.format("Response: %s's package already installed.", new Object[]{languageCode});
                            StatsModel.addCustomStats("lang_106");
                            item.installed = true;
                            item.needTip = false;
                            LanguageDescManager.getInstance().mergeItem(item);
                            LanguageDescManager.getInstance().save();
                            return;
                        } else {
                            LanguageDescItem oldItem = LanguageDescManager.getInstance().findByCountry(countryCode);
                            if (oldItem != null) {
                                item.needTip = oldItem.needTip;
                            }
                            LanguageDescManager.getInstance().mergeItem(item);
                            LanguageDescManager.getInstance().save();
                            ucLanguagePackHandler.dispatcher.sendMessage(1856, 0, 0, item.languageCode);
                            return;
                        }
                    } else {
                        String.format("Response: ERROR, respond unmatch version. %s | %s", new Object[]{version, currentUcMobileVersion});
                        StatsModel.addCustomStats("lang_103");
                        return;
                    }
                }
            }
        } else if ("VitamioSo".equalsIgnoreCase(moduleName) || "ApolloSo".equalsIgnoreCase(moduleName)) {
            // A success for either name is passed on as message 1825 with arg1 1 and the response
            // as its object; the failure path uses arg1 2.
            this.mDispatcher.sendMessage(1825, 1, 0, info);
        } else {
            // Generic modules continue only when hasNewVersion() is true or downloadSwitch equals
            // 1; otherwise toast 1008 is shown. A missing URL hands the response to handleFailure
            // instead.
            ModuleUpgradeHandler vitamioHandler = this.vitamioHandler;
            if (info != null) {
                boolean downloadSwitch = info.downloadSwitch == 1;
                if (info.hasNewVersion() || downloadSwitch) {
                    String downloadUrl = info.downloadUrl;
                    if (StringUtil.isEmpty(downloadUrl)) {
                        vitamioHandler.handleFailure(info);
                        return;
                    }
                    String moduleKey = info.getModuleName();
                    // A name with no entry yields null. The two named modules then download
                    // without a popup, while any other module gets only toast 1928.
                    ExpectedModule expectedInfo = vitamioHandler.expectedModules.get(moduleKey);
                    // For adbfs10 and wtamsfslite, needPopup chooses between a confirm dialog and
                    // an immediate download through the module handler.
                    if ("adbfs10".equalsIgnoreCase(moduleKey) || "wtamsfslite".equalsIgnoreCase(moduleKey)) {
                        boolean popup;
                        if (expectedInfo == null) {
                            popup = false;
                        } else {
                            popup = expectedInfo.needPopup;
                        }
                        if (popup) {
                            UpgradeDialogFactory upgradeDialogHandler = vitamioHandler.dialogFactory;
                            String title = ThemeManager.getInstance().getTheme().getString(1018);
                            String version = info.version;
                            if (!StringUtil.isEmpty(version)) {
                                // Example: title text T and version 2.1 give "T(2.1)"; an empty
                                // version leaves the title unchanged.
                                title = title + "(" + version + ")";
                            }
                            BaseListDialog dialog = BaseKeyDialog.createWithTitle(upgradeDialogHandler.context, title);
                            dialog.setButtons(ThemeManager.getInstance().getTheme().getString(999), ThemeManager.getInstance().getTheme().getString(1000));
                            dialog.baseDialog.defaultButtonId = BaseDialog.positiveButtonId;
                            dialog.setOnButtonClickListener(new ModuleUpgradeConfirmListener(upgradeDialogHandler, info));
                            // No download starts here for the popup case; only
                            // ModuleUpgradeConfirmListener sees the button click with this
                            // response.
                            dialog.show();
                            return;
                        }
                        vitamioHandler.startDownload(info.downloadUrl);
                        return;
                    }
                    // The toast is shown for every other generic module that has a new version,
                    // before the expected-entry check.
                    ToastManager.getInstance().show(ThemeManager.getInstance().getTheme().getString(1928), 0);
                    if (expectedInfo != null) {
                        boolean builtinMode;
                        // Mode 1 downloads through the module handler. Any other mode goes through
                        // the download service and reuses a task already registered for the same
                        // URL.
                        if (expectedInfo.mode == 1) {
                            builtinMode = true;
                        } else {
                            builtinMode = false;
                        }
                        if (builtinMode) {
                            vitamioHandler.startDownload(downloadUrl);
                            return;
                        }
                        String url = info.downloadUrl;
                        DownloadTask task = ModuleUpgradeHandler.findDownloadTask(url);
                        String moduleName2 = info.getModuleName();
                        // With no task yet, a new upgrade-type task named after the URL's file
                        // name is added under the system download path. A finished task only
                        // reports state 1 to the module's web view, and an unfinished one is
                        // resumed and reports state 0. An absent or destroyed web view gets no
                        // report.
                        if (task == null) {
                            String filename = URLUtil.getFileNameFromUrl(url);
                            task = DownloadTask.create(url, SystemPaths.getDownloadPath(), filename, DownloadTask.TYPE_UPGRADE, 2);
                            DownloadServiceManager.getInstance();
                            DownloadServiceManager.addTask(task, true);
                            return;
                        } else if (task.getIntValue("download_state") == DownloadTask.STATE_SUCCESS) {
                            ShellWebView expectedCallback = expectedInfo.webWindow;
                            if (expectedCallback != null && !expectedCallback.isDestroyed()) {
                                expectedCallback.onDownloadStateChanged(moduleName2, 1);
                                return;
                            }
                            return;
                        } else {
                            DownloadServiceManager.getInstance();
                            DownloadManager.resumeTask(task.getIntValue("download_taskid"), false);
                            ShellWebView expectedCallback2 = expectedInfo.webWindow;
                            if (expectedCallback2 != null && !expectedCallback2.isDestroyed()) {
                                expectedCallback2.onDownloadStateChanged(moduleName2, 0);
                                return;
                            }
                            return;
                        }
                    }
                    return;
                }
                // Reached when there is no new version and downloadSwitch is not 1.
                ToastManager.getInstance().show(ThemeManager.getInstance().getTheme().getString(1008), 0);
            }
        }
    }
}
