/*
 * Coordinates finding, downloading and installing language packs. handleMessage reacts to two
 * message codes. One checks whether the system language needs a pack and queues an upgrade
 * request, capped by a persisted attempt counter. The other looks up a chosen language's
 * description, checks that it matches the browser version and sub-version, and starts its
 * download. startDownload stores that item as pendingPackage, which CopyTaskRunnable and
 * InstallRunnable later read for the MD5, install paths and tips, so one pending package is
 * tracked at a time.
 */
package com.uc.browser.core.langpack;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.uc.base.system.SystemPaths;
import com.uc.base.util.text.StringUtil;
import com.uc.base.util.shellnetwork.URLUtil;
import com.uc.browser.business.language.LanguageDescItem;
import com.uc.browser.business.language.LanguageDescManager;
import com.uc.browser.core.download.DownloadManager;
import com.uc.browser.core.download.DownloadTask;
import com.uc.browser.core.download.service.DownloadProgressListener;
import com.uc.browser.core.upgrade.BaseLanguageController;
import com.uc.browser.core.upgrade.task.UpgradeRequestManager;
import com.uc.browser.core.upgrade.task.DownloadTaskRequest;
import com.uc.business.ucparam.ConfigManager;
import com.uc.framework.NamedHandler;
import com.uc.framework.PanelManager;
import com.uc.framework.service.ServiceRegistry;
import com.uc.framework.ui.widget.toast.ToastManager;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Handles language packages upgrading/downloading, including starting the download, prompting
 * user to restart the browser and etc. For inapp language pack, files will be extract to appropriate
 * location.
 */
public final class LanguagePackManager extends BaseLanguageController {

    /**
     * Reset to zero before each user-chosen download starts.
     */
    int retryCount;
    // Which package are we downloading now.
    LanguageDescItem pendingPackage;
    /**
     * CopyTaskRunnable posts the install step here, so InstallRunnable runs on this handler's
     * thread.
     */
    Handler handler;
    private DownloadManager downloader;
    /**
     * Created with this manager. The install steps reach pendingPackage and handler through the
     * listener's manager field.
     */
    private DownloadProgressListener downloadListener = new DownloadListener(this);

    public LanguagePackManager(Context context, ServiceRegistry serviceRegistry, PanelManager panelManager) {
        super(context, serviceRegistry, panelManager);
        downloader = new DownloadManager(context, downloadListener);
        downloader.setTaskType(2);
        // Named after this class. The checksum step posts to it, so it must exist before any
        // download completes.
        handler = new NamedHandler(getClass().getName());
    }

    /**
     * @param language Downloading the 'language' language pack.
     */
    final void startDownload(LanguageDescItem language) {
        String url = language.url;
        final String langheader = language.languageCode;
        String.format("Start to download '%s' from '%s'", langheader, url);
        // Set before the task is queued so the completion steps can read this item's MD5, code and
        // tips.
        pendingPackage = language;

        final boolean start = true;
        // The task stores the download directory and this URL-derived name separately, and the
        // checksum and unzip steps join them back into one path.
        String filename = URLUtil.getFileNameFromUrl(url);
        DownloadTask task = DownloadTask.create(url, SystemPaths.getDownloadDir(), filename, 0, 2);
        // Automatic retries are set to zero; checksum, unzip and copy failures retry through the
        // listener's retryDownload instead.
        task.setInt("download_max_retry_times", 0);
        // isLangpkDownloading identifies language-pack tasks by this product name tag.
        task.setString("download_product_name", "UCLangpk");
        task.putExtra("language_code", langheader);
        DownloadManager.addTask(task, start, true);
    }

