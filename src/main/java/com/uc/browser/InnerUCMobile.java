/*
 * Acts as the browser's main activity and forwards nearly every Android callback to the
 * BrowserController singleton, either by direct calls or by numbered messages on its dispatcher.
 * onCreate captures screen and timing data in static holders such as ScreenMetrics, AppConfig and
 * ProcessState, which later callbacks read back, and it starts the browser. Key, touch,
 * activity-result and new-intent events are routed through ordered fallback chains to windows,
 * containers and message handlers. finish marks the process as exiting, and onDestroy runs
 * shutdown, which tears down receivers, addons and stores and then kills the process.
 */
package com.uc.browser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.MelvaLor.Public.Interface.CoreFactory;
import com.MelvaLor.jnibridge.JNIProxy;
import com.MelvaLor.main.NotificationService;
import com.MelvaLor.model.BarcodeActionStatistics;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.SmartUriModel;
import com.MelvaLor.model.StatsModel;
import com.MelvaLor.model.TrafficStats;
import com.uc.AppConfig;
import com.uc.addon.engine.AddonContext;
import com.uc.addon.engine.AddonEngine;
import com.uc.addon.engine.Addon;
import com.uc.addon.engine.AddonInfo;
import com.uc.addon.engine.AddonLoader;
import com.uc.addon.engine.AddonReceiver;
import com.uc.addon.engine.AddonUtil;
import com.uc.application.quicksearch.SearchStats;
import com.uc.application.scan.ScanHistory;
import com.uc.base.push.UcwebPushManager;
import com.uc.base.system.DexLoader;
import com.uc.base.system.DexType;
import com.uc.base.system.MediaReceiver;
import com.uc.base.system.NetworkUtil;
import com.uc.base.system.SystemUtil;
import com.uc.base.system.app.AppContextHolder;
import com.uc.base.system.state.ProcessState;
import com.uc.base.util.assistant.BackgroundTaskExecutor;
import com.uc.base.util.assistant.ErrorReporter;
import com.uc.base.util.device.ContactHelper;
import com.uc.base.util.device.ScreenMetrics;
import com.uc.base.util.file.FileStats;
import com.uc.base.util.stats.PaBootstrap;
import com.uc.base.util.temp.FeatureFlags;
import com.uc.base.util.temp.TempPreferences;
import com.uc.base.util.timing.ElapsedTimer;
import com.uc.base.util.timing.LoadProgress;
import com.uc.base.util.timing.StartupStep;
import com.uc.base.util.timing.StartupTimeline;
import com.uc.base.util.timing.TimingTracker;
import com.uc.base.util.shellnetwork.URLUtil;
import com.uc.base.wa.StatManager;
import com.uc.browser.business.share.ShareIntentHelper;
import com.uc.browser.core.bookmark.callbacks.BookmarkTaskManager;
import com.uc.browser.core.link.UrlHandler;
import com.uc.browser.core.launcher.data.LauncherDataManager;
import com.uc.browser.core.launcher.model.LauncherModel;
import com.uc.browser.core.launcher.model.appcenter.LauncherAppCenterModel;
import com.uc.browser.core.skinmgmt.SkinBackgroundDrawer;
import com.uc.browser.stats.AppStartHelper;
import com.uc.browser.webwindow.WindowPreferences;
import com.uc.config.FeatureConfig;
import com.uc.framework.AbstractContainer;
import com.uc.framework.ActivityEx;
import com.uc.framework.AddonManager;
import com.uc.framework.DeviceManager;
import com.uc.framework.NamedHandler;
import com.uc.framework.NotificationIds;
import com.uc.framework.PanelMessageData;
import com.uc.framework.WindowView;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.resources.ThemeSettings;
import com.uc.lifecycle.ForegroundState;

import java.io.PrintStream;
import java.util.ArrayList;

