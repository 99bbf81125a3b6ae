/*
 * Coordinates the download feature of the browser. Framework messages, synchronous queries,
 * download-service status and progress callbacks, notification-center events and page UI callbacks
 * are each turned into task operations, dialogs, toasts, result bars, statistics and service
 * calls. A request moves through createTask, which ends in exactly one of three ways: an immediate
 * DownloadTask, a pre-download scan parked in the shared NamedObjectCache until message 1326 or
 * 1327 answers it, or the confirm dialog of DownloadDialogHelper. Finished files pass through
 * onTaskCompleted, which can queue a post-download file scan; processSafeTasks applies its answer
 * (1328 or 1329). The dialog helper, scan cache, selection holder and silent-icon manager are
 * created on first use and then shared by all of these paths. Any code that touches the download
 * page first checks isPanelReady.
 */
package com.uc.browser.core.download;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageParser;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.View;

import com.MelvaLor.Public.Interface.IGenenalSyncResult;
import com.MelvaLor.Row.R;
import com.MelvaLor.jnibridge.ModelAgent;
import com.MelvaLor.main.UCMobile;
import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.uc.base.wa.StatEvent;
import com.uc.addon.engine.Addon;
import com.uc.addon.engine.AddonInfo;
import com.uc.addon.sdk.remote.protocol.DownloadEventArg;
import com.uc.analytics.core.OpenFileStats;
import com.uc.stats.core.StatsManager;
import com.uc.analytics.wa.WaEvents;
import com.uc.base.data.service.ServiceManager;
import com.uc.base.system.NetworkUtil;
import com.uc.base.system.NotificationBuilder;
import com.uc.base.system.SystemHelper;
import com.uc.base.system.SystemPaths;
import com.uc.base.system.SystemUtil;
import com.uc.base.util.assistant.ErrorReporter;
import com.uc.base.util.assistant.UCAssert;
import com.uc.base.util.check.UrlTypeChecker;
import com.uc.base.util.encoding.EncodingUtil;
import com.uc.base.util.file.FileUtil;
import com.uc.base.util.shellnetwork.URLUtil;
import com.uc.base.util.temp.FeatureFlags;
import com.uc.base.util.temp.MimeTypeUtil;
import com.uc.base.util.text.StringUtil;
import com.uc.browser.ProxySettings;
import com.uc.browser.addon.mgr.AddonRecommendInfo;
import com.uc.browser.addon.mgr.AddonRecommendManager;
import com.uc.browser.business.appmanager.AppDataInfo;
import com.uc.browser.business.appmanager.AppListItemView;
import com.uc.browser.business.appmanager.AppManagerController;
import com.uc.browser.business.appmanager.DeleteAppDialogListener;
import com.uc.browser.business.appmanager.DownloadViewHelper;
import com.uc.browser.business.appmanager.NotificationHelper;
import com.uc.browser.business.appmanager.UpdatableApps;
import com.uc.browser.business.appmanager.UpdateCheckTask;
import com.uc.browser.core.download.service.DownloadProgressListener;
import com.uc.browser.core.download.service.DownloadStateUtil;
import com.uc.browser.core.download.service.FileTypeResolver;
import com.uc.browser.core.download.service.ServiceMessageIds;
import com.uc.browser.core.popup.PopupUrlFilter;
import com.uc.browser.core.upgrade.PackageVerifier;
import com.uc.browser.core.upgrade.VerifyCallback;
import com.uc.browser.core.upgrade.model.UpgradeInfo;
import com.uc.browser.webwindow.BrowserWindow;
import com.uc.browser.CloudConfig;
import com.uc.framework.AddonManager;
import com.uc.framework.LegacyEnvironmentBase;
import com.uc.framework.NamedHandler;
import com.uc.framework.NotificationIds;
import com.uc.framework.PanelMessageData;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.service.ServiceRegistry;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.builder.DialogBuilder;
import com.uc.framework.ui.customview.BaseView;
import com.uc.framework.ui.customview.widget.LabelView;
import com.uc.framework.ui.customview.widget.ProgressBarView;
import com.uc.framework.ui.widget.CheckBox;
import com.uc.framework.ui.widget.banner.BannerBase;
import com.uc.framework.ui.widget.banner.BannerBuilder;
import com.uc.framework.ui.widget.contextmenu.ContextMenu;
import com.uc.framework.ui.widget.contextmenu.ContextMenuItem;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.BaseKeyDialog;
import com.uc.framework.ui.widget.dialog.BaseListDialog;
import com.uc.framework.ui.widget.toast.ToastManager;
import com.uc.framework.ui.widget.toolbar.ToolBarEvent;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * Central download controller. It receives framework messages, download-service callbacks and UI
 * callbacks, and drives task creation, the pre-download and post-download safe-scan flows,
 * completion handling, and the app-manager page. Messages are acted on only if registered in the
 * constructor.
 */
