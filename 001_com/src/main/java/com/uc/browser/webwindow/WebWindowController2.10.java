package com.uc.browser.webwindow;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import com.MelvaLor.Public.Interface.IWebViewU3;
import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.MelvaLor.model.UrlSafeModel;
import com.uc.AppConfig;
import com.uc.base.sync.StatsCollector;
import com.uc.base.sync.data.StatsRecord;
import com.uc.base.system.SystemPackageUtil;
import com.uc.base.system.SystemUtil;
import com.uc.base.util.assistant.BackgroundTaskExecutor;
import com.uc.base.util.assistant.ErrorReporter;
import com.uc.base.util.device.DeviceInfo;
import com.uc.base.util.device.DeviceStatics;
import com.uc.base.util.temp.FeatureFlags;
import com.uc.base.util.temp.SharedPrefsHolder;
import com.uc.browser.ConfigStore;
import com.uc.browser.DebugLogger;
import com.uc.browser.core.bookmark.BookmarkStore;
import com.uc.browser.core.feature.ads.AdHelper;
import com.uc.browser.core.skinmgmt.BitmapScaler;
import com.uc.framework.AbstractContainer;
import com.uc.framework.EmptyWindowListener;
import com.uc.framework.NotificationIds;
import com.uc.framework.PanelMessageData;
import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.theme.StateDrawableMap;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.BaseKeyDialog;
import com.uc.framework.ui.widget.dialog.BaseListDialog;
import com.uc.framework.ui.widget.dialog.MessageDialog;
import com.uc.framework.ui.widget.notice.NoticeListener;
import com.uc.framework.ui.widget.pagetheme.PageThemeManager;
import com.uc.shopping.ShoppingResult;
import com.uc.util.BitmapUtils;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Handles app-wide notifications for the browser web windows: startup, foreground changes,
 * settings, exit, stats and dialogs. Most events are ignored until STARTUP_FINISHED has set
 * initialized.
 */
public final class WebWindowController2 extends EmptyWindowListener implements DownloadModel, WebWindowController, NoticeListener {

    /**
     * Both ids are taken from FeatureFlags.nextId() once, when the class loads.
     */
    public static final int DEFAULT_ID_BASE = FeatureFlags.nextId();
    private static final int MENU_ID_BASE = FeatureFlags.nextId();
    AddonSession controller;
    TabSessionManager mController = null;
    AddonHelper addonHelper;
    private boolean hasPendingLoad;
    boolean enabled = true;
    /**
     * Set only by STARTUP_FINISHED. It gates every later notification branch.
     */
    private boolean initialized = false;
    public static boolean staticFlag = false;
    private boolean twoFingerGestureEnabled;
    private Runnable pendingTask;
    private FileChooser fileChooser = null;
    private AdHelper adHelper = null;
    private List listeners = null;
    private WindowHelper windowHelper = null;
    String pendingUrl;
    
