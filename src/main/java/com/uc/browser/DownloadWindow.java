/*
 * Runs the two-tab download window (tab 0 is the DownloadPageView, tab 1 the FileCategoryView) and
 * answers the messages, window events, key events and notifications sent to it. Messages reach
 * handleMessage through mDispatcher, and most of them need mDialogManager, which
 * ensureDialogCreated builds on demand. The FileDataManager singleton is shared state: onEdit
 * starts an SD card or media-store scan into its tree, and onMediaChanged cancels that scan and
 * resets the tree. The mFirstShow flag makes each scan start only once until the window is rebuilt
 * or storage changes. A static helper takes the file name out of a Content-Disposition header.
 */
package com.uc.browser;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.MelvaLor.Row.R;
import com.MelvaLor.jnibridge.ModelAgent;
import com.MelvaLor.model.StatsModel;
import com.account.sdk.session.AccountManager;
import com.uc.application.desktopwidget.DesktopWidgetHelper;
import com.uc.base.account.AccountHelper;
import com.uc.base.system.MediaReceiver;
import com.uc.base.system.SystemUtil;
import com.uc.base.util.assistant.ErrorReporter;
import com.uc.base.util.assistant.UCAssert;
import com.uc.base.util.device.ScreenMetrics;
import com.uc.base.util.file.FileIcons;
import com.uc.base.util.file.FileUtil;
import com.uc.base.util.stats.PaControl;
import com.uc.base.util.temp.FeatureFlags;
import com.uc.base.util.temp.TempPreferences;
import com.uc.base.util.text.StringUtil;
import com.uc.browser.business.file.cache.FileDataManager;
import com.uc.browser.business.file.cache.FileUtils;
import com.uc.browser.business.file.cache.MediaScanner;
import com.uc.browser.business.file.cache.MediaStoreCleaner;
import com.uc.browser.business.file.cache.SdCardScanner;
import com.uc.browser.business.file.cache.ThrottledNotifier;
import com.uc.browser.business.filemanager.FileActionCallback;
import com.uc.browser.business.filemanager.FileManagerController;
import com.uc.browser.business.e.a.imagefolder.FileCategoryListener;
import com.uc.browser.business.e.a.imagefolder.FileCategoryView;
import com.uc.browser.business.e.a.imagefolder.FileListWindow;
import com.uc.browser.business.scan.model.ResultItem;
import com.uc.browser.core.download.DispositionParam;
import com.uc.browser.core.download.DispositionPart;
import com.uc.browser.core.download.DownloadController;
import com.uc.browser.core.download.DownloadPageView;
import com.uc.browser.core.download.DownloadRefresher;
import com.uc.browser.core.download.DownloadTabWindow;
import com.uc.browser.core.download.EncodedWordDecoder;
import com.uc.browser.doodle.DoodleManager;
import com.uc.framework.ControllerCallback;
import com.uc.framework.EmptyWindowListener;
import com.uc.framework.NamedHandler;
import com.uc.framework.MessageHandler;
import com.uc.framework.NotificationIds;
import com.uc.framework.TabWindow;
import com.uc.framework.core.FrameworkContext;
import com.uc.framework.service.ServiceRegistry;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.banner.BannerBase;
import com.uc.framework.ui.widget.banner.BannerBuilder;
import com.uc.framework.ui.widget.toast.ToastManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Acts as window listener, file-category listener, message handler, controller callback and media
 * listener, so most entry points below are called by the framework, not by one another.
 */