    /**
     * Scans each task in the downloader's store, skipping nulls and other products. It returns
     * true as soon as a language-pack task has state 1002 or 1003; an empty list gives false.
     */
    public final boolean isLangpkDownloading() {
        for (DownloadTask download : (ArrayList<DownloadTask>) DownloadManager.getTaskList(downloader.taskStore)) {
            if (download != null && "UCLangpk".equals(download.getString("download_product_name"))) {
                switch (download.getInt("download_state")) {
                    case 1003:
                    case 1002:
                        return true;
                }
                continue;
            }
        }
        return false;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1861:
                // The whole check runs only when the config value langcheck_switch is exactly "1";
                // any other value, including null, turns it off.
                if ("1".equals(ConfigManager.getInstance().getValue("langcheck_switch"))) {
                    // On a fresh install the persisted attempt counter is reset to 0 before it is
                    // read.
                    if (SettingModel.getBooleanValueByKey("InstallIsNewInstall", false)) {
                        SettingFlags.setIntValue("61e64c67ffac59e653fc847da2b425f2", 0);
                    }
                    int checktime = SettingFlags.getIntValue("61e64c67ffac59e653fc847da2b425f2");
                    // This caps requests at three. The counter starts at 0 and rises by one per
                    // request, so 0, 1 and 2 pass, and 3 stops here with a stat.
                    if (checktime > 2) {
                        StatsModel.addCustomStats("lang_105");
                        return;
                    }
                    // No new request is made while isLangpkDownloading reports a language-pack
                    // task.
                    if (!isLangpkDownloading()) {
                        boolean needUpgrade;
                        // The lowercased system language is used as the lookup key and as both the
                        // language and country code of the request.
                        String sysLang = SettingModel.getSystemOsLang().toLowerCase(Locale.getDefault());
                        // A language built into the app needs no pack.
                        if (SettingModel.hasHardcodeLanguage(sysLang)) {
                            new StringBuilder().append(sysLang).append(" has preset language package, do not upgrade.");
                            needUpgrade = false;
                        } else {
                            LanguageDescItem desc = LanguageDescManager.getInstance().findByCountry(sysLang);
                            // With no description known for this language, an upgrade is needed.
                            if (desc == null) {
                                StatsModel.addCustomStats("lang_1");
                                new StringBuilder("Not find '").append(sysLang).append("' language package, need to upgrade.");
                                needUpgrade = true;
                            } else {
                                String browserVersion = SettingModel.getValueByKey("UBISiVersion");
                                // The pack counts as current only when its version equals the
                                // browser's version value and its sub-version is inapptriallang3;
                                // any other pair triggers an upgrade.
                                if (browserVersion.equals(desc.version) && "inapptriallang3".equals(desc.subVersion)) {
                                    new StringBuilder().append(sysLang).append("'s language package is the latest, do not upgrade.");
                                    needUpgrade = false;
                                } else {
                                    StatsModel.addCustomStats("lang_2");
                                    String.format("%s has language package, but with incorrect version, need to upgrade. Browser:(%s.%s), LP:(%s.%s)", sysLang, browserVersion, "inapptriallang3", desc.version, desc.subVersion);
                                    needUpgrade = true;
                                }
                            }
                        }
                        if (needUpgrade) {
                            // The counter is raised and saved before the request is queued, so
                            // every queued request uses up one of the three attempts.
                            checktime++;
                            SettingFlags.setIntValue("61e64c67ffac59e653fc847da2b425f2", checktime);
                            DownloadTaskRequest request = new DownloadTaskRequest();
                            request.productName = "UCLangpk";
                            request.language = sysLang;
                            request.client.countryCode = sysLang;
                            UpgradeRequestManager.getInstance().addRequest(request);
                        }
                    }
                }
                break;
            default:
                // The other handled code carries the chosen language code in msg.obj as a String;
                // codes that StringUtil reports as empty are ignored.
                if (msg.what == 1856) {
                    final String language = (String) msg.obj;
                    if (!StringUtil.isEmpty(language)) {
                        LanguageDescItem desc = LanguageDescManager.getInstance().findByCode(language);
                        // Without a description there is no URL or checksum, so no download
                        // starts.
                        if (desc == null) {
                            new StringBuilder().append(language).append(" has no language description, could not download.");
                            return;
                        }
                        String browserVersion = SettingModel.getValueByKey("UBISiVersion");
                        // A missing browser version is compared as an empty string.
                        if (browserVersion == null) {
                            browserVersion = "";
                        }
                        // The download starts only when the pack was built for this browser
                        // version and sub-version inapptriallang3; otherwise tip3 is shown and
                        // nothing starts.
                        if (desc.version.equals(browserVersion) && desc.subVersion.equals("inapptriallang3")) {
                            // The tip1 toast appears before the download; the same needTip flag
                            // later decides whether InstallRunnable shows its dialog.
                            if (desc.needTip) {
                                ToastManager.getInstance().show(desc.tip1, 0);
                            }
                            StatsModel.addCustomStats("lang_13");
                            // The retry count restarts for each user-chosen download.
                            retryCount = 0;
                            startDownload(desc);
                        } else {
                            ToastManager.getInstance().show(desc.tip3, 0);
                            String.format("%s unmatch version, stop download. Browser:(%s.%s), LP:(%s.%s)", language, browserVersion, "inapptriallang3", desc.version, desc.subVersion);
                        }
                    }
                }
        }
    }
}