    private boolean horizontalScrollEnabled;
    /**
     * Set by BEFORE_EXIT and never cleared.
     */
    private boolean destroyed = false;
    private final long startTime;
    private final int anchorId;
    @Override
    public final void notify(NotificationEvent event) {
        // Runs even before startup has finished. The same event is handled again below once
        // initialized is true.
        if (event.id == NotificationIds.ORIENTATION_CHANGED) {
            AbstractContainer abstractcontainer = currentWebWindow();
            if (abstractcontainer != null) {
                RelativeLayout layout = abstractcontainer.controlBarLayout;
                WebWindowControlBar.resetLayout();
            }
            if (FeatureFlags.closePanels) {
                BrowserWindow browserwindow = currentWebWindow();
                if (browserwindow != null && !browserwindow.isPanelLocked() && mPanelManager.isPanelVisible(2)) {
                    mPanelManager.hidePanel(2, false);
                }
            }
        } else if (event.id == NotificationIds.COLLECT_STATUS && (event.data instanceof Map)) {
            WindowEntry windowentry = currentWebWindow().windowEntry;
            if (windowentry != null) {
                Map dataMap = (Map) event.data;
                HashMap hashmap = new HashMap();
                hashmap.put("cloud_acceleration", windowentry.cloudAccelerator == null ? "false" : "true");
                dataMap.put("webwindow", hashmap);
            }
        }
        // STARTUP_FINISHED is tested outside the initialized chain because it is the event that
        // sets the flag. Every later branch is ignored until it has arrived.
        if (event.id == NotificationIds.STARTUP_FINISHED) {
            initialized = true;
            if (DeviceInfo.getRunMode() == 1) {
                StateDrawableMap.init();
            }
            // The same callback is passed as both the task's callback and the executor's callback.
            WorkCallback callback = new WorkCallback(this);
            BackgroundTaskExecutor.execute(0, new WorkTask(this, callback), callback);
            fileChooser = new FileChooser(this, mContext);
            // adHelper stays null when ads are disabled.
            if (AdHelper.isEnabled())
                adHelper = new AdHelper(this);
            // Work requested before startup finished is run once here, then cleared so a repeated
            // startup event cannot run it again.
            if (pendingTask != null) {
                pendingTask.run();
                pendingTask = null;
            }
            // ask once for a store rating, at least two days later and after a few starts
            if (!SettingFlags.getFlag("be08c8cedc445edf7f51260e2c41ae1d") && "1".equalsIgnoreCase(ConfigStore.getValue("enable_apprate"))) {
                long l = SettingFlags.getLongValue("4a5957bc62c1fd91400321689f192ddb");
            	// 172800000 ms is 48 hours, so the prompt waits at least two days after the stored
            	// time. Math.abs lets a clock moved backwards still count as elapsed time.
            	// StartAppCount must parse as an integer, or Integer.valueOf throws here.
            	if (Math.abs(System.currentTimeMillis() - l) >= 172800000L && Integer.valueOf(SettingModel.getValueByKey("StartAppCount")).intValue() >= 3 && (SystemUtil.isXiaomiRom() || SystemUtil.isXiaomiDevice())) {
                    SystemPackageUtil.getInstance();
                    if (SystemPackageUtil.isPackageInstalled("com.xiaomi.market")) {
                        WebWindowDialogs webwindowdialogs = getPanel();
                        ThemeManager.getInstance().prepare();
                        BaseListDialog basedialog = BaseKeyDialog.create(webwindowdialogs.context, ThemeResources.getString(2114), ThemeResources.getString(2115));
                        basedialog.setButtons(ThemeResources.getString(2116), ThemeResources.getString(2117));
                        basedialog.dialog.defaultButton = BaseDialog.positiveButtonId;
                        basedialog.setListener(new AppRateListener(webwindowdialogs));
                        basedialog.show();
                        // The flag is set only after the dialog was actually shown, so the prompt
                        // appears at most once. When the market package is missing, nothing is
                        // stored and the whole check runs again at the next startup.
                        SettingFlags.setFlag("be08c8cedc445edf7f51260e2c41ae1d", true);
                        StatsModel.addCustomStats("to_store3");
                    }
            	}
            }
        } else if (initialized) {
            // Both this block and the one below run for the same background event. The control bar
            // settings and the synchronous message 1405 happen first, before windows are marked
            // inactive.
            if (event.id == NotificationIds.FOREGROUND_CHANGED && event.data != null && !((Boolean) event.data).booleanValue()) {
                AbstractContainer abstractcontainer1 = currentWebWindow();
                if (abstractcontainer1 != null) {
                    ((WebWindowControlBar) abstractcontainer1.controlBarLayout).saveSettings();
                }
                mDispatcher.sendMessageSync(1405);
            }
            if (event.id == NotificationIds.URL_REQUEST) {
                PanelMessageData panelmessagedata = (PanelMessageData) event.data;
                BrowserWindow browserwindow1 = currentWebWindow();
                if (browserwindow1 != null && panelmessagedata.url.equals(browserwindow1.getUrl())) {
                    loadRequest(panelmessagedata);
                }
            }
            if (event.id == NotificationIds.FOREGROUND_CHANGED && !destroyed) {
                enabled = ((Boolean) event.data).booleanValue();
                BrowserWindow browserwindow2 = currentWebWindow();
                // A current window in state 1 makes the controller reselect the last window and
                // post message 1164.
                if (enabled && browserwindow2 != null && browserwindow2.state == 1) {
                    selectLastWindow();
                    mDispatcher.sendMessage(1164);
                }
                int j = mWindowMgr.getWindowCount();
                for (int k1 = 0; k1 < j; k1++) {
                    AbstractContainer abstractcontainer2 = mWindowMgr.getWindowAt(k1);
                    if (abstractcontainer2 != null && (abstractcontainer2 instanceof BrowserWindow)) {
                        BrowserWindow browserwindow7 = (BrowserWindow) abstractcontainer2;
                        // The foreground value is captured once, so every window in this pass sees
                        // the same value.
                        boolean flag = enabled;
                        if (browserwindow7.webContent != null) {
                            browserwindow7.webContent.setActive(flag);
                            browserwindow7.webContent.notifyState(0);
                        }
                        // Only loaded windows outside state 1 change. Going to the background puts
                        // them in state 2, and coming back turns 2 into 0. A window in state 0
                        // stays 0 in both directions.
                        if (browserwindow7.loaded && browserwindow7.state != 1) {
                            if (!flag)
                                browserwindow7.state = 2;
                            else if (flag && browserwindow7.state == 2)
                                browserwindow7.state = 0;
                        }
                    }
                }

                if (enabled) {
                    BrowserWindow browserwindow3 = currentWebWindow();
                    if (browserwindow3 != null)
                        browserwindow3.resumeWindow();
                } else if (!enabled && !destroyed) {
                    // The session is saved only on the way into the background, and never after
                    // BEFORE_EXIT.
                    mController.postSaveState();
                }
                mWindowMgr.refreshWindow(mWindowMgr.getCurrentWindow());
                if (listeners != null) {
                    Iterator iterator1 = listeners.iterator();
                    // Every listener must be a VideoQuality, or the cast throws
                    // ClassCastException.
                    do {
                        if (!iterator1.hasNext())
                            break;
                        VideoQuality videoquality = (VideoQuality) iterator1.next();
                        videoquality.onForegroundChanged(enabled);
                    } while (true);
                }
            } else
                if (event.id == NotificationIds.WINDOW_REFRESH) {
                    refreshWindowIfIdle();
                } else
                    if (event.id == NotificationIds.MULTI_WINDOW_CHANGED) {
                        if (getController().isShowing()) {
                            if (mWindowMgr.getTopWindow() != null) {
                                if (getController().isExpanded()) {
                                    getController().setExpanded(false);
                                }
                                getController().hide();
                                getController().release();
                            }
                            getController().reset();
                        }
                        mMultiWindowMgr.dismiss();
                        BrowserWindow browserwindow4 = currentWebWindow();
                        if (browserwindow4 != null && browserwindow4.loaded) {
                            browserwindow4.updateLayout();
                        }
                    } else
                        if (event.id == NotificationIds.WINDOW_REFRESH_REQUEST) {
                            // Only Boolean true triggers a refresh. Other data, including null, is
                            // ignored.
                            if ((event.data instanceof Boolean) && ((Boolean) event.data).booleanValue()) {
                                refreshWindowIfIdle();
                            }
                        } else
                            if (event.id == NotificationIds.ORIENTATION_CHANGED) {
                                BrowserWindow browserwindow5 = currentWebWindow();
                                if (browserwindow5 != null && browserwindow5.webContent != null) {
                                    browserwindow5.webContent.refreshLayout();
                                }
                            } else
                                if (event.id == NotificationIds.SETTINGS_RESET) {
                                    // Assumes a current window whose control bar is a
                                    // WebWindowControlBar.
                                    WebWindowControlBar webwindowcontrolbar = (WebWindowControlBar) currentWebWindow().controlBarLayout;
                                    if (webwindowcontrolbar.fullScreenButton != null) {
                                        webwindowcontrolbar.fullScreenButton.resetPosition();
                                    }
                                    if (webwindowcontrolbar.stopButton != null) {
                                        webwindowcontrolbar.stopButton.resetPosition();
                                    }
                                    if (webwindowcontrolbar.downloadPanel != null) {
                                        webwindowcontrolbar.downloadPanel.resetPosition();
                                    }
                                    // All four saved page button coordinates go back to -1
                                    // together.
                                    PageButtonsLayout.pageBtnHX = -1.0F;
                                    PageButtonsLayout.pageBtnHY = -1.0F;
                                    PageButtonsLayout.pageBtnVX = -1.0F;
                                    PageButtonsLayout.pageBtnVY = -1.0F;
                                    ((WebWindowControlBar) currentWebWindow().controlBarLayout).requestLayout();
                                    applyScreenSensorMode(0);
                                    setFullScreen(false, false);
                                    currentWebWindow().resetState();
                                    updateZoomLayout();
                                    getController().resetSettings();
                                    refreshNoFootmarkState();
                                    setNoImageMode(false);
                                    refreshSmartReader();
                                    MultiWindowManager multiwindowmanager = mMultiWindowMgr;
                                    // The container is dropped when its orientation value 1 no
                                    // longer agrees with SystemUtil.isPortrait() after the reset.
                                    if (multiwindowmanager.container != null && SystemUtil.isPortrait() != (multiwindowmanager.container.getOrientation() == 1)) {
                                        multiwindowmanager.dismiss();
                                    }
                                    mMultiWindowMgr.refresh();
                                } else
                                    if (event.id == NotificationIds.SETTING_CHANGED) {
                                        // Only String data is handled. Other setting names fall
                                        // through with no effect.
                                        if (event.data != null && (event.data instanceof String)) {
                                            String s = (String) event.data;
                                            if (s != null) {
                                                if (s.equals("LayoutStyle")) {
                                                    updateZoomLayout();
                                                    currentWebWindow().refreshZoomWidget();
                                                } else
                                                    if (s.equals("IsShowZoomWidget")) {
                                                        currentWebWindow().refreshZoomWidget();
                                                    } else
                                                        if (s.equals("WebAppMode")) {
                                                            BrowserWindow browserwindow6 = currentWebWindow();
                                                            if (browserwindow6 != null) {
                                                                // The flag follows the setting only when a current
                                                                // window exists. Otherwise it keeps its old value.
                                                                if (BrowserWindow.isWebAppModeEnabled() && browserwindow6.webApp) {
                                                                    hasPendingLoad = true;
                                                                } else {
                                                                    hasPendingLoad = false;
                                                                }
                                                            }
                                                        } else
                                                            if (s.equals("ShowStatusBarOnFullScreen")) {
                                                                BrowserWindow browserwindow7 = currentWebWindow();
                                                                if (browserwindow7 != null && browserwindow7.isFullScreen() && !browserwindow7.overlayShown && !browserwindow7.capturing && !browserwindow7.blocked) {
                                                                    updateStatusBarVisibility();
                                                                }
                                                            } else
                                                                if (s.equals("PageColorTheme")) {
                                                                    BrowserWindow browserwindow8 = currentWebWindow();
                                                                    // IsTransparentTheme is true exactly when
                                                                    // PageColorTheme is "5". It is written before the
                                                                    // theme is applied, so applyTheme can read it.
                                                                    SettingModel.setBooleanValueByKey("IsTransparentTheme", "5".equals(SettingModel.getValueByKey("PageColorTheme")));
                                                                    if (browserwindow8 != null && browserwindow8.themeView != null) {
                                                                        PageThemeManager.getInstance().applyTheme();
                                                                    }
                                                                } else
                                                                    if (s.equals("TwoFingerGestureSwitch")) {
                                                                        // The cached switch is refreshed only when this
                                                                        // setting changes.
                                                                        twoFingerGestureEnabled = SettingModel.getBooleanValueByKey("TwoFingerGestureSwitch");
                                                                    }
                                            }
                                        }
                                    } else
                                        if (event.id == NotificationIds.BEFORE_EXIT) {
                                            // Data must be a Boolean here, or the cast throws.
                                            if (((Boolean) event.data).booleanValue()) {
                                                TabSessionManager tabsessionmanager = mController;
                                                if (!SettingModel.getBooleanValueByKey("StartupOpenPage")) {
                                                    // Queued save messages 1, 4 and 5 are removed before
                                                    // the state files are deleted. Otherwise a pending
                                                    // save could write the files again after deletion,
                                                    // and the pages would come back at the next start.
                                                    tabsessionmanager.workHandler.removeMessages(1);
                                                    tabsessionmanager.workHandler.removeMessages(4);
                                                    tabsessionmanager.workHandler.removeMessages(5);
                                                    File file = new File(TabSessionManager.getBrowserStatePath());
                                                    if (file.exists()) {
                                                        file.delete();
                                                    }
                                                    File file1 = new File(TabSessionManager.getPagesFilePath());
                                                    if (file1.exists()) {
                                                        file1.delete();
                                                    }
                                                }
                                                if (mWindowMgr != null) {
                                                    mWindowMgr.closeAll();
                                                }
                                            }
                                            // Set whatever the event data was. From here on,
                                            // FOREGROUND_CHANGED no longer changes window states
                                            // or saves the session.
                                            destroyed = true;
                                            if ((Context) mContext != null) {
                                                try {
                                                    // A failure while writing the preference is
                                                    // reported, not rethrown, so BookmarkStore.flush
                                                    // still runs.
                                                    SharedPrefsHolder.prefs = mContext.getSharedPreferences("9664302A405DA1820E68DD54BE1E9868", 0);
                                                    if (SharedPrefsHolder.prefs != null) {
                                                        SharedPrefsHolder.editor = SharedPrefsHolder.prefs.edit();
                                                        if (SharedPrefsHolder.editor != null) {
                                                            SharedPrefsHolder.editor.putInt("F16F57C5CA54BABD1E4526D11617C1B1", 0);
                                                            SharedPrefsHolder.editor.commit();
                                                        }
                                                    }
                                                } catch (Throwable throwable) {
                                                    ErrorReporter.report();
                                                }
                                            }
                                            BookmarkStore.flush();
                                        } else
                                            if (event.id == NotificationIds.EXIT_REQUESTED) {
                                                // no action for this event
                                            } else
                                                if (event.id == NotificationIds.RESOURCES_CHANGED) {
                                                    if (AppConfig.debugEnabled) {
                                                        DebugLogger.getInstance().onResourcesChanged(31);
                                                        DebugLogger.getInstance().setWebResourcesListener(new ResourceChangeListener());
                                                    }
                                                } else
                                                    if (event.id == NotificationIds.DEVICE_CHANGED) {
                                                        mWindowMgr.onDeviceChanged(mDeviceMgr.getDeviceState());
                                                    } else
                                                        if (event.id == NotificationIds.REPORT_MEMORY) {
                                                            int l1 = ThemeManager.getCacheSize(true);
                                                            // Sizes are sent in whole KB by integer division.
                                                            // For example, 3000 bytes report as 2.
                                                            DebugLogger.getInstance().reportMemory("ResourceCache", l1 / 1024);
                                                            int i2 = ThemeManager.getCacheSize(false);
                                                            DebugLogger.getInstance().reportMemory("ResourceCache_CacheSize", i2 / 1024);
                                                            int j2 = BitmapUtils.getByteCount(BitmapScaler.sharedBitmap);
                                                            DebugLogger.getInstance().reportMemory("Wallpaper", j2 / 1024);
                                                        	int k2 = getBackForwardCacheSize();
                                                        	DebugLogger.getInstance().reportMemory("ForwardBackward", k2 / 1024);
                                                            // The window count is sent as a raw count, not
                                                            // divided.
                                                            DebugLogger.getInstance().reportMemory("WebWindowCount", mWindowMgr.getWindowCount());
                                                        } else
                                                            if (event.id == NotificationIds.COLLECT_WINDOW_RECORDS) {
                                                                int k = mWindowMgr.getWindowCount();
                                                            	// The collector is cleared first, so the records
                                                            	// reflect only the windows open now.
                                                            	StatsCollector.getInstance().clear();
                                                                for (int i1 = 0; i1 < k; i1++) {
                                                                    AbstractContainer abstractcontainer3 = mWindowMgr.getWindowAt(i1);
                                                                    if (abstractcontainer3 instanceof BrowserWindow) {
                                                                        BrowserWindow browserwindow9 = (BrowserWindow) abstractcontainer3;
                                                                        // Home pages and windows without an entry add no
                                                                        // record.
                                                                        if (!browserwindow9.isHomePage()) {
                                                                            WindowEntry windowentry1 = browserwindow9.windowEntry;
                                                                            StatsCollector statscollector = StatsCollector.getInstance();
                                                                            if (windowentry1 != null) {
                                                                                StatsRecord statsrecord = new StatsRecord();
                                                                                statsrecord.deviceType = "phone";
                                                                                statsrecord.setPlatform(0);
                                                                                statsrecord.osType = "android";
                                                                                statsrecord.setHash(0);
                                                                                statsrecord.url = windowentry1.url;
                                                                                statsrecord.title = windowentry1.title;
                                                                                statsrecord.model = Build.MODEL;
                                                                                DeviceStatics.getInstance();
                                                                                String s1 = DeviceStatics.getDeviceId();
                                                                                statsrecord.deviceId = s1;
                                                                                statsrecord.recordKey = (new StringBuilder()).append(DeviceInfo.getKeyPrefix()).append(s1).toString();
                                                                                // index is the window position, not the record
                                                                                // position. With window 0 on the home page and
                                                                                // window 1 on a page, the single record has index 1.
                                                                                statsrecord.index = i1;
                                                                                // The hash is computed only after url, deviceId and
                                                                                // recordKey are set, since it covers them.
                                                                                statsrecord.setHash(StatsCollector.computeHash(i1, statsrecord.recordKey, statsrecord.deviceId, statsrecord.url));
                                                                                statscollector.records.add(statsrecord);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                                 // No new send is started while one is still in
                                                                 // progress.
                                                                 if (!StatsCollector.sending)
                                                                     sendMessageSync(1500);
                                                            } else if (event.id == NotificationIds.VIDEO_CODEC_PROMPT) {
                                                                 if (event.data != null && (event.data instanceof HashMap)) {
                                                                	 HashMap hashmap1 = (HashMap) event.data;
                                                                	 Iterator iterator2 = hashmap1.entrySet().iterator();
                                                                	 // Only the first map entry is handled. Any further
                                                                	 // entries in the same event are ignored.
                                                                	 if (iterator2.hasNext()) {
                                                                		 Map.Entry entry = (Map.Entry) iterator2.next();
                                                                		 WebWindowDialogs webwindowdialogs1 = getPanel();
                                                                		 String s2 = (String) entry.getKey();
                                                                		 IWebViewU3 iwebviewu3 = (IWebViewU3) entry.getValue();
                                                                		 // At most one codec prompt is shown, and keys in
                                                                		 // ignoredKeys never get one. The flag is set before
                                                                		 // show(), so a second event arriving during display
                                                                		 // is skipped.
                                                                		 if (!webwindowdialogs1.codecPromptShown && iwebviewu3 != null && (webwindowdialogs1.ignoredKeys == null || !webwindowdialogs1.ignoredKeys.contains(s2))) {
                                                                			 ThemeManager.getInstance().prepare();
                                                                			 String s3 = ThemeResources.getString(1824);
                                                                			 ThemeManager.getInstance().prepare();
                                                                			 String s4 = ThemeResources.getString(1825);
                                                                			 ThemeManager.getInstance().prepare();
                                                                			 String s5 = ThemeResources.getString(1826);
                                                                			 ThemeManager.getInstance().prepare();
                                                                			 String s6 = ThemeResources.getString(1828);
                                                                			 ThemeManager.getInstance().prepare();
                                                                			 String s7 = ThemeResources.getString(1827);
                                                                			 MessageDialog messagedialog = MessageDialog.create(webwindowdialogs1.context, s3);
                                                                			 // The message reads string 1825, then the page
                                                                			 // title, then string 1826.
                                                                			 messagedialog.setMessage((CharSequence) (s4 + iwebviewu3.getTitle() + s5));
                                                                			 messagedialog.setButtons(s6, s7);
                                                                			 messagedialog.dialog.defaultButton = BaseDialog.positiveButtonId;
                                                                			 messagedialog.setListener(new CodecPromptListener(webwindowdialogs1, iwebviewu3, s2));
                                                                			 messagedialog.dialog.setOnKeyListener(new CodecPromptKeyListener(webwindowdialogs1, s2));
                                                                			 webwindowdialogs1.codecPromptShown = true;
                                                                			 messagedialog.show();
                                                                			 StatsModel.addCustomStats("h_264");
                                                                		 }
                                                                	 }
                                                                 }
                                                            } else {
                                                                byte ignoredId = NotificationIds.RESERVED;
                                                            }
            // The IMEI is read only when phone state data is present and the stored flag is not
            // yet set.
            if (event.id == NotificationIds.PHONE_STATE_READY && event.data != null && initialized && !SettingFlags.getFlag("8D90ED7D44F0B6C868ACCE5636378897")) {
            	DeviceStatics.readImei();
            }
            if (event.id == NotificationIds.TAOBAO_LOGIN_RESULT && (event.data instanceof Bundle)) {
                Bundle bundle = (Bundle) event.data;
                // Only caller type 0 forwards the injected script, using the caller URL.
                if (bundle.getInt("key_taobao_login_js_caller_type") == 0) {
                    String s8 = bundle.getString("key_taobao_login_js_caller_url");
                    String s9 = bundle.getString("key_taobao_login_result_inject_js");
                    forwardToPage(s9, -1, s8);
                }
            }
            if (NotificationIds.SHOPPING_RESULT == event.id && (event.data instanceof ShoppingResult)) {
	            ShoppingResult shoppingresult = (ShoppingResult) event.data;
	            // && binds tighter than ||, so this returns unless status is 2, the result is
	            // valid and a current URL is present. The instanceof test above already rules out
	            // null. The return leaves notify entirely, which is harmless here because no later
	            // branch matches this id.
	            if (shoppingresult != null && shoppingresult.status != 2 || !shoppingresult.valid || TextUtils.isEmpty(getCurrentUrl2())) {
	                return;
	            }
	            currentWebWindow().refreshPage();
            }
            if (event.id == NotificationIds.WINDOW_PAUSE) {
                // An open panel is closed before windows are paused or stopped.
                if (controller != null && getController().isShowing()) {
                	getController().dismiss();
                }
                ScreenStateHelper.refresh();
                // A screen-off pause stops all windows, and any other pause only pauses them. Both
                // paths leave notify.
                if (ScreenStateHelper.isScreenOff()) {
                    stopAllWindows();
                    return;
                } else {
                    pauseAllWindows();
                    return;
                }
            } else if (event.id == NotificationIds.WINDOW_RESUME) {
                // Resume and restart are handled the same way: close the open panel, then refresh
                // the toolbar.
                if (controller != null && getController().isShowing()) {
                	getController().dismiss();
                }
                refreshToolbarState();
            } else if (event.id == NotificationIds.WINDOW_RESTART) {
                if (controller != null && getController().isShowing()) {
                	getController().dismiss();
                }
                refreshToolbarState();
            }
        }
    }

    @Override
    public final void onNotify(int i, int j, Object obj) {
        switch (i) {
        // result of a URL safety check
        case 25:
            // Only kind 3 with at least three elements is handled. Element 0 is the client key and
            // element 2 the safety type as text. Element 1 is not read.
            if (j == 3 && obj != null) {
                Object[] aobj = (Object[]) obj;
                if (aobj.length >= 3 && aobj[0] != null) {
                	String key = (String) aobj[0];
                    if (key != null) {
                    	BrowserWindow client = (BrowserWindow) UrlSafeModel.findClient(key);
                    	if (client != null) {
                    		String s3 = (String) aobj[2];
                    		int type;
                    		if(!TextUtils.isEmpty(s3)) {
                    			// A non-numeric type throws NumberFormatException here. An empty
                    			// or null type falls back to 10.
                    			type = Integer.parseInt(s3);
                    		} else {
                    			type = 10;
                    		}
                    		// With the check turned off, or when only dangerous results are shown
                    		// and this type counts as a host type, the window gets type 10 instead
                    		// of the reported one.
                    		if (UrlSafeModel.isCloseUrlSafeCheck()) {
                                client.setUrlSafeType(10);
                            } else if(UrlSafeModel.isShowUrlSafeOnlyWhenDanger() && UrlSafeModel.isUrlSafeTypeHost(type)) {
                            	client.setUrlSafeType(10);
                            } else {
                            	client.setUrlSafeType(type);
                            }
                    	}
                        // The key is removed even when no window matched, so each key is handled
                        // at most once.
                        UrlSafeModel.removeClient(key);
                    }
                }
            }
            break;
        default:
            break;
        }
    }

    private void refreshSmartReader() {
        AddonSession addonsession = getController();
        SettingModel.getBooleanValueByKey("EnableSmartReader", false);
        addonsession.updateSmartReader();
    }
    
    private void updateZoomLayout() {
        // Zoom mode takes priority. When neither setting applies, the zoom mode is left unchanged.
        if (SettingModel.isZoomModel()) {
            getController().setZoomMode(true);
        } else
        if (SettingModel.isAdaptedScreen()) {
            getController().setZoomMode(false);
        }
    }

    @Override
    public final void applyScreenSensorMode(int i) {
        // Stays -1 when ScreenSensorMode is missing or not numeric, and -1 is still sent.
        int j = -1;
        try {
            j = Integer.valueOf(SettingModel.getValueByKey("ScreenSensorMode")).intValue();
        } catch (Exception exception1) {
            ErrorReporter.report();
        }
        sendMessageWithArgs(j, i);
    }

    /**
     * Fills the map with one URL per browser window. The key is the web view's hashCode, or the
     * window index when there is no web view. Key 999 holds the current window's index as text, or
     * "-1" when none matched.
     */
    final void fillWindowUrls(HashMap hashmap) {
        int curIndex = -1;
        int count = mWindowMgr.getWindowCount();
        BrowserWindow currentWindow = currentWebWindow();
        for (int index = 0; index < count; index++) {
            AbstractContainer container = mWindowMgr.getWindowAt(index);
            if (container instanceof BrowserWindow) {
                // Used as the URL for windows that have no web view.
                String url = "ext:lp:home";
                IWebViewU3 webView = (IWebViewU3)((BrowserWindow) container).getWebView();
                int hashCode = index;
                // When no web view exists, the index and home URL above are kept.
                if (webView != null) {
                	hashCode = webView.hashCode();
                	url = webView.getUrl();
                }
            	hashmap.put(hashCode, url);
                // curIndex stays -1 when no window's web view matches the current one.
                if (currentWindow.getWebView() == webView) {
                	curIndex = index;
                }
            }
        }
        // 999 is a fixed key that marks the current window's index.
        hashmap.put(999, String.valueOf(curIndex));
    }

    /**
     * Writes one bundle per browser window into the given bundle, keyed by the window position as
     * text. Windows without web content get no entry.
     */
    final void saveWindowStates(Bundle bundle) {
        int count = mWindowMgr.getWindowCount();
        // Holds every position from 0 to count-1, including positions that got no bundle.
        long[] windowIndexes = new long[count];
        BrowserWindow currentWindow = currentWebWindow();
        for (int index = 0; index < count; index++) {
            windowIndexes[index] = index;
            AbstractContainer container = mWindowMgr.getWindowAt(index);
            if (container instanceof BrowserWindow) {
                BrowserWindow browserwindow = (BrowserWindow)container;
                Bundle bundle1;
                if (browserwindow.webContent == null) {
                    bundle1 = null;
                } else {
                    if (browserwindow.savedState != null) {
                        // A state saved earlier is copied, so changes below do not touch
                        // browserwindow.savedState.
                        bundle1 = new Bundle(browserwindow.savedState);
                    } else {
                        bundle1 = new Bundle();
                        if (browserwindow.webContent != null) {
                            browserwindow.webContent.saveState(bundle1);
                        }
                        // For an image document, the last history entry is dropped. A history of 3
                        // entries is saved as 2.
                        if (browserwindow.getAttachment("image_document", 1) != null) {
                            Serializable serializable = bundle1.getSerializable("history");
                            if (serializable != null) {
                                java.util.List list = (java.util.List)serializable;
                                int l = list.size();
                                if (l > 0) {
                                    list.remove(l - 1);
                                    bundle1.putSerializable("history", (Serializable)list);
                                }
                            }
                        }
                        // Home page state, title and URL are added only to freshly saved bundles,
                        // not to copies of savedState.
                        bundle1.putBoolean("inHomePage", browserwindow.isHomePage());
                        bundle1.putString("title", browserwindow.getTitle());
                        bundle1.putString("url",  browserwindow.getUrl());
                    }
                }
                if (bundle1 != null) {
                    // In the background, pages are flushed and memory freed first, and pages2disk
                    // records that.
                    if (!enabled) {
                        if (browserwindow.webContent != null) {
                            browserwindow.webContent.flushPages();
                            browserwindow.webContent.freeMemory();
                        }
                        bundle1.putBoolean("pages2disk", true);
                    } else {
                        bundle1.putBoolean("pages2disk", false);
                    }
                    // Every window except the current one is marked invisible.
                    bundle1.putBoolean("invisible",  currentWindow != browserwindow);
                    bundle.putBundle(String.valueOf(index), bundle1);
                }
            }
        }
        // positions is written only when at least one window bundle was stored.
        if (!bundle.isEmpty())
            bundle.putLongArray("positions", windowIndexes);
    }
}