public final class DownloadController extends LegacyEnvironmentBase implements AppManagerHost, DownloadModel,
        ProgressCallback, DownloadUiCallback, DownloadProgressListener {
    /**
     * The single error type for which a failed task (status event 10) gets the retry dialog
     * instead of the failure result bar. It is static, so every controller instance shares it.
     */
    private static String errorCode = "de610";
    /**
     * Created on first use by getSelectionHolder. Message 1171 clears its selection sets and ends
     * selection mode. Status events and file-scan results mark changed task rows in it with
     * markChanged(kind, taskId).
     */
    private SelectionHolder selectionHolder;
    /**
     * Created on first use by getDialogHelper. It holds pendingRequests, the requests waiting for
     * a file-chooser answer (1168/1169), and pendingCreates, the requests waiting for onProgress
     * type 8, keyed by poEvent.
     */
    private DownloadDialogHelper dialogHelper;
    /**
     * Created on first use. Message 1175 adds silent icon entries to it, 1176 addresses an entry
     * by id, and model type 3 with execute type 39 adds a task by icon key.
     */
    private SilentIconManager silentDownloadHelper;
    /**
     * Created on first use and shared by both scan flows. Pre-download scans use urlsById,
     * idsByUrl, requests, windows and animators, all keyed by a request id. Post-download scans
     * use scanRecords and the md5ByPath lookup.
     */
    private NamedObjectCache safeScanCache;
    /**
     * Maps a request URL to the point the user clicked. createTask fills it and onProgress type 8
     * consumes it, so an entry lives only between creation and the task-created callback.
     */
    private Map taskPoints;
    /**
     * Message 1173 sets this back to false.
     */
    private boolean dirty = false;
    /**
     * The download page. Most code reaches it only after isPanelReady, because it can be null or
     * only partly built. showToolbar dereferences it directly, so it must be set before
     * showToolbar is called.
     */
    public DownloadPageView appManagerView = null;
    /**
     * Ids for a batch delete. Synchronous message 1184 deletes them and then nulls the field, so a
     * repeated 1184 does nothing.
     */
    private List taskIds = null;
    /**
     * Holds the same service name that the scan code passes to ServiceManager as a literal.
     */
    private final String downloadSafeServiceName;
    /**
     * Set by checkUpdatableApps when the app-manager tab cannot be checked because the page is not
     * ready or the tab is not shown.
     */
    public boolean needRefreshOnShow;
    /**
     * The task manager instance, built and initialized in the constructor. Its taskGroup chooses
     * which lists synchronous 1204, deleteTasksByState and findTaskByPath read. The count methods
     * use DownloadStateUtil.getDefaultGroup() instead.
     */
    DownloadManager taskStore;
    /**
     * Receives app-manager messages 1141, 1149, 1150, 1362 and 1152, and model type 24
     * notifications. Handlers reach the page through its controller field.
     */
    public AppManagerController appManagerController;
    /**
     * Used by reportTaskEvent to probe video durations. Its durations map records the task ids
     * that have already been probed.
     */
    private VideoDurationHelper videoDurationHelper;
    /**
     * In-memory copy of the persisted created-task counter. It stays -1 until onProgress type 8
     * first reads the stored value.
     */
    private int safeTipCount;
    /**
     * URL-to-action map filled by putCallback. A second put for the same URL replaces the first.
     */
    private HashMap callbackMap;
    private String[] stringCache;
    private int selectedIndex;
    /**
     * Built in the constructor after taskStore is initialized. It decides upgrade-package handling
     * in onStatusChanged and reportTaskEvent, and it downloads upgrade packages for message 1177.
     */
    UpgradeHelper upgradeHelper;
    private Handler uiHandler;
    private DelayedRunnableHolder runnableHolder;

    /**
     * Only on a mobile network with "TaskWifiOnly" off are 1200 and then 1202 posted, both without
     * delay.
     */
    static void startTasksOnMobileNetwork(DownloadController controller) {
        if (NetworkUtil.isMobileNetwork() && !SettingModel.getBooleanValueByKey("TaskWifiOnly")) {
            // Separate Message objects are built for 1200 and 1202, so each send carries its own
            // instance.
            Message message = new Message();
            message.what = 1200;
            controller.mDispatcher.sendMessage(message, 0L);
            Message message1 = new Message();
            message1.what = 1202;
            controller.mDispatcher.sendMessage(message1, 0L);
        }
    }

    /**
     * Field defaults are set first, then message ids are registered, then five notification
     * subscriptions are made, and the helpers are built last.
     */
    public DownloadController() {
        this.downloadSafeServiceName = "service_download_safe";
        this.needRefreshOnShow = false;
        this.taskStore = null;
        this.appManagerController = null;
        this.videoDurationHelper = null;
        // -1 marks safeTipCount and selectedIndex as not set yet.
        this.safeTipCount = -1;
        this.callbackMap = new HashMap<>();
        this.stringCache = null;
        this.selectedIndex = -1;

        // handleMessage and handleMessageSync both branch on Message.what. Each id registered here
        // is compared against those branches.
        registerMessage(1168);
        registerMessage(1169);
        registerMessage(1171);
        registerMessage(1172);
        registerMessage(1174);
        registerMessage(1175);
        registerMessage(1176);
        registerMessage(1177);
        registerMessage(1183);
        registerMessage(1184);
        registerMessage(1207);
        registerMessage(1208);
        registerMessage(1209);
        registerMessage(1173);
        registerMessage(1326);
        registerMessage(1327);
        registerMessage(1204);
        registerMessage(1205);
        registerMessage(1206);
        registerMessage(1179);
        registerMessage(1180);
        registerMessage(1328);
        registerMessage(1329);
        registerMessage(1203);
        registerMessage(1141);
        registerMessage(1152);
        registerMessage(1149);
        registerMessage(1150);
        registerMessage(1362);
        registerMessage(1185);
        registerMessage(1192);
        registerMessage(1199);
        registerMessage(1643);
        registerMessage(1644);
        registerMessage(1645);
        registerMessage(1426);
        registerMessage(1186);
        registerMessage(1187);
        registerMessage(1188);
        registerMessage(1189);
        registerMessage(1190);
        registerMessage(1191);
        registerMessage(1747);
        registerMessage(1749);
        registerMessage(1693);
        registerMessage(1689);
        registerMessage(1694);
        registerMessage(1692);

        // notify(NotificationEvent) has one branch for each of these five event ids.
        NotificationCenter.getInstance().register(this, NotificationIds.APP_ICON_RELEASE);
        NotificationCenter.getInstance().register(this, NotificationIds.PAGE_REFRESH);
        NotificationCenter.getInstance().register(this, NotificationIds.NETWORK_STATE);
        NotificationCenter.getInstance().register(this, NotificationIds.XUNLEI_TASK_ADDED);
        NotificationCenter.getInstance().register(this, NotificationIds.XUNLEI_BAR_UPDATE);

        // The duration helper gets this controller both through its constructor and as its
        // listener.
        videoDurationHelper = new VideoDurationHelper(this);
        videoDurationHelper.listener = this;
        // The app-manager controller gets the context and this controller. The message and notify
        // handlers later reach the page through its controller field, not through this.
        appManagerController = new AppManagerController(mContext, this);
        // The manager's constructor receives this controller as a callback target.
        taskStore = new DownloadManager(mContext, this);
        // The manager must be built and initialized before UpgradeHelper, which receives it.
        taskStore.initialize(0);
        upgradeHelper = new UpgradeHelper(mContext, mDispatcher, this, taskStore);
        // This NamedHandler is the Handler used for delayed posts: 1500 ms after network changes and
        // 1000 ms for the storage check.
        uiHandler = new NamedHandler(getClass().getName() + "264");
        // Built last, after uiHandler exists.
        runnableHolder = new DelayedRunnableHolder(this);
    }

    /**
     * App-manager messages (1141, 1149, 1150, 1362) are handled first. flags[0] records that, and
     * download messages are examined only when it is false.
     */
    @Override
    public final void handleMessage(Message poMsg) {
        // Holds the request matched by a file-chooser answer in 1168 or 1169. It stays null when
        // no pending request matches.
        DownloadRequest downloadTask2 = null;
        // Single-element holder. After the app-manager branches it records whether the message was
        // already consumed.
        boolean[] flags = new boolean[1];
        AppManagerController appController = appManagerController;
        boolean handled;
        // Package broadcast forwarded as message 1141. The obj is the original Intent.
        if (poMsg.what == 1141) {
            Intent intent = (Intent) poMsg.obj;
            if (intent != null) {
                // The intent data has the form "package:<name>"; stripping the prefix leaves the
                // package name. Only PACKAGE_REPLACED changes the page.
                String packageName = intent.getDataString().replace("package:", "");
                // PACKAGE_ADDED ends here without changes, and PACKAGE_REMOVED only evaluates its
                // action test. Only PACKAGE_REPLACED reaches the page.
                if (!intent.getAction().equals("android.intent.action.PACKAGE_ADDED")) {
                    if (intent.getAction().equals("android.intent.action.PACKAGE_REPLACED")) {
                        DownloadController controller = appController.controller;
                        // Items are changed only on a fully built page; otherwise the broadcast is
                        // consumed with no effect.
                        if (controller.isPanelReady()) {
                            DownloadPageView pageView = controller.appManagerView;
                            // The child count is read once before the loop.
                            int size = pageView.appGroup.getChildCount();
                            for (int i = 0; i < size; i++) {
                                BaseView view = pageView.appGroup.getChildAt(i);
                                if (view instanceof AppListItemView) {
                                    AppListItemView appItem = (AppListItemView) view;
                                    if (appItem != null && appItem.appInfo.getPackageName().equals(packageName)) {
                                        // Only items that still show a download task are taken out
                                        // of the list container. Their download button is also
                                        // disabled, because the installed package now matches.
                                        if (DownloadViewHelper.hasDownloadTask(appItem)) {
                                            pageView.listContainer.removeChild(appItem);
                                            DownloadViewHelper.setDownloadEnabled(appItem, false);
                                        }
                                    }
                                }
                            }
                            // After any removals, the size total is recomputed, then the container
                            // is laid out and redrawn.
                            pageView.updateSizeTotal();
                            pageView.requestLayout();
                            pageView.listContainer.callInvalidate();
                        }
                    } else {
                        intent.getAction().equals("android.intent.action.PACKAGE_REMOVED");
                    }
                }
            }
            // 1141 counts as handled even when the intent is null, so the download branches below
            // never see it.
            handled = true;
        } else if (poMsg.what == 1149) {
            appController.controller.startAppUpdates();
            // Starting updates resets the count of closed update tips; closing the tip (1150)
            // raises it. checkUpdatableApps reads this count.
            SettingFlags.resetCounter("close_update_app_tip_times");
            handled = true;
        } else if (poMsg.what == 1150) {
            SettingFlags.increase("close_update_app_tip_times");
            handled = true;
        } else if (poMsg.what != 1362) {
            handled = false;
        } else {
            // The first argument, 11, and the second, 5, are passed to ModelAgent unchanged. The
            // result is read as a Boolean.
            Boolean result = (Boolean) ModelAgent.getInstance().executeCommand(11, 5, null);
            // A null command result counts as false. A new check is not started while one is
            // running.
            if ((result != null ? result.booleanValue() : false) && !appController.checkingUpdates) {
                new UpdateCheckTask(appController).execute(new Void[0]);
            }
            handled = true;
        }
        // The app-manager decision is copied into flags[0], which the download branches test next.
        flags[0] = handled;

        if (!flags[0]) {
            if (poMsg.what == 1168) {
                // A null obj means the chooser returned nothing, and any pending choice is
                // cancelled.
                if (poMsg.obj != null) {
                    DownloadDialogHelper helper = getDialogHelper();
                    Bundle lotmpBundleData = (Bundle) poMsg.obj;
                    try {
                        // Return values 0 and 1 mean a path was chosen; any other value cancels
                        // the pending choice.
                        switch (lotmpBundleData.getByte("bundle_filechoose_return_value")) {
                            case 0:
                            case 1: {
                                // Bundle key "7" carries the request code that is passed on to
                                // handleFileChosen unchanged.
                                int lotmpFileChooseRequest = lotmpBundleData.getInt("7");
                                byte lotmpDialogType = lotmpBundleData.getByte("bundle_filechoose_dialog_type");
                                String lotmpCurrentTaskName = lotmpBundleData.getString("1");
                                // Requests are matched by toString() against bundle key "1". The
                                // first match from the end is removed, so a request completes at
                                // most once.
                                for (int i = helper.pendingRequests.size() - 1; i >= 0; i--) {
                                    if (((DownloadRequest) helper.pendingRequests.get(i)).toString()
                                            .equals(lotmpCurrentTaskName)) {
                                        downloadTask2 = (DownloadRequest) helper.pendingRequests.remove(i);
                                        break;
                                    }
                                }
                                if (downloadTask2 != null) {
                                    // Only the chosen directory replaces the request's save path;
                                    // the file name is kept. 1169 below also takes a new name.
                                    downloadTask2.savePath = lotmpBundleData.getString("bundle_filechoose_return_path");
                                    // ThemeManager.ensureLoaded() is called before ThemeResources
                                    // lookups, in the same order used throughout this class.
                                    ThemeManager.getInstance().ensureLoaded();
                                    // The first argument is false here and true in 1169, matching
                                    // whether the answer also carried a file name.
                                    helper.handleFileChosen(false, lotmpDialogType, ThemeResources.getString(410),
                                            downloadTask2, lotmpFileChooseRequest);
                                }
                                break;
                            }
                            default:
                                helper.cancelFileChoose();
                                break;
                        }
                    } catch (Exception e) {
                        ErrorReporter.report();
                    }
                } else {
                    getDialogHelper().cancelFileChoose();
                }
            } else if (poMsg.what == 1169) {
                // Same matching as 1168, but there is no return-value check: any answer with obj
                // set is taken as a choice of both path and name.
                if (poMsg.obj != null) {
                    DownloadDialogHelper helper = getDialogHelper();
                    Bundle lssBundleData = (Bundle) poMsg.obj;
                    try {
                        int lssFileChooseRequest = lssBundleData.getInt("7");
                        byte lssDialogType = lssBundleData.getByte("bundle_filechoose_dialog_type");
                        String lssCurrentTaskName = lssBundleData.getString("1");
                        for (int i = helper.pendingRequests.size() - 1; i >= 0; i--) {
                            if (((DownloadRequest) helper.pendingRequests.get(i)).toString().equals(lssCurrentTaskName)) {
                                downloadTask2 = (DownloadRequest) helper.pendingRequests.remove(i);
                                break;
                            }
                        }
                        if (downloadTask2 != null) {
                            downloadTask2.savePath = lssBundleData.getString("bundle_filechoose_return_path");
                            // The chosen file name replaces the request's name, so createTask
                            // later sees the user's name rather than the one derived from the URL.
                            downloadTask2.fileName = lssBundleData.getString("bundle_filechoose_file_name");
                            ThemeManager.getInstance().ensureLoaded();
                            helper.handleFileChosen(true, lssDialogType, ThemeResources.getString(410), downloadTask2,
                                    lssFileChooseRequest);
                        }
                        // The 1169 branch returns only after a normal run; exceptions are reported
                        // instead.
                        return;
                    } catch (Exception e) {
                        ErrorReporter.report();
                    }
                } else {
                    getDialogHelper().cancelFileChoose();
                }
            } else if (poMsg.what == 1171) {
                // Visibility 0 is View.VISIBLE. After refreshing, all selections are cleared and
                // selection mode ends.
                if (isPanelReady() && appManagerView.getVisibility() == View.VISIBLE) {
                    appManagerView.refreshLists();
                }
                SelectionHolder holder = getSelectionHolder();
                // The holder keeps one set per list. Null entries are skipped, and each set is
                // emptied in place.
                for (HashSet hashSet : (List<HashSet>) holder.selections) {
                    if (hashSet != null) {
                        hashSet.clear();
                    }
                }
                // Selection mode ends after the sets are cleared, so no stale selection survives
                // into the next mode.
                holder.selectionMode = false;
            } else if (poMsg.what == 1173) {
                // Message 1173 only clears the dirty flag.
                dirty = false;
            } else if (poMsg.what == 1174) {
                if (poMsg.obj != null && poMsg.obj instanceof DownloadRequest) {
                    // Only a DownloadRequest passes the check above; any other obj type makes 1174
                    // a no-op.
                    DownloadRequest task = (DownloadRequest) poMsg.obj;
                    UCAssert.mustOk(task != null);
                    // Without usable default storage, the storage dialog gets a runnable that
                    // retries creation, and the task result is set to no-storage.
                    if (!isStorageAvailable(SystemPaths.getDefaultDownloadPath())) {
                        getDialogHelper().showStorageDialog(new TaskCreateRunnable(this, task));
                        task.setResult(CreateTaskResult.CREATE_TASK_FAIL_NO_STORAGE);
                    } else {
                        // With storage available, the request goes straight to createTask, which
                        // picks among direct creation, safe scan and confirm dialog.
                        createTask(task);
                    }
                }
            } else if (poMsg.what == 1206) {
                // arg1 is the task id; arg2 above 0 also removes its notification. The state is
                // switched before deletion.
                boolean removeNotice = poMsg.arg2 > 0;
                DownloadManager.switchTaskState(poMsg.arg1);
                deleteTask(poMsg.arg1, removeNotice);
            } else if (poMsg.what == 1175) {
                if (poMsg.obj != null) {
                    // 1175 builds a silent icon entry from the bundle. The callback id,
                    // application URL, task URL and title come from named keys.
                    SilentIconManager silentIconManager = getSilentDownloadHelper();
                    Bundle bundle = (Bundle) poMsg.obj;
                    ServiceRegistry serviceRegistry = mDispatcher;
                    int callbackMsg = bundle.getInt("bundle_download_callback_msg");
                    SilentIconEntry entry = new SilentIconEntry(silentIconManager);
                    entry.callbackWhat = callbackMsg;
                    entry.url = bundle.getString("bundle_silent_download_application_url");
                    entry.taskUrl = bundle.getString("bundle_download_task_url");
                    entry.title = bundle.getString("bundle_silent_download_icon_title");
                    // The entry's file path is always the default download path, not a value from
                    // the bundle.
                    entry.filePath = SystemPaths.getDefaultDownloadPath();
                    // 1175 dispatches with code -100 and the bundle's timeout. 1176 below sends
                    // only an icon id, with code 0 and timeout -1.
                    silentIconManager.dispatch((byte) -100, bundle.getInt("bundle_silent_download_icon_timeout"),
                            entry, serviceRegistry);
                }
            } else if (poMsg.what == 1176) {
                if (poMsg.obj != null) {
                    SilentIconManager silentIconManager = getSilentDownloadHelper();
                    int lotmpAdSilentDownloadIconId = ((Bundle) poMsg.obj).getInt("bundle_silent_download_icon_id");
                    ServiceRegistry lotmpDispatcher = mDispatcher;
                    SilentIconEntry iconEntry = new SilentIconEntry(silentIconManager);
                    iconEntry.id = lotmpAdSilentDownloadIconId;
                    silentIconManager.dispatch((byte) 0, -1, iconEntry, lotmpDispatcher);
                }
            } else if (poMsg.what == 1177) {
                // Upgrade downloads follow the same storage gate as 1174: without storage, the
                // dialog receives a runnable holding the UpgradeInfo.
                if (poMsg.obj instanceof UpgradeInfo) {
                    UpgradeInfo lotmpInfo = (UpgradeInfo) poMsg.obj;
                    if (!isStorageAvailable(SystemPaths.getDefaultDownloadPath())) {
                        getDialogHelper().showStorageDialog(new TaskOpenRunnableUpgrade(this, lotmpInfo));
                    } else {
                        upgradeHelper.download(lotmpInfo);
                    }
                }
            } else if (poMsg.what == 1183) {
                // With a DownloadTask, arg1 picks the tip. Any other obj shows tip 83 with no
                // task. showDownloadDialog uses tip 82.
                if (poMsg.obj instanceof DownloadTask) {
                    getDialogHelper().showTip(poMsg.arg1, (DownloadTask) poMsg.obj);
                } else {
                    getDialogHelper().showTip(83, null);
                }
            } else if (poMsg.what == 1207) {
                // Add-on tasks arrive as a Bundle and are stored through the dialog helper only
                // when the default download path is usable.
                if (poMsg.obj != null && poMsg.obj instanceof Bundle) {
                    Bundle bundle = (Bundle) poMsg.obj;
                    if (!isStorageAvailable(SystemPaths.getDefaultDownloadPath())) {
                        getDialogHelper().showStorageDialog(new BundleDispatchRunnable(this, bundle));
                    } else {
                        getDialogHelper().addAddonTask(bundle);
                    }
                }
            } else if (poMsg.what == 1326) {
                if (poMsg.obj != null) {
                    Bundle bundle = (Bundle) poMsg.obj;
                    int lotmpDataLevel = bundle.getInt("bundle_pre_safe_level_msg");
                    String tip = bundle.getString("bundle_pre_safe_tip_msg");
                    // The pre-download scan answer carries a level, a tip text and the scanned
                    // URL. Every request waiting on that URL is released by
                    // applyDownloadSafeResult.
                    applyDownloadSafeResult(bundle.getString("bundle_pre_safe_url_msg"), lotmpDataLevel, tip);
                }
            } else if (poMsg.what == 1327) {
                if (poMsg.obj != null) {
                    getSafeScanCache().reset();
                    // A reset cache and level -1 with an empty tip release pending requests for
                    // the URL without a scan result.
                    applyDownloadSafeResult(((Bundle) poMsg.obj).getString("bundle_pre_safe_url_msg"), -1, "");
                }
            } else if (poMsg.what == 1328) {
                if (poMsg.obj != null) {
                    Bundle bundle = (Bundle) poMsg.obj;
                    int scantype = bundle.getInt("bundle_file_safe_scan_lever_msg");
                    // The post-download scan answer carries a level and the URL. processSafeTasks
                    // applies it to every task recorded for that URL.
                    processSafeTasks(bundle.getString("bundle_file_safe_scan_url_msg"), scantype);
                }
            } else if (poMsg.what == 1329) {
                if (poMsg.obj != null) {
                    String url = ((Bundle) poMsg.obj).getString("bundle_file_safe_scan_url_msg");
                    // As in 1327, the cache is reset before the URL is processed, here with level
                    // -1.
                    getSafeScanCache().reset();
                    processSafeTasks(url, -1);
                }
            } else if (poMsg.what == 1203) {
                int lotmpTaskId = poMsg.arg1;
                DownloadTask lotmpTask = DownloadManager.getTask(lotmpTaskId);
                if (lotmpTask != null) {
                    // The storage check uses the task's own save path rather than the default
                    // path. An empty path counts as available.
                    if (isStorageAvailable(lotmpTask.getString("download_taskpath"))) {
                        DownloadManager.retryTask(lotmpTaskId, true);
                    } else {
                        // When the path is unusable, the storage dialog receives a
                        // TaskDeleteRunnable for the task id; the retry does not run.
                        getDialogHelper().showStorageDialog(new TaskDeleteRunnable(this, lotmpTaskId));
                    }
                }
            } else if (poMsg.what == 1192) {
                int lotmpTaskId = poMsg.arg1;
                // The task is marked as opened before opening. Open source 3 and the statistic
                // keys dl_44, dl_49 and dl_54 set this path apart from the notification and list
                // paths.
                DownloadManager.markOpened(lotmpTaskId);
                DownloadTask lotmpDownloadTask = DownloadManager.getTask(lotmpTaskId);
                openMedia(lotmpDownloadTask, 3);
                statVideoName(lotmpDownloadTask, "dl_44");
                statApkName(lotmpDownloadTask, "dl_49");
                statAudioName(lotmpDownloadTask, "dl_54");
            } else if (poMsg.what == 1199) {
                if (poMsg.obj != null) {
                    // 1199 opens a plain URL string with open source 1 through message 1294. It
                    // skips openMedia, so no playlist is tried.
                    String url = (String) poMsg.obj;
                    Map data = new HashMap<>();
                    data.put("open_media_key_uri", url);
                    data.put("open_media_key_open_from", 1);
                    mDispatcher.sendMessage(1294, 0, 0, data);
                }
            } else if (poMsg.what == 1185) {
                if (poMsg.obj != null && poMsg.obj instanceof Intent) {
                    Intent intent = (Intent) poMsg.obj;
                    if (intent != null) {
                        try {
                            // 0x100000 is Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY, so an intent
                            // replayed from recent tasks does not repeat the notification action.
                            // Only intents carrying uc_intent_id 1 are handled.
                            if (mContext != null && (intent.getFlags() & 0x100000) == 0
                                    && 1 == intent.getIntExtra("uc_intent_id", -1)) {
                                int notifyType = intent.getIntExtra("download_notification_type", 0);
                                int notifyId = intent.getIntExtra("download_notification_task_key_id", -1);
                                // The notification is cleared for every type, including types that
                                // fall through to the default case.
                                DownloadManager.clearNotification(notifyId);
                                // Types 0 and 2 show details for a playable video. For a type-102
                                // task that is not playable they open the video page. Otherwise
                                // the toast text from the intent is shown. Type 1 collapses the
                                // notification bar and opens the file.
                                switch (notifyType) {
                                    case 0:
                                    case 2: {
                                        // getTask returns the task for the notification's task
                                        // key, or null when the intent had no key (-1).
                                        DownloadTask task = DownloadManager.getTask(notifyId);
                                        if (VideoDurationHelper.isVideo(task) && VideoDurationHelper.isPlayable(task)) {
                                            showTaskDetail(task);
                                            StatsModel.addCustomStats("dvp01");
                                            break;
                                        }
                                        if (task != null && task.getInt("download_type") == 102
                                                && !VideoDurationHelper.isPlayable(task)) {
                                            Map mapData = new HashMap<>();
                                            mapData.put("ANIMATED", false);
                                            mapData.put("NEED_GUIDE", false);
                                            // A type-102 task that cannot play opens the video
                                            // page with a map whose two flags are false, and then
                                            // sends 1720.
                                            mDispatcher.sendMessage(1685, 0, 0, mapData);
                                            mDispatcher.sendMessage(1720, 0L);
                                            break;
                                        }
                                        StatsModel.addCustomStats("dl_20");
                                        String toastContent = intent
                                                .getStringExtra("download_notification_toast_content");
                                        // arg2 is -1 and the obj is the toast text from the
                                        // intent, which may be null if the extra is missing.
                                        mDispatcher.sendMessage(1121, 0, -1, toastContent);
                                        break;
                                    }
                                    case 1: {
                                        StatsModel.addCustomStats("dl_21");
                                        // The notification bar is collapsed before the file opens,
                                        // so the opened content is not hidden behind it.
                                        FeatureFlags.collapseNotificationBar(mContext);
                                        DownloadTask tmpDownloadTask = DownloadManager.getTask(notifyId);
                                        openMedia(tmpDownloadTask, 2);
                                        statVideoName(tmpDownloadTask, "dl_45");
                                        statApkName(tmpDownloadTask, "dl_50");
                                        statAudioName(tmpDownloadTask, "dl_55");
                                        break;
                                    }
                                    default:
                                        break;
                                }
                            }
                        } catch (Exception e) {
                            ErrorReporter.report();
                        }
                    }
                }
            } else if (poMsg.what == 1179) {
                if (poMsg.obj instanceof Integer) {
                    // The Integer is unboxed to the task id. Any other obj type makes 1179 a
                    // no-op.
                    int tid = (Integer) poMsg.obj;
                    // If the retry is refused, message 1182 is sent with the task id.
                    if (!DownloadManager.retryTask(tid, true)) {
                        Message msg = Message.obtain();
                        msg.what = 1182;
                        msg.obj = tid;
                        mDispatcher.sendMessage(msg, 0L);
                    }
                }
            } else if (poMsg.what == 1644) {
                // 1644 releases the manager's resources. 1645 restores tasks from the pending list
                // held by TaskListHolder.
                DownloadManager.releaseResources();
            } else if (poMsg.what == 1645) {
                DownloadManager.restoreTasks(TaskListHolder.getInstance().pending);
            } else if (poMsg.what == 1426) {
                // obj must be a Boolean; null throws on unboxing.
                DownloadManager.setShowHidden(((Boolean) poMsg.obj).booleanValue());
            } else if (poMsg.what == 1747) {
                if (poMsg.obj != null) {
                    String targetfile = (String) poMsg.obj;
                    if (!StringUtil.isEmpty(targetfile)) {
                        // Only finished tasks are searched, so a path of an unfinished download
                        // finds nothing.
                        DownloadTask task = findTaskByPath(targetfile);
                        if (task != null) {
                            // Action 103 is neither 101 nor 102, so showConfirmDialog shows its
                            // delete confirmation for this task id and state.
                            showConfirmDialog((byte) 103, 0, task.getInt("download_taskid"),
                                    task.getInt("download_state"));
                        }
                    }
                }
            } else if (poMsg.what == 1749) {
                if (poMsg.obj != null) {
                    DownloadTask task = findTaskByPath((String) poMsg.obj);
                    if (task != null) {
                        // The info panel is filled from the task id through sendTaskInfo, which
                        // posts the details as message 1166.
                        sendTaskInfo(task.getInt("download_taskid"));
                    }
                }
            } else if (poMsg.what == 1689) {
                if (poMsg.obj != null) {
                    // The obj is cast without an instanceof check; a non-task obj throws out of
                    // handleMessage.
                    DownloadTask lotmpTask = (DownloadTask) poMsg.obj;
                    sendDownloadEvent(lotmpTask.getString("download_taskname"), lotmpTask.getString("download_taskuri"),
                            lotmpTask.getString("download_taskpath"));
                }
            } else if (poMsg.what == 1694) {
                if (poMsg.obj != null && poMsg.obj instanceof Bundle) {
                    Bundle bundle = (Bundle) poMsg.obj;
                    String fileName = bundle.getString("filename");
                    String fileURL = bundle.getString("fileURL");
                    String savepath = bundle.getString("savepath");
                    // The bundle form gives name, URL and save path directly.
                    getDialogHelper().addDownloadBar(fileName, fileURL, savepath);
                } else if (poMsg.arg1 > 0) {
                    DownloadTask tmpTask = DownloadManager.getTask(poMsg.arg1);
                    if (tmpTask != null) {
                        // The task-id form joins the path and the name without adding a separator.
                        // The 1204 query, by contrast, inserts a missing '/'.
                        getDialogHelper().addDownloadBar(tmpTask.getString("download_taskname"),
                                tmpTask.getString("download_taskpath") + tmpTask.getString("download_taskname"),
                                tmpTask.getString("download_taskpath"));
                    }
                }
            } else if (poMsg.what == 1692) {
                // A pending task with a supported URL and MIME type is treated as completed.
                // Otherwise it goes to the add-on, is cleared and the panel is shown. Message 1691
                // is sent in every case.
                DownloadTask pendingTask = PendingTaskHolder.getInstance().task;
                if (pendingTask != null) {
                    if (UrlTypeChecker.isSupported(pendingTask.getString("download_taskuri"),
                            MimeTypeUtil.guessMimeType(pendingTask.getString("download_taskname")))) {
                        onTaskCompleted(pendingTask);
                    } else {
                        sendDownloadEvent(pendingTask.getString("download_taskname"),
                                pendingTask.getString("download_taskuri"), pendingTask.getString("download_taskpath"));
                        PendingTaskHolder.getInstance().task = null;
                        sendShowPanelMessage();
                    }
                }
                // sendMessage(1691) is the base-class helper, called even when there was no
                // pending task.
                sendMessage(1691);
            } else if (poMsg.what == 1693 && poMsg.obj != null && poMsg.obj instanceof DownloadRequest) {
                DownloadRequest task = (DownloadRequest) poMsg.obj;
                // The netdisk URL encodes the request URL and its referer. buildNetdiskUrl
                // requires task.url to be non-null.
                openUrl(buildNetdiskUrl(task.url, task.referer));
                StatsModel.addCustomStats("dl_2");
                // The popup statistic is recorded in addition to dl_2, only when the URL matches
                // the popup filter.
                if (PopupUrlFilter.matches(task.url)) {
                    StatsModel.addCustomStats("dl_pop_08");
                }
            }
        }
    }

    /**
     * Created on first use and then kept for the controller's lifetime; nothing here resets it.
     */
    private SilentIconManager getSilentDownloadHelper() {
        if (silentDownloadHelper == null) {
            silentDownloadHelper = new SilentIconManager();
        }
        return silentDownloadHelper;
    }

    /**
     * Package-private so that runnables and async tasks of this package can reach the same cache
     * instance.
     */
    final NamedObjectCache getSafeScanCache() {
        if (safeScanCache == null) {
            safeScanCache = new NamedObjectCache();
        }
        return safeScanCache;
    }

    /**
     * The holder is given the dispatcher at creation.
     */
    private SelectionHolder getSelectionHolder() {
        if (selectionHolder == null) {
            selectionHolder = new SelectionHolder(mDispatcher);
        }
        return selectionHolder;
    }

    /**
     * The helper gets this controller both as a constructor argument and in downloadController,
     * which onProgress type 5 reads back.
     */
    public final DownloadDialogHelper getDialogHelper() {
        if (dialogHelper == null) {
            dialogHelper = new DownloadDialogHelper(mContext, this);
            dialogHelper.downloadController = this;
        }
        return dialogHelper;
    }

    /**
     * Tip 82 is the download dialog for a task, also used for completed upgrade packages in
     * handleTaskState.
     */
    public final void showDownloadDialog(DownloadTask downloadTask) {
        getDialogHelper().showTip(82, downloadTask);
    }

    /**
     * Synchronous queries. 1208 returns true if any normal-group task is in an active state. 1204
     * returns full paths of finished tasks. 1205 returns the task for a URL. Other ids return
     * null.
     */
    @Override
    public final Object handleMessageSync(Message poMsg) {
        // res stays null unless a branch returns early. Every id not matched below therefore
        // answers null.
        Object res = null;
        boolean[] flags = new boolean[1];
        AppManagerController appController = appManagerController;
        boolean handled;
        if (poMsg.what == 1152) {
            // Pending app task ids are deleted once and then cleared, so a repeated 1152 does
            // nothing.
            if (appController.pendingTaskIds != null) {
                // The ids are deleted as one batch before the field is nulled.
                DownloadManager.deleteTasks(appController.pendingTaskIds);
                appController.pendingTaskIds = null;
            }
            handled = true;
        } else {
            handled = false;
        }
        flags[0] = handled;

        if (!flags[0]) {
            if (poMsg.what == 1208) {
                List downloadTasks = DownloadManager.getInstance().getAllTasks();
                Boolean res2 = false;
                List stateList = ServiceMessageIds.getActiveStates();
                Iterator it = downloadTasks.iterator();
                DownloadTask downloadTask;
                // The loop skips tasks until one is in the normal group and in an active state,
                // and returns true at the first such task. It returns false when the list runs
                // out; an empty list also gives false.
                do {
                    if (!it.hasNext()) {
                        return res2;
                    }
                    downloadTask = (DownloadTask) it.next();
                } while (!DownloadStateUtil.isNormalGroup(downloadTask.getInt("download_group"))
                        || !stateList.contains(downloadTask.getInt("download_state")));
                return true;
            }
            if (poMsg.what == 1209) {
                // 1209 sets the manager's dirty flag and answers null.
                DownloadManager.getInstance().dirty = true;
                res = null;
            } else {
                if (poMsg.what == 1184) {
                    if (taskIds != null) {
                        DownloadManager.deleteTasks(taskIds);
                        taskIds = null;
                        return null;
                    }
                } else {
                    if (poMsg.what == 1204) {
                        // The list comes from taskStore.taskGroup, so it can differ from the
                        // default-group lists used by getFinishedTasks.
                        List files = DownloadManager.getFinishedTasks(taskStore.taskGroup);
                        List ret = new ArrayList<>();
                        for (DownloadTask task : (List<DownloadTask>) files) {
                            String fileName = task.getString("download_taskname");
                            String path = task.getString("download_taskpath");
                            // A missing trailing "/" is added. Example: "/sdcard/Download" and
                            // "a.apk" give "/sdcard/Download/a.apk".
                            if (!path.endsWith("/")) {
                                path = path + "/";
                            }
                            ret.add(path + fileName);
                        }
                        return ret;
                    }
                    if (poMsg.what == 1205) {
                        if (poMsg.obj instanceof String) {
                            // Answers the task whose URL matches, or whatever findTaskByUrl
                            // returns when none does. A non-String obj answers null.
                            // openRecommendedTask relies on this query.
                            return taskStore.findTaskByUrl((String) poMsg.obj);
                        }
                    } else if (poMsg.what == 1180) {
                        if (poMsg.obj instanceof UpgradeInfo) {
                            // Upgrade status queries return the helper's result for the given
                            // UpgradeInfo; any other obj answers null.
                            return upgradeHelper.query((UpgradeInfo) poMsg.obj);
                        }
                    } else {
                        if (poMsg.what == 1643) {
                            // 1643 deletes files related to tasks and answers null.
                            DownloadManager.deleteRelativeFiles();
                            return null;
                        }
                        if (poMsg.what != 1186 && poMsg.what != 1187 && poMsg.what != 1188 && poMsg.what != 1189
                                && poMsg.what != 1190) {
                            int what = poMsg.what;
                        }
                    }
                }
                res = null;
            }
        }
        return res;
    }

    @Override
    public final void onNotify(int modelType, int executeType, Object lParam) {
        // Model type 24 carries app-manager results; model type 3 carries silent-icon events. Any
        // other model type is ignored.
        if (modelType == 24) {
            AppManagerController appController = appManagerController;
            // Execute type 10000 means the app list load ended: the loading flag is cleared and
            // the page is rebuilt from the task source.
            if (executeType == 10000) {
                appController.loading = false;
                DownloadController controller = appController.controller;
                List list = new ArrayList<>();
                // Completed app tasks are listed before downloading ones. Tasks that toAppDataInfo
                // maps to null are skipped.
                for (DownloadTask task : (List<DownloadTask>) appController.taskSource.getCompletedAppTasks()) {
                    AppDataInfo info = AppManagerController.toAppDataInfo(task);
                    if (info != null) {
                        list.add(info);
                    }
                }
                for (DownloadTask task : (List<DownloadTask>) appController.taskSource.getDownloadingAppTasks()) {
                    AppDataInfo info = AppManagerController.toAppDataInfo(task);
                    if (info != null) {
                        list.add(info);
                    }
                }
                // UpdatableApps.init() runs before the updatable list is read, here and in
                // checkUpdatableApps.
                UpdatableApps.init();
                ArrayList updatableList = UpdatableApps.getUpdatableList();
                if (controller.isPanelReady()) {
                    DownloadPageView pageView = controller.appManagerView;
                    // Existing items are removed first, so a repeated 10000 does not duplicate
                    // rows. Both the task list and the updatable list go to addNewAppItems.
                    pageView.removeItems();
                    pageView.addAppItems(list);
                    pageView.addNewAppItems(list, updatableList);
                    // The count is taken after the items are added, so the header shows the number
                    // of rows actually on the page.
                    int count = pageView.appGroup.getChildCount();
                    if (count > 0) {
                        ThemeManager.getInstance().ensureLoaded();
                        String title = ThemeResources.getString(426);
                        // Example: a count of 3 gives the header "<title> (3)". The header is
                        // inserted just before the list view.
                        StringBuffer buffer = new StringBuffer(title).append(" (").append(count).append(')');
                        pageView.appHeadItem.setTitle(buffer.toString());
                        pageView.listContainer.insertChild(pageView.listContainer.indexOf(pageView.appGroup),
                                pageView.appHeadItem);
                    }
                    // The app-manager group is shown whether or not any rows were added; an empty
                    // list simply has no header.
                    pageView.showGroup(DownloadPageView.FLAG_APPMANAGER);
                    pageView.updateSizeTotal();
                    pageView.listContainer.reLayout();
                    pageView.listContainer.callInvalidate();
                }
                // The update check runs even when the page was not ready. In that case
                // checkUpdatableApps only sets needRefreshOnShow.
                appController.controller.checkUpdatableApps();
            } else if (executeType == 10001) {
                DownloadController controller = appController.controller;
                if (controller.isPanelReady()) {
                    // 10001 moves the page to state 2 when it is ready.
                    controller.appManagerView.setState(2);
                }
            } else if (executeType == 10002) {
                // The system-bar notice needs the "UIShowAppMsgInSysBar" setting and a non-null
                // Vector.
                if (SettingModel.getBooleanValueByKey("UIShowAppMsgInSysBar") && lParam != null) {
                    Vector vector = (Vector) lParam;
                    // The vector must hold ticker, content and URL, in that order.
                    if (vector.size() >= 3) {
                        NotificationHelper notificationManager = NotificationHelper.getInstance();
                        String ticker = (String) vector.get(0);
                        String content = (String) vector.get(1);
                        String url = (String) vector.get(2);
                        // Nothing is posted unless the notification helper already holds both a
                        // context and a system NotificationManager.
                        if (notificationManager.context != null && notificationManager.notificationManager != null) {
                            // The previous notification with the same id is cancelled before the
                            // new one is posted.
                            notificationManager.notificationManager.cancel(R.drawable.appnotification_icon);
                            Context context = notificationManager.context;
                            // NEW_TASK lets the activity start from a notification outside any
                            // task; CLEAR_TOP brings an existing instance forward instead of
                            // stacking a new one.
                            Intent intent = new Intent(context, UCMobile.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("intent_param_key", "app_notification");
                            intent.putExtra("app_notification_url", url);
                            Context context2 = notificationManager.context;
                            Intent noUpdateIntent = new Intent(context2, UCMobile.class);
                            noUpdateIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            noUpdateIntent.putExtra("intent_param_key", "no_app_updata_notification");
                            // FLAG_UPDATE_CURRENT, so a reposted notification carries the newest URL.
                            PendingIntent activity = PendingIntent.getActivity(notificationManager.context,
                                    R.string.app_name, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                            Context context3 = notificationManager.context;
                            NotificationBuilder builder = new NotificationBuilder(context3);
                            builder.ticker = ticker;
                            // FLAG_AUTO_CANCEL removes the notification when the user taps it.
                            builder.setFlags(Notification.FLAG_AUTO_CANCEL);
                            ThemeManager.getInstance().ensureLoaded();
                            builder.contentText = ThemeResources.getString(1177);
                            builder.contentIntent = activity;
                            builder.contentTitle = ticker;
                            builder.contentText = content;
                            // The timestamp is the moment of posting.
                            builder.when = System.currentTimeMillis();
                            try {
                                // Posting failures are reported rather than thrown, so a rejected
                                // notification does not stop the model callback.
                                notificationManager.notificationManager.notify(R.drawable.appnotification_icon,
                                        builder.build());
                            } catch (Exception e) {
                                ErrorReporter.report();
                            }
                        }
                    }
                }
            } else if (executeType == 10003) {
                DownloadController controller = appController.controller;
                Message message = new Message();
                // Execute type 10003 forwards lParam unchanged as message 1145 through the page
                // controller's dispatcher.
                message.what = 1145;
                message.obj = lParam;
                controller.mDispatcher.sendMessage(message, 0L);
            } else {
                new StringBuilder("onNotify=============modelType = ").append(modelType)
                        .append(";  executeType =====    ").append(executeType);
            }
        } else if (modelType == 3) {
            try {
                // lParam must be an Object[]. Its first element becomes the parameter vector, and
                // an empty or null array gives an empty vector.
                Object[] objs = (Object[]) lParam;
                Vector params;
                if (objs != null && objs.length > 0) {
                    params = toVector(objs[0]);
                } else {
                    params = new Vector<>();
                }
                switch (executeType) {
                    // Only execute type 39 is acted on. Other execute types are parsed and then
                    // ignored.
                    case 39:
                        // The icon click needs at least two parameters; the first is the icon key.
                        if (params.size() >= 2) {
                            // Only the first parameter, the icon key, is passed on; the second
                            // parameter is required but not read.
                            getSilentDownloadHelper().addTask((String) params.get(0), mDispatcher);
                        }
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                ErrorReporter.report();
            }
        }
    }

    /**
     * A value that is not a Vector gives an empty vector and an error report.
     */
    private static Vector toVector(Object obj) {
        // A null value casts without error, so toVector(null) returns null and the caller's size()
        // call throws inside its try block.
        Vector result;
        try {
            result = (Vector) obj;
        } catch (Exception e) {
            result = new Vector<>();
            ErrorReporter.report();
        }
        return result;
    }

    /**
     * Files a creation request. The click point is kept by URL for the panel animation in
     * onUiNotify. Runs of spaces in the file name are collapsed. Then exactly one of three paths
     * runs: create immediately, start a pre-download safe scan, or ask the user through the
     * confirm dialog.
     */
    final void createTask(DownloadRequest downloadTask2) {
        // The anchor point is stored only when the request has one. A later request for the same
        // URL overwrites an earlier point.
        if (downloadTask2.anchorPoint != null) {
            String key = downloadTask2.url;
            Point point = downloadTask2.anchorPoint;
            // The asserts report a null key or point; the if below also skips the put, so a null
            // never enters the map.
            UCAssert.mustOk(key != null);
            UCAssert.mustOk(point != null);
            if (key != null && point != null) {
                taskPoints().put(key, point);
            }
        }
        String filename = downloadTask2.fileName;
        if (!TextUtils.isEmpty(filename)) {
            // Collapse runs of spaces in the file name into a single space.
            String newName = new String();
            char[] ch = filename.toCharArray();
            if (ch != null) {
                boolean bInsert = false;
                // bInsert records whether the last character copied was a space, so only the first
                // space of a run is kept.
                filename = newName;
                // Example: "a   b  c" becomes "a b c". A single leading or trailing space is kept.
                for (int i = 0; i < ch.length; i++) {
                    if (ch[i] != ' ') {
                        filename = filename + ch[i];
                        bInsert = false;
                    } else if (!bInsert) {
                        filename = filename + ch[i];
                        bInsert = true;
                    }
                }
            }
        }
        // The cleaned name is written back even when it was empty and left untouched.
        downloadTask2.fileName = filename;
        if (downloadTask2.createDirectly) {
            // Direct creation builds the task from the URL, save path, cleaned name, task type and
            // silent flag.
            DownloadTask downloadTask = DownloadTask.create(downloadTask2.url, downloadTask2.savePath,
                    downloadTask2.fileName, downloadTask2.taskType, downloadTask2.silent);
            // When creation returns null, nothing is added and no message is shown.
            if (downloadTask != null) {
                // The request's flags, cookies, headers, POST body, referer, user agent and title
                // are copied onto the task before it is added, so the manager sees them from the
                // start.
                downloadTask.setFlags(downloadTask2.flags);
                downloadTask.setCookies(downloadTask2.cookies);
                downloadTask.setHeaders(downloadTask2.headers);
                downloadTask.setString("download_post_body", downloadTask2.postBody);
                downloadTask.setString("download_taskrefuri", downloadTask2.referer);
                downloadTask.setString("download_user_agent", downloadTask2.userAgent);
                downloadTask.setString("download_title", downloadTask2.title);
                // Extras are copied only when both key and value are non-empty.
                if (downloadTask2.extraParams != null) {
                    Set provNumKeys = downloadTask2.extraParams.keySet();
                    if (provNumKeys != null) {
                        for (String key : (Set<String>) provNumKeys) {
                            String value = (String) downloadTask2.extraParams.get(key);
                            if (StringUtil.isNotEmpty(key) && StringUtil.isNotEmpty(value)) {
                                downloadTask.setExtra(key, value);
                            }
                        }
                    }
                }
                // addTask is the point where the task becomes visible to the manager; the later
                // onProgress type 8 callback follows from it.
                DownloadManager.addTask(downloadTask);
            }
        } else if (downloadTask2.needSafeScan && getSafeScanCache().isEnabled()
                && ("0".equalsIgnoreCase(SettingModel.getValueByKey("DownloadSafeLevel"))
                        || "1".equalsIgnoreCase(SettingModel.getValueByKey("DownloadSafeLevel")))) {
            if (downloadTask2 != null) {
                BrowserWindow mTargetWindow = downloadTask2.window;
                // Only one pre-scan per window: an older request for the same window has its
                // animator stopped and is dropped first.
                String oldRequestId = getSafeScanCache().findRequestId(mTargetWindow);
                if (!StringUtil.isEmpty(oldRequestId)) {
                    ProgressAnimator oldAnimator = (ProgressAnimator) getSafeScanCache().getAnimator(oldRequestId);
                    if (oldAnimator != null) {
                        oldAnimator.running = false;
                    }
                    getSafeScanCache().remove(oldRequestId);
                }
                // Request ids come from an increasing counter, so they are unique within this
                // cache. Several requests may wait on the same URL through the idsByUrl list.
                String requestId = String.valueOf(getSafeScanCache().nextRequestId++);
                NamedObjectCache namedObjectCache = getSafeScanCache();
                String url = downloadTask2.url;
                // The id-to-URL and URL-to-ids maps are kept in step. A URL's first request
                // creates its list and later ones append to it.
                if (!StringUtil.isEmpty(url) && !StringUtil.isEmpty(requestId)) {
                    namedObjectCache.urlsById.put(requestId, url);
                    List mFileNames = (List) namedObjectCache.idsByUrl.get(url);
                    if (mFileNames == null) {
                        List newIds = new ArrayList<>();
                        newIds.add(requestId);
                        namedObjectCache.idsByUrl.put(url, newIds);
                    } else {
                        mFileNames.add(requestId);
                    }
                }
                namedObjectCache = getSafeScanCache();
                if (!StringUtil.isEmpty(requestId) && downloadTask2 != null) {
                    // The request itself is stored so that applyDownloadSafeResult can fill in the
                    // result and hand it to the confirm dialog.
                    namedObjectCache.requests.put(requestId, downloadTask2);
                }
                namedObjectCache = getSafeScanCache();
                if (!StringUtil.isEmpty(requestId) && mTargetWindow != null) {
                    // The window is held weakly so a pending scan does not keep a closed window
                    // alive.
                    namedObjectCache.windows.put(requestId, new WeakReference<>(mTargetWindow));
                }
                // The animator gets the request id and progress 100 and is registered before it
                // starts, so applyDownloadSafeResult or a newer request for the same window can
                // find it and stop it.
                ProgressAnimator mTask = new ProgressAnimator(this);
                mTask.requestId = requestId;
                mTask.progress = 100;
                namedObjectCache = getSafeScanCache();
                if (!StringUtil.isEmpty(requestId)) {
                    namedObjectCache.animators.put(requestId, mTask);
                }
                // running is set before start(); the scan result or a replacing request clears it.
                mTask.running = true;
                mTask.start();
                String mSafeScanTaskUrl = downloadTask2.url;
                // The URL goes to the safe-download service only if it is available. The result
                // comes back as message 1326 and is handled by applyDownloadSafeResult.
                if (ServiceManager.getInstance().isServiceAvailable("service_download_safe")) {
                    // If the service is unavailable, the request and its running animator stay in
                    // the cache until a 1326 or 1327 for the URL arrives, or until a newer request
                    // for the same window replaces them.
                    ServiceManager.getInstance().setString("service_download_safe", "download_safe_taskuri",
                            mSafeScanTaskUrl);
                    ServiceManager.getInstance().execute("service_download_safe",
                            "download_safe_act_add_pre_scan_task");
                }
            }
        } else {
            // Neither direct creation nor a scan applies, so the user confirms through the dialog
            // helper.
            getDialogHelper().confirmCreateTask(downloadTask2);
        }
    }

    public final void openUrl(String data) {
        // An empty or null URL shows toast 1178 instead of opening. openPage below skips this
        // check.
        if (data != null && !"".equalsIgnoreCase(data)) {
            // openType 22 and forceLoad go with the URL in message 1155, which is sent
            // synchronously.
            PanelMessageData panelData = new PanelMessageData();
            panelData.url = data;
            panelData.openType = 22;
            panelData.forceLoad = true;
            Message msg = new Message();
            msg.what = 1155;
            msg.obj = panelData;
            mDispatcher.sendMessageSync(msg);
        } else {
            ToastManager toastManager = ToastManager.getInstance();
            ThemeManager.getInstance().ensureLoaded();
            toastManager.show(ThemeResources.getString(1178), 1);
        }
    }

    /**
     * Nothing is sent for an unknown id.
     */
    private void sendTaskInfo(int taskId) {
        DownloadTask task = DownloadManager.getTask(taskId);
        if (task != null) {
            // The panel reads fixed slots: 0 name, 1 size, 2 range-support text, 3 path, 4 URL, 5
            // referrer, 6 error type, 7 error message.
            SparseArray spaInfo = new SparseArray<>();
            spaInfo.append(0, task.getString("download_taskname"));
            // 1.048576E06 is 1024 * 1024, so the size is in MB with at most two decimals and no
            // trailing zeros. Example: 1,572,864 bytes gives "1.5M" and 5,242,880 gives "5M".
            spaInfo.append(1, new DecimalFormat("#.##").format(task.getTotalSize() / 1.048576E06) + "M");
            String status;
            // Tasks that support range requests get string 27 and the rest get 28.
            if (task.supportsRange()) {
                ThemeManager.getInstance().ensureLoaded();
                status = ThemeResources.getString(27);
            } else {
                ThemeManager.getInstance().ensureLoaded();
                status = ThemeResources.getString(28);
            }
            spaInfo.append(2, status);
            spaInfo.append(3, task.getString("download_taskpath"));
            spaInfo.append(4, task.getString("download_taskuri"));
            // Slot 5 is filled only when a referrer exists. Slots 6 and 7 are null when there is
            // no error type.
            if (!StringUtil.isEmpty(task.getString("download_taskrefuri"))) {
                spaInfo.append(5, task.getString("download_taskrefuri"));
            }
            if (StringUtil.isEmpty(task.getString("download_errortype"))) {
                spaInfo.append(6, null);
                spaInfo.append(7, null);
            } else {
                String errorValue = DownloadPathUtil.getErrorMessage(task.getString("download_errortype"));
                spaInfo.append(6, task.getString("download_errortype"));
                spaInfo.append(7, errorValue);
            }
            Message msg = Message.obtain();
            msg.what = 1166;
            msg.obj = spaInfo;
            // The filled SparseArray is posted as message 1166 with no delay.
            mDispatcher.sendMessage(msg, 0L);
        }
    }

    /**
     * Returns true for every non-null task, including states that only show the "unknown" toast.
     */
    private boolean handleTaskState(DownloadTask downloadTask) {
        // Only a null task leaves handled false; every state below, including unknown ones, sets
        // it true.
        boolean handled = false;
        if (downloadTask == null) {
            ToastManager toastManager = ToastManager.getInstance();
            ThemeManager.getInstance().ensureLoaded();
            toastManager.show(ThemeResources.getString(436), 0);
        } else {
            switch (downloadTask.getInt("download_state")) {
                // Waiting and retrying tasks are toggled by switchTaskState, the same call used
                // for states 1009 and 1010.
                case DownloadTask.STATE_WAITING:
                case DownloadTask.STATE_RETRYING:
                    DownloadManager.switchTaskState(downloadTask.getInt("download_taskid"));
                    break;
                // A 1003 task is toggled directly when it supports range requests or a proxy is
                // enabled. Otherwise the user is asked before it continues.
                case DownloadTask.STATE_RUNNING: {
                    if (downloadTask.supportsRange()) {
                        DownloadManager.switchTaskState(downloadTask.getInt("download_taskid"));
                        break;
                    }
                    if (ProxySettings.isEnabled()) {
                        DownloadManager.switchTaskState(downloadTask.getInt("download_taskid"));
                        getDialogHelper().showProxyDialog();
                        break;
                    }
                    // The prompt asks whether to continue; ContinueDownloadDialogListener gets the
                    // task id and the dialog.
                    ThemeManager.getInstance().ensureLoaded();
                    ThemeResources.getString(272);
                    ThemeManager.getInstance().ensureLoaded();
                    String hintDialogContent = ThemeResources.getString(460);
                    DownloadDialogHelper helper = getDialogHelper();
                    int lotmpContinuingDownloadTaskId = downloadTask.getInt("download_taskid");
                    BaseListDialog dialog = BaseKeyDialog.create(helper.context, hintDialogContent);
                    dialog.addDefaultButtons();
                    dialog.contentView.buttonStyle = BaseDialog.BUTTON_STYLE_NORMAL;
                    dialog.setListener(new ContinueDownloadDialogListener(helper, lotmpContinuingDownloadTaskId, dialog));
                    dialog.show();
                    break;
                }
                case DownloadTask.STATE_PAUSED:
                    // A paused task resumes only when its own save path is usable; otherwise the
                    // storage dialog receives a TaskActionRunnable for it.
                    if (!isStorageAvailable(downloadTask.getString("download_taskpath"))) {
                        getDialogHelper().showStorageDialog(new TaskActionRunnable(this, downloadTask));
                        break;
                    }
                    startTask(downloadTask);
                    break;
                // Upgrade packages show the download dialog instead of opening. Files of type 9
                // are counted in OpenFileStats.
                case DownloadTask.STATE_SUCCESS:
                    // The completion notification is cleared before the upgrade check, so it goes
                    // away even when the download dialog is shown instead of the file.
                    DownloadManager.clearNotification(downloadTask.getInt("download_taskid"));
                    if (UpgradeHelper.isUpgradePackage(downloadTask)) {
                        showDownloadDialog(downloadTask);
                        break;
                    }
                    // Open source 4 marks an open from the task list, with statistic keys dl_41,
                    // dl_46 and dl_51.
                    openMedia(downloadTask, 4);
                    if (FileTypeResolver.getFileType(downloadTask.getString("download_taskname")).byteValue() == 9) {
                        OpenFileStats.record();
                    }
                    statVideoName(downloadTask, "dl_41");
                    statApkName(downloadTask, "dl_46");
                    statAudioName(downloadTask, "dl_51");
                    break;
                case DownloadTask.STATE_FAILED:
                    // A failed task with an empty save path is left alone.
                    if (!TextUtils.isEmpty(downloadTask.getString("download_taskpath"))) {
                        if (!isStorageAvailable(downloadTask.getString("download_taskpath"))) {
                            getDialogHelper().showStorageDialog(new StaticTaskRunnable(this, downloadTask));
                            break;
                        }
                        // retryTask records dl_re only when the manager accepts the retry.
                        retryTask(downloadTask);
                    }
                    break;
                case 1009:
                case 1010:
                    DownloadManager.switchTaskState(downloadTask.getInt("download_taskid"));
                    break;
                default: {
                    // Unknown states show the same toast, 436, as a null task.
                    ToastManager toastManager = ToastManager.getInstance();
                    ThemeManager.getInstance().ensureLoaded();
                    toastManager.show(ThemeResources.getString(436), 0);
                    break;
                }
            }
            handled = true;
        }
        return handled;
    }

    /**
     * A null task shows toast 436 and returns false. Otherwise the detail page is requested with
     * message 1412 and true is returned.
     */
    private boolean showTaskDetail(DownloadTask downloadTask) {
        boolean createResult = false;
        if (downloadTask == null) {
            ToastManager toastManager = ToastManager.getInstance();
            ThemeManager.getInstance().ensureLoaded();
            toastManager.show(ThemeResources.getString(436), 0);
        } else {
            mDispatcher.sendMessage(1412, 0, 0, downloadTask);
            createResult = true;
        }
        return createResult;
    }

    private void showConfirmDialog(byte action, int divergentInt, int lotmpTaskId, int taskState) {
        // 101 and 102 are network prompts that format divergentInt into strings 454 and 455;
        // lotmpTaskId and taskState are not used there.
        switch (action) {
            case 101: {
                ThemeManager.getInstance().ensureLoaded();
                // StringUtil.format receives the number in an int array.
                String tempHintStr = StringUtil.format(ThemeResources.getString(454), new int[]{divergentInt});
                DownloadDialogHelper helper = getDialogHelper();
                ThemeManager.getInstance().ensureLoaded();
                ThemeResources.getString(453);
                helper.showNetworkDialog(action, tempHintStr);
                break;
            }
            case 102: {
                ThemeManager.getInstance().ensureLoaded();
                String tempHintStr = StringUtil.format(ThemeResources.getString(455), new int[]{divergentInt});
                DownloadDialogHelper helper = getDialogHelper();
                ThemeManager.getInstance().ensureLoaded();
                ThemeResources.getString(453);
                helper.showNetworkDialog(action, tempHintStr);
                break;
            }
            // Any action other than 101 or 102 is a delete confirmation. The task id must exist,
            // because its name is read without a null check.
            default: {
                ThemeManager.getInstance().ensureLoaded();
                // Example: a task named "a.apk" gives the text of string 450 followed by three
                // spaces and "a.apk" in double quotes, then " ?".
                String hintDialogContent = ThemeResources.getString(450) + "   \""
                        + DownloadManager.getTask(lotmpTaskId).getString("download_taskname") + "\" ?";
                DownloadDialogHelper helper = getDialogHelper();
                BaseListDialog dlg = DialogBuilder.create(helper.context);
                dlg.setMessage((CharSequence) hintDialogContent);
                ThemeManager.getInstance().ensureLoaded();
                // The checkbox id comes from the helper, so the delete listeners can read the
                // checkbox through that id.
                dlg.addCheckBox(ThemeResources.getString(456), helper.deleteCheckBoxId);
                ThemeManager.getInstance().ensureLoaded();
                String mHintDialogOk = ThemeResources.getString(288);
                ThemeManager.getInstance().ensureLoaded();
                dlg.setButtons(mHintDialogOk, ThemeResources.getString(261));
                // The warning button style marks the confirm button as destructive.
                dlg.contentView.buttonStyle = BaseDialog.BUTTON_STYLE_WARNING;
                dlg.setListener(new DeleteDialogCancelListener(helper));
                dlg.setListener(new DeleteDialogConfirmListener(helper, lotmpTaskId, dlg, taskState));
                dlg.show();
                break;
            }
        }
    }

    private void sendFileBroadcast(String filePath) {
        // A null path sends no broadcast.
        if (filePath != null) {
            SystemHelper.getInstance().sendBroadcast(mContext, filePath);
        }
    }

    /**
     * The media broadcast and media scan run before any open or notice, so the file is visible to
     * other apps first. collectTaskData still runs for any non-null task, even one without a name.
     */
    public final void onTaskCompleted(DownloadTask downloadTask) {
        // A task with a null name skips the broadcast, scan and notice; only data collection runs.
        if (downloadTask != null && downloadTask.getString("download_taskname") != null) {
            String fileName = downloadTask.getString("download_taskname");
            String filepath = downloadTask.getString("download_taskpath") + fileName;
            // FileTypeResolver gives the byte type of the name. Types 1 and 6 take their own
            // branches below, and every other type goes to the notice logic.
            byte fileType = FileTypeResolver.getFileType(fileName);
            int lotmpTaskId = downloadTask.getInt("download_taskid");
            String fullPath = downloadTask.getString("download_taskpath") + downloadTask.getString("download_taskname");
            // The system broadcast gets the full file path. The media scan also needs an Activity
            // context and is skipped otherwise.
            sendFileBroadcast(fullPath);
            if (mContext != null && mContext instanceof Activity) {
                SystemUtil.scanMediaFile((Activity) mContext, fullPath, false);
            }
            // A package that hosts an add-on service is opened immediately. It is queued for a
            // post-download scan when "DownloadSafeLevel" is "0" or "2".
            if (fileType == 1 && hasAddonService(filepath)) {
                if (downloadTask != null) {
                    DownloadManager.markOpened(downloadTask.getInt("download_taskid"));
                    openMedia(downloadTask, 0);
                }
                if (getSafeScanCache().isEnabled()
                        && ("0".equalsIgnoreCase(SettingModel.getValueByKey("DownloadSafeLevel"))
                                || "2".equalsIgnoreCase(SettingModel.getValueByKey("DownloadSafeLevel")))) {
                    addSafeTask(downloadTask.getInt("download_taskid"), fullPath,
                            downloadTask.getString("download_taskuri"), 1);
                }
            } else if (fileType == 6) {
                openMedia(downloadTask, 0);
            } else {
                String msg;
                // With "TaskCompletionNotice" "0", the task group decides between the result bar
                // and a toast. Any other value always shows toast 687 with the file name.
                if ("0".equalsIgnoreCase(SettingModel.getValueByKey("TaskCompletionNotice"))) {
                    boolean bShowNotification;
                    // Group 3 tasks get the toast; every other group gets the result bar.
                    switch (downloadTask.getInt("download_group")) {
                        case 3:
                            bShowNotification = false;
                            break;
                        default:
                            bShowNotification = true;
                            break;
                    }
                    if (bShowNotification) {
                        // The result bar is skipped for tasks that carry a "language_code" extra.
                        if (downloadTask == null ? true : !StringUtil.isNotEmpty(downloadTask.getExtra("language_code"))) {
                            CharSequence formatContent = "";
                            // The title is formatted as a file name. An empty result leaves
                            // formatContent as the empty String, which showResultBar accepts as a
                            // String.
                            String mFileName = StringUtil.formatFileName(downloadTask.getTitle());
                            if (!TextUtils.isEmpty(mFileName)) {
                                ThemeManager.getInstance().ensureLoaded();
                                String divergentFilename = ThemeResources.getString(2389) + mFileName + ".";
                                // The highlight spans from index 1 to the end; 33 is
                                // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
                                formatContent = new SpannableString(divergentFilename);
                                ThemeManager.getInstance().ensureLoaded();
                                int color = ThemeResources.getColor("download_task_recivespeed_text_highlight");
                                ((SpannableString) formatContent).setSpan(new ForegroundColorSpan(color), 1,
                                        formatContent.length(), 33);
                            }
                            // The result bar gets success true, the resolved type, the id, name,
                            // full path and the highlighted text.
                            showResultBar(true, fileType, lotmpTaskId, fileName, filepath, formatContent);
                        }
                    } else {
                        ThemeManager.getInstance().ensureLoaded();
                        msg = StringUtil.format(ThemeResources.getString(687), new String[]{fileName});
                        ToastManager.getInstance().show(msg, 0);
                    }
                } else {
                    ThemeManager.getInstance().ensureLoaded();
                    msg = StringUtil.format(ThemeResources.getString(687), new String[]{fileName});
                    ToastManager.getInstance().show(msg, 0);
                }
            }
        }
        if (downloadTask != null) {
            collectTaskData(downloadTask);
        }
    }

    /**
     * Parses the APK with the hidden PackageParser, by reflection on parseMonolithicPackage(File,
     * int). Any Throwable is reported and gives false.
     */
    private static boolean hasAddonService(String path) {
        // found stays false unless a matching service is seen.
        boolean found = false;
        try {
            // The platform's SDK has only the API 21 form, parseMonolithicPackage(File, int).
            PackageParser pp = PackageParser.class.newInstance();
            PackageParser.Package pkg = (PackageParser.Package) PackageParser.class
                    .getMethod("parseMonolithicPackage", File.class, int.class).invoke(pp, new File(path), 0);
            // A null package from the parser gives false.
            if (pkg != null) {
                // Services are checked in declaration order, and the first match returns at once.
                Iterator<PackageParser.Service> iterator = pkg.services.iterator();
                found = false;
                while (iterator.hasNext()) {
                    PackageParser.Service service = iterator.next();
                    if (service != null && service.intents != null) {
                        // Only services with intent filters are examined. A match on one of the
                        // two class names listed returns true at once; otherwise any filter
                        // declaring the add-on action or "android.webkit.PLUGIN" does.
                        if ("com.uc.addon.sdk.remote.AddonService".equals(service.className)
                                || "com.alipay.android.app.AlixService".equals(service.className)) {
                            return true;
                        }
                        for (PackageParser.ServiceIntentInfo si : service.intents) {
                            if (si != null) {
                                found = si.hasAction("com.uc.browser.action.Addon")
                                        || si.hasAction("android.webkit.PLUGIN");
                                if (found) {
                                    return found;
                                }
                            }
                        }
                    }
                }
                // The loop finished without a match, so found is false here.
                return found;
            }
            found = false;
        } catch (Throwable th) {
            // Failures in reflection or parsing, including a missing method on the running
            // platform, are reported and give false.
            ErrorReporter.report();
        }
        return found;
    }

    private void showResultBar(boolean success, byte type, int taskid, String fileName, String path,
            CharSequence other) {
        // The Bundle is built first and the branches fill the action and text before the shared
        // keys are added.
        ThemeManager.getInstance().ensureLoaded();
        Bundle bundle = new Bundle();
        String action;
        CharSequence text;
        if (success) {
            ThemeManager.getInstance().ensureLoaded();
            // The action label comes from the file name's type, not from the type parameter. Types
            // 0, 4, 5 and any other share string 488; 2 and 3 share 487; 6 and 8 share 489; 1 uses
            // 486; 7 uses 490.
            switch (FileTypeResolver.getFileType(fileName)) {
                case 0:
                    action = ThemeResources.getString(488);
                    break;
                case 1:
                    action = ThemeResources.getString(486);
                    break;
                case 2:
                    action = ThemeResources.getString(487);
                    break;
                case 3:
                    action = ThemeResources.getString(487);
                    break;
                case 4:
                    action = ThemeResources.getString(488);
                    break;
                case 5:
                    action = ThemeResources.getString(488);
                    break;
                case 6:
                    action = ThemeResources.getString(489);
                    break;
                case 7:
                    action = ThemeResources.getString(490);
                    break;
                case 8:
                    action = ThemeResources.getString(489);
                    break;
                default:
                    action = ThemeResources.getString(488);
                    break;
            }
            String strAddtiontal;
            // A name with the "ucl" extension selects string 1684 as the tip template; all other
            // names use string 491.
            if ("ucl".equals(FileUtil.getExtension(fileName))) {
                strAddtiontal = ThemeResources.getString(1684);
            } else {
                strAddtiontal = ThemeResources.getString(491);
            }
            // A Spannable is passed as a CharSequence to keep its styling; any other value must be
            // a String, or the cast throws.
            text = other instanceof Spannable ? StringUtil.format(strAddtiontal, new CharSequence[]{other})
                    : StringUtil.format(strAddtiontal, new String[]{(String) other});
            bundle.putBoolean("bundle_key_is_success", true);
        } else {
            // A failed task uses the fixed action 485 and text 537, and the other parameter is
            // ignored.
            action = ThemeResources.getString(485);
            text = ThemeResources.getString(537);
            bundle.putBoolean("bundle_key_is_success", false);
        }
        // The type parameter is stored as given. Callers pass the resolved type on completion, 1
        // from processSafeTasks and 0 on failure.
        bundle.putByte("bundle_key_type", type);
        bundle.putString("bundle_key_filename_text", fileName);
        bundle.putCharSequence("bundle_key_tips_text", text);
        bundle.putString("bundle_key_action_text", action);
        bundle.putString("bundle_key_file_path", path);
        bundle.putInt("bundle_key_task_id", taskid);
        // The same bundle is sent as 1422 and then 1423.
        Message message = new Message();
        // Both messages carry the same Bundle instance, so a receiver that edits it changes what
        // the other sees.
        message.what = 1422;
        message.obj = bundle;
        mDispatcher.sendMessage(message, 0L);
        Message msg = new Message();
        msg.what = 1423;
        msg.obj = bundle;
        mDispatcher.sendMessage(msg, 0L);
    }

    public static void ensureInitialized() {
    }

    @Override
    public final void notify(NotificationEvent notificationEvent) {
        // Each app item's icon is cleared to null on a ready page, while the item itself is kept.
        if (notificationEvent.id == NotificationIds.APP_ICON_RELEASE) {
            if (isPanelReady()) {
                DownloadPageView pageView = appManagerView;
                int size = pageView.appGroup.getChildCount();
                for (int i = 0; i < size; i++) {
                    BaseView view = pageView.appGroup.getChildAt(i);
                    if (view instanceof AppListItemView) {
                        AppListItemView appItem = (AppListItemView) view;
                        if (appItem != null && appItem.appInfo != null) {
                            appItem.appInfo.setAppIcon(null);
                        }
                    }
                }
            }
        } else if (notificationEvent.id == NotificationIds.PAGE_REFRESH) {
            // A page refresh event reloads the lists only when the page is ready.
            if (isPanelReady()) {
                appManagerView.refreshLists();
            }
        } else if (notificationEvent.id == NotificationIds.NETWORK_STATE) {
            // The event data is unboxed to a boolean, so it must be a non-null Boolean.
            boolean enabled = (Boolean) notificationEvent.data;
            // The network state is applied 1500 ms later through TaskUpdateRunnable.
            uiHandler.postDelayed(new TaskUpdateRunnable(this, enabled), 1500L);
        } else if (NotificationIds.XUNLEI_TASK_ADDED == notificationEvent.id) {
            // An add-on task event only notifies the page when the page exists; it does not have
            // to be ready.
            if (appManagerView != null) {
                appManagerView.onAddonChanged();
            }
        } else if (NotificationIds.XUNLEI_BAR_UPDATE == notificationEvent.id && appManagerView != null) {
            DownloadPageView pageView = appManagerView;
            if (pageView.addonBarHolder != null) {
                AddonBarHolder barHolder = pageView.addonBarHolder;
                if (barHolder.barView != null) {
                    // The bar is found by a fixed view tag. When no such view exists, nothing is
                    // refreshed.
                    AddonItemView bar = (AddonItemView) barHolder.barView.findViewWithTag(
                            "com.xunlei.downloadprovider.com.xunlei.downloadprovider.ucaddon.UcAddonDonwloadBar.addon.action.DOWNLOAD_BAR_EVENT");
                    if (bar != null) {
                        bar.refresh();
                    }
                }
            }
        }
    }

    @Override
    public final void onStatusChanged(int eventId, DownloadTask downloadEntry) {
        // needReport decides whether reportTaskEvent runs at the end. skipCheck decides, for event
        // 3, whether the upgrade package is verified.
        boolean needReport = true;
        boolean skipCheck = false;
        // A null entry is a global event; only ids 15, 16 and 17 have an effect there.
        if (downloadEntry != null) {
            if (downloadEntry instanceof DownloadTask) {
                // List rows are marked as changed only while the page is visible and the task
                // belongs to a display group. Events 1, 2, 3 and 12 mark with kind 1; event 4
                // marks with kind 0.
                if (isPanelReady() && appManagerView.getVisibility() == View.VISIBLE) {
                    // Row marks are set only while the page is visible, and this switch does not
                    // stop the handling below.
                    switch (eventId) {
                        case 1:
                            if (downloadEntry != null
                                    && DownloadStateUtil.isDisplayGroup(downloadEntry.getInt("download_group"))) {
                                getSelectionHolder().markChanged(1, downloadEntry.getInt("download_taskid"));
                            }
                            break;
                        case 2:
                        case 3:
                        case 12:
                            if (DownloadStateUtil.isDisplayGroup(downloadEntry.getInt("download_group"))
                                    && downloadEntry != null) {
                                getSelectionHolder().markChanged(1, downloadEntry.getInt("download_taskid"));
                            }
                            break;
                        case 4:
                            if (DownloadStateUtil.isDisplayGroup(downloadEntry.getInt("download_group"))
                                    && downloadEntry != null) {
                                getSelectionHolder().markChanged(0, downloadEntry.getInt("download_taskid"));
                            }
                            break;
                        default:
                            break;
                    }
                }
                // This switch runs for every non-null entry, whether or not the page is visible.
                switch (eventId) {
                    // A completed upgrade of this product is not passed to reportTaskEvent for
                    // event 2.
                    case 2:
                        if (downloadEntry.isUpgradeTask()
                                && "ucmobile".equals(downloadEntry.getString("download_product_name"))
                                && 1005 == downloadEntry.getInt("download_state")) {
                            needReport = false;
                        }
                        break;
                    case 3:
                        if (downloadEntry.isUpgradeTask()) {
                            UpgradeHelper helper = upgradeHelper;
                            // The upgrade helper requires the main thread; the assert checks this
                            // before its state is read.
                            SystemUtil.assertMainThread();
                            // Upgrade size statistics are reported once per helper
                            // (statsReported). skipCheck is set, and the package is not verified,
                            // when any of these hold: the total size equals the "full_size" or
                            // "increment_size" extra; both extras are empty; the size is not yet
                            // known (0 or less); there is no "safe_download_url" extra; the
                            // product is not an upgrade product; or stats were already reported.
                            // Example: full_size "1000", increment_size "200" and a total of 1000
                            // skip the check, while a total of 999 leads to verifyPackage.
                            if (!helper.statsReported) {
                                String lotmpTaskProductName = downloadEntry.getString("download_product_name");
                                String lotmpTaskDownloadUrl = downloadEntry.getExtra("safe_download_url");
                                // Download mode "1" is read before the checks so that the
                                // statistics below can pick their keys.
                                boolean lotmpDownloadTypeb = "1".equals(downloadEntry.getExtra("download_mode"));
                                if (lotmpTaskDownloadUrl != null && UpgradeHelper.isUpgradeProduct(lotmpTaskProductName)) {
                                    String upgradeFullSize = downloadEntry.getExtra("full_size");
                                    String upgradeIncrementSize = downloadEntry.getExtra("increment_size");
                                    long taskSize = downloadEntry.getTotalSize();
                                    if (taskSize > 0L) {
                                        helper.statsReported = true;
                                        String realTaskSize = String.valueOf(taskSize);
                                        if (realTaskSize.equals(upgradeFullSize)
                                                || realTaskSize.equals(upgradeIncrementSize)) {
                                            skipCheck = true;
                                        }
                                        if (StringUtil.isEmpty(upgradeFullSize)
                                                && StringUtil.isEmpty(upgradeIncrementSize)) {
                                            skipCheck = true;
                                        }
                                        if (skipCheck) {
                                            // Download mode "1" selects the _04/_05 statistics
                                            // keys; any other mode selects _02/_03.
                                            if (lotmpDownloadTypeb) {
                                                StatsModel.addCustomStats("upgrade_dl_04");
                                            } else {
                                                StatsModel.addCustomStats("upgrade_dl_02");
                                            }
                                        } else if (lotmpDownloadTypeb) {
                                            StatsModel.addCustomStats("upgrade_dl_05");
                                        } else {
                                            StatsModel.addCustomStats("upgrade_dl_03");
                                        }
                                    } else {
                                        skipCheck = true;
                                    }
                                } else {
                                    skipCheck = true;
                                }
                            } else {
                                skipCheck = true;
                            }
                            if (!skipCheck) {
                                // verifyPackage runs only for an upgrade task whose size is known
                                // and matches neither expected size, when both extras are not
                                // empty and stats were not reported before.
                                upgradeHelper.verifyPackage(downloadEntry);
                            }
                        }
                        break;
                    case 4:
                        if (downloadEntry != null) {
                            // Event 4 joins the path and the name. A non-empty path that is not
                            // inside a .nomedia directory is sent as message 1477.
                            String lotmpFilePath = downloadEntry.getString("download_taskpath")
                                    + downloadEntry.getString("download_taskname");
                            if (StringUtil.isNotEmpty(lotmpFilePath) && !FileUtil.isInNomediaDir(lotmpFilePath)) {
                                sendMessage(1477, 0, 0, lotmpFilePath);
                            }
                        }
                        break;
                    case 9:
                        if (downloadEntry != null) {
                            UpgradeHelper helper = upgradeHelper;
                            SystemUtil.assertMainThread();
                            // Upgrade tasks that handleCompleted reports as handled need nothing
                            // more. Every other completion goes through TaskOpenRunnable.
                            if (downloadEntry != null && downloadEntry.isUpgradeTask()
                                    ? !helper.handleCompleted(downloadEntry) : true) {
                                // The runnable is built before the product test so that both the
                                // immediate path and the verify callback use the same instance.
                                Runnable runnable = new TaskOpenRunnable(this, downloadEntry);
                                // For this product's upgrade package, the package is verified
                                // first and the completion runnable runs from the verify callback.
                                // The generic report is therefore suppressed here.
                                if (downloadEntry.isUpgradeTask()
                                        && "ucmobile".equals(downloadEntry.getString("download_product_name"))) {
                                    boolean isHttps = UpgradeHelper.isHttps(downloadEntry);
                                    new StringBuilder(
                                            "[ucmobile][\u663e\u5f0f\u5347\u7ea7]\u4e0b\u8f7d\u5305\u5b8c\u6210[HTTPS\u4e0b\u8f7d?")
                                            .append(isHttps).append("]");
                                    UpgradeHelper verifyHelper = upgradeHelper;
                                    // The callback gets the runnable, the event id and the entry,
                                    // and so can finish the completion after verification.
                                    VerifyCallback callback = new PackageVerifyCallback(this, runnable, eventId,
                                            downloadEntry);
                                    PackageVerifier.verify(downloadEntry, callback, verifyHelper.context);
                                    needReport = false;
                                    break;
                                }
                                // For every other completion the runnable runs at once, on the
                                // calling thread.
                                runnable.run();
                            }
                        }
                        break;
                    case 10:
                        if (downloadEntry != null) {
                            downloadEntry.getInt("download_type");
                            String lotmpErrorType = downloadEntry.getString("download_errortype");
                            // Only the error type equal to errorCode gets the retry dialog. Every
                            // other failure shows the failure result bar. Data is collected in
                            // both cases.
                            if (lotmpErrorType != null && errorCode.equals(lotmpErrorType)) {
                                DownloadDialogHelper helper = getDialogHelper();
                                int lotmpTaskId = downloadEntry.getInt("download_taskid");
                                ThemeManager.getInstance().ensureLoaded();
                                BaseListDialog dialog = BaseKeyDialog.create(helper.context);
                                dialog.setMessage((CharSequence) ThemeResources.getString(506));
                                ThemeManager.getInstance().ensureLoaded();
                                String positiveText = ThemeResources.getString(448);
                                ThemeManager.getInstance().ensureLoaded();
                                dialog.setButtons(positiveText, ThemeResources.getString(261));
                                dialog.setListener(new RetryBillDialogListener(helper, lotmpTaskId));
                                dialog.show();
                            } else {
                                // The failure bar uses type 0 and an empty String as its extra
                                // text; the path is name and path joined without a separator.
                                showResultBar(false, (byte) 0, downloadEntry.getInt("download_taskid"),
                                        downloadEntry.getString("download_taskname"),
                                        downloadEntry.getString("download_taskpath")
                                                + downloadEntry.getString("download_taskname"), "");
                            }
                            // Data is collected after either UI choice, with an empty MD5, because
                            // the task is not completed.
                            collectTaskData(downloadEntry);
                        }
                        break;
                    case 11:
                        if (downloadEntry != null) {
                            // Event 11 broadcasts only the task's directory path, not the full
                            // file path that onTaskCompleted sends.
                            sendFileBroadcast(downloadEntry.getString("download_taskpath"));
                        }
                        break;
                    case 13:
                        if (downloadEntry != null) {
                            // Event 13 opens with source 2 and the same statistic keys as a tap on
                            // a type-1 notification in 1185.
                            openMedia(downloadEntry, 2);
                            statVideoName(downloadEntry, "dl_45");
                            statApkName(downloadEntry, "dl_50");
                            statAudioName(downloadEntry, "dl_55");
                        }
                        break;
                    default:
                        break;
                }
                // needReport is false only for event 2 of a completed upgrade of the named
                // product, and for event 9 when the upgrade package goes to verification.
                if (needReport) {
                    reportTaskEvent(eventId, downloadEntry);
                }
            }
        } else {
            // Events without a task. 15 asserts that no unfinished task remains. 16 shows its
            // toast only while a network connection exists. 17 always shows its toast.
            switch (eventId) {
                case 15:
                    if (getUnfinishedCount() > 0) {
                        // The assert fails whenever a default-group task is still unfinished when
                        // event 15 arrives.
                        UCAssert.mustOk(false);
                    }
                    break;
                case 16:
                    if (NetworkUtil.isNetworkConnected()) {
                        ToastManager toastManager = ToastManager.getInstance();
                        ThemeManager.getInstance().ensureLoaded();
                        toastManager.show(ThemeResources.getString(1538), 0);
                    }
                    break;
                case 17: {
                    ToastManager toastManager2 = ToastManager.getInstance();
                    ThemeManager.getInstance().ensureLoaded();
                    toastManager2.show(ThemeResources.getString(1531), 0);
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Asks for a video's duration once the download is large enough to probe. The task must not be
     * in state 1005, must be at least 15,360,000 bytes in, and must be at least 9% of the total.
     * For a 100,000,000-byte total the 15,360,000 floor governs; for 200,000,000 the 9% rule needs
     * 18,000,000. The task must be non-null, because isUpgradeTask() is called on it below.
     */
    private void reportTaskEvent(int eventId, DownloadTask task) {
        // The helper is read into a local once; the video part needs a video task that is not in
        // state 1005.
        VideoDurationHelper helper = this.videoDurationHelper;
        if (task != null && task.getInt("download_state") != DownloadTask.STATE_SUCCESS && VideoDurationHelper.isVideo(task)
                && task.getCurrentSize() >= 15360000L && !(task.getCurrentSize() < 0.09 * task.getTotalSize())) {
            // The duration probe applies only to tasks whose duration is still unknown and whose
            // id is not yet recorded.
            String duration = task.getExtra("video_duration");
            // A missing or empty "video_duration" extra counts as -1, meaning unknown. A
            // non-numeric value throws NumberFormatException out of this method.
            if ((duration != null && !duration.equals("") ? Integer.valueOf(duration).intValue() : -1) < 0
                    && !helper.durations.containsKey("" + task.getInt("download_taskid"))) {
                // The task id is recorded with -1 before fetching, so each task is probed at most
                // once. If the helper is busy, the id is still recorded and no later attempt is
                // made.
                helper.durations.putInt("" + task.getInt("download_taskid"), -1);
                if (!helper.busy) {
                    try {
                        helper.fetchDuration(task);
                    } catch (Exception e) {
                        ErrorReporter.report();
                    }
                }
            }
        }
        // From here the task is dereferenced without a null check, so a null task throws at
        // isUpgradeTask().
        SystemUtil.assertMainThread();
        if (task.isUpgradeTask()) {
            UpgradeHelper upgrade = upgradeHelper;
            SystemUtil.assertMainThread();
            // Product-specific statistics apply only to upgrade products. Event 9 always records
            // upgrade_dl_06, and events 10 and 4 in mode "1" also get an extra onTaskEvent call.
            if (task != null && UpgradeHelper.isUpgradeProduct(task.getString("download_product_name"))) {
                boolean downloadType = "1".equals(task.getExtra("download_mode"));
                if (eventId == 9) {
                    StatsModel.addCustomStats("upgrade_dl_06");
                } else if ((eventId == 10 || eventId == 4) && downloadType) {
                    upgrade.onTaskEvent(eventId, task);
                }
            }
            // Every upgrade task reaches onTaskEvent here, whatever its product.
            upgradeHelper.onTaskEvent(eventId, task);
        }
    }

    @Override
    public final void onProgress(int poUIType, int poEvent, DownloadTask poDownloadEntry) {
        // UI type 5 asks before restarting, type 8 follows task creation, and type 14 asks before
        // downloading again. Other UI types are ignored.
        switch (poUIType) {
            case 5:
                if (poDownloadEntry != null) {
                    ThemeManager.getInstance().ensureLoaded();
                    // The dialog title is string 458 with the task name filled in.
                    String lotmpReStartDialogTitle = StringUtil.format(ThemeResources.getString(458),
                            new String[]{poDownloadEntry.getString("download_taskname")});
                    DownloadDialogHelper lotmpDialogHelper = getDialogHelper();
                    ThemeManager.getInstance().ensureLoaded();
                    ThemeResources.getString(272);
                    if (poDownloadEntry != null) {
                        // checkTaskUrl only asserts that the URL is not null; it does not change
                        // the task.
                        if (lotmpDialogHelper.downloadController != null) {
                            String downloadHost = poDownloadEntry.getString("download_taskuri");
                            UCAssert.mustOk(downloadHost != null);
                            lotmpDialogHelper.downloadController.checkTaskUrl(downloadHost);
                        }
                        BaseListDialog dialog = BaseKeyDialog.create(lotmpDialogHelper.context, lotmpReStartDialogTitle);
                        dialog.addDefaultButtons();
                        // The type-5 listener gets poEvent. The type-14 listener below is built
                        // without it.
                        dialog.setListener(new RestartTaskDialogListener(lotmpDialogHelper, poEvent, poDownloadEntry,
                                dialog));
                        dialog.show();
                    }
                }
                break;
            case 8:
                if (poDownloadEntry != null) {
                    // Pending creation requests are keyed by poEvent; removing the entry
                    // guarantees onTaskCreated runs at most once per request.
                    DownloadRequest downloadTask2 = (DownloadRequest) getDialogHelper().pendingCreates
                            .remove(Integer.valueOf(poEvent));
                    if (downloadTask2 != null) {
                        // The request learns the created task. A task without a pending request,
                        // for example one created elsewhere, only skips this call.
                        downloadTask2.onTaskCreated(poDownloadEntry);
                    }
                    boolean isNormalGroup;
                    // Only group 0 counts as normal. Other groups skip the network prompt and the
                    // panel message and record h5video_d.
                    switch (poDownloadEntry.getInt("download_group")) {
                        case 0:
                            isNormalGroup = true;
                            break;
                        default:
                            isNormalGroup = false;
                            break;
                    }
                    if (isNormalGroup) {
                        // The network prompt applies only to tasks flagged confirmNetwork; others
                        // go straight to the panel message.
                        if (poDownloadEntry.confirmNetwork) {
                            Runnable runnableCallback = new NetworkCheckRunnable(this);
                            // With "TaskWifiOnly" set, the network-check runnable runs directly
                            // and no mobile-network prompt is shown.
                            if (SettingModel.getBooleanValueByKey("TaskWifiOnly")) {
                                runnableCallback.run();
                            } else {
                                int lotmpTaskId = poDownloadEntry.getInt("download_taskid");
                                DialogCallbackRunnable startDownLoadTaskCallback = new StartDownloadCallback(this,
                                        runnableCallback, lotmpTaskId);
                                DownloadDialogHelper helper = getDialogHelper();
                                long fileTotalSize = poDownloadEntry.getTotalSize();
                                boolean showWifiDialog;
                                // The start callback runs at once off mobile networks, or when the
                                // user earlier ticked the checkbox stored under
                                // "flag_download_create_2g3g_dialog_not_show". Otherwise the
                                // dialog asks first, and its listener persists the checkbox state
                                // under that same flag key.
                                if (!NetworkUtil.isMobileNetwork()) {
                                    startDownLoadTaskCallback.run();
                                    showWifiDialog = false;
                                } else if (SettingFlags.getBoolean("flag_download_create_2g3g_dialog_not_show", false)) {
                                    startDownLoadTaskCallback.run();
                                    showWifiDialog = false;
                                } else {
                                    ThemeManager.getInstance().ensureLoaded();
                                    BaseListDialog dialog = BaseKeyDialog.create(helper.context);
                                    // Each dialog gets a fresh view id for its checkbox, and the
                                    // listener reads the checkbox back by that id.
                                    int mCheckBoxId = FeatureFlags.nextViewId();
                                    dialog.setTitle(ThemeResources.getString(272));
                                    String unknownFileSize = ThemeResources.getString(1180);
                                    // A size of 0 or less is shown with the unknown-size text
                                    // instead of a formatted size.
                                    String displayFileSize = fileTotalSize > 0L ? FileUtil.formatSize(fileTotalSize)
                                            : unknownFileSize;
                                    dialog.setMessage((CharSequence) StringUtil.format(ThemeResources.getString(1530),
                                            new String[]{displayFileSize}));
                                    dialog.contentView.buttonStyle = BaseDialog.BUTTON_STYLE_NORMAL;
                                    dialog.addCheckBox(ThemeResources.getString(386), mCheckBoxId);
                                    dialog.setButtons(ThemeResources.getString(269), ThemeResources.getString(261));
                                    dialog.setListener(new MobileNetworkDialogListener(helper, startDownLoadTaskCallback,
                                            mCheckBoxId, "flag_download_create_2g3g_dialog_not_show"));
                                    dialog.show();
                                    showWifiDialog = true;
                                }
                                if (showWifiDialog) {
                                    // The statistic is recorded only when the mobile-network
                                    // dialog was really shown.
                                    StatsModel.addCustomStats("knnowf_01");
                                }
                            }
                        }
                        String downloadHost = poDownloadEntry.getString("download_taskuri");
                        UCAssert.mustOk(downloadHost != null);
                        // The click point saved by createTask for this URL travels with the
                        // open-panel message and is removed afterwards, so each point is used
                        // once.
                        Point lotmpLastClickPoint = downloadHost == null ? null
                                : (Point) taskPoints().get(downloadHost);
                        // Tasks of download_type 102 open with message 1623; all others use 1214,
                        // the same message as sendShowPanelMessage.
                        int tmpDownLoadFilekey = poDownloadEntry.getInt("download_type") == 102 ? 1623 : 1214;
                        Message message = new Message();
                        message.what = tmpDownLoadFilekey;
                        // arg1 carries the download type alongside the click point in obj, which
                        // may be null.
                        message.arg1 = poDownloadEntry.getInt("download_type");
                        message.obj = lotmpLastClickPoint;
                        mDispatcher.sendMessage(message, 0L);
                        UCAssert.mustOk(downloadHost != null);
                        if (downloadHost != null) {
                            // The point is removed even if it was null, so the map does not keep
                            // the URL.
                            taskPoints().remove(downloadHost);
                        }
                    } else {
                        StatsModel.addCustomStats("h5video_d");
                    }
                    // -1 means the counter has not been read from the persisted flag yet. The
                    // stored value must be numeric, or Integer.valueOf throws.
                    if (safeTipCount == -1) {
                        // The stored string is read with a default of "0", so the first run starts
                        // from zero.
                        safeTipCount = Integer.valueOf(SettingFlags.getStringValue("3F88AF0E989E4A36844DE51BF9B54AD9", "0"));
                    }
                    // Counts created tasks up to 10 and persists the count after each increment.
                    // On the tenth, message 1201 is sent if "DownloadNotificationBln" is off. Once
                    // the count is 10 nothing more happens, so 1201 fires at most once.
                    if (safeTipCount < 10) {
                        safeTipCount++;
                        SettingFlags.setStringValue("3F88AF0E989E4A36844DE51BF9B54AD9", String.valueOf(safeTipCount));
                        // Example: with the stored count at 9, this creation makes it 10, saves
                        // "10" and sends 1201 if "DownloadNotificationBln" is off; later creations
                        // leave the count at 10.
                        if (safeTipCount >= 10 && !SettingModel.getBooleanValueByKey("DownloadNotificationBln")) {
                            Message lotmpPopBarMessage = new Message();
                            lotmpPopBarMessage.what = 1201;
                            mDispatcher.sendMessage(lotmpPopBarMessage, 0L);
                        }
                    }
                }
                break;
            case 14: {
                // Type 14 shows the same title as type 5, but it does not check the URL and passes
                // no event to the listener.
                DownloadDialogHelper helper = getDialogHelper();
                if (poDownloadEntry != null) {
                    ThemeManager.getInstance().ensureLoaded();
                    String lotmpReDownloadTitle = StringUtil.format(ThemeResources.getString(458),
                            new String[]{poDownloadEntry.getString("download_taskname")});
                    BaseListDialog dialog = BaseKeyDialog.create(helper.context, lotmpReDownloadTitle);
                    dialog.addDefaultButtons();
                    dialog.setListener(new RestartTaskDialogListener(helper, poDownloadEntry, dialog));
                    dialog.show();
                }
                break;
            }
            default:
                break;
        }
    }

    /** Shows the tasks of the page again (after the apps were set to update). */
    public final void refreshTaskViews() {
        // Only a ready page is refreshed; otherwise the call does nothing.
        if (isPanelReady()) {
            appManagerView.refreshLists();
        }
    }

    /**
     * 1214 is sent without arguments, so no click point or download type goes with it.
     */
    public final void sendShowPanelMessage() {
        Message message = new Message();
        message.what = 1214;
        mDispatcher.sendMessage(message, 0L);
    }

    /**
     * The banner's texts are set in the builder before build(). The listener is given the service
     * registry so that it can send messages later.
     */
    public static BannerBase createDownloadBanner(BannerBuilder bannerBuilder, ServiceRegistry serviceRegistry) {
        bannerBuilder.style = 0;
        ThemeManager.getInstance().ensureLoaded();
        bannerBuilder.confirmText = ThemeResources.getString(1529);
        bannerBuilder.cancelText = ThemeResources.getString(261);
        bannerBuilder.message = ThemeResources.getString(1526);
        bannerBuilder.listener = new WifiBannerListener(serviceRegistry);
        BannerBase pBannerBase = bannerBuilder.build();
        // The statistic is recorded only when a banner was built.
        if (pBannerBase != null) {
            // knnowf_10 counts banners actually built.
            StatsModel.addCustomStats("knnowf_10");
        }
        return pBannerBase;
    }

    public static BannerBase createDownloadTipBanner(BannerBuilder bannerBuilder) {
        bannerBuilder.style = 0;
        ThemeManager.getInstance().ensureLoaded();
        bannerBuilder.confirmText = ThemeResources.getString(269);
        bannerBuilder.cancelText = ThemeResources.getString(261);
        bannerBuilder.message = ThemeResources.getString(2470);
        bannerBuilder.listener = new NotificationBannerListener();
        // Unlike createDownloadBanner, the dlntf_1 statistic is recorded before build(), whether
        // or not a banner results.
        StatsModel.addCustomStats("dlntf_1");
        return bannerBuilder.build();
    }

    @Override
    public final boolean openTask(DownloadTask downloadTask) {
        // A playable video opens its detail page and returns true. Anything else goes through
        // handleTaskState, which returns false only for a null task.
        boolean res;
        if (VideoDurationHelper.isVideo(downloadTask) && VideoDurationHelper.isPlayable(downloadTask)) {
            showTaskDetail(downloadTask);
            StatsModel.addCustomStats("dvp01");
            res = true;
        } else {
            res = handleTaskState(downloadTask);
        }
        return res;
    }

    @Override
    public final void handleTaskClick(DownloadTask downloadTask) {
        // A click in the list skips the video detail shortcut that openTask applies.
        handleTaskState(downloadTask);
    }

    @Override
    public final void onProxyClicked() {
        // The statistic is recorded before the proxy dialog opens.
        StatsModel.addCustomStats("dlpxy_1");
        getDialogHelper().showProxyDialog();
    }

    @Override
    public final boolean showTaskContextMenu(DownloadTask downloadTask, int[] actionIds, String[] lArgs) {
        boolean bUsedForDirectTask = false;
        try {
            // The shared menu is cleared first, so items from an earlier menu never carry over.
            ContextMenu lotmpMenu = getContextMenuManager().contextMenu;
            lotmpMenu.clear();
            // actionIds and lArgs are parallel; lArgs must be at least as long as actionIds. Any
            // failure returns false.
            for (int i = 0; i < actionIds.length; i++) {
                lotmpMenu.addItem(lArgs[i], actionIds[i]);
            }
            // The task is stored as user data and comes back as lParam in onContextMenuItemClick.
            lotmpMenu.setUserData(downloadTask);
            // This controller is passed to show(), and the item click comes back to
            // onContextMenuItemClick.
            getContextMenuManager().show(this);
            bUsedForDirectTask = true;
        } catch (Exception e) {
            ErrorReporter.report();
        }
        return bUsedForDirectTask;
    }

    @Override
    public final void onContextMenuItemClick(ContextMenuItem item, Object lParam) {
        try {
            boolean handled = false;
            AppManagerController appController = appManagerController;
            // App items take ids 20024 to 20026 here. Any other id, or a non-app lParam, falls
            // through to the task menu below.
            if (item != null && lParam != null && lParam instanceof AppListItemView) {
                AppListItemView appItem = (AppListItemView) lParam;
                switch (item.getItemId()) {
                    case 20024: {
                        // The row is reset to zero progress before the restart, so it does not
                        // show stale numbers while the task starts again.
                        appItem.setViewState(2);
                        ThemeManager.getInstance().ensureLoaded();
                        appItem.setButtonState(2, ThemeResources.getString(475));
                        ProgressBarView progressBar = (ProgressBarView) appItem.findViewById(R.id.progressbar);
                        if (progressBar != null) {
                            progressBar.setProgress(0.0F);
                        }
                        LabelView sizeLabel = (LabelView) appItem.findViewById(R.id.receivedSize);
                        if (sizeLabel != null) {
                            // Example: a total of 2,048,000 bytes shows "0k/2000k".
                            sizeLabel.setText("0k/" + DownloadViewHelper.getTotalSize(appItem) / 1024L + "k");
                        }
                        appItem.setDownloadSpeed("0k/s");
                        appItem.callInvalidate();
                        if (appItem.stateHelper != null) {
                            // The restart is requested only for items that have a state helper;
                            // without one, only the row changes.
                            DownloadManager.restartTask(appItem.appInfo.getDownloadTaskID());
                        }
                        handled = true;
                        break;
                    }
                    case 20025: {
                        appItem.status.equals("updateable");
                        int downloadTaskID = appItem.appInfo.getDownloadTaskID();
                        appController.controller.sendTaskInfo(downloadTaskID);
                        handled = true;
                        break;
                    }
                    case 20026: {
                        appItem.status.equals("updateable");
                        // The task must exist, because its name is read without a null check; a
                        // missing one ends in the catch.
                        DownloadTask task = DownloadManager.getTask(appItem.appInfo.getDownloadTaskID());
                        ThemeManager.getInstance().ensureLoaded();
                        String content = String.format(ThemeResources.getString(302),
                                task.getString("download_taskname"));
                        BaseListDialog dialog = DialogBuilder.create(appController.context, content);
                        int checkBoxId = FeatureFlags.nextViewId();
                        ThemeManager.getInstance().ensureLoaded();
                        dialog.addCheckBox(ThemeResources.getString(456), checkBoxId);
                        // The checkbox starts from the "IsDeleteFileWithDownLoadTask" setting, so
                        // the user's last choice is the default.
                        boolean deleteFile = SettingModel.getBooleanValueByKey("IsDeleteFileWithDownLoadTask");
                        ((CheckBox) dialog.contentView.findViewById(checkBoxId)).setChecked(deleteFile);
                        ThemeManager.getInstance().ensureLoaded();
                        String okText = ThemeResources.getString(267);
                        ThemeManager.getInstance().ensureLoaded();
                        dialog.setButtons(okText, ThemeResources.getString(261));
                        dialog.contentView.buttonStyle = BaseDialog.BUTTON_STYLE_WARNING;
                        dialog.show();
                        // The listener is attached after show(); it gets the app controller, the
                        // checkbox id and the item.
                        dialog.setListener(new DeleteAppDialogListener(appController, checkBoxId, appItem));
                        handled = true;
                        break;
                    }
                    default:
                        handled = false;
                        break;
                }
            }
            if (!handled) {
                ThemeManager.getInstance().ensureLoaded();
                // Any item not handled above is taken as a task menu, so lParam must be a
                // DownloadTask; a failed cast ends in the catch below.
                DownloadTask task = (DownloadTask) lParam;
                // The id is read once and the task is looked up again by id in several cases.
                int taskId = task.getInt("download_taskid");
                Message msg = Message.obtain();
                switch (item.getItemId()) {
                    case 20027:
                        StatsModel.addCustomStats("dl_10");
                        // The rename dialog gets title 459, the current name and the task id.
                        getDialogHelper().showRenameDialog(ThemeResources.getString(459),
                                DownloadManager.getTask(taskId).getString("download_taskname"), taskId);
                        break;
                    case 20028:
                        // A restart needs a usable save path; otherwise the storage dialog gets a
                        // RetryTaskRunnable for the task.
                        if (!isStorageAvailable(task.getString("download_taskpath"))) {
                            getDialogHelper().showStorageDialog(new RetryTaskRunnable(this, task));
                            break;
                        }
                        restartTask(task);
                        break;
                    case 20029: {
                        // 1431 with arg1 2 carries the task's path and name in a Bundle.
                        msg.what = 1431;
                        msg.arg1 = 2;
                        Bundle bundle = new Bundle();
                        bundle.putString("bundle_filechoose_file_path",
                                DownloadManager.getTask(taskId).getString("download_taskpath"));
                        bundle.putString("bundle_filechoose_file_name",
                                DownloadManager.getTask(taskId).getString("download_taskname"));
                        msg.obj = bundle;
                        mDispatcher.sendMessage(msg, 0L);
                        StatsModel.addCustomStats("dl_12");
                        break;
                    }
                    case 20030:
                        // An empty save path does nothing. A non-empty one needs usable storage
                        // before the delete confirmation.
                        if (!TextUtils.isEmpty(task.getString("download_taskpath"))) {
                            if (!isStorageAvailable(task.getString("download_taskpath"))) {
                                getDialogHelper().showStorageDialog(new ConfirmDeleteRunnable(this, task));
                                break;
                            }
                            confirmDeleteTask(task);
                        }
                        break;
                    case 20031:
                        sendTaskInfo(taskId);
                        break;
                    case 20032:
                        // 20032 opens the same delete confirmation as message 1747, through
                        // showConfirmDialog with action 103.
                        showConfirmDialog((byte) 103, 0, taskId, task.getInt("download_state"));
                        break;
                    case 20033: {
                        DownloadTask lotmpTask = DownloadManager.getTask(taskId);
                        if (lotmpTask != null) {
                            String lotmpFilePath = lotmpTask.getString("download_taskpath")
                                    + lotmpTask.getString("download_taskname");
                            // Mode 2 marks a scan the user asked for; sendSafeScanTask posts it as
                            // message 1210.
                            addSafeTask(lotmpTask.getInt("download_taskid"), lotmpFilePath,
                                    lotmpTask.getString("download_taskuri"), 2);
                        }
                        StatsModel.addCustomStats("dl_13");
                        break;
                    }
                    case 20034: {
                        DownloadTask lotmpTask2 = DownloadManager.getTask(taskId);
                        if (lotmpTask2 != null) {
                            String lotmpFileName2 = lotmpTask2.getString("download_taskname");
                            String lotmpDownloadUrl = lotmpTask2.getString("download_taskuri");
                            Bundle lotmpBundle = new Bundle();
                            lotmpBundle.putString("bundle_download_safe_url", lotmpDownloadUrl);
                            lotmpBundle.putString("bundle_download_safe_file_name", lotmpFileName2);
                            Message lotmpMessage = new Message();
                            // 1211 carries the download URL and file name under the safe-download
                            // bundle keys.
                            lotmpMessage.what = 1211;
                            lotmpMessage.obj = lotmpBundle;
                            mDispatcher.sendMessage(lotmpMessage, 0L);
                        }
                        break;
                    }
                    case 20088: {
                        // The error detail text is sent as 1795. The task is looked up by id and
                        // can be null here.
                        String strErrorMsg = DownloadPathUtil.getErrorDetail(DownloadManager.getTask(taskId));
                        Message errorMessage = new Message();
                        errorMessage.what = 1795;
                        errorMessage.obj = strErrorMsg;
                        mDispatcher.sendMessage(errorMessage, 0L);
                        StatsModel.addCustomStats("wsy_3");
                        break;
                    }
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            ErrorReporter.report();
        }
    }

    static void restartTask(DownloadTask task) {
        // A static retry that records no statistic, unlike retryTask below.
        DownloadManager.retryTask(task.getInt("download_taskid"), true);
    }

    final void confirmDeleteTask(DownloadTask downloadTask) {
        ThemeManager.getInstance().ensureLoaded();
        DownloadDialogHelper helper = getDialogHelper();
        // Strings 272 and 457 are read, and 457 becomes the dialog's title.
        ThemeResources.getString(272);
        String title = ThemeResources.getString(457);
        int taskId = downloadTask.getInt("download_taskid");
        BaseListDialog dialog = BaseKeyDialog.create(helper.context, title);
        dialog.addDefaultButtons();
        dialog.contentView.buttonStyle = BaseDialog.BUTTON_STYLE_NORMAL;
        // DeleteTaskDialogListener gets the helper, the task id and the dialog.
        dialog.setListener(new DeleteTaskDialogListener(helper, taskId, dialog));
        dialog.show();
        // State 1005 records "dl_11"; any other state records "dl_7".
        switch (downloadTask.getInt("download_state")) {
            case DownloadTask.STATE_SUCCESS:
                StatsModel.addCustomStats("dl_11");
                break;
            default:
                StatsModel.addCustomStats("dl_7");
                break;
        }
    }

    /**
     * Starts the task synchronously on the calling thread.
     */
    final void startTask(DownloadTask downloadTask) {
        int lotmpTaskId = downloadTask.getInt("download_taskid");
        new StartTaskRunnable(this, lotmpTaskId).run();
    }

    static void retryTask(DownloadTask downloadTask) {
        // The dl_re statistic is recorded only when the manager accepts the retry.
        if (DownloadManager.retryTask(downloadTask.getInt("download_taskid"), true)) {
            StatsModel.addCustomStats("dl_re");
        }
    }

    @Override
    public final void chooseSavePath() {
        // 1721 with the obj "SavePath" requests the save-path chooser.
        Message message = Message.obtain();
        message.what = 1721;
        message.obj = "SavePath";
        mDispatcher.sendMessage(message, 0L);
    }

    @Override
    public final void showNetworkTip(byte type, int data) {
        // type picks the branch in showConfirmDialog, and data becomes the number formatted into
        // the prompt.
        showConfirmDialog(type, data, 0, -1);
    }

    @Override
    public final void onWindowExitEvent(boolean reserved) {
        super.onWindowExitEvent(reserved);
    }

    @Override
    public final void openPage(String ext) {
        // Sends the same panel message as openUrl, but an empty or null value is sent as is, with
        // no toast.
        PanelMessageData panelData = new PanelMessageData();
        panelData.url = ext;
        panelData.openType = 22;
        panelData.forceLoad = true;
        Message msg = new Message();
        msg.what = 1155;
        msg.obj = panelData;
        mDispatcher.sendMessageSync(msg);
    }

    /**
     * Tries the playlist first; only if that does not apply is the single path sent with its open
     * source.
     */
    private void openMedia(DownloadTask task, int openFrom) {
        if (task != null) {
            String filePath = task.getString("download_taskpath") + task.getString("download_taskname");
            if (!openPlaylist(task)) {
                Map data = new HashMap<>();
                data.put("open_media_key_uri", filePath);
                data.put("open_media_key_open_from", openFrom);
                // The file is opened through 1294 with its full path and the caller's open source.
                mDispatcher.sendMessage(1294, 0, 0, data);
            }
        }
    }

    @Override
    public final void updateSafeInfoBar(String pageId, short infoBar) {
        // Nothing is sent when the cache holds no window for the page id.
        Object window = getSafeScanCache().getWindow(pageId);
        if (window != null) {
            // arg1 carries the info-bar value and arg2 is -1.
            mDispatcher.sendMessage(1259, infoBar, -1, window);
        }
    }

    @Override
    public final int getUnfinishedCount() {
        // The four count and list methods use the default group, not taskStore.taskGroup.
        return DownloadManager.getUnfinishedTasks(DownloadStateUtil.getDefaultGroup()).size();
    }

    @Override
    public final int getFinishedCount() {
        return DownloadManager.getFinishedTasks(DownloadStateUtil.getDefaultGroup()).size();
    }

    @Override
    public final ArrayList getUnfinishedTasks() {
        return DownloadManager.getUnfinishedTasks(DownloadStateUtil.getDefaultGroup());
    }

    @Override
    public final ArrayList getFinishedTasks() {
        return DownloadManager.getFinishedTasks(DownloadStateUtil.getDefaultGroup());
    }

    /**
     * The delete message with the full path is sent before the task is removed, while the task can
     * still be read.
     */
    public final void deleteTask(int taskId, boolean needRemoveNotice) {
        DownloadTask lotmpTask = DownloadManager.getTask(taskId);
        if (lotmpTask != null) {
            mDispatcher.sendMessage(1750, 0, 0,
                    lotmpTask.getString("download_taskpath") + lotmpTask.getString("download_taskname"));
        }
        DownloadManager.deleteTask(taskId, needRemoveNotice);
    }

    /**
     * Deletes only display-group tasks in exactly the given state, from the unfinished or finished
     * list as the state requires.
     */
    public final void deleteTasksByState(int state, boolean needRemoveNotice) {
        // The state chooses which list is read. Tasks outside the display groups are never deleted
        // here, even in the given state.
        List taskList = DownloadManager.isUnfinishedState(state)
                ? DownloadManager.getUnfinishedTasks(taskStore.taskGroup)
                : DownloadManager.getFinishedTasks(taskStore.taskGroup);
        for (Iterator iter = taskList.iterator(); iter.hasNext();) {
            DownloadTask lotmpDownloadTask = (DownloadTask) iter.next();
            if (lotmpDownloadTask != null && DownloadStateUtil.isDisplayGroup(lotmpDownloadTask.getInt("download_group"))
                    && lotmpDownloadTask.getInt("download_state") == state) {
                DownloadManager.deleteTask(lotmpDownloadTask.getInt("download_taskid"), needRemoveNotice);
            }
        }
    }

    public final void requestClearTasks() {
        // 1416 is sent without arguments.
        mDispatcher.sendMessage(1416, 0L);
    }

    /**
     * Delivers a pre-download scan result to every request waiting on the URL. Each request's
     * progress animator is stopped and its window's info bar is set to 100. The request gets the
     * level and tip, with the file name filled from the URL and the save path from the default
     * when empty. The confirm dialog is then shown and the request is dropped from the cache.
     */
    private void applyDownloadSafeResult(String url, int poResult, String poReport) {
        NamedObjectCache cache = getSafeScanCache();
        List bindTaskIds;
        // An empty URL yields no request ids and nothing happens.
        if (StringUtil.isEmpty(url)) {
            bindTaskIds = null;
        } else {
            bindTaskIds = (List) cache.idsByUrl.get(url);
        }
        if (bindTaskIds != null && !bindTaskIds.isEmpty()) {
            // The request ids are iterated on a copy because remove() below changes the list held
            // in idsByUrl.
            for (String requestId : (List<String>) ((ArrayList) bindTaskIds).clone()) {
                if (!StringUtil.isEmpty(requestId)) {
                    ProgressAnimator taskAnimator = (ProgressAnimator) getSafeScanCache().getAnimator(requestId);
                    if (taskAnimator != null) {
                        taskAnimator.running = false;
                        Object window = getSafeScanCache().getWindow(requestId);
                        if (window != null) {
                            // Setting the info bar to 100 closes the window's scan progress.
                            mDispatcher.sendMessage(1259, 100, -1, window);
                        }
                    }
                    NamedObjectCache requestCache = getSafeScanCache();
                    DownloadRequest task2 = (DownloadRequest) (StringUtil.isEmpty(requestId) ? null
                            : requestCache.requests.get(requestId));
                    if (task2 != null) {
                        task2.safeLevel = poResult;
                        task2.safeTip = poReport;
                        if (StringUtil.isEmpty(task2.fileName)) {
                            task2.fileName = URLUtil.getFileNameFromUrl(task2.url);
                        }
                        if (StringUtil.isEmpty(task2.savePath)) {
                            task2.savePath = SystemPaths.getDefaultDownloadPath();
                        }
                        getDialogHelper().confirmCreateTask(task2);
                    }
                    // The id is removed even when no request was stored for it, so all of the
                    // URL's entries are cleared.
                    getSafeScanCache().remove(requestId);
                }
            }
        }
    }

    /**
     * The event goes only to the first add-on whose package name matches, and a task-added
     * notification is posted after it.
     */
    public static void sendDownloadEvent(String fileName, String taskUrl, String taskPath) {
        // The intent action selects the add-ons that accept download events. An empty result list
        // sends nothing and posts no notification.
        Intent intent = new Intent("addon.action.DOWNLOAD_EVENT");
        ArrayList list = AddonManager.getInstance().queryAddons(intent);
        DownloadEventArg arg = new DownloadEventArg();
        // The file name goes through StringUtil.safeString, while the URL and path are passed
        // unchanged.
        arg.fileName = StringUtil.safeString(fileName);
        arg.url = taskUrl;
        arg.savePath = taskPath;
        for (Addon addon : (ArrayList<Addon>) list) {
            if (addon != null && "com.xunlei.downloadprovider".equals(addon.getInfo().packageName)) {
                addon.sendEvent("event_download", arg, null);
                NotificationCenter.getInstance().post(NotificationEvent.create(NotificationIds.XUNLEI_TASK_ADDED));
                break;
            }
        }
    }

    public static boolean isXunleiInstalled() {
        // True when the add-on manager knows the add-on package that sendDownloadEvent targets.
        return AddonManager.getInstance().getAddon("com.xunlei.downloadprovider") != null;
    }

    public static boolean isXunleiOutdated() {
        boolean res = false;
        // The same add-on package is looked up as in isXunleiInstalled.
        Addon addon = AddonManager.getInstance().getAddon("com.xunlei.downloadprovider");
        if (addon != null) {
            AddonInfo addonInfo = addon.getInfo();
            // A version code that cannot be parsed counts as 0, which is below 10290 and so
            // outdated. A missing add-on or missing info returns false.
            if (addonInfo != null && StringUtil.parseInt(addonInfo.versionCode, 0) < 10290) {
                res = true;
            }
        }
        return res;
    }

    public final void openRecommendedTask() {
        DownloadTask recommendTask = null;
        // Without recommend info or a URL, the task stays null and the recommendation page is
        // shown.
        AddonRecommendInfo addonInfo = AddonRecommendManager.getRecommendInfo();
        if (addonInfo != null && StringUtil.isNotEmpty(addonInfo.url)) {
            Message msg = Message.obtain();
            msg.what = 1205;
            // The stored URL carries an "ext:uc_dw:" prefix that must be removed before the lookup
            // by URL in message 1205.
            msg.obj = StringUtil.removePrefix(addonInfo.url, "ext:uc_dw:");
            recommendTask = (DownloadTask) handleMessageSync(msg);
        }
        // A completed task whose file still exists is installed. A missing file or no task leads
        // to the recommendation page. State 1003 only shows a toast.
        if (recommendTask != null && recommendTask.getInt("download_state") == DownloadTask.STATE_SUCCESS) {
            String filepath = recommendTask.getString("download_taskpath") + recommendTask.getString("download_taskname");
            // A completed task whose file is gone is treated like no task: the recommendation page
            // opens again.
            if (new File(filepath).exists()) {
                // The refresh message is sent before the APK install starts.
                sendRefreshMessage();
                SystemUtil.installApk(filepath);
            } else {
                showRecommendDownload();
            }
        } else if (recommendTask != null && recommendTask.getInt("download_state") == DownloadTask.STATE_RUNNING) {
            ToastManager tm = ToastManager.getInstance();
            ThemeManager.getInstance().ensureLoaded();
            tm.show(ThemeResources.getString(2556), 0);
        } else {
            showRecommendDownload();
        }
    }

    private void showRecommendDownload() {
        // The recommendation panel opens only when info exists. The refresh, panel message 1214
        // and the WA event are sent in every case.
        AddonRecommendInfo addonInfo = AddonRecommendManager.getRecommendInfo();
        if (addonInfo != null) {
            PanelMessageData panelData = new PanelMessageData();
            panelData.url = addonInfo.url;
            panelData.openType = 39;
            // openType 39 and message 1154 are sent synchronously.
            mDispatcher.sendMessageSync(1154, 0, 0, panelData);
        }
        sendRefreshMessage();
        sendMessage(1214);
        StatEvent event = WaEvents.create("ac_xl_adl");
        StatsManager.getInstance().commit(event);
    }

    private void sendRefreshMessage() {
        // 1690 is sent without arguments through the base-class helper.
        sendMessage(1690);
    }

    public final void putCallback(String url, XunleiAction xa) {
        // A second call for the same URL replaces the earlier action.
        callbackMap.put(url, xa);
    }

    /**
     * Completed tasks first get an MD5 computed off the main thread; other tasks are recorded at
     * once with an empty MD5.
     */
    private void collectTaskData(DownloadTask downloadTask) {
        String filepath = downloadTask.getString("download_taskpath") + downloadTask.getString("download_taskname");
        // An empty combined path skips collection.
        if (!StringUtil.isEmpty(filepath)) {
            UCAssert.mustNotEmpty(filepath);
            if (downloadTask.getInt("download_state") != DownloadTask.STATE_SUCCESS) {
                collectDownloadData(downloadTask, "");
            } else {
                // Md5CollectTask receives the path as its only argument and runs asynchronously.
                new Md5CollectTask(this, downloadTask).execute(new String[]{filepath});
            }
        }
    }

    /**
     * The record lets a later file-scan result (1328/1329) find the task by URL. A cached MD5 for
     * the path is used directly; otherwise one is computed asynchronously.
     */
    private void addSafeTask(int poTaskId, String poFilePath, String poUrl, int pmode) {
        if (!StringUtil.isEmpty(poFilePath) && !StringUtil.isEmpty(poUrl)) {
            NamedObjectCache cache = getSafeScanCache();
            if (!StringUtil.isEmpty(poFilePath) && !StringUtil.isEmpty(poUrl)) {
                TaskSpec spec = new TaskSpec();
                spec.taskId = poTaskId;
                spec.scanType = pmode;
                spec.filePath = poFilePath;
                spec.url = poUrl;
                // The record is added before the MD5 exists, so a file-scan answer can find the
                // task even while the MD5 is still being computed.
                cache.scanRecords.add(spec);
            }
            NamedObjectCache md5Cache = getSafeScanCache();
            String md5;
            if (StringUtil.isEmpty(poFilePath)) {
                md5 = null;
            } else {
                md5 = (String) md5Cache.md5ByPath.get(poFilePath);
            }
            if (!StringUtil.isEmpty(md5)) {
                // With a cached MD5, the scan is sent at once with the caller's mode.
                sendSafeScanTask(poFilePath, poUrl, md5, pmode);
            } else if (!StringUtil.isEmpty(poFilePath)) {
                // Without a cached MD5, SafeScanMd5Task computes it from the path.
                new SafeScanMd5Task(this, poFilePath).execute(new String[]{poFilePath});
            }
        }
    }

    /**
     * Appends "||dtype=normal" to the extra field. Example:
     * "cursize=10||retryTimes=0||safeLevel=1" becomes
     * "cursize=10||retryTimes=0||safeLevel=1||dtype=normal".
     */
    static void collectDownloadData(DownloadTask task, String md5) {
        // The extra field is read back and extended, so the map sent always ends with
        // "||dtype=normal".
        HashMap data = buildDownloadData(task, md5);
        String extra = (String) data.get("downloaddata_collector_extra");
        data.put("downloaddata_collector_extra", (extra == null ? "" : extra) + "||dtype=normal");
        // saveDownloadData checks for a null map, so a null task leads to no send.
        saveDownloadData(data);
    }

    /**
     * Expects a map from buildDownloadData: every int entry must be present, or unboxing throws.
     * Nothing is sent when the collector service is unavailable.
     */
    public static void saveDownloadData(HashMap data) {
        if (data != null) {
            ServiceManager mConfig = ServiceManager.getInstance();
            if (mConfig.isServiceAvailable("service_downloaddatacollector")) {
                mConfig.setString("service_downloaddatacollector", "downloaddata_collector_url",
                        (String) data.get("downloaddata_collector_url"));
                mConfig.setString("service_downloaddatacollector", "downloaddata_collector_refer_url",
                        (String) data.get("downloaddata_collector_refer_url"));
                mConfig.setInt("service_downloaddatacollector", "downloaddata_collector_ap",
                        ((Integer) data.get("downloaddata_collector_ap")).intValue());
                mConfig.setString("service_downloaddatacollector", "downloaddata_collector_MD5",
                        (String) data.get("downloaddata_collector_MD5"));
                mConfig.setString("service_downloaddatacollector", "downloaddata_collector_name",
                        (String) data.get("downloaddata_collector_name"));
                mConfig.setString("service_downloaddatacollector", "downloaddata_collector_suffix",
                        (String) data.get("downloaddata_collector_suffix"));
                mConfig.setInt("service_downloaddatacollector", "downloaddata_collector_size",
                        ((Integer) data.get("downloaddata_collector_size")).intValue());
                mConfig.setString("service_downloaddatacollector", "downloaddata_collector_time",
                        (String) data.get("downloaddata_collector_time"));
                mConfig.setInt("service_downloaddatacollector", "downloaddata_collector_speed",
                        ((Integer) data.get("downloaddata_collector_speed")).intValue());
                mConfig.setInt("service_downloaddatacollector", "downloaddata_collector_is_failed",
                        ((Integer) data.get("downloaddata_collector_is_failed")).intValue());
                mConfig.setInt("service_downloaddatacollector", "downloaddata_collector_fail_reason",
                        ((Integer) data.get("downloaddata_collector_fail_reason")).intValue());
                mConfig.setInt("service_downloaddatacollector", "downloaddata_collector_is_range",
                        ((Integer) data.get("downloaddata_collector_is_range")).intValue());
                mConfig.setInt("service_downloaddatacollector", "downloaddata_collector_keep_alive",
                        ((Integer) data.get("downloaddata_collector_keep_alive")).intValue());
                mConfig.setString("service_downloaddatacollector", "downloaddata_collector_extra",
                        (String) data.get("downloaddata_collector_extra"));
                ServiceManager.getInstance().execute("service_downloaddatacollector",
                        "downloaddata_collector_start");
            }
        }
    }

    public static HashMap buildDownloadData(DownloadTask task, String md5) {
        HashMap ret;
        // A null task gives a null map.
        if (task == null) {
            ret = null;
        } else {
            ret = new HashMap<>();
            ret.put("downloaddata_collector_url", task.getString("download_taskuri"));
            ret.put("downloaddata_collector_refer_url", task.getString("download_taskrefuri"));
            ret.put("downloaddata_collector_ap", NetworkUtil.getAccessPointType());
            // The MD5 is filled only for a completed task with a non-empty MD5; all others send an
            // empty string.
            ret.put("downloaddata_collector_MD5",
                    task.getInt("download_state") != DownloadTask.STATE_SUCCESS || StringUtil.isEmpty(md5) ? "" : md5);
            ret.put("downloaddata_collector_name", task.getString("download_taskname"));
            String value = task.getString("download_taskname");
            // ".ucdltmp" has 8 characters, and the suffix is taken after the last '.' (46).
            // Example: "movie.MP4.ucdltmp" gives "mp4". A name with no dot is used whole, in lower
            // case.
            if (value.endsWith(".ucdltmp")) {
                value = value.substring(0, value.length() - 8);
            }
            ret.put("downloaddata_collector_suffix", value.substring(value.lastIndexOf(46) + 1).toLowerCase(Locale.ROOT));
            // The size is narrowed to int, so totals above 2,147,483,647 bytes wrap.
            ret.put("downloaddata_collector_size", (int) task.getTotalSize());
            String time = "";
            String startTime = task.getString("download_task_start_time_double");
            if (!TextUtils.isEmpty(startTime)) {
                try {
                    double startTimeDouble = StringUtil.parseDouble(startTime);
                    // The start time is stored as milliseconds in a double. A parse failure leaves
                    // the time empty.
                    time = SystemUtil.getDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date((long) startTimeDouble));
                } catch (Exception e) {
                }
            }
            ret.put("downloaddata_collector_time", time);
            // The average speed is copied from the task's int field.
            ret.put("downloaddata_collector_speed", task.getInt("download_average_speed"));
            // 0 means success and 1 means anything else, including tasks that are still running.
            ret.put("downloaddata_collector_is_failed",
                    task.getInt("download_state") == DownloadTask.STATE_SUCCESS ? Integer.valueOf(0) : Integer.valueOf(1));
            // The error type without its first two characters is parsed as the reason; "de610"
            // gives 610. An unparsable type leaves 999, an empty one gives 0, and a completed task
            // always reports 0.
            int downloadError = 999;
            try {
                downloadError = !TextUtils.isEmpty(task.getString("download_errortype"))
                        ? Integer.valueOf(task.getString("download_errortype").substring(2)).intValue() : 0;
            } catch (Exception e) {
            }
            ret.put("downloaddata_collector_fail_reason",
                    task.getInt("download_state") == DownloadTask.STATE_SUCCESS ? Integer.valueOf(0) : Integer.valueOf(downloadError));
            // Both the range flag and the keep-alive flag come from supportsRange().
            ret.put("downloaddata_collector_is_range", task.supportsRange() ? Integer.valueOf(1) : Integer.valueOf(0));
            ret.put("downloaddata_collector_keep_alive",
                    task.supportsRange() ? Integer.valueOf(1) : Integer.valueOf(0));
            // Example: 10 bytes received, 0 retries and level 1 give
            // "cursize=10||retryTimes=0||safeLevel=1".
            ret.put("downloaddata_collector_extra",
                    String.format("cursize=%d||retryTimes=%d||safeLevel=%d", Long.valueOf(task.getCurrentSize()),
                            Integer.valueOf(task.getInt("download_retry_times")),
                            Integer.valueOf(task.getInt("download_task_level"))));
        }
        return ret;
    }

    /**
     * Type 1 (automatic after completion) goes to the safe-download service. Type 2 (chosen from
     * the menu) is posted as message 1210. Any other type is ignored.
     */
    final void sendSafeScanTask(String filePath, String taskUrl, String md5, int type) {
        if (1 == type) {
            // With the service unavailable, a type-1 scan is dropped without notice.
            if (ServiceManager.getInstance().isServiceAvailable("service_download_safe")) {
                ServiceManager.getInstance().setString("service_download_safe", "download_safe_taskuri", taskUrl);
                ServiceManager.getInstance().setString("service_download_safe", "download_safe_filePath", filePath);
                ServiceManager.getInstance().setInt("service_download_safe", "download_safe_file_scan_type", type);
                ServiceManager.getInstance().setString("service_download_safe", "download_safe_file_md5", md5);
                ServiceManager.getInstance().execute("service_download_safe",
                        "download_safe_act_add_file_scan_task");
            }
        } else if (2 == type) {
            Bundle bundle = new Bundle();
            bundle.putString("bundle_download_safe_url", taskUrl);
            bundle.putString("bundle_download_safe_file_path", filePath);
            bundle.putString("bundle_download_safe_file_md5", md5);
            Message message = Message.obtain();
            message.what = 1210;
            message.obj = bundle;
            // 1210 carries the URL, path and MD5 in a Bundle and is sent without delay.
            mDispatcher.sendMessage(message, 0L);
        }
    }

    /**
     * Applies a file-scan level to each task recorded for the URL. Each pass finds the first
     * record with that URL and removes every record of that task id, so the loop ends once no
     * record matches.
     */
    private void processSafeTasks(String url, int level) {
        if (!StringUtil.isEmpty(url)) {
            while (true) {
                NamedObjectCache cache = getSafeScanCache();
                TaskSpec spec;
                search: {
                    if (!StringUtil.isEmpty(url)) {
                        int size = cache.scanRecords.size();
                        for (int i = 0; i < size; i++) {
                            spec = (TaskSpec) cache.scanRecords.get(i);
                            if (spec.url.equals(url)) {
                                break search;
                            }
                        }
                    }
                    spec = null;
                }
                if (spec == null) {
                    return;
                }
                // The level is stored on the task before its records are removed.
                DownloadManager.setSafeLevel(spec.taskId, level);
                NamedObjectCache specCache = getSafeScanCache();
                int specTaskId = spec.taskId;
                for (int i = specCache.scanRecords.size() - 1; i >= 0; i--) {
                    if (((TaskSpec) specCache.scanRecords.get(i)).taskId == specTaskId) {
                        specCache.scanRecords.remove(i);
                    }
                }
                // The task is looked up after the records are removed. A deleted task only loses
                // its records and shows nothing.
                DownloadTask task = DownloadManager.getTask(spec.taskId);
                if (task != null) {
                    // The row is marked as changed so that the list shows the new scan level.
                    getSelectionHolder().markChanged(1, spec.taskId);
                    String name = task.getString("download_taskname");
                    String path = task.getString("download_taskpath");
                    int taskId = task.getInt("download_taskid");
                    // Files that host an add-on service, and tasks with a null name, get no toast
                    // or bar here.
                    if (!hasAddonService(path + name) && name != null) {
                        // If "TaskCompletionNotice" is not "0" and the file is not an Android
                        // package, only a toast is shown. Otherwise the result bar carries the tip
                        // text for the scan level.
                        if (!"0".equalsIgnoreCase(SettingModel.getValueByKey("TaskCompletionNotice"))
                                && !MimeTypeUtil.getInstance().getMimeType(name)
                                        .equalsIgnoreCase("application/vnd.android.package-archive")) {
                            ToastManager toastManager = ToastManager.getInstance();
                            ThemeManager.getInstance().ensureLoaded();
                            toastManager.show(StringUtil.format(ThemeResources.getString(687), new String[]{name}), 0);
                            // continue moves on to the next task for the same URL; the records
                            // removed above keep the loop from seeing this task again.
                            continue;
                        }
                        // The scan level maps to a tip string id, and the bar shows that tip with
                        // type 1.
                        int popupTips = DownloadTask.getSafeLevelTipId(level);
                        String filePath = path + name;
                        ThemeManager.getInstance().ensureLoaded();
                        showResultBar(true, (byte) 1, taskId, name, filePath, ThemeResources.getString(popupTips));
                    }
                }
            }
        }
    }

    public final boolean isPageVisible() {
        // Same test as isPanelVisible.
        return isPanelReady() && appManagerView.getVisibility() == View.VISIBLE;
    }

    public final void checkUpdatableApps() {
        // When the app tab is not showing, the check is deferred by setting needRefreshOnShow.
        if (isPanelReady() && appManagerView.hasFlag(DownloadPageView.FLAG_APPMANAGER)) {
            UpdatableApps.init();
            // The tip is considered only when at least one app can update and a network connection
            // exists.
            if (UpdatableApps.getUpdatableList().size() > 0 && NetworkUtil.isNetworkConnected()) {
                int areadyCloseTimes = SettingFlags.getCounter("close_update_app_tip_times");
                // A negative counter is reset in storage. The local value stays negative, so the
                // tip is still sent this time.
                if (areadyCloseTimes < 0) {
                    SettingFlags.resetCounter("close_update_app_tip_times");
                }
                // The update tip is sent only while the user has closed it fewer than 3 times
                // (1150 increments the count, 1149 resets it).
                if (areadyCloseTimes < 3) {
                    mDispatcher.sendMessage(1147, 0L);
                }
            }
        } else {
            needRefreshOnShow = true;
        }
    }

    /**
     * The page counts as ready only after it is initialized, attached and has its toolbar.
     */
    /** The download page is ready and shown. */
    public final boolean isPanelVisible() {
        return isPanelReady() && appManagerView.getVisibility() == android.view.View.VISIBLE;
    }

    /**
     * All three page flags must be true; a missing view or any false flag returns false.
     */
    public final boolean isPanelReady() {
        if (appManagerView != null) {
            DownloadPageView pageView = appManagerView;
            if (pageView.initialized && pageView.addonInitialized && pageView.toolbarReady) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches on a download URL that starts with aUrl, so a shorter prefix can match the first of
     * several items.
     */
    public final AppListItemView findAppItem(String aUrl) {
        AppListItemView lotmpHomeItem;
        if (!isPanelReady()) {
            lotmpHomeItem = null;
        } else {
            DownloadPageView lotmpPageView = appManagerView;
            int childNum = lotmpPageView.appGroup.getChildCount();
            for (int i = 0; i < childNum; i++) {
                BaseView pageItem = lotmpPageView.appGroup.getChildAt(i);
                if (pageItem instanceof AppListItemView) {
                    lotmpHomeItem = (AppListItemView) pageItem;
                    // The item's app info must not be null; getDownloadUrl() is called on it
                    // directly.
                    if (lotmpHomeItem != null && lotmpHomeItem.appInfo.getDownloadUrl().startsWith(aUrl)) {
                        return lotmpHomeItem;
                    }
                }
            }
            lotmpHomeItem = null;
        }
        return lotmpHomeItem;
    }

    /**
     * Nothing happens unless the page is ready.
     */
    public final void startAppUpdates() {
        if (isPanelReady()) {
            DownloadPageView lotmpPageView = appManagerView;
            int childNum = lotmpPageView.appGroup.getChildCount();
            for (int i = 0; i < childNum; i++) {
                if (lotmpPageView.appGroup.getChildAt(i) instanceof AppListItemView) {
                    AppListItemView lotmpUpdatableItem = (AppListItemView) lotmpPageView.appGroup.getChildAt(i);
                    // Items without a download handler and items already in progress are skipped.
                    if (lotmpUpdatableItem != null && lotmpUpdatableItem.stateHelper != null
                            && !DownloadViewHelper.hasDownloadTask(lotmpUpdatableItem)) {
                        // Each item's own view holder starts its update, in list order.
                        lotmpUpdatableItem.stateHelper.viewHolder.handleItemAction(lotmpUpdatableItem);
                    }
                }
            }
        }
    }

    @Override
    public final void checkTaskUrl(String downloadTaskUrl) {
        // Only the not-null assertion runs; the URL is not stored.
        UCAssert.mustNotNull(downloadTaskUrl);
    }

    @Override
    public final void sendTaskTitle(String taskTitle) {
        // The title is sent as 1501 with both args 0.
        mDispatcher.sendMessage(1501, 0, 0, taskTitle);
    }

    /**
     * Created on first use and shared by createTask and onProgress type 8.
     */
    private Map taskPoints() {
        if (taskPoints == null) {
            taskPoints = new HashMap<>();
        }
        return taskPoints;
    }

    @Override
    public final void onAppItemClicked(AppListItemView item) {
        // The click goes to the app-manager's item handler.
        appManagerController.getItemHandler().onItemSelected(item);
    }

    @Override
    public final void setTaskMode(int taskId, int pmode) {
        // The task is read before its mode changes; a missing task still gets setTaskMode but no
        // list update.
        DownloadTask task = DownloadManager.getTask(taskId);
        // The mode change is made first; the row mark needs the task read before it.
        DownloadManager.setTaskMode(taskId, pmode);
        if (task != null) {
            getSelectionHolder().markChanged(1, task.getInt("download_taskid"));
        }
    }

    public static boolean checkStorage() {
        boolean valid = false;
        // No storage shows toast 444 and returns false.
        if (!FileUtil.hasStorage()) {
            ToastManager toastManager = ToastManager.getInstance();
            ThemeManager.getInstance().ensureLoaded();
            toastManager.show(ThemeResources.getString(444), 0);
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * An empty path counts as available; only a non-empty path is checked.
     */
    private static boolean isStorageAvailable(String path) {
        return TextUtils.isEmpty(path) || SystemPaths.isPathAvailable(path);
    }

    @Override
    public final void onPageOpened() {
        // 1122 is sent with a 300 ms delay every time the page opens, before the storage check.
        mDispatcher.sendMessage(1122, 300L);
        long firstCheckTimeInDay = SettingFlags.getLongValue("flag_download_check_storage");
        // Date.getDay() is the day of the week (0 to 6). The storage check runs whenever today's
        // weekday differs from the stored one, then stores today's.
        int dayForNow = new Date().getDay();
        // Example: a stored 3 and a Thursday (4) store 4 and post the check, while a second
        // opening on the same Thursday does nothing.
        if (dayForNow != firstCheckTimeInDay) {
            SettingFlags.setLongValue("flag_download_check_storage", dayForNow);
            uiHandler.postDelayed(new StorageCheckRunnable(this), 1000L);
        }
    }

    @Override
    public final boolean closePanel() {
        boolean closed = true;
        // Panel 13 is hidden with the second argument true; when it is not showing, false is
        // returned and nothing else happens.
        if (mPanelManager.isPanelShowing(13)) {
            mPanelManager.hidePanel(13, true);
        } else {
            closed = false;
        }
        return closed;
    }

    /**
     * Toolbar items are added once. Delete is enabled only when the visible tab has tasks.
     */
    public final void showToolbar() {
        DownloadPageView poPageView = appManagerView;
        if (!poPageView.toolbarReady) {
            ThemeManager.getInstance().ensureLoaded();
            Context context = poPageView.getContext();
            // The select item gets id 40011 and string 203, and the delete item gets id 40010 and
            // string 409.
            ToolBarEvent selectItem = new ToolBarEvent(context, 40011, null, ThemeResources.getString(203));
            poPageView.toolBar.addItem(selectItem);
            ToolBarEvent deleteItem = new ToolBarEvent(context, 40010, null, ThemeResources.getString(409));
            // Delete is enabled only when the shown tab's list is not empty: the uncompleted tab
            // needs unfinished tasks and the completed tab needs finished ones.
            if (poPageView.hasFlag(DownloadPageView.FLAG_UNCOMPLETED) && poPageView.downloadModel.getUnfinishedCount() > 0
                    || poPageView.hasFlag(DownloadPageView.FLAG_COMPLETED) && poPageView.downloadModel.getFinishedCount() > 0) {
                deleteItem.setEnabled(true);
            } else {
                deleteItem.setEnabled(false);
            }
            poPageView.toolBar.addItem(deleteItem);
            poPageView.toolbarReady = true;
        }
        // initViews runs on every call, after the one-time toolbar setup.
        appManagerView.initViews();
    }

    /**
     * Returns 0 when the storage root of the path cannot be found.
     */
    public static long getAvailableSpace(String filePath) {
        String dirPath = FileUtil.getStorageRoot(filePath);
        long ret;
        if (StringUtil.isEmpty(dirPath)) {
            ret = 0L;
        } else {
            // Zero free bytes returns 0 without walking the tasks.
            ret = FileUtil.getStorageInfo(dirPath).availableBytes;
            if (0L == ret) {
                ret = 0L;
            } else {
                List taskList = DownloadManager.getUnfinishedTasks(DownloadStateUtil.getDefaultGroup());
                List stateList = ServiceMessageIds.getDownloadingStates();
                // Reserve the space that unfinished downloads on this storage still need.
                for (DownloadTask task : (List<DownloadTask>) taskList) {
                    // Only tasks in a downloading state with a known total size and a path on the
                    // same storage root reduce the result.
                    if (task != null && stateList.contains(task.getInt("download_state")) && task.getTotalSize() > 0L
                            && task.getString("download_taskpath").startsWith(dirPath)) {
                        String fullPath = task.getString("download_taskpath") + task.getString("download_taskname");
                        // Free space is reduced by the bytes still to come for every downloading
                        // task on the same storage root. Example: 500 MB free and one task of 100
                        // MB with 30 MB already on disk returns 430 MB. The result can go negative
                        // when reservations exceed free space.
                        ret -= task.getTotalSize() - new File(fullPath).length();
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Only finished tasks are searched, comparing path plus name exactly with filePath.
     */
    public final DownloadTask findTaskByPath(String filePath) {
        DownloadTask ret = null;
        if (!StringUtil.isEmpty(filePath)) {
            // The search uses taskStore.taskGroup, like the 1204 query.
            Iterator iter = DownloadManager.getFinishedTasks(taskStore.taskGroup).iterator();
            while (iter.hasNext()) {
                ret = (DownloadTask) iter.next();
                // Null entries are skipped; ret is reset to null after the loop so that a
                // non-match returns null.
                if (ret == null) {
                    continue;
                }
                String taskFilePath = ret.getString("download_taskpath") + ret.getString("download_taskname");
                if (!StringUtil.isEmpty(taskFilePath) && taskFilePath.equals(filePath)) {
                    return ret;
                }
            }
            ret = null;
            return ret;
        }
        return ret;
    }

    /**
     * Hands the player a list of every existing playable file among the tasks. This happens only
     * for a completed, playable, existing file. Returns false otherwise, so openMedia falls back
     * to opening the single file.
     */
    private boolean openPlaylist(DownloadTask downloadTask) {
        boolean handled = false;
        if (downloadTask != null) {
            String lotmpTaskPath = downloadTask.getString("download_taskpath") + downloadTask.getString("download_taskname");
            // Only a completed task can start a playlist; any other state returns false.
            if (downloadTask.getInt("download_state") == DownloadTask.STATE_SUCCESS) {
                String extension = MimeTypeUtil.getFileExtension(lotmpTaskPath);
                if (MimeTypeUtil.isPlayableMedia(extension, MimeTypeUtil.getInstance().getMimeTypeByExtension(extension))
                        && new File(lotmpTaskPath).exists()) {
                    List downloadTasks = taskStore.getTaskList();
                    ArrayList doFilePathList = new ArrayList<>();
                    // The playlist is built by inserting each file at the front, so it ends up in
                    // reverse task-list order. topPos counts files inserted after the clicked one,
                    // which is the clicked file's final index. For tasks [A, B (clicked), C], all
                    // playable: A gives [A] and topPos 1; B gives [B, A] and resets topPos to 0; C
                    // gives [C, B, A] and topPos 1, which is B's index.
                    int topPos = 0;
                    for (DownloadTask task : (List<DownloadTask>) downloadTasks) {
                        if (task != null) {
                            // The clicked task is matched by id and added without the exists
                            // check, because that check was already made above.
                            if (task.getInt("download_taskid") == downloadTask.getInt("download_taskid")) {
                                doFilePathList.add(0, lotmpTaskPath);
                                topPos = 0;
                                continue;
                            }
                            String taskPath = task.getString("download_taskpath") + task.getString("download_taskname");
                            if (new File(taskPath).exists()) {
                                String taskExtension = MimeTypeUtil.getFileExtension(taskPath);
                                if (MimeTypeUtil.isPlayableMedia(taskExtension,
                                        MimeTypeUtil.getInstance().getMimeTypeByExtension(taskExtension))) {
                                    doFilePathList.add(0, taskPath);
                                    topPos++;
                                }
                            }
                        }
                    }
                    if (doFilePathList.size() > 0) {
                        // arg1 carries the clicked file's index in the list, and obj the list of
                        // paths.
                        mDispatcher.sendMessage(1742, topPos, 0, doFilePathList);
                        handled = true;
                    }
                }
            }
        }
        return handled;
    }

    /**
     * The URL must be non-null; a null page URL becomes empty. The page URL fills both
     * link_referer and page_url. getBytes() uses the platform default charset.
     */
    public static String buildNetdiskUrl(String url, String pageUrl) {
        String hardCodeUrl = new StringBuilder().append("").append("ext:dl_by_netdisk:").toString()
                + "http://netdisk.example?command=saveto&uc_param_str=dnssfrveprlapf&";
        // Each parameter is a byte-encoded URL followed by "&", except page_url, which ends the
        // string.
        String withLink = hardCodeUrl + "link_url=" + EncodingUtil.encode(url.getBytes()) + "&";
        String withReferer = new StringBuilder().append(withLink).append("link_referer=")
                .append(EncodingUtil.encode((pageUrl == null ? "" : pageUrl).getBytes())).append("&").toString();
        return new StringBuilder().append(withReferer).append("page_url=")
                .append(EncodingUtil.encode((pageUrl == null ? "" : pageUrl).getBytes())).toString();
    }

    private static void statVideoName(DownloadTask dt, String status) {
        // Only the file name decides the statistic. A null task records nothing.
        if (dt != null && MimeTypeUtil.isVideo(dt.getString("download_taskname"))) {
            StatsModel.addCustomStats(status);
        }
    }

    private static void statApkName(DownloadTask dt, String status) {
        // Same as statVideoName, but for APK names.
        if (dt != null && MimeTypeUtil.isApk(dt.getString("download_taskname"))) {
            StatsModel.addCustomStats(status);
        }
    }

    private static void statAudioName(DownloadTask dt, String status) {
        // Same as statVideoName, but for audio names.
        if (dt != null && MimeTypeUtil.isAudio(dt.getString("download_taskname"))) {
            StatsModel.addCustomStats(status);
        }
    }

    @Override
    public final void openNetdiskManager() {
        // openUrl gets a non-empty fixed URL, so the panel always opens.
        openUrl("http://netdisk.example/filemgr/index?uc_param_str=frpfvesscpmilaprnisieint&fromdirid=1");
    }

    @Override
    public final void openVideoPage() {
        Message msg = Message.obtain();
        // 1685 with arg1 2 opens the video page. The notification path in 1185 instead sends 1685
        // with a map.
        msg.what = 1685;
        msg.arg1 = 2;
        mDispatcher.sendMessage(msg, 0L);
    }

    /** The storage permission came for the task (after its own next step ran): it goes on. */
    final void onPermissionGranted(int flag, DownloadTask task) {
        if (task != null) {
            // The task is resumed by id; a null task does nothing.
            DownloadManager.resumeTask(task.getInt("download_taskid"));
        }
    }

    @Override
    public final boolean isBusy() {
        // The controller counts as busy while the context menu is showing.
        return getContextMenuManager().isShowing();
    }

    @Override
    public final void handleToolbarCommand() {
        // The toolbar command opens the save-path chooser.
        chooseSavePath();
    }

    @Override
    public final void handleToolbarExtraCommand() {
        // The extra toolbar command opens the fixed netdisk manager page.
        openNetdiskManager();
    }

    @Override
    public final void onAppItemLongPressed(AppListItemView item) {
        appManagerController.getItemHandler().isItemActionable(item);
    }

    @Override
    public final void requestSync(IGenenalSyncResult listener) {
        // The listener is sent as the obj of message 1357.
        sendMessage(1357, 0, 0, listener);
    }
}