public class InnerUCMobile extends ActivityEx implements ActivityHost {
    /**
     * Guard that shutdown reads and sets, so a repeated call returns without doing anything.
     */
    private boolean isShutdown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The step is marked before super.onCreate, so the recorded time includes the superclass
        // setup.
        StartupTimeline.getInstance().mark(StartupStep.BeforeInnerUcmobileCreate);
        super.onCreate(savedInstanceState);
        // Start and end are cleared, then the start is stamped with both wall-clock time and
        // thread CPU time, which gives later load measurements their base.
        LoadProgress loadProgress = LoadProgress.ensureInstance();
        loadProgress.startTime = 0L;
        loadProgress.endTime = 0L;
        loadProgress.startTime = System.currentTimeMillis();
        loadProgress.threadStartTime = SystemClock.currentThreadTimeMillis();
        new AppStartHelper();
        // AppStartHelper.start runs before the exiting check, so a launch that ends at once is
        // still passed to it.
        AppStartHelper.start(this, null);
        // finish sets ProcessState.exiting, and only the end of shutdown clears it. A create that
        // arrives while an exit is in progress finishes immediately and skips all of the setup
        // below.
        if (ProcessState.exiting) {
            finish();
            return;
        }
        PaBootstrap.init(this);
        setRequestedOrientation(1);
        Window window = getWindow();
        // The hardware flag is set only when SystemUtil allows it. Because the value and the mask
        // are equal, only that bit changes and the other window flags are kept.
        if (SystemUtil.shouldEnableHardwareAccel()) {
            window.setFlags(16777216, 16777216);
        }
        window.setFormat(1);
        if (SystemUtil.shouldUseBlackBackground()) {
            SystemUtil.applyWindowStyle(window);
            SkinBackgroundDrawer.setBlackBackground(true);
        }
        if (SystemUtil.shouldApplyThemeTint()) {
            FeatureFlags.applyTo(getWindow().getDecorView());
        }
        // A negative value gives this (main) thread a higher than default scheduling priority
        // while startup runs.
        android.os.Process.setThreadPriority(-2);
        BrowserController controller = BrowserController.getInstance();
        TimingTracker.touch();
        if (FeatureConfig.enabled) {
            ThemeSettings.apply();
        }
        // An intent that fails isValidIntent is replaced with null, so handleIntent at the end of
        // this method receives null instead of it.
        if (!BrowserController.isValidIntent(getIntent())) {
            setIntent(null);
        }
        // This assignment must come before the lines that follow, because they read the activity
        // through controller.activity and not through this.
        controller.activity = this;
        AppConfig.touchSlop = ViewConfiguration.get(controller.activity).getScaledTouchSlop();
        // The screen size is stored in static fields. onConfigurationChanged later compares
        // ScreenMetrics height with width to work out the previous orientation, so these values
        // are its starting point.
        Display defaultDisplay = controller.activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        ScreenMetrics.width = displayMetrics.widthPixels;
        ScreenMetrics.height = displayMetrics.heightPixels;
        ScreenMetrics.density = displayMetrics.density;
        FeatureFlags.densityDpi = displayMetrics.densityDpi;
        AppContextHolder.context = controller.activity;
        CrashHandler.init(true);
        CrashHandler.install();
        LaunchState.getInstance().startTime = System.currentTimeMillis();
        TrafficStats.getInstance().initHandler();
        ContactHelper.init(controller.activity);
        LauncherModel.init();
        LauncherAppCenterModel.init();
        TimingTracker.touch();
        StartupTimeline.getInstance().mark(StartupStep.BeforeMainStartupStep);
        // StartupTask is started before the launch intent is handled, and handleIntent is called
        // last on this thread.
        new StartupTask(controller).start();
        controller.handleIntent(getIntent());
    }

    /**
     * Passes native code a NamedHandler named after this class with "128" appended. The int that
     * nativeRegisterSo returns is discarded.
     */
    @Override
    public final void registerSo() {
        nativeRegisterSo(new NamedHandler(getClass().getName() + "128"));
    }

    /**
     * Does work only when the orientation differs from AppConfig.orientation. The previous
     * orientation comes from the stored metrics: 1 when height is at least width, otherwise 2. For
     * example, stored 1080x1920 gives 1; a new orientation of 2 differs, so the display is read
     * again (width 1920, height 1080), and with a status bar height of 72, usableHeight becomes
     * 1008. A status bar height that is not positive counts as 0.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (AppConfig.orientation != configuration.orientation) {
            AppConfig.orientation = configuration.orientation;
            int newOrientation = AppConfig.orientation;
            if (AppConfig.mainReady) {
                DebugLogger.getInstance().onOrientationChanged();
            }
            int previousOrientation = ScreenMetrics.height >= ScreenMetrics.width ? 1 : 2;
            new StringBuilder("Previous Orientation: ").append(previousOrientation).append(" New Orientation: ").append(newOrientation);
            if (newOrientation != previousOrientation) {
                int statusBarHeight = SystemUtil.statusBarHeight > 0 ? SystemUtil.statusBarHeight : 0;
                Display defaultDisplay = getWindowManager().getDefaultDisplay();
                ScreenMetrics.width = defaultDisplay.getWidth();
                ScreenMetrics.height = defaultDisplay.getHeight();
                ScreenMetrics.usableWidth = ScreenMetrics.width;
                ScreenMetrics.usableHeight = ScreenMetrics.height - statusBarHeight;
                // Layout requests are blocked only while the controller reports that it is in the
                // foreground.
                if (BrowserController.getInstance().foreground) {
                    BrowserController.getInstance().blockAllRequestLayoutTemporary();
                }
            }
            // Flags are refreshed and the event is posted on every orientation change, including
            // when the stored metrics already matched the new orientation.
            FeatureFlags.refresh();
            NotificationEvent event = NotificationEvent.create(NotificationIds.ORIENTATION_CHANGED);
            event.data = newOrientation;
            NotificationCenter.getInstance().post(event);
        }
    }

    /**
     * If the controller has no window manager yet, nothing is attached here.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        BrowserController controller = BrowserController.getInstance();
        if (controller.mWindowMgr != null) {
            controller.mWindowMgr.attachActivity(this);
        }
    }

    /**
     * Routes results by request code. Codes 10 to 13 load the TAE dex asynchronously and pass all
     * three values to TaeResultRunnable. Codes 1, 3, 4, 5, 7, 9, 32973 and 32974 are handled
     * below, and any other code is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        BrowserController instance = BrowserController.getInstance();
        if (requestCode == 10 || requestCode == 11 || requestCode == 13 || requestCode == 12) {
            DexLoader.loadDexAsync(DexType.TAE, new TaeResultRunnable(instance, requestCode, resultCode, data));
        } else if (requestCode == 3) {
            if (resultCode == -1) {
                instance.mDispatcher.sendMessageSync(1080, resultCode, -1, data);
            }
        } else if (requestCode != 4) {
            if (requestCode == 5) {
                // For request 5 (barcode), resultCode -1 with non-null data switches on
                // barcode_result_type. Types 0 and 3, and any unlisted type, fall through to the
                // default sharing branch.
                if (resultCode == -1) {
                    if (data != null) {
                        switch (data.getIntExtra("barcode_result_type", 0)) {
                            case 1:
                                ContactHelper.getInstance();
                                ContactHelper.sendMail(data.getStringExtra("barcode_result_string_email_address"), "", "", data.getStringExtra("barcode_result_string_email_subject"), data.getStringExtra("barcode_result_string_body"));
                                break;
                            case 2: {
                                String stringExtra = data.getStringExtra("barcode_result_string_uri");
                                String lowerCase = stringExtra.toLowerCase();
                                if (lowerCase.startsWith("http://")) {
                                    lowerCase = BrowserController.stripRepeatedPrefix(lowerCase, "http://", true);
                                } else if (lowerCase.startsWith("https://")) {
                                    lowerCase = BrowserController.stripRepeatedPrefix(lowerCase, "https://", true);
                                } else if (lowerCase.startsWith("url:")) {
                                    lowerCase = BrowserController.stripRepeatedPrefix(lowerCase, "url:", false);
                                }
                                // Keeps the original case. When stripping shortened the lowercase
                                // copy, the same number of trailing characters is taken from the
                                // original. For example, an original of length 18 and a result of
                                // length 11 give substring(7), the last 11 characters. An
                                // unchanged length keeps the original string.
                                String substring = stringExtra.length() != lowerCase.length() ? stringExtra.substring(stringExtra.length() - lowerCase.length()) : stringExtra;
                                ScanHistory.add(2, substring);
                                // The URI is opened in a new, activated window through message
                                // 1154 with openType 8. This is sent synchronously before the
                                // input-record message.
                                PanelMessageData panelMessageData = new PanelMessageData();
                                panelMessageData.content = substring;
                                panelMessageData.openType = 8;
                                panelMessageData.newWindow = true;
                                panelMessageData.activate = true;
                                Message message = new Message();
                                message.obj = panelMessageData;
                                message.what = 1154;
                                instance.mDispatcher.sendMessageSync(message);
                                // The array holds an empty first entry and the URI second. The
                                // same array goes with message 1044 and supplies the arguments to
                                // SmartUriModel below.
                                String[] inputUri = {"", substring};
                                instance.mDispatcher.sendMessage(1044, 3, 0, inputUri);
                                // The URI is recorded in SmartUriModel only when the IsNoFootmark
                                // setting is false and URLUtil returns a valid URL that is not
                                // blank.
                                if (!SettingModel.getBooleanValueByKey("IsNoFootmark")) {
                                    String validUrl = URLUtil.getValidUrl(substring);
                                    if (validUrl != null && validUrl.trim().length() != 0) {
                                        SmartUriModel.addInputUri(inputUri[1], inputUri[0], 0, 5);
                                    }
                                }
                                break;
                            }
                            case 4:
                                UrlHandler.dialNumber(instance.mContext, data.getStringExtra("barcode_result_string_number"));
                                break;
                            case 5:
                                // Commas in the number list become semicolons before the SMS is
                                // sent; for example, "123,456" becomes "123;456".
                                ContactHelper.getInstance().sendSms(data.getStringExtra("barcode_result_string_number").replace(",", ";"), false, data.getStringExtra("barcode_result_string_body"));
                                break;
                            default:
                                // The raw result string is shared as plain text. The intent that
                                // ShareIntentHelper builds with shareType 3 is sent as message
                                // 1140 with a delay of 0.
                                String resultText = data.getStringExtra("barcode_result_string");
                                ShareIntentHelper shareHelper = ShareIntentHelper.obtain();
                                shareHelper.text = resultText;
                                shareHelper.mimeType = "text/plain";
                                shareHelper.shareType = 3;
                                Intent shareIntent = shareHelper.buildIntent();
                                Message shareMessage = Message.obtain();
                                shareMessage.what = 1140;
                                shareMessage.obj = shareIntent;
                                instance.mDispatcher.sendMessage(shareMessage, 0L);
                                break;
                        }
                    }
                } else if (resultCode == 1) {
                    // resultCode 1 releases the theme manager and shows string resource 951 as a
                    // toast with duration 0.
                    Activity activity = instance.activity;
                    ThemeManager.getInstance().release();
                    Toast.makeText(activity, ThemeResources.getString(951), 0).show();
                }
            } else if (requestCode == 1) {
                // Request 1 is forwarded as message 1074 whatever its result code.
                instance.mDispatcher.sendMessage(1074, resultCode, -1, data);
            } else if (requestCode == 32973 || requestCode == 32974) {
                // Both codes share message 1492. The request and result codes are passed as
                // arguments so the handler can tell the two apart.
                instance.mDispatcher.sendMessage(1492, requestCode, resultCode, data);
            } else if (requestCode == 7) {
                if (resultCode == -1) {
                    instance.mDispatcher.sendMessageSync(1603, resultCode, -1, data);
                }
            } else if (requestCode == 9 && resultCode == -1) {
                instance.mDispatcher.sendMessageSync(1734);
            }
        } else if (resultCode == -1) {
            instance.mDispatcher.sendMessage(1081, resultCode, -1, data);
        } else if (resultCode == 2) {
            instance.mDispatcher.sendMessageSync(1079);
        }
    }

    /**
     * Offers the event down a chain and stops at the first owner. The top window comes first, then
     * a container returned for message 1482, then a background container from message 1134, then
     * the current window, and last the superclass.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        SearchStats searchStats = SearchStats.getInstance();
        // For key codes 4 and 3 during an active search session, the uptime elapsed since
        // sessionStartTime is stored under "_bhci"; for example, a start of 5000 and a current
        // uptime of 8200 store "3200". Clearing initialized means this is recorded once per
        // session; onStop does the same.
        if (searchStats.initialized && (keyEvent.getKeyCode() == 4 || keyEvent.getKeyCode() == 3)) {
            searchStats.statsParams.put("_bhci", String.valueOf(SystemClock.uptimeMillis() - searchStats.sessionStartTime));
            searchStats.initialized = false;
        }
        BrowserController controller = BrowserController.getInstance();
        WindowView topWindow;
        if (controller.mWindowMgr == null) {
            topWindow = null;
        } else {
            topWindow = controller.mWindowMgr.getTopWindow();
        }
        boolean handled;
        // The top window gets the first try only when it is not closing, its visibility is 0 and
        // it returns true. Otherwise the chain continues.
        if (topWindow != null && !topWindow.isClosing && topWindow.getVisibility() == 0 && topWindow.dispatchKeyEvent(keyEvent)) {
            handled = true;
        } else {
            // OFFNET_ON is cleared only on action 0, after the main setup is ready, and only when
            // the preference is set.
            if (keyEvent.getAction() == 0 && AppConfig.mainReady && WindowPreferences.getInstance().isSet("OFFNET_ON")) {
                WindowPreferences.getInstance().setBoolean("OFFNET_ON", false);
            }
            // A result for message 1482 that is not an AbstractContainer is treated as no
            // container.
            Object result = BrowserController.getInstance().mDispatcher.sendMessageSync(1482);
            AbstractContainer abstractContainer;
            if (result instanceof AbstractContainer) {
                abstractContainer = (AbstractContainer) result;
            } else {
                abstractContainer = null;
            }
            // When a container is returned, its answer is final even when it is false, and the
            // fallbacks below are skipped.
            if (abstractContainer != null) {
                handled = abstractContainer.dispatchKeyEvent(keyEvent);
            } else {
                // The container for message 1134 is tried only while the controller is in the
                // background, and it ends the chain only if it consumes the event.
                if (BrowserController.getInstance().isInBackground()) {
                    Object backgroundResult = BrowserController.getInstance().mDispatcher.sendMessageSync(1134);
                    AbstractContainer backgroundContainer = backgroundResult instanceof AbstractContainer ? (AbstractContainer) backgroundResult : null;
                    if (backgroundContainer != null && backgroundContainer.dispatchKeyEvent(keyEvent)) {
                        return true;
                    }
                }
                handled = BrowserController.getInstance().getCurrentWindow() != null
                        ? BrowserController.getInstance().getCurrentWindow().dispatchKeyEvent(keyEvent)
                        : super.dispatchKeyEvent(keyEvent);
            }
        }
        return handled;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Action 0 clears OFFNET_ON under the same conditions as in dispatchKeyEvent, and action 1
        // feeds barcode statistics. The event always goes on to the superclass.
        if (motionEvent.getAction() == 0 && AppConfig.mainReady) {
            if (WindowPreferences.getInstance().isSet("OFFNET_ON")) {
                WindowPreferences.getInstance().setBoolean("OFFNET_ON", false);
            }
        } else if (motionEvent.getAction() == 1) {
            BarcodeActionStatistics.checkTouchEvent(motionEvent);
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        BrowserController instance = BrowserController.getInstance();
        // ResumeDispatchTask is posted on queue 2 with a 100 ms delay, so it is queued behind the
        // synchronous steps below.
        BackgroundTaskExecutor.postDelayed(2, new ResumeDispatchTask(instance), 100L);
        // The foreground state is set and synced before the device and window managers are
        // resumed.
        instance.foreground = true;
        instance.syncForeground();
        // The device manager is activated only when the controller is ready and the window has
        // flag bit 512.
        if (instance.mDeviceMgr != null && instance.ready) {
            DeviceManager deviceManager = instance.mDeviceMgr;
            if (DeviceManager.hasWindowFlag(deviceManager.activity.getWindow(), 512)) {
                deviceManager.setActive(true);
            }
        }
        if (instance.mWindowMgr != null) {
            instance.mWindowMgr.onResume();
        }
        BackgroundTaskExecutor.post(new ResumeBackgroundTask(instance));
        NotificationService.setInBackground(false);
        ForegroundState.getInstance().monitor.setInBackground(false);
        // Message 1602 is sent here with 0L, while onStop sends the same message with 180000L.
        instance.mDispatcher.sendMessage(1602, 0L);
        if (AppConfig.mainReady) {
            WindowPreferences.getInstance().setBoolean("OFFNET_ON", false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        BrowserController instance = BrowserController.getInstance();
        // While offline, each lost flag that is set is counted as "sp_lost" plus its index; for
        // example, [false, true, true] adds sp_lost1 and sp_lost2.
        if (!NetworkUtil.isNetworkConnected(AppContextHolder.context)) {
            boolean[] lostFlags = FileStats.getLostFlags();
            for (int i = 0; i < lostFlags.length; i++) {
                if (lostFlags[i]) {
                    StatsModel.addCustomStats("sp_lost" + i);
                }
            }
        }
        if (!AppConfig.restored) {
            AppConfig.needsRestore = true;
        }
        new StringBuilder("=======BrowserController onPause =====mIsForeground = ").append(instance.foreground);
        // This check must run before foreground is cleared on the next line; afterwards the
        // condition could no longer hold and st_02 would never be counted.
        if (instance.launchFlag && instance.foreground) {
            StatsModel.addCustomStats("st_02");
            StatsModel.saveData();
        }
        instance.foreground = false;
        instance.syncForeground();
        // ACTIVITY_PAUSED carries the exiting flag and is posted only once foregroundReady is set.
        if (instance.foregroundReady) {
            NotificationCenter.getInstance().post(new NotificationEvent(NotificationIds.ACTIVITY_PAUSED, Boolean.valueOf(instance.exiting)));
        }
        if (instance.mDeviceMgr != null && instance.ready) {
            DeviceManager deviceManager = instance.mDeviceMgr;
            // This mirrors onResume: the device manager is deactivated here when the window has
            // flag bit 1024.
            if (DeviceManager.hasWindowFlag(deviceManager.activity.getWindow(), 1024)) {
                deviceManager.deactivate();
            }
        }
        if (instance.mWindowMgr != null) {
            instance.mWindowMgr.onPause();
        }
        NotificationService.setInBackground(true);
        ForegroundState.getInstance().monitor.setInBackground(true);
        // PauseDispatchTask runs after 100 ms. When not exiting, message 1396 is also sent
        // synchronously and PauseDelayedTask is posted for 600 ms. shutdown sends 1396 itself on
        // the exiting path.
        BackgroundTaskExecutor.postDelayed(2, new PauseDispatchTask(instance), 100L);
        if (!instance.exiting) {
            instance.mDispatcher.sendMessageSync(1396);
            BackgroundTaskExecutor.postDelayed(2, new PauseDelayedTask(instance), 600L);
        }
        // Stats are flushed and PaBootstrap is stopped on every pause, while PaBootstrap.init
        // appears in onCreate and not in onResume.
        FileStats.flush();
        PaBootstrap.stop();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The controller instance is fetched before the static onActivityStarted call.
        BrowserController.getInstance();
        BrowserController.onActivityStarted();
    }

    @Override
    protected void onStop() {
        // The search session is closed before super.onStop, and only when the app is judged to be
        // in the background.
        if (SearchStats.getInstance().initialized && SystemUtil.isAppInBackground(this)) {
            SearchStats searchStats = SearchStats.getInstance();
            if (searchStats.initialized) {
                searchStats.statsParams.put("_bhci", String.valueOf(SystemClock.uptimeMillis() - searchStats.sessionStartTime));
                searchStats.initialized = false;
            }
        }
        super.onStop();
        BrowserController instance = BrowserController.getInstance();
        NotificationCenter.getInstance().post(new NotificationEvent(NotificationIds.ACTIVITY_STOPPED));
        // Leaving the app sends the statistics gathered so far.
        BrowserController.onAppExit();
        ThemeManager.stop();
        // Message 1602 is sent with 180000L here, while onResume sends it with 0L.
        instance.mDispatcher.sendMessage(1602, 180000L);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Bit 2 is OR'ed into launchFlags and the other bits are kept; for example, 1 becomes 3.
        ProcessState.launchFlags |= 2;
        BrowserController controller = BrowserController.getInstance();
        // An invalid intent becomes null and only affects the extras check at the end. The message
        // path below runs either way.
        Intent intent2 = BrowserController.isValidIntent(intent) ? intent : null;
        Message message = Message.obtain();
        message.what = 1354;
        message.obj = ExternalIntentHandler.getPendingIntent();
        // The handler receives the pending intent from ExternalIntentHandler. A Boolean true
        // result means it was consumed: the pending intent is cleared and nothing else runs. A
        // null result counts as false.
        Object result = controller.mDispatcher.sendMessageSync(message);
        if (result != null ? ((Boolean) result).booleanValue() : false) {
            ExternalIntentHandler.setPendingIntent(null);
            return;
        }
        // The launch intent is handled only after foregroundReady is set.
        if (controller.foregroundReady) {
            controller.handleLaunchIntent();
        }
        if (intent2 != null) {
            Bundle extras = intent2.getExtras();
            if (extras != null) {
                String string = extras.getString("type");
                // A "type" extra equal to "ucmMessage" sends message 1302 with true.
                if (string != null && string.equals("ucmMessage")) {
                    controller.mDispatcher.sendMessage(1302, 0, 0, Boolean.valueOf(true));
                }
            }
        }
    }

    /**
     * The exiting flags are set before super.finish, so an onCreate during the exit returns at
     * once and native code is told about it. DelayedExitTask is then posted on the main looper
     * with a 1000 ms delay, through a handler named after this class with "281" appended.
     */
    @Override
    public void finish() {
        ProcessState.exiting = true;
        JNIProxy.setIsExiting(true);
        super.finish();
        ElapsedTimer.mark();
        new NamedHandler(getClass().getName() + "281", getMainLooper()).postDelayed(new DelayedExitTask(this), 1000L);
    }

    @Override
    protected void onDestroy() {
        // shutdown runs before super.onDestroy and ends by calling killProcess on this process.
        shutdown();
        super.onDestroy();
    }

    /** Releases everything the browser holds and kills the process; runs only once. */
    final void shutdown() {
        // Runs its body only on the first call; any later call returns without doing anything.
        if (!this.isShutdown) {
            this.isShutdown = true;
            BrowserController instance = BrowserController.getInstance();
            // The executor queues are emptied, startupTask is posted to queues 0, 1 and 4, and
            // then this thread waits up to 5000 ms on instance.lock. Any Throwable from the wait
            // is swallowed, so teardown goes on after a notify or after the timeout.
            BackgroundTaskExecutor.removeAll();
            BackgroundTaskExecutor.post(0, instance.startupTask);
            BackgroundTaskExecutor.post(1, instance.startupTask);
            BackgroundTaskExecutor.post(4, instance.startupTask);
            try {
                // wait must be called while holding the lock's monitor, otherwise Java throws
                // IllegalMonitorStateException.
                synchronized (instance.lock) {
                    instance.lock.wait(5000L);
                }
            } catch (Throwable th) {
            }
            // All teardown sits in one try that catches Throwable. A failure at any step is
            // reported and the remaining steps are skipped, but the process is still killed after
            // the catch.
            try {
                ElapsedTimer.mark();
                if (instance.foregroundReady) {
                    NotificationCenter.getInstance().post(new NotificationEvent(NotificationIds.ACTIVITY_DESTROYING));
                }
                StatsModel.saveData();
                SmartUriModel.saveInputUri();
                if (instance.exiting) {
                    // Exit time is measured from exitTime. For example, 3000 ms counts only sp_84,
                    // while 12000 ms counts both sp_84 and sp_85.
                    long exitDuration = System.currentTimeMillis() - instance.exitTime;
                    if (exitDuration > 2000L) {
                        StatsModel.addCustomStats("sp_84");
                    }
                    if (exitDuration > 10000L) {
                        StatsModel.addCustomStats("sp_85");
                    }
                }
                // Message 1396 is the same one onPause sends when not exiting; message 1653
                // follows it.
                instance.mDispatcher.sendMessageSync(1396);
                instance.mDispatcher.sendMessageSync(1653);
                ElapsedTimer.mark();
                NotificationCenter.getInstance().post(NotificationEvent.create(NotificationIds.APP_EXITING, Boolean.valueOf(instance.exiting)));
                ElapsedTimer.mark();
                ElapsedTimer.mark();
                JNIProxy.getInstance().exit();
                ElapsedTimer.mark();
                StatManager.flush(3);
                ElapsedTimer.mark();
                ElapsedTimer.mark();
                CoreFactory.getUcSensorManager().unregisterAllSensorListener();
                // The screen receiver is unregistered from the application context only when the
                // field holds one.
                if (instance.screenReceiver != null) {
                    instance.mContext.getApplicationContext().unregisterReceiver(instance.screenReceiver);
                }
                ElapsedTimer.mark();
                instance.sendMessageSync(1546);
                ElapsedTimer.mark();
                ElapsedTimer.mark();
                ElapsedTimer.mark();
                if (AppConfig.mainReady) {
                    DebugLogger.getInstance().onDestroy();
                }
                ElapsedTimer.mark();
                ProcessState.running = false;
                ElapsedTimer.mark();
                // Each receiver is unregistered in its own try, so a failure with one (Android
                // throws IllegalArgumentException for a receiver that is not registered) is
                // reported and the rest are still tried. The MediaReceiver is unregistered
                // whenever receivers exists, and the others only when non-null.
                if (instance.receivers != null) {
                    SystemReceivers receivers = instance.receivers;
                    try {
                        receivers.controller.activity.getApplicationContext().unregisterReceiver(MediaReceiver.getInstance());
                    } catch (Exception e) {
                        ErrorReporter.reportError();
                    }
                    if (receivers.batteryReceiver != null) {
                        try {
                            receivers.controller.activity.getApplicationContext().unregisterReceiver(receivers.batteryReceiver);
                        } catch (Exception e2) {
                            ErrorReporter.reportError();
                        }
                    }
                    if (receivers.networkReceiver != null) {
                        try {
                            receivers.controller.activity.getApplicationContext().unregisterReceiver(receivers.networkReceiver);
                        } catch (Exception e3) {
                            ErrorReporter.reportError();
                        }
                    }
                    if (receivers.storageReceiver != null) {
                        try {
                            receivers.controller.activity.getApplicationContext().unregisterReceiver(receivers.storageReceiver);
                        } catch (Exception e4) {
                            ErrorReporter.reportError();
                        }
                    }
                    if (receivers.packageReceiver != null) {
                        try {
                            receivers.controller.activity.getApplicationContext().unregisterReceiver(receivers.packageReceiver);
                        } catch (Exception e5) {
                            ErrorReporter.reportError();
                        }
                    }
                    if (receivers.timeReceiver != null) {
                        try {
                            receivers.controller.activity.getApplicationContext().unregisterReceiver(receivers.timeReceiver);
                        } catch (Exception e6) {
                            ErrorReporter.reportError();
                        }
                    }
                    if (receivers.sdReceiver != null) {
                        try {
                            receivers.controller.activity.getApplicationContext().unregisterReceiver(receivers.sdReceiver);
                        } catch (Exception e7) {
                            ErrorReporter.reportError();
                        }
                    }
                }
                // registered is set to false even when unregistering the push manager throws.
                UcwebPushManager pushManager = UcwebPushManager.ensureInstance();
                try {
                    AppContextHolder.context.unregisterReceiver(pushManager);
                } catch (Exception e8) {
                    ErrorReporter.reportError();
                    PrintStream out = System.out;
                    e8.toString();
                }
                pushManager.registered = false;
                if (AddonManager.isEnabled()) {
                    AddonEngine addonEngine = AddonManager.getInstance().engine;
                    AddonReceiver addonReceiver = addonEngine.receiver;
                    Context context = AddonContext.appContext;
                    if (context != null) {
                        context.unregisterReceiver(addonReceiver);
                    }
                    AddonLoader addonLoader = addonEngine.loader;
                    ArrayList<Addon> addons = addonLoader.getAddons();
                    // A pending refresh is cancelled. The addon list is saved only when a refresh
                    // was scheduled and the cache is non-null.
                    if (addonLoader.scheduled) {
                        addonLoader.handler.removeCallbacks(addonLoader.refreshTask);
                        addonLoader.scheduled = false;
                        if (addonLoader.cache != null) {
                            AddonUtil.saveList(addons);
                        }
                    }
                    // Null addons and addons with null info are skipped. Addons whose type is not
                    // 0 are unloaded, and each icon bitmap is recycled unless it is already
                    // recycled.
                    for (int i = 0; i < addons.size(); i++) {
                        Addon addonEntry = addons.get(i);
                        if (addonEntry != null) {
                            AddonInfo info = addonEntry.getInfo();
                            if (info != null) {
                                if (info.type != 0) {
                                    addonEntry.unload();
                                }
                                if (info.icon != null && !info.icon.isRecycled()) {
                                    info.icon.recycle();
                                }
                            }
                        }
                    }
                    // Static addon state is cleared after the per-addon teardown.
                    AddonManager.initialized = false;
                    AddonManager.instance = null;
                }
                ElapsedTimer.mark();
                LauncherDataManager.save();
                ElapsedTimer.mark();
                // The background flag is reset to false before NotificationService is stopped
                // through an explicit intent.
                NotificationService.setInBackground(false);
                Intent intent = new Intent(instance.activity, NotificationService.class);
                instance.activity.stopService(intent);
                // When exiting, the exit duration is stored in TempPreferences under the fixed key
                // pair, with the final argument true.
                if (instance.exiting) {
                    long exitDuration = System.currentTimeMillis() - instance.exitTime;
                    TempPreferences.putLong(instance.mContext, "1E1633B18E8FF424EB2836EEC722BC5D", "6DA1CF71C264F0D8E65A4120239C89A9", exitDuration, true);
                }
                ElapsedTimer.mark();
                BookmarkTaskManager bookmarkTaskManager = BookmarkTaskManager.getInstance();
                // running is cleared before the executor is shut down, and any exception from
                // shutdown is ignored.
                bookmarkTaskManager.running = false;
                try {
                    bookmarkTaskManager.executor.shutdown();
                } catch (Exception e9) {
                }
                ElapsedTimer.reset();
            } catch (Throwable th2) {
                ErrorReporter.reportError();
            }
            // exiting is reset just before the process kills itself, as the last step of the
            // guarded body.
            ProcessState.exiting = false;
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * Posts LOW_MEMORY and, once the main setup is ready, asks DebugLogger to free memory with
     * false.
     */
    @Override
    public void onLowMemory() {
        NotificationCenter.getInstance().post(NotificationEvent.create(NotificationIds.LOW_MEMORY));
        if (AppConfig.mainReady) {
            DebugLogger.getInstance().freeMemory(false);
        }
    }

    /**
     * Does the same as onLowMemory; the trim level is not read.
     */
    @Override
    public void onTrimMemory(int level) {
        NotificationCenter.getInstance().post(NotificationEvent.create(NotificationIds.LOW_MEMORY));
        if (AppConfig.mainReady) {
            DebugLogger.getInstance().freeMemory(false);
        }
    }

    /**
     * Returns the display width, or -1 when there is no display or the lookup throws.
     */
    public int getScreenWidth() {
        try {
            Display defaultDisplay = getWindowManager().getDefaultDisplay();
            if (defaultDisplay != null) {
                return defaultDisplay.getWidth();
            }
        } catch (Throwable th) {
            ErrorReporter.reportWarning();
        }
        return -1;
    }

    /**
     * Returns the display height, or -1 when there is no display or the lookup throws.
     */
    public int getScreenHeight() {
        try {
            Display defaultDisplay = getWindowManager().getDefaultDisplay();
            if (defaultDisplay != null) {
                return defaultDisplay.getHeight();
            }
        } catch (Throwable th) {
            ErrorReporter.reportWarning();
        }
        return -1;
    }

    @Override
    public final void setScreenOrientation(int requestedOrientation) {
        // setRequestedOrientation is called only when the requested value differs from the current
        // one.
        if (getRequestedOrientation() != requestedOrientation) {
            setRequestedOrientation(requestedOrientation);
        }
    }

    @Override
    public final void setScreenBrightness(int alpha) {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // The 0 to 255 input is scaled to the window's 0 to 1 range: 255 gives 1.0, 128 gives
        // about 0.502, and 0 gives 0.0.
        attributes.screenBrightness = alpha / 255.0F;
        getWindow().setAttributes(attributes);
    }

    /**
     * The superclass is not called. The marker is written only into an empty bundle, and a
     * non-empty bundle is left unchanged.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (outState.isEmpty()) {
            outState.putBoolean("bug:fix", true);
        }
    }

    /**
     * Back presses that reach the activity's default handling do nothing here.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Implemented in native code. registerSo discards its int result.
     */
    public native int nativeRegisterSo(Handler handler);
}