public final class DownloadWindow extends EmptyWindowListener implements FileCategoryListener, MessageHandler, ControllerCallback,
        MediaReceiver.Listener {

    /**
     * Built in the constructor and registered with ModelAgent; its appManagerView field holds tab
     * 0, which messages 1121 and 1122 use.
     */
    private DownloadController mDownloadModel = null;
    /**
     * Each id is generated once per class load and used as the key for getPopupItem and
     * dismissBanner; mConfirmDialogId is package-visible, unlike the others.
     */
    private static final int mInstallDialogId = FeatureFlags.generateId();
    private static final int mResultDialogId = FeatureFlags.generateId();
    static final int mConfirmDialogId = FeatureFlags.generateId();
    private static final int mFileChooseDialogId = FeatureFlags.generateId();
    /**
     * Tab 1; created lazily by getTaskAdapter and set to null together with mDialogManager in
     * message 1121, so the two stay in step.
     */
    private FileCategoryView mTaskAdapter;
    /**
     * Null until ensureDialogCreated runs; the 1144 and 1423 branches check it for null, while the
     * other branches expect an earlier 1121 or showTip to have created it.
     */
    private TabWindow mDialogManager;
    /**
     * Reused across showTip calls; a non-null parent means it is currently added as an overlay.
     */
    private TextView mTipView;
    /**
     * Static so the last tip text survives a rebuilt window; a theme change replays it through
     * showTip.
     */
    private static String sTipText = "";
    /**
     * Created as a FileManagerController on the first selection whose sortKey is not 12.
     */
    private FileActionCallback mEventHandler;
    /**
     * Set by ensureDialogCreated and onMediaChanged, and cleared by onEdit after its first pass,
     * so a scan starts at most once per setting.
     */
    private boolean mFirstShow;

    /**
     * Subscribes to orientation and theme notifications, registers the download model with
     * ModelAgent and listens for storage mount changes.
     */
    public DownloadWindow(FrameworkContext context) {
        super(context);
        NotificationCenter.getInstance().addObserver(this, NotificationIds.ORIENTATION_CHANGED);
        NotificationCenter.getInstance().addObserver(this, NotificationIds.THEME_CHANGED);
        mDownloadModel = new DownloadController();
        ModelAgent.addListener(mDownloadModel);
        MediaReceiver.getInstance().addListener(this);
    }

    /**
     * Storage came or went: the file tree is dropped (a mounted card is scanned again on the next
     * open of the file tab, or now while it shows) and the shown lists and storage bar refresh.
     */
    @Override
    public final void onMediaChanged(String action, String path) {
        // Cancels the running scan before the tree is replaced, so the old scanner stops filling
        // nodes that are about to be dropped.
        FileDataManager dataManager = FileDataManager.getInstance();
        if (dataManager.provider != null) {
            dataManager.provider.cancel();
            dataManager.provider = null;
        }
        // A fresh default tree throws away every node found on the storage that came or went.
        dataManager.rootNode = dataManager.dataCache.buildDefaultTree();
        mFirstShow = true;
        if (mDialogManager != null) {
            // Index 1 is the file tab, so a visible file tab rescans at once; mFirstShow was just
            // set, so onEdit does start a scan.
            if (mWindowMgr.isWindowShowing(mDialogManager) && mDialogManager.getCurrentIndex() == 1) {
                onEdit();
            }
            // Key 101 is the same key the file category view is added and removed under in the
            // other methods.
            dataManager.removeAt(101);
            mDispatcher.sendEmptyMessage(1122);
        }
    }

    /**
     * Returns null for every message.
     */
    @Override
    public final Object handleMessageSync(Message msg) {
        if (msg.what == 1427) {
        }
        return null;
    }

    /**
     * The loop only lets 1120 be rewritten as a 1121 request and run again; every other branch
     * returns on its first pass.
     */
    @Override
    public final void handleMessage(Message msg) {
        while (true) {
            if (msg.what == 1121) {
                // arg1 0 asks for tab 0; only then is timer c3 ended here and reported after the
                // push.
                boolean isForce = msg.arg1 == 0;
                if (isForce) {
                    PaControl.endTimer("c3");
                }
                // A file list still showing while the app is in the background loses its presenter
                // reference on the controller.
                if (mEventHandler instanceof FileManagerController) {
                    FileListWindow window = ((FileManagerController) mEventHandler).presenter;
                    if (window != null && mWindowMgr.isWindowShowing(window) && !SystemUtil.isInForeground()) {
                        ((FileManagerController) mEventHandler).presenter = null;
                    }
                }
                // The same rule applies to the tab window: all three references are cleared, so
                // ensureDialogCreated builds a new DownloadPageView, a new FileCategoryView and a
                // new tab window.
                if (mWindowMgr.isWindowShowing(mDialogManager) && !SystemUtil.isInForeground()) {
                    mDownloadModel.appManagerView = null;
                    mTaskAdapter = null;
                    mDialogManager = null;
                }
                // Must run before the switch, which calls mDialogManager and mTaskAdapter
                // directly.
                ensureDialogCreated();
                switch (msg.arg1) {
                    case 0:
                        // Case 1 writes false to the same preference key, so the key follows which
                        // tab this message last opened.
                        TempPreferences.setFlag("7204E324AED34BF91D978E2BB01DCCD5", true);
                        mDownloadModel.showToolbar();
                        mDialogManager.selectTab(0);
                        // A non-empty String in msg.obj is shown as a toast once tab 0 is
                        // selected; any other obj is ignored.
                        if (msg.obj != null && (msg.obj instanceof String)) {
                            String toast = (String) msg.obj;
                            if (StringUtil.isNotEmpty(toast)) {
                                ToastManager.getInstance().show(toast, 1);
                                break;
                            }
                        }
                        break;
                    case 1:
                        TempPreferences.setFlag("7204E324AED34BF91D978E2BB01DCCD5", false);
                        mTaskAdapter.refreshLayout();
                        mTaskAdapter.showToolbarItems();
                        mDialogManager.selectTab(1);
                        break;
                    // Any other arg1 selects tab 0 without writing the preference or showing the
                    // toolbar.
                    default:
                        mDialogManager.selectTab(0);
                        break;
                }
                // A failed push is reported and then ignored, so the timer below is still
                // reported.
                try {
                    mWindowMgr.pushWindow(mDialogManager, true);
                } catch (Exception e) {
                    ErrorReporter.report();
                }
                if (isForce) {
                    PaControl.reportTimer("c3");
                    return;
                }
                return;
            } else if (msg.what == 1274) {
                closeWindow();
                return;
            } else if (msg.what == 1122) {
                mDownloadModel.showToolbar();
                mDownloadModel.appManagerView.initAppManager();
                mTaskAdapter.refreshLayout();
                mTaskAdapter.showToolbarItems();
                return;
            } else if (msg.what == 1143) {
                // A null obj shows no tip; any other obj is shown as its toString text.
                if (msg.obj != null) {
                    showTip(msg.obj.toString());
                    return;
                }
                return;
            } else if (msg.what == 1144) {
                // Removes the tip only while it is attached to the tab window.
                if (!(mDialogManager == null || mTipView == null || mTipView.getParent() == null)) {
                    mDialogManager.removeOverlayView(mTipView);
                }
                return;
            } else if (msg.what == 1147) {
                // getPopupItem may return null, and then no install banner appears.
                BannerBuilder builder = mDialogManager.getPopupItem(mInstallDialogId);
                if (builder != null) {
                    ThemeManager.getInstance().getCurrentTheme();
                    builder.message = ThemeResources.getString(297);
                    builder.positiveButtonText = ThemeResources.getString(427);
                    builder.listener = new InstallDialogListener(this);
                    BannerBase dialog = builder.build();
                    if (dialog != null) {
                        mDialogManager.addPopup(dialog);
                        return;
                    }
                    return;
                }
                return;
            } else if (msg.what == 1148) {
                mDialogManager.getPopupManager().dismissBanner(mInstallDialogId, true, false);
                return;
            } else if (msg.what == 1423) {
                // Shown only while the download panel is visible and msg.obj holds a Bundle with
                // the result fields read below.
                if (mDownloadModel.isPanelVisible() && msg.obj != null) {
                    Bundle data = (Bundle) msg.obj;
                    if (!(mDialogManager == null || data == null)) {
                        boolean isSuccess = data.getBoolean("bundle_key_is_success");
                        BannerBuilder builder = mDialogManager.getPopupItem(mResultDialogId);
                        if (!(builder == null || data == null)) {
                            String tipText = data.getString("bundle_key_action_text");
                            CharSequence feedbackText = data.getCharSequence("bundle_key_tips_text");
                            String fileName = data.getString("bundle_key_filename_text");
                            byte fileType = data.getByte("bundle_key_type");
                            String filePath = data.getString("bundle_key_file_path");
                            Drawable newIcon = null;
                            // Type 1 first tries the APK's own icon and falls back to the generic
                            // file icon; the dl_apk counters record which path was taken.
                            if (fileType == 1) {
                                StatsModel.addCustomStats("dl_apk_1");
                                newIcon = FileIcons.getApkIcon(mContext, filePath);
                                if (newIcon == null) {
                                    newIcon = FileIcons.getIcon(filePath);
                                    StatsModel.addCustomStats("dl_apk_3");
                                } else {
                                    StatsModel.addCustomStats("dl_apk_2");
                                }
                                ThemeManager.getInstance().getCurrentTheme().setDefaultIcon(newIcon);
                            } else {
                                newIcon = FileIcons.getIcon(filePath);
                            }
                            // When no icon is found, the builder keeps whatever icon it already
                            // had.
                            if (newIcon != null) {
                                builder.icon = newIcon;
                            }
                            builder.message = fileName;
                            // Middle ellipsis keeps both the start and the end of a long file name
                            // visible.
                            builder.ellipsize = TextUtils.TruncateAt.MIDDLE;
                            builder.infoText = feedbackText;
                            builder.positiveButtonText = tipText;
                            builder.listener = new ResultDialogListener(this, isSuccess, fileType, data);
                            BannerBase dialog = builder.build();
                            if (dialog != null) {
                                mDialogManager.addPopup(dialog);
                                // The counter is counted only for successful type-1 results, and
                                // only after the banner was added.
                                if (isSuccess && fileType == 1) {
                                    StatsModel.addCustomStats("kninstl_03");
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            } else if (msg.what == 1424) {
                // Builds the two-button confirm banner; its listener gets this window to act on
                // the choice.
                BannerBuilder dailogBuilder = mDialogManager.getPopupItem(mConfirmDialogId);
                dailogBuilder.type = 0;
                ThemeManager.getInstance().getCurrentTheme();
                dailogBuilder.positiveButtonText = ThemeResources.getString(1912);
                dailogBuilder.negativeButtonText = ThemeResources.getString(1916);
                dailogBuilder.message = ThemeResources.getString(1917);
                dailogBuilder.listener = new ConfirmDialogListener(this);
                BannerBase dialog = dailogBuilder.build();
                if (dialog != null) {
                    mDialogManager.addPopup(dialog);
                    return;
                }
                return;
            } else if (msg.what == 1120) {
                // Handled again as a request to open the file tab.
                msg = Message.obtain();
                msg.what = 1121;
                // arg1 1 selects the file tab and leaves isForce false, so timer c3 is neither
                // ended nor reported.
                msg.arg1 = 1;
            } else if (msg.what == 1200) {
                // The file-choose banner is built only when the panel is ready; it is handed
                // mDispatcher for its replies.
                if (mDownloadModel.isPanelReady()) {
                    BannerBase dialog = DownloadController.createDownloadBanner(mDialogManager.getPopupItem(mFileChooseDialogId), mDispatcher);
                    mDialogManager.addPopup(dialog);
                    return;
                }
                return;
            } else {
                return;
            }
        }
    }

    /**
     * Only asks AccountHelper to show the login; no other state is touched.
     */
    public static void resetPlatformState() {
        AccountHelper.showLogin();
    }

    /**
     * Sets mFirstShow on every call, even when the window already exists, so the next onEdit scans
     * again.
     */
    private void ensureDialogCreated() {
        mFirstShow = true;
        if (mDialogManager == null) {
            DownloadController downloadModel = this.mDownloadModel;
            // The page view is built at most once and wired to the model, the item handler and the
            // state helper of appManagerController.
            if (downloadModel.appManagerView == null) {
                downloadModel.appManagerView = new DownloadPageView(downloadModel.mContext);
                downloadModel.appManagerView.downloadModel = downloadModel;
                downloadModel.appManagerView.appManagerModel = downloadModel.appManagerController.getItemHandler();
                downloadModel.appManagerView.appManagerListener = downloadModel.appManagerController.getStateHelper();
            }
            DownloadPageView appManagerView = downloadModel.appManagerView;
            mDialogManager = new DownloadTabWindow(mContext, this);
            // When ScreenMetrics reports at least 819200 of available memory, the bottom bar is
            // turned off.
            if (819200 <= ScreenMetrics.getAvailableMemory()) {
                mDialogManager.setBottomBarEnabled(false);
            }
            // Tab order fixes the indices: 0 is the download page and 1 the file category view,
            // which handleMessage and onMediaChanged rely on.
            mDialogManager.addTab(appManagerView);
            mDialogManager.addTab(getTaskAdapter());
        }
    }

    private void closeWindow() {
        mWindowMgr.closeWindow(true);
    }

    /**
     * The text is stored before anything else so that the theme handler can rebuild the tip with
     * it later.
     */
    private void showTip(String text) {
        sTipText = text;
        // Creates the tab window when needed, because the tip is added as its overlay.
        if (mDialogManager == null) {
            ensureDialogCreated();
        }
        if (mTipView == null) {
            mTipView = new TextView(mContext);
        }
        ThemeManager.getInstance().getCurrentTheme();
        mTipView.setText(sTipText);
        mTipView.setTextColor(ThemeResources.getColor("app_update_count_tip_txt_color"));
        mTipView.setGravity(Gravity.CENTER);
        // The size is turned from 10 dp into pixels and set in pixel units, so it is not scaled a
        // second time.
        int sTextSize = (int) FeatureFlags.dpToPx(mContext, 10.0f);
        mTipView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sTextSize);
        Drawable drawable = ThemeResources.getDrawable("app_mgr_tip.png");
        mTipView.setBackgroundDrawable(drawable);
        int pwpadding = (int) mContext.getResources().getDimension(R.dimen.app_manager_updateable_count_tip_inner_padding);
        mTipView.setPadding(pwpadding, pwpadding, pwpadding, pwpadding);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = (int) mContext.getResources().getDimension(R.dimen.app_manager_updateable_count_tip_topMargin);
        // Integer arithmetic gives the centre of the rightmost third: a width of 1080 gives 1080 /
        // 3 = 360, 360 / 2 = 180, and 1080 - 180 = 900.
        int tabCenter = ScreenMetrics.width - ScreenMetrics.width / 3 / 2;
        ThemeManager.getInstance().getCurrentTheme();
        layoutParams.leftMargin = (int) (tabCenter
                + FeatureFlags.measure((int) ThemeResources.getDimension(R.dimen.tabbar_textsize), "") / 2.0f
                + (int) mContext.getResources().getDimension(R.dimen.app_manager_updateable_count_tip_padding));
        // Adds a new overlay each time; the theme path removes the old one first to avoid a
        // duplicate.
        mDialogManager.addOverlayView(mTipView, layoutParams);
    }

    /**
     * Back (KEYCODE_BACK, 4) on key up (ACTION_UP, 1) closes the window and consumes the event;
     * every other key or action goes to the superclass.
     */
    @Override
    public final boolean onWindowKeyEvent(int keyCode, KeyEvent event) {
        boolean done = true;
        if (mDialogManager != null) {
            mDialogManager.getCurrentIndex();
        }
        if (keyCode != 4 || event.getAction() != 1) {
            return super.onWindowKeyEvent(keyCode, event);
        }
        mWindowMgr.closeWindow(true);
        return done;
    }

    /**
     * Closes the window, removes the file view's listener under key 101, releases the data manager
     * and refreshes the view; getTaskAdapter creates the view if it does not exist yet.
     */
    @Override
    public final void onWindowExitEvent(boolean byKey) {
        mWindowMgr.closeWindow(byKey);
        FileDataManager.getInstance().removeListener(getTaskAdapter(), 101);
        FileDataManager.getInstance().release();
        getTaskAdapter().refresh();
    }

    @Override
    public final void notify(NotificationEvent param) {
        // Recomputes the same margins as showTip with the new ScreenMetrics.width, but only for a
        // visible tip (0 is View.VISIBLE).
        if (param.id == NotificationIds.ORIENTATION_CHANGED) {
            if (mTipView != null && mTipView.getVisibility() == 0) {
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lp.topMargin = (int) mContext.getResources().getDimension(R.dimen.app_manager_updateable_count_tip_topMargin);
                int tabCenter = ScreenMetrics.width - ScreenMetrics.width / 3 / 2;
                ThemeManager.getInstance().getCurrentTheme();
                lp.leftMargin = (int) (tabCenter
                        + FeatureFlags.measure((int) ThemeResources.getDimension(R.dimen.tabbar_textsize), "") / 2.0f
                        + (int) mContext.getResources().getDimension(R.dimen.app_manager_updateable_count_tip_padding));
                mTipView.setLayoutParams(lp);
                return;
            }
            return;
        } else if (param.id == NotificationIds.THEME_CHANGED && mTipView != null && mTipView.getParent() != null) {
            mDialogManager.removeOverlayView(mTipView);
            showTip(sTipText);
            return;
        } else {
            return;
        }
    }

    /**
     * Builds the file category view on first use and returns the same instance after that.
     */
    private FileCategoryView getTaskAdapter() {
        if (mTaskAdapter == null) {
            mTaskAdapter = new FileCategoryView(mContext, this);
        }
        return mTaskAdapter;
    }

    @Override
    public final void onItemSelected(ResultItem item) {
        // Not being logged in only opens the login; the selection still goes ahead below.
        if (!AccountManager.getInstance().isLoggedIn()) {
            AccountHelper.showLogin();
        }
        // sortKey 12 opens a fixed address in the download model and counts it; every other item
        // goes to the file manager controller.
        if (item.sortKey == 12) {
            if (mDownloadModel != null) {
                mDownloadModel.openUrl("http://clouddrive.example/index.php?channel_id=20");
                StatsModel.addCustomStats("SkyDrive_1");
            }
        } else {
            if (mEventHandler == null) {
                mEventHandler = new FileManagerController();
            }
            mEventHandler.onItemSelected(item);
        }
    }

    @Override
    public final void onBack() {
        // With a card mounted it stops listening under key 101 and sends message 1431 with arg1 2,
        // the root path and 1120 as the callback message, which handleMessage turns into a
        // file-tab open.
        if (FileUtil.isSdCardMounted()) {
            DoodleManager.getInstance().show(mContext);
            String path = FileUtils.SEPARATOR;
            FileDataManager.getInstance().removeListener(getTaskAdapter(), 101);
            Message message = new Message();
            message.what = 1431;
            message.arg1 = 2;
            Bundle bundle = new Bundle();
            bundle.putInt("bundle_filechoose_callback_msg", 1120);
            bundle.putString("bundle_filechoose_file_path", path);
            message.obj = bundle;
            mDispatcher.sendMessage(message, 0L);
            return;
        }
        // Without a card only a toast with string 609 is shown.
        ToastManager toastManager = ToastManager.getInstance();
        ThemeManager.getInstance().getCurrentTheme();
        toastManager.show(ThemeResources.getString(609), 0);
    }

    @Override
    public final void onRefresh() {
        closeWindow();
    }

    @Override
    public final void onWindowStateChange(byte windowState) {
        super.onWindowStateChange(windowState);
        // State 13 unregisters the file view, releases the data manager and refreshes the view,
        // like onWindowExitEvent.
        if (windowState == 13) {
            FileDataManager.getInstance().removeListener(getTaskAdapter(), 101);
            FileDataManager.getInstance().release();
            getTaskAdapter().refresh();
        }
        // States 0 and 2 start the download refresher and warn with string 609 when no card is
        // mounted.
        if (windowState == 0 || windowState == 2) {
            if (!FileUtil.isSdCardMounted()) {
                ToastManager toastManager = ToastManager.getInstance();
                ThemeManager.getInstance().getCurrentTheme();
                toastManager.show(ThemeResources.getString(609), 0);
            }
            DownloadRefresher.getInstance().start();
        }
        // State 3 queues a refresh of both tabs and the desktop widget, then stops the refresher
        // by removing its pending callback and clearing its running flag.
        if (windowState == 3) {
            mDispatcher.sendEmptyMessage(1122);
            DesktopWidgetHelper.refresh(0, mDispatcher);
            DownloadRefresher refresher = DownloadRefresher.getInstance();
            refresher.handler.removeCallbacks(refresher);
            refresher.running = false;
        }
    }

    @Override
    public final void onEdit() {
        // The scan is started only on the first pass after ensureDialogCreated or onMediaChanged;
        // mFirstShow is cleared even when no card is mounted, so there is no retry until it is set
        // again.
        if (mFirstShow) {
            if (FileUtil.isSdCardMounted()) {
                // A new handler is set before the scanner is built, because the scanner is given
                // dataManager.handler.
                FileDataManager.getInstance().handler = new NamedHandler(getClass().getName() + "701");
                // A scan starts only when the data manager reports state 0.
                if (FileDataManager.getInstance().getCurrentState() == 0) {
                    // Below API 11 the external storage directory is walked by SdCardScanner; from
                    // API 11 up MediaScanner is started with the context and a MediaStoreCleaner
                    // is set as host.
                    if (Build.VERSION.SDK_INT < 11) {
                        FileDataManager dataManager = FileDataManager.getInstance();
                        String path = Environment.getExternalStorageDirectory().getPath();
                        ServiceRegistry dispatcher = this.mDispatcher;
                        // The tree is created once and shared by both scanner kinds.
                        if (dataManager.rootNode == null) {
                            dataManager.rootNode = dataManager.dataCache.buildDefaultTree();
                        }
                        ThrottledNotifier notifier = new ThrottledNotifier(dataManager);
                        dataManager.provider = new SdCardScanner(dataManager.rootNode, path, notifier,
                                dataManager.handler, dataManager.worker);
                        dataManager.provider.setCallback(dispatcher);
                    } else {
                        FileDataManager dataManager = FileDataManager.getInstance();
                        Context context = this.mContext;
                        ServiceRegistry dispatcher = this.mDispatcher;
                        if (dataManager.rootNode == null) {
                            dataManager.rootNode = dataManager.dataCache.buildDefaultTree();
                        }
                        ThrottledNotifier notifier = new ThrottledNotifier(dataManager);
                        dataManager.provider = new MediaScanner(dataManager.rootNode, notifier,
                                dataManager.handler, dataManager.worker);
                        dataManager.provider.start(context, dispatcher);
                        dataManager.host = new MediaStoreCleaner(context);
                    }
                }
            } else {
                ToastManager toastManager = ToastManager.getInstance();
                ThemeManager.getInstance().getCurrentTheme();
                toastManager.show(ThemeResources.getString(609), 0);
            }
            mFirstShow = false;
        }
        // Every call counts f_fileo, refreshes the file view and registers it under key 101,
        // whether or not a scan started.
        StatsModel.addCustomStats("f_fileo");
        getTaskAdapter().refresh();
        FileDataManager.getInstance().addListener(getTaskAdapter(), 101);
    }

    @Override
    public final void onSelectAll() {
        // Only unregisters the file view from key 101; nothing is selected here.
        FileDataManager.getInstance().removeListener(getTaskAdapter(), 101);
    }

    @Override
    public final void onDeselectAll() {
        // Queues message 1122 after 300 ms, which refreshes both tabs.
        mDispatcher.sendEmptyMessageDelayed(1122, 300L);
    }

    /**
     * Extracts the file name from a Content-Disposition value, joining numbered
     * "filename*N" parts and decoding extended or encoded-word values.
     */
    public static String parseContentDispositionFilename(String contentDisposition) {
        String filename = null;
        if (contentDisposition != null && contentDisposition.length() != 0) {
            new EncodedWordDecoder();
            // The name is a fixed non-empty literal, so in practice only an empty header stops the
            // parse.
            boolean paramNameEmpty = StringUtil.isEmpty("filename");
            boolean paramValueEmpty = StringUtil.isEmpty(contentDisposition);
            UCAssert.mustOk(!paramNameEmpty && !paramValueEmpty);
            if (!(paramNameEmpty || paramValueEmpty)) {
                List<String> parameterValueStrings = null;
                String value = StringUtil.trim(contentDisposition);
                String paramValue;
                if (!StringUtil.isEmpty(value)) {
                    ArrayList<String> items = new ArrayList<>();
                    int startPos = 0;
                    int q = 0;
                    int i = 0;
                    // Split on ';' outside of quoted sections.
                    while (i < value.length()) {
                        char ch = value.charAt(i);
                        if (ch == '\'' || ch == '\"') {
                            if (q == ch) {
                                q = 0;
                            } else if (q == 0) {
                                q = ch;
                            }
                        } else if (ch == ';' && q == 0) {
                            paramValue = StringUtil.trim(value.substring(startPos, i));
                            startPos = i + 1;
                            if (StringUtil.isNotEmpty(paramValue)) {
                                items.add(paramValue);
                            }
                        }
                        i++;
                    }
                    // Keeps the text after the last separator; empty pieces, as from ";;", are
                    // dropped.
                    if (startPos < value.length()) {
                        paramValue = StringUtil.trim(value.substring(startPos));
                        if (StringUtil.isNotEmpty(paramValue)) {
                            items.add(paramValue);
                        }
                    }
                    parameterValueStrings = items;
                }
                if (parameterValueStrings != null && parameterValueStrings.size() != 0) {
                    ArrayList<DispositionParam> valueParameters = new ArrayList<>();
                    for (String parameterString : parameterValueStrings) {
                        DispositionParam param;
                        parse:
                        {
                            if (!StringUtil.isEmpty(parameterString)) {
                                // Items without '=' are dropped, such as the bare "attachment" in
                                // attachment; filename=a.txt.
                                int equal = parameterString.indexOf('=');
                                if (equal != -1) {
                                    String _paramName = StringUtil.trim(parameterString.substring(0, equal));
                                    if (!StringUtil.isEmpty(_paramName)) {
                                        if (!StringUtil.isEmpty(_paramName)) {
                                            param = new DispositionParam((byte) 0);
                                            int wildCard = _paramName.indexOf('*');
                                            // Without '*' only "filename" is kept, as index 1 and
                                            // not extended; other names are dropped.
                                            if (wildCard == -1) {
                                                if ("filename".equalsIgnoreCase(_paramName)) {
                                                    param.index = 1;
                                                    param.extended = false;
                                                } else {
                                                    param = null;
                                                }
                                            } else if ("filename".equalsIgnoreCase(
                                                    StringUtil.trim(_paramName.substring(0, wildCard)))) {
                                                // A trailing single '*' (filename*=) means index 1,
                                                // extended.
                                                if (wildCard == _paramName.length() - 1) {
                                                    param.index = 1;
                                                    param.extended = true;
                                                } else {
                                                    String indexText;
                                                    // filename*2* gives index text "2" and extended;
                                                    // filename*2 gives "2" and not extended; an empty or
                                                    // negative index, or text that does not parse, drops
                                                    // the param.
                                                    if (_paramName.charAt(_paramName.length() - 1) == '*') {
                                                        wildCard++;
                                                        indexText = StringUtil.trim(_paramName.substring(wildCard,
                                                                _paramName.length() - 1));
                                                        param.extended = true;
                                                    } else {
                                                        wildCard++;
                                                        indexText = StringUtil.trim(_paramName.substring(wildCard));
                                                        param.extended = false;
                                                    }
                                                    if (!StringUtil.isEmpty(indexText)) {
                                                        param.index = StringUtil.parseInt(indexText, -1);
                                                        if (param.index < 0) {
                                                            param = null;
                                                        }
                                                    } else {
                                                        param = null;
                                                    }
                                                }
                                            } else {
                                                param = null;
                                            }
                                        } else {
                                            param = null;
                                        }
                                        if (param != null) {
                                            String _paramValue;
                                            // A '=' at the end of the item leaves a null value.
                                            if (equal + 1 < parameterString.length()) {
                                                _paramValue = StringUtil.trim(parameterString.substring(equal + 1));
                                            } else {
                                                _paramValue = null;
                                            }
                                            if (StringUtil.isNotEmpty(_paramValue)
                                                    && _paramValue.charAt(0) == '\"'
                                                    && _paramValue.charAt(_paramValue.length() - 1) == '\"') {
                                                // Quotes with nothing inside, or a lone quote, drop
                                                // the param; otherwise the quotes are stripped and
                                                // the inside is trimmed.
                                                if (_paramValue.length() <= 2) {
                                                    param = null;
                                                    break parse;
                                                }
                                                _paramValue = StringUtil.trim(_paramValue.substring(1, _paramValue.length() - 1));
                                            }
                                            if (!StringUtil.isEmpty(_paramValue)) {
                                                boolean isAnyValid;
                                                if (param == null) {
                                                    isAnyValid = false;
                                                } else {
                                                    DispositionPart part = new DispositionPart((byte) 0);
                                                    // Only index 0 or 1 can be an encoded word or carry
                                                    // charset'language' fields; later numbered parts are
                                                    // taken as literal text.
                                                    if (param.index <= 1 && !StringUtil.isEmpty(_paramValue)) {
                                                        if (_paramValue.startsWith("=?") && _paramValue.endsWith("?=")) {
                                                            // "=?=" starts with "=?" and ends with "?=" but is
                                                            // only 3 characters long, so it is rejected.
                                                            if (_paramValue.length() < 4) {
                                                                isAnyValid = false;
                                                            } else {
                                                                // Encoded words are marked as extended, and
                                                                // parseEncodedWord alone decides their validity and
                                                                // fills the param.
                                                                param.extended = true;
                                                                isAnyValid = EncodedWordDecoder.parseEncodedWord(param, _paramValue);
                                                            }
                                                        } else {
                                                            int firstQuote;
                                                            // For UTF-8''a%20b.txt the first quote is at 5, so
                                                            // charset is "UTF-8", language is "" and the text is
                                                            // "a%20b.txt".
                                                            if (param.extended && (firstQuote = _paramValue.indexOf('\'')) != -1) {
                                                                if (firstQuote == _paramValue.length() - 1) {
                                                                    isAnyValid = false;
                                                                } else {
                                                                    part.charset = StringUtil.trim(_paramValue.substring(0, firstQuote));
                                                                    firstQuote++;
                                                                    String remaining = StringUtil.trim(_paramValue.substring(firstQuote));
                                                                    if (StringUtil.isEmpty(remaining)) {
                                                                        isAnyValid = false;
                                                                    } else {
                                                                        int secondQuote = remaining.indexOf('\'');
                                                                        if (secondQuote == -1) {
                                                                            isAnyValid = false;
                                                                        } else {
                                                                            part.language = StringUtil.trim(remaining.substring(0, secondQuote));
                                                                            // When nothing follows the second quote, as in
                                                                            // UTF-8'', the charset and language are read but no
                                                                            // text part is added, and the param still counts as
                                                                            // valid.
                                                                            if (secondQuote < remaining.length() - 1) {
                                                                                secondQuote++;
                                                                                part.text = StringUtil.trim(remaining.substring(secondQuote));
                                                                                param.addPart(part);
                                                                            }
                                                                            isAnyValid = true;
                                                                        }
                                                                    }
                                                                }
                                                            } else {
                                                                part.text = _paramValue;
                                                                param.addPart(part);
                                                                isAnyValid = true;
                                                            }
                                                        }
                                                    } else {
                                                        part.text = _paramValue;
                                                        param.addPart(part);
                                                        isAnyValid = true;
                                                    }
                                                }
                                                // Invalid params are dropped; a header with no valid
                                                // filename parameter leaves filename null.
                                                if (!isAnyValid) {
                                                    param = null;
                                                }
                                            }
                                        } else {
                                            param = null;
                                        }
                                    } else {
                                        param = null;
                                    }
                                } else {
                                    param = null;
                                }
                            } else {
                                param = null;
                            }
                        }
                        if (param != null) {
                            valueParameters.add(param);
                        }
                    }
                    if (valueParameters.size() != 0) {
                        // Sorting uses DispositionParam's own ordering before the parts are
                        // joined.
                        Collections.sort(valueParameters);
                        StringBuilder sb = new StringBuilder();
                        String parameterValue = null;
                        String parameterName = null;
                        boolean charsetChosen = false;
                        Iterator valueIterator = valueParameters.iterator();
                        while (valueIterator.hasNext()) {
                            DispositionParam _param = (DispositionParam) valueIterator.next();
                            if (!(_param == null || _param.values == null || _param.values.size() == 0)) {
                                Iterator partIterator = _param.values.iterator();
                                while (partIterator.hasNext()) {
                                    DispositionPart part = (DispositionPart) partIterator.next();
                                    if (part != null) {
                                        // The first part's charset and language apply to later extended parts.
                                        if (!charsetChosen) {
                                            parameterName = part.charset;
                                            parameterValue = part.language;
                                            charsetChosen = true;
                                        }
                                        if (!StringUtil.isEmpty(part.text)) {
                                            // Params flagged hasCharset decode each part with that
                                            // part's charset and language; other extended params
                                            // use the first part's; plain params decode with empty
                                            // charset and language.
                                            if (_param.hasCharset) {
                                                sb.append(EncodedWordDecoder.decode(part.text, part.charset, part.language));
                                            } else if (_param.extended) {
                                                sb.append(EncodedWordDecoder.decode(part.text, parameterName, parameterValue));
                                            } else {
                                                sb.append(EncodedWordDecoder.decode(part.text, "", ""));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The result can be an empty string when every kept part has empty text;
                        // such a name is returned but not recorded.
                        filename = sb.toString();
                    }
                }
            }
            if (StringUtil.isNotEmpty(filename)) {
                // &amp; is replaced first, so "&amp;lt;" becomes "&lt;" and then "<".
                filename = filename.trim().replaceAll("&amp;", "&").replaceAll("&lt;", "<").replaceAll("&quot;", "\"").replaceAll("&nbsp;", " ");
                // Only a non-empty name is passed to FileUtil.recordFileName.
                FileUtil.recordFileName(filename);
            }
        }
        return filename;
    }
}
