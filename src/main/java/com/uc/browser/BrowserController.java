/*
 * Central handler for the browser's start-up, messages and notifications, reached through the
 * lazily built singleton. The constructor registers the message ids that handleMessage and
 * handleMessageSync serve, and subscribes to the notifications that notify serves. Start-up
 * completion is tracked as bits in pendingFlags: sync messages 1495, 1338 and 1131 clear bits 1, 2
 * and 4, and the last clear posts STARTUP_FINISHED. That notification sets ready, replays queued
 * intents and schedules the three warm-up stages of message 1496. Static helpers take the
 * controller as a parameter and run receiver registration, post-start-up checks and statistics.
 */
package com.uc.browser;

import com.uc.browser.core.homepage.specsite.HomepageDataManager;
import com.uc.browser.core.homepage.specsite.SpecSiteManager;
import com.uc.browser.core.webapprec.WebappHostListener;
import com.uc.browser.promotion.BannerConfig;
import com.uc.usdata.manager.UsDataManager;
import com.uc.usdata.manager.UsDataStore;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.LongSparseArray;
import android.view.WindowManager;

import com.MelvaLor.Public.Interface.CoreFactory;
import com.MelvaLor.Public.Interface.IUCMobileWebKit;
import com.MelvaLor.Row.R;
import com.MelvaLor.jnibridge.ModelAgent;
import com.MelvaLor.main.NotificationService;
import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.MelvaLor.model.StatsModelOffline;
import com.MelvaLor.model.TrafficStats;
import com.MelvaLor.service.NetworkStateChangeReceiver;
import com.uc.AppConfig;
import com.uc.GlobalConst;
import com.uc.analytics.AnalyticsCore;
import com.uc.analytics.AnalyticsInitTask;
import com.uc.analytics.AnalyticsSettings;
import com.uc.analytics.wa.WaConfig;
import com.uc.analytics.wa.WaCoreCallback;
import com.uc.analytics.wa.WaEvents;
import com.uc.analytics.wa.WaManager;
import com.uc.analytics.wa.WaUploader;
import com.uc.application.ScreenshotsGraffiti.SGActivity;
import com.uc.application.common.FeatureEntry;
import com.uc.base.data.service.DataService;
import com.uc.base.push.UcwebPushManager;
import com.uc.base.system.DexLoader;
import com.uc.base.system.InstallState;
import com.uc.base.system.MediaReceiver;
import com.uc.base.system.NetworkUtil;
import com.uc.base.system.SystemHelper;
import com.uc.base.system.SystemUtil;
import com.uc.base.system.app.AppContextHolder;
import com.uc.base.system.context.task.DelayedAction;
import com.uc.base.util.assistant.BackgroundTaskExecutor;
import com.uc.base.util.assistant.ErrorReporter;
import com.uc.base.util.assistant.UCAssert;
import com.uc.base.util.device.ApiLevel;
import com.uc.base.util.device.ScreenMetrics;
import com.uc.base.util.reflect.ReflectionHelper;
import com.uc.base.util.temp.DelayedTaskScheduler;
import com.uc.base.util.temp.FeatureFlags;
import com.uc.base.util.temp.TempPreferences;
import com.uc.base.util.text.StringUtil;
import com.uc.base.util.timing.StartupTimeline;
import com.uc.base.wa.StatEvent;
import com.uc.base.wa.StatManager;
import com.uc.browser.addon.mgr.AddonManagerListener;
import com.uc.browser.addon.model.AddonModelListener;
import com.uc.browser.business.appmanager.AppMsgDialogListener;
import com.uc.browser.core.brightness.BrightnessData;
import com.uc.browser.core.guide.GuideTestFlags;
import com.uc.browser.core.launcher.startup.StartupState;
import com.uc.browser.core.ubi.param.CpParamParser;
import com.uc.browser.googleanalytics.GoogleAnalyticsNotifyReceiver;
import com.uc.browser.launcher.LauncherIntents;
import com.uc.browser.splashscreen.SplashConfig;
import com.uc.browser.splashscreen.SplashScreenHelper;
import com.uc.browser.splashscreen.StartupSplashRecorder;
import com.uc.browser.theme.ThemePaths;
import com.uc.browser.webwindow.BrowserWindow;
import com.uc.browser.webwindow.WebWindowControllerImpl;
import com.uc.browser.webwindow.WebWindowEvent;
import com.uc.browser.webwindow.WebWindowTasks;
import com.uc.browser.webwindow.WindowPreferences;
import com.uc.business.BusinessResult;
import com.uc.business.BusinessResultListener;
import com.uc.business.BusinessTypes;
import com.uc.business.manager.BusinessManager;
import com.uc.framework.AbstractContainer;
import com.uc.framework.ConfigRegistrar;
import com.uc.framework.FrameworkStartup;
import com.uc.framework.NotificationIds;
import com.uc.framework.PanelMessageData;
import com.uc.framework.core.AbstractHandler;
import com.uc.framework.core.ByteListFactory;
import com.uc.framework.core.ConfigRegistry;
import com.uc.framework.core.FrameworkContext;
import com.uc.framework.core.IdListFactory;
import com.uc.framework.core.ListenerEntry;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.notification.NotificationObserver;
import com.uc.framework.service.ServiceRegistry;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.panel.PanelView;
import com.uc.framework.ui.widget.dialog.ActionDialog;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.BaseKeyDialog;
import com.uc.framework.ui.widget.dialog.BaseListDialog;
import com.uc.framework.ui.widget.dialog.ChoiceDialog;
import com.uc.framework.ui.widget.dialog.DialogStyles;
import com.uc.framework.ui.widget.toast.ToastManager;
import com.uc.shopping.ShoppingInitTask;
import com.uc.shopping.ShoppingManager;
import com.uc.uidl.bridge.MessagePackerController;
import com.uc.uidl.bridge.Pack;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.Semaphore;

public final class BrowserController extends AbstractHandler implements BusinessResultListener, NotificationObserver {
  /**
   * Set only by getInstance, which builds it on the main thread.
   */
  static BrowserController instance;
  /**
   * Becomes true when STARTUP_FINISHED arrives; until then handleIntent queues intents, and sync
   * messages 1131 and 1483 skip re-applying the orientation.
   */
  public boolean ready = false;
  /**
   * Bit set of outstanding start-up steps (1, 2 and 4 are cleared in this class).
   * Integer.MIN_VALUE marks start-up as finished. Any other non-zero value makes getCurrentWindow
   * return null.
   */
  private int pendingFlags = 0;
  /**
   * Intents received before ready, in arrival order; drained and set back to null once
   * STARTUP_FINISHED is handled.
   */
  private List pendingIntents = null;
  DataService dataService = null;
  public WebWindowControllerImpl webWindowHelper = null;
  /**
   * Target of registerProtocolHandlers; it must be set before that method first runs.
   */
  ConfigRegistrar windowDispatcher;
  /**
   * Passed to the addon model and manager listeners added when start-up finishes.
   */
  FrameworkContext addonManager = null;

  /**
   * While false, syncForeground only records a pending change instead of posting
   * FOREGROUND_CHANGED.
   */
  boolean foregroundReady = false;
  /**
   * Guards registerProtocolHandlers so its entries are added once, whether it is reached through
   * warm-up stage 1 or sync message 1497.
   */
  private boolean initialized = false;
  public boolean foreground = false;
  /**
   * Records a foreground change held back by syncForeground; STARTUP_FINISHED replays it.
   */
  private boolean foregroundPending = false;
  boolean launchFlag = false;
  BroadcastReceiver screenReceiver = null;
  /**
   * Read and cleared when start-up finishes, so stats bc_2 and bc_4 are sent at most once per
   * controller.
   */
  private boolean firstLaunch = false;
  ConfigRegistry dispatchHelper;
  public Activity activity;
  Integer sequence = 0;
  Object lock = new Object();
  /**
   * The thread that built the controller; getInstance only allows construction on the main thread.
   */
  Thread mainThread = Thread.currentThread();
  Runnable startupTask = new FinishCounterTask(this);
  /**
   * Set by exitApp before the activity finishes. A later FOREGROUND_CHANGED then updates the crash
   * state directly instead of posting a background task.
   */
  boolean exiting;
  /**
   * Wall-clock milliseconds at which exitApp ran.
   */
  long exitTime;
  private Timer timer = null;
  /**
   * Memo for needsFirstRunSetup; it stays null while the reply to message 1133 is not a Boolean,
   * so the query is repeated on the next call.
   */
  private Boolean cachedResult = null;
  /**
   * Starts with no permits, so a first acquire blocks until some release call.
   */
  final Semaphore semaphore = new Semaphore(0);
  /**
   * Ensures the warm-up messages are scheduled once, even if STARTUP_FINISHED is posted again.
   */
  private boolean warmupScheduled;
  /**
   * Set and cleared by sync messages 1784 and 1785. While true, the private applyBrightness
   * ignores every call whose mode is not 8210.
   */
  private boolean paused;
  /**
   * Built for message 1063 when an image path is given, then left for ScreenshotLaunchHandler to
   * start after its 100 ms delay.
   */
  Intent screenshotIntent;
  /**
   * Created by registerReceivers; holds the receiver instances it registers.
   */
  SystemReceivers receivers;

  /**
   * Prefixes the number with "ext:tel/" (for example "123" becomes "ext:tel/123") and sends it
   * synchronously as message 1154 with open type 9. Other open paths in this class use the same
   * 1154 message with other open types.
   */
  static void openPhoneNumber(BrowserController controller, String number) {
    PanelMessageData msgData = new PanelMessageData();
    msgData.url = "ext:tel/" + number;
    msgData.openType = 9;
    Message msg = new Message();
    msg.what = 1154;
    msg.obj = msgData;
    controller.mDispatcher.sendMessageSync(msg);
  }

  static void postBackgroundInit(BrowserController controller) {
    // Runs BackgroundInitTask on executor queue 0, off the calling thread.
    BackgroundTaskExecutor.post(0, new BackgroundInitTask(controller));
  }

  static void startNotificationService(BrowserController controller) {
    Intent intent = new Intent(controller.activity, NotificationService.class);
    controller.activity.startService(intent);
  }

  static void showThreeOptionDialog(BrowserController controller) {
    // Each item gets a fresh id from FeatureFlags.nextId, and the same three ids are handed to the
    // listener so it can tell which item was picked.
    int firstId = FeatureFlags.nextId();
    int secondId = FeatureFlags.nextId();
    int thirdId = FeatureFlags.nextId();
    ActionDialog dialog = ActionDialog.create(controller.mContext, DialogStyles.DEFAULT,
        ThemeManager.getInstance().getResources().getString(257));
    dialog.addItem(ThemeManager.getInstance().getResources().getString(258), firstId)
        .addItem(ThemeManager.getInstance().getResources().getString(259), secondId)
        .addItem(ThemeManager.getInstance().getResources().getString(260), thirdId).build();
    // Makes the negative button the default one.
    dialog.threeButtonMargin.defaultButtonId = BaseDialog.negativeButtonId;
    dialog.setListener(new ThreeOptionDialogListener(controller, firstId, secondId, thirdId));
    dialog.show();
  }

  /**
   * Registers the app-wide broadcast receivers and starts the periodic checker. Every receiver is
   * registered on the application context rather than on the activity.
   */
  static void registerReceivers(BrowserController controller) {
    String stringValue = SettingFlags.getStringValue("940d835a942a90d30b8de790f4278627");
    // A non-empty stored value is handed to DelayedAction with a 500 ms delay; an empty one skips
    // it.
    if (!TextUtils.isEmpty(stringValue)) {
      DelayedAction.run(stringValue, 500);
    }
    // A failure to register the screen receiver is only reported, so the remaining registrations
    // still run.
    try {
      IntentFilter screenFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
      screenFilter.addAction(Intent.ACTION_SCREEN_ON);
      controller.screenReceiver = new ScreenStateReceiver(controller);
      controller.mContext.getApplicationContext().registerReceiver(controller.screenReceiver, screenFilter);
    } catch (Throwable e) {
      ErrorReporter.report();
    }
    // Mirrors the current off-net switch into window preferences for later readers of
    // OFFNET_EANBLE.
    WindowPreferences.getInstance().setBoolean("OFFNET_EANBLE", SettingModel.isCdOffNetSwitchOpen());
    controller.receivers = new SystemReceivers(controller);
    SystemReceivers receivers = controller.receivers;
    IntentFilter mediaFilter = new IntentFilter(Intent.ACTION_MEDIA_MOUNTED);
    mediaFilter.addAction(Intent.ACTION_MEDIA_SCANNER_STARTED);
    mediaFilter.addAction(Intent.ACTION_MEDIA_SCANNER_FINISHED);
    mediaFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
    mediaFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
    mediaFilter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
    mediaFilter.addAction(Intent.ACTION_MEDIA_EJECT);
    // Media broadcasts carry a file: data URI, and an intent with data matches only a filter that
    // lists its scheme, so without this line none of these actions would be delivered.
    mediaFilter.addDataScheme("file");
    receivers.controller.activity.getApplicationContext().registerReceiver(MediaReceiver.getInstance(), mediaFilter);
    IntentFilter packageFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
    packageFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
    packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
    // Package broadcasts carry a package: URI; the scheme is needed for the same matching reason.
    packageFilter.addDataScheme("package");
    receivers.controller.activity.getApplicationContext().registerReceiver(receivers.packageReceiver, packageFilter);
    // The input-method, referrer and network receivers are created only when still null. The
    // package, plugin-state and shutdown receivers come ready-made from SystemReceivers.
    if (receivers.inputMethodReceiver == null) {
      receivers.inputMethodReceiver = new InputMethodChangeReceiver(receivers);
      IntentFilter inputMethodFilter = new IntentFilter(Intent.ACTION_INPUT_METHOD_CHANGED);
      receivers.controller.activity.getApplicationContext().registerReceiver(receivers.inputMethodReceiver,
          inputMethodFilter);
    }
    IntentFilter pluginFilter = new IntentFilter("com.MelvaLor.PluginApp.ActivityState");
    pluginFilter.addCategory(Intent.CATEGORY_DEFAULT);
    receivers.controller.activity.getApplicationContext().registerReceiver(receivers.pluginStateReceiver, pluginFilter);
    IntentFilter shutdownFilter = new IntentFilter();
    shutdownFilter.addAction(Intent.ACTION_SHUTDOWN);
    receivers.controller.activity.getApplicationContext().registerReceiver(receivers.shutdownReceiver, shutdownFilter);
    if (receivers.referrerReceiver == null) {
      receivers.referrerReceiver = new GoogleAnalyticsNotifyReceiver();
    }
    IntentFilter referrerFilter = new IntentFilter("com.android.google.referrer.receive");
    receivers.controller.activity.getApplicationContext().registerReceiver(receivers.referrerReceiver, referrerFilter);
    if (receivers.networkReceiver == null) {
      receivers.networkReceiver = new NetworkStateChangeReceiver();
    }
    IntentFilter networkFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
    receivers.controller.activity.getApplicationContext().registerReceiver(receivers.networkReceiver, networkFilter);
    // Starts the checker, then queues its first check on the checker's own handler 60 seconds
    // later.
    PeriodicChecker.getInstance().start();
    PeriodicChecker checker = PeriodicChecker.getInstance();
    checker.handler.postDelayed(checker.checkTask, 60000L);
  }

  /**
   * Compares the stored device id with the current one, except on a new install. When a stored id
   * exists and differs, the new id is saved and "old:new|" is reported, for example "A:B|". An
   * empty stored id is never reported.
   */
  static void checkImeiChange(BrowserController controller) {
    if (!NetworkUtil.isNewInstall(controller.mContext)) {
      String storedImei = ScreenMetrics.getStoredImei();
      String imei = ScreenMetrics.getImei();
      if (!StringUtil.isEmpty(storedImei) && !storedImei.equals(imei)) {
        ScreenMetrics.saveImei(imei);
        StringBuilder builder = new StringBuilder();
        builder.append(storedImei).append(":").append(imei).append("|");
        StatsModel.addShellSelfStats("imei_diff", builder.toString());
      }
    }
  }

  /**
   * Runs once start-up is over. It records install location and start-up statistics, clears
   * preloaded drawables where allowed, and starts deferred background work and follow-up messages.
   */
  static void runPostStartupChecks(BrowserController controller) {
    Context context = controller.mContext;
    // The external-storage check is only made on API level 8 and up; a failed lookup is reported
    // and leaves InstallState unchanged.
    if (context != null && ApiLevel.isAtLeast(8)) {
      try {
        // 0x40000: the app is installed on external storage.
        if ((context.getPackageManager().getApplicationInfo(context.getPackageName(), 262144).flags & 0x40000)
            != 0) {
          InstallState.onExternalStorage = true;
        } else {
          InstallState.onExternalStorage = false;
        }
      } catch (Throwable e) {
        ErrorReporter.report();
      }
      if (InstallState.onExternalStorage) {
        StatsModel.addCustomStats("cm_7");
      }
    }
    // One-shot statistic: the flag is cleared right after reporting, so it is sent once per time
    // the flag is set.
    if (SettingFlags.getFlag("FA87B044BA2EE9A8B54DC5FE306307A4")) {
      StatsModel.addCustomStats("uiu05");
      SettingFlags.setFlag("FA87B044BA2EE9A8B54DC5FE306307A4", false);
    }
    if (!SystemUtil.isSafeMode() && controller.mWindowMgr.hasRestoredWindows()) {
      StatsModel.addCustomStats("s_34");
    }
    // A quick start reports kk_7. Otherwise, on a run that is not a new install, kk_10 is reported
    // only when the saved splash config shows the splash was displayed.
    if (StartupSplashRecorder.isQuickStart()) {
      StatsModel.addCustomStats("kk_7");
    } else if (!SettingModel.getBooleanValueByKey("InstallIsNewInstall", false)) {
      SplashConfig config = StartupSplashRecorder.loadConfig(controller.mContext);
      if (config != null && config.displayed) {
        StatsModel.addCustomStats("kk_10");
      }
    }
    // Reads the resources' private field by reflection. When it is a LongSparseArray it is
    // emptied; when it is absent or of another type, hej_1 is reported instead.
    if (controller.mContext != null && SystemUtil.canClearPreloadedDrawables()) {
      Object drawables = ReflectionHelper.getField(controller.mContext.getResources(), "sPreloadedDrawables");
      if (drawables != null && drawables instanceof LongSparseArray) {
        ((LongSparseArray) drawables).clear();
      } else {
        StatsModel.addCustomStats("hej_1");
      }
    }
    ShoppingManager shopping = ShoppingManager.getInstance();
    Context shoppingContext = controller.mContext;
    BackgroundTaskExecutor.post(0, new ShoppingInitTask(shopping, shoppingContext));
    controller.mDispatcher.sendMessageDelayed(1567, 0L);
    // Message 1843 is only sent on API level 16 and up.
    if (Build.VERSION.SDK_INT >= 16) {
      controller.sendMessage(1843);
    }
    BackgroundTaskExecutor.execute(new IdleStatsTask(controller));
    // Two jobs run 60 seconds later, on executor queues 2 and 0.
    BackgroundTaskExecutor.postDelayed(2, new DelayedBackgroundTask(controller), 60000L);
    BackgroundTaskExecutor.postDelayed(0, new DelayedCheckTask(controller), 60000L);
    controller.mDispatcher.sendMessageDelayed(1642, 0L);
    // The stored counter is read first, then reset, then reported with its old value; a count of 0
    // or less reports nothing.
    int counter = SettingFlags.getCounter("3d0fa1fa339bffb0cfaecf43618dc57a");
    if (counter > 0) {
      SettingFlags.resetCounter("3d0fa1fa339bffb0cfaecf43618dc57a");
      StatsModel.addCustomStats("c_1110", counter);
    }
    // A stored duration in milliseconds is bucketed and then zeroed, so it is reported once. For
    // example, 7000 sends sp_86 only, 12000 sends both sp_86 and sp_87, and 4000 sends neither.
    long duration = TempPreferences.getLong(controller.mContext, "1E1633B18E8FF424EB2836EEC722BC5D",
        "6DA1CF71C264F0D8E65A4120239C89A9", 0L);
    if (duration > 0L) {
      if (duration > 5000L) {
        StatsModel.addCustomStats("sp_86");
      }
      if (duration > 10000L) {
        StatsModel.addCustomStats("sp_87");
      }
      TempPreferences.putLong(controller.mContext, "1E1633B18E8FF424EB2836EEC722BC5D",
          "6DA1CF71C264F0D8E65A4120239C89A9", 0L);
    }
    DelayedTaskScheduler.getInstance().schedule(20000L);
  }

  static Set getBusinessInfoKeys() {
    Map businessInfo = CoreFactory.getBusinessInfo(1);
    // Returns null, not an empty set, when the map is null or empty.
    return businessInfo != null && !businessInfo.isEmpty() ? businessInfo.keySet() : null;
  }

  /**
   * Builds the handler with its own ServiceRegistry as dispatcher. The ids registered below are
   * the ones handled in handleMessage and handleMessageSync; 1064 is served by both. The
   * notifications subscribed to below are routed to notify.
   */
  public BrowserController() {
    super(null);
    // Hooks this controller into WebWindowTasks before any message or notification can arrive.
    WebWindowTasks.install(new WindowTaskSource(this), new WindowTaskCallback(this));
    mDispatcher = new ServiceRegistry();
    registerMessage(1061);
    registerMessage(1275);
    registerMessage(1064);
    registerMessage(1065);
    registerMessage(1066);
    registerMessage(1063);
    registerMessage(1495);
    registerMessage(1497);
    registerMessage(1338);
    registerMessage(1131);
    registerMessage(1483);
    registerMessage(1514);
    registerMessage(1356);
    registerMessage(1156);
    registerMessage(1157);
    registerMessage(1158);
    registerMessage(1590);
    registerMessage(1602);
    registerMessage(1496);
    registerMessage(1784);
    registerMessage(1785);
    NotificationCenter.getInstance().register(this, NotificationIds.FOREGROUND_CHANGED);
    NotificationCenter.getInstance().register(this, NotificationIds.WEB_WINDOW_EVENT);
    NotificationCenter.getInstance().register(this, NotificationIds.SETTING_CHANGED);
    NotificationCenter.getInstance().register(this, NotificationIds.SETTINGS_RESET);
    NotificationCenter.getInstance().register(this, NotificationIds.POST_STARTUP);
    NotificationCenter.getInstance().register(this, NotificationIds.REFRESH_REQUESTED);
    NotificationCenter.getInstance().register(this, NotificationIds.STARTUP_FINISHED);
    NotificationCenter.getInstance().register(this, NotificationIds.WARMUP_STAGE_2);
    NotificationCenter.getInstance().register(this, NotificationIds.BUSINESS_INFO_UPDATED);
    NotificationCenter.getInstance().register(this, NotificationIds.RECORDS_CLEARED);
    NotificationCenter.getInstance().register(this, NotificationIds.SAVE_SETTINGS);
  }

  /**
   * Lazy singleton without locking. Construction is limited to the main thread, and a first call
   * from another thread throws Error. Once built, the instance is returned to any thread.
   */
  public static BrowserController getInstance() {
    if (instance == null) {
      if (BackgroundTaskExecutor.isMainThread()) {
        instance = new BrowserController();
      } else {
        throw new Error("BrowserController initialized in none main thread!");
      }
    }
    return instance;
  }

  public static boolean isReady() {
    // False both before construction and before STARTUP_FINISHED has been handled.
    boolean ok = instance != null && instance.ready;
    return ok;
  }

  /**
   * Reading any extra makes Android unpack the whole extras bundle. A bundle holding a class this
   * app can't load throws at that point, which is counted as tp_h_e and reported as invalid. A
   * null intent is also invalid.
   */
  public static boolean isValidIntent(Intent intent) {
    if (intent != null) {
      try {
        intent.getStringExtra("IntentType");
        return true;
      } catch (Exception e) {
        StatsModelOffline.addOfflineCustomStats("tp_h_e");
      }
    }
    return false;
  }

  /**
   * Classifies the pending launch intent into one statistic. The launched-from-history flag
   * (1048576, the same 0x100000 tested in handleIntent) is checked first, so a MAIN intent
   * reopened from recents counts as k05, not k04. No pending intent reports nothing.
   */
  public static void reportLaunchSource() {
    Intent intent = ExternalIntentHandler.getPendingIntent();
    if (intent != null) {
      String action = intent.getAction();
      if ((intent.getFlags() & 1048576) != 0) {
        StatsModel.addCustomStats("k05");
      } else if (Intent.ACTION_MAIN.equals(action)) {
        StatsModel.addCustomStats("k04");
      } else if (Intent.ACTION_VIEW.equals(action)) {
        StatsModel.addCustomStats("k06");
      } else if (LauncherIntents.matches(intent)) {
        StatsModel.addCustomStats("k07");
      } else {
        StatsModel.addCustomStats("k08");
      }
    }
  }

  /**
   * Sends the foreground state to native code only when the shell library is loaded. The
   * FOREGROUND_CHANGED notification is posted only once foregroundReady is set; before that,
   * foregroundPending makes start-up completion call this again.
   */
  final void syncForeground() {
    if (NativeLibrary.BROWSERSHELL_UC.loaded) {
      SystemHelper.nativeSetForeground(this.foreground);
    }
    if (foregroundReady) {
      foregroundPending = false;
      NotificationCenter.getInstance().post(new NotificationEvent(NotificationIds.FOREGROUND_CHANGED, Boolean.valueOf(foreground)));
    } else {
      foregroundPending = true;
    }
  }

  /**
   * Reloads the theme resources and points them and the shared resource directory at the current
   * theme path.
   */
  static void applyBrightness() {
    ThemeResources res = ThemeManager.getInstance().getResources();
    res.reload();
    String picdir = ThemePaths.getCurrentPath();
    res.setThemeDir(picdir);
    ThemeResources.setResourceDir(ThemePaths.resolve(picdir));
  }

  final void dispatchPause() {
    // 1028 is handled synchronously before 1025 is queued, so the work behind 1028 is finished
    // first.
    mDispatcher.sendMessageSync(1028);
    mDispatcher.sendMessageDelayed(1025, 0L);
  }

  public static void onAppExit() {
    // Posts APP_EXIT to observers, then uploads stats when enabled.
    NotificationCenter.getInstance().post(new NotificationEvent(NotificationIds.APP_EXIT));
    if (AppConfig.statsEnabled) {
      StatManager.upload(1);
    }
  }

  @Override
  public final void handleMessage(Message msg) {
    // Scratch counter reused by each step of the statistics block below.
    int num = 0;
    // Warm-up stages, scheduled when start-up finishes: arg1 3 after 1 s, arg1 1 after 3 s and
    // arg1 2 after 10 s, so stage 3 runs first.
    if (msg.what == 1496) {
      if (msg.arg1 == 1) {
        // Load the dialog classes ahead of their first use.
        getClass().getClassLoader();
        // Any failure to build an instance is swallowed, so a class that can't be instantiated
        // does not stop the warm-up.
        Class[] ads = new Class[] {ChoiceDialog.class, PanelView.class, BaseDialog.class};
        for (int i = 0; i < ads.length; i++) {
          Class<?> clazz = ads[i];
          try {
            clazz.newInstance();
          } catch (Throwable e) {
          }
        }

        registerProtocolHandlers();

        NotificationCenter.getInstance().post(NotificationEvent.obtain(NotificationIds.WARMUP_STAGE_1));

        BackgroundTaskExecutor.post(0, new DualAccessTask(this));
        refreshBrightness();

        // statistic
        Context context = this.mContext;
        // The labelled block lets each early exit skip the remaining rules. An empty value is
        // first set to "355" and the rules continue. The value "352" ends the block at once,
        // because the rules below can only set "352".
        String sbbid = SettingModel.getValueByKey("subbid");
        subbidCheck: {
          if (StringUtil.isEmpty(sbbid)) {
            SettingModel.setValueByKey("subbid", "355");
          } else if ("352".equals(sbbid)) {
            break subbidCheck;
          }

          // The rules stop when the parsed parameter is 3 or the cloud switch is anything other
          // than 1.
          boolean lbsOff = CpParamParser.parse(SettingModel.getValueByKey("UBICpParam")) == 3;
          lbsOff = lbsOff || !(1 == CloudConfig.getInt("gpswitcher"));
          if (lbsOff) {
            break subbidCheck;
          }

          long currentTS = System.currentTimeMillis();

          // After a version change, the streak counter and last-launch time restart. An upgrade
          // from a known previous version that is not a new install adds one to the upgrade
          // counter. Without a previous version, the day counter, its timestamp and the launch
          // counter are reset instead.
          if (NetworkUtil.isVersionChanged(context)) {
            SettingFlags.setCounterValue("59BF9470771808CACC620354FBF3BB6C", 0);

            SettingFlags.setLongValue("E2E5E0ABDC3092482CDFE489186AD4F0", 0L);

            if (NetworkUtil.getPreviousVersion(context) > 0) {
              if (!NetworkUtil.isNewInstall(context)) {
                num = SettingFlags.getCounter("07A46A7C715BB1ADD0C8C898948E9AE6");
                if (num < 0) {
                  num = 0;
                }
                SettingFlags.setCounterValue("07A46A7C715BB1ADD0C8C898948E9AE6", num + 1);
              }
            } else {
              SettingFlags.setLongValue("764E727BDB4DBF05C3B245B98086B648", 0L);
              SettingFlags.setCounterValue("D211B673034583F7105FB6A03C5C1542", 0);
              SettingFlags.setCounterValue("E56F256701606338056C5114BF3051E6", 0);
            }
          }

          // Counts every warm-up that reaches this point; a negative stored value is treated as 0.
          num = SettingFlags.getCounter("E56F256701606338056C5114BF3051E6");
          if (num < 0) {
            num = 0;
          }
          SettingFlags.setCounterValue("E56F256701606338056C5114BF3051E6", num + 1);

          // Counts distinct days: it grows by one only when the stored timestamp is unset or not
          // from today, and the timestamp is then moved to now.
          num = SettingFlags.getCounter("D211B673034583F7105FB6A03C5C1542");
          if (num < 0) {
            num = 0;
          }
          long cachets = SettingFlags.getLongValue("764E727BDB4DBF05C3B245B98086B648");
          if (cachets <= 0L || !DateUtils.isToday(cachets)) {
            SettingFlags.setLongValue("764E727BDB4DBF05C3B245B98086B648", currentTS);

            num = num + 1;
            SettingFlags.setCounterValue("D211B673034583F7105FB6A03C5C1542", num);
          }

          // Tracks consecutive days. A last launch earlier today leaves the count alone.
          // Otherwise, only the calendar day right after it, within the same year and month, adds
          // one; for example, the 4th followed by the 5th. Any other gap, or no earlier launch,
          // restarts the count at 1.
          long lastLaunchTS = SettingFlags.getLongValue("E2E5E0ABDC3092482CDFE489186AD4F0");
          if (lastLaunchTS > 0L) {
            if (!DateUtils.isToday(lastLaunchTS)) {
              android.text.format.Time time = new android.text.format.Time();
              time.set(lastLaunchTS);
              int prevYear = time.year;
              int prevMonth = time.month;
              int prevDay = time.monthDay;
              time.set(currentTS);
              boolean nextDay = prevYear == time.year && prevMonth == time.month && prevDay + 1 == time.monthDay;
              if (nextDay) {
                num = SettingFlags.getCounter("59BF9470771808CACC620354FBF3BB6C");
                if (num < 0) {
                  num = 0;
                }
                SettingFlags.setCounterValue("59BF9470771808CACC620354FBF3BB6C", num + 1);
              } else {
                SettingFlags.setCounterValue("59BF9470771808CACC620354FBF3BB6C", 1);
              }
            }
          } else {
            SettingFlags.setCounterValue("59BF9470771808CACC620354FBF3BB6C", 1);
          }

          // Written only after the streak has been computed, because that computation needs the
          // previous launch time.
          SettingFlags.setLongValue("E2E5E0ABDC3092482CDFE489186AD4F0", currentTS);

          // Rule 1 needs all three thresholds met, and a negative cloud value switches that rule
          // off. For example, with times 5, update 1 and interval 3, a launch count of 6, one
          // upgrade and 3 distinct days set "352".
          num = SettingFlags.getCounter("E56F256701606338056C5114BF3051E6");
          int i = CloudConfig.getInt("subbidtimes");
          boolean exceedT = i >= 0 && num >= i;
          if (exceedT) {
            num = SettingFlags.getCounter("07A46A7C715BB1ADD0C8C898948E9AE6");
            i = CloudConfig.getInt("subbidupdate");
            boolean exceedU = i >= 0 && num >= i;
            if (exceedU) {
              num = SettingFlags.getCounter("D211B673034583F7105FB6A03C5C1542");
              i = CloudConfig.getInt("subbidinterval");
              boolean exceedI = i >= 0 && num >= i;
              if (exceedI) {
                SettingModel.setValueByKey("subbid", "352");
                StatsModel.addCustomStats("addsubbid352");
                StatsModel.addCustomStats("subbidrule1");
                break subbidCheck;
              }
            }
          }

          // Rule 2 applies when rule 1 did not: a streak of at least subbiddays consecutive days
          // sets "352".
          num = SettingFlags.getCounter("59BF9470771808CACC620354FBF3BB6C");
          i = CloudConfig.getInt("subbiddays");
          if (i >= 0 && num >= i) {
            SettingModel.setValueByKey("subbid", "352");
            StatsModel.addCustomStats("addsubbid352");
            StatsModel.addCustomStats("subbidrule2");
          }
        }

        // Runs after the labelled block whichever way it ended, copying three cloud values into
        // temporary preferences.
        AppConfig.warmedUp = true;
        TempPreferences.setBoolean("shell_pa", "1".equals(CloudConfig.getValue("shell_pa")));
        TempPreferences.setLong("shell_ac_m", (long) CloudConfig.getInt("shell_ac_m"));
        TempPreferences.setString("shell_ac_l", CloudConfig.getValue("shell_ac_l"));
      } else if (msg.arg1 == 2) {
        // Stage 2 starts the deferred start-up task and push service, preloads dex code, and then
        // announces WARMUP_STAGE_2.
        BackgroundTaskExecutor.post(0, new DeferredStartupTask(this));
        UcwebPushManager.init();
        UcwebPushManager.start();
        BackgroundTaskExecutor.execute(new PushRegisterTask(this));

        DexLoader.preloadDex(activity.getApplicationContext());

        NotificationCenter.getInstance().post(NotificationEvent.obtain(NotificationIds.WARMUP_STAGE_2));
      } else if (msg.arg1 == 3) {
        NotificationCenter.getInstance().post(NotificationEvent.obtain(NotificationIds.WARMUP_STAGE_3));
        WaManager waManager = WaManager.getInstance();
        Context context = this.mContext;

        // The analytics setup below must run on the UI thread.
        UCAssert.mustInUiThread();

        // Analytics is set up only once per WaManager.
        if (!waManager.initialized) {
          NotificationCenter.getInstance().register(waManager, NotificationIds.STATS_UPLOAD);
          NotificationCenter.getInstance().register(waManager, NotificationIds.STATS_FLUSH);
          waManager.core = new AnalyticsCore();
          waManager.core.callback = new WaCoreCallback(waManager);
          waManager.core.uploader = new WaUploader();
          HashMap map = new HashMap<>();

          WaConfig config = WaConfig.getInstance();
          // Uses the downloaded config when it is loaded and non-empty. Otherwise built-in
          // defaults are used: encryption on, upload size 50 and interval 15, with the switches
          // read from WaManager.
          boolean b = config.loaded && config.values != null && config.values.size() > 0;
          if (b) {
            map.put("cache_path", WaConfig.getInstance().get("cache_path"));
            map.put("is_encryption", WaConfig.getInstance().get("is_encryption"));
            map.put("server_address", WaConfig.getInstance().get("server_address"));
            map.put("upload_switch", WaConfig.getInstance().get("upload_switch"));
            map.put("upload_size", WaConfig.getInstance().get("upload_size"));
            map.put("upload_interval", WaConfig.getInstance().get("upload_interval"));
            map.put("upload_in_mobile_network", WaConfig.getInstance().get("upload_in_mobile_network"));
          } else {
            map.put("cache_path", GlobalConst.gDataDir + "/" + "UCMobile" + "/wa");
            map.put("is_encryption", "true");
            map.put("server_address", WaManager.getServerAddress());
            map.put("upload_switch", WaManager.isUploadEnabled() ? "1" : "0");
            map.put("upload_size", "50");
            map.put("upload_interval", "15");
            map.put("upload_in_mobile_network", WaManager.isMobileUploadAllowed() ? "true" : "false");
          }

          // These three keys are set in both cases, after the block above.
          map.put("dn", SettingModel.getValueByKey("UBIDn"));
          map.put("app_name", "0320f6bbe205");
          map.put("chk_str", "YOUR_WA_CHECK_STRING");

          AnalyticsSettings.getInstance().params = map;

          AnalyticsCore coreWA = waManager.core;
          coreWA.context = context;

          AnalyticsSettings setting = AnalyticsSettings.getInstance();
          setting.context = coreWA.context;
          // Reads the saved version number from the "stat_setting" preferences.
          setting.preferences = setting.context.getSharedPreferences("stat_setting", 0);
          setting.versionNumber = setting.preferences.getLong("vno", 0L);
          // Creates the cache directory when it is missing; an empty path skips this, and the
          // mkdirs result is not checked.
          String fileSavePath = setting.getCachePath();
          if (!StringUtil.isEmpty(fileSavePath)) {
            File file = new File(fileSavePath);
            if (!(file.exists() && file.isDirectory())) {
              file.mkdirs();
            }
          }

          coreWA.workerThread = new HandlerThread("WaAnalytics", 10); // THREAD_PRIORITY_BACKGROUND = 10
          coreWA.workerThread.start();
          coreWA.workerHandler = new Handler(coreWA.workerThread.getLooper());
          AnalyticsInitTask task = new AnalyticsInitTask(coreWA);
          // The init task runs on the worker thread, and initialized is set right after posting
          // it, before that task has finished.
          coreWA.workerHandler.post(task);
          waManager.initialized = true;
        }

        mDispatcher.sendMessageDelayed(1805, 0L);
        StatEvent event = WaEvents.create("ac_et_b");
        WaManager.getInstance().track(event);
      }
    } else if (msg.what == 1061) {
      // Shows a persistent toast, subscribes to PRIMARY results and requests one. The reply
      // arrives in onBusinessResult, which unsubscribes again.
      ToastManager.getInstance().showPersistent(ThemeManager.getInstance().getResources().getString(251));
      BusinessManager.getInstance().addListener(BusinessTypes.PRIMARY, this);
      BusinessManager.getInstance().request(1);
    } else if (msg.what == 1275) {
      // Message 1646 is handled synchronously before asking 1208. Only a Boolean true reply shows
      // the ask dialog; null or false exits the app at once.
      mDispatcher.sendMessageSync(1646);
      Boolean ok = (Boolean) mDispatcher.sendMessageSync(1208);
      if (ok != null && ok) {
        Context context = this.mContext;
        BaseListDialog dialog = BaseKeyDialog.create(context, ThemeManager.getInstance().getResources().getString(462));
        dialog.setButtons(ThemeManager.getInstance().getResources().getString(263),
            ThemeManager.getInstance().getResources().getString(264));
        dialog.threeButtonMargin.defaultButtonId = BaseDialog.positiveButtonId;
        dialog.setListener(new BackgroundDownloadDialogListener(this, dialog.dialog));
        dialog.show();
        StatsModel.addCustomStats("Bkgrd_dl_ask");
      } else {
        exitApp();
      }
    } else if (msg.what == 1064) {
      // The private applyBrightness passes arg1 on to setScreenOrientation, subject to the pause
      // and 1341 checks.
      applyBrightness(msg.arg1, msg.arg2);
    } else if (msg.what == 1065) {
      setBrightnessLevel(msg.arg1);
    } else if (msg.what == 1066) {
      refreshBrightness();
    } else if (msg.what == 1063) {
      // A null or empty path starts the graffiti activity at once, with the current orientation
      // and no transition animation. A real path is stored in screenshotIntent and started 100 ms
      // later by ScreenshotLaunchHandler. The cast to Activity throws if mContext is not one, and
      // that is caught and reported.
      String imgPath = (String) msg.obj;
      boolean isFull = !mDeviceMgr.isStatusBarVisible();
      if (imgPath == null || "".equals(imgPath)) {
        if (this.mContext == null) {
          return;
        }
        try {
          WindowManager windowManager = (WindowManager) this.mContext.getSystemService(Context.WINDOW_SERVICE);
          Intent it = new Intent(this.mContext, SGActivity.class);
          it.putExtra("isFullScreen", isFull);
          it.putExtra("orientation", windowManager.getDefaultDisplay().getOrientation());
          it.putExtra("brightness", getBrightnessValue());

          this.mContext.startActivity(it);
          ((Activity) this.mContext).overridePendingTransition(0, 0);
        } catch (Exception e) {
          ErrorReporter.report();
        }
      } else {
        screenshotIntent = new Intent(this.mContext, SGActivity.class);
        screenshotIntent.putExtra("imgpath", imgPath);
        screenshotIntent.putExtra("isFullScreen", isFull);
        screenshotIntent.putExtra("brightness", getBrightnessValue());
        new ScreenshotLaunchHandler(this, this.getClass().getName() + "1448").sendEmptyMessageDelayed(0, 100L);
      }
    } else if (msg.what == 1514) {
      // One arg1 value is forwarded with the same object as messages 1793 and 1553. Three others
      // go to TrafficStats, but only when the object is a Pack.
      if (msg.arg1 == 196610) {
        mDispatcher.sendMessage(1793, 0, 0, msg.obj);
        mDispatcher.sendMessage(1553, 0, 0, msg.obj);
      } else if ((msg.arg1 == 393216 || msg.arg1 == 393217 || msg.arg1 == 393218) && msg.obj != null && msg.obj instanceof Pack) {
        Pack pack = (Pack) msg.obj;
        TrafficStats.getInstance().handleUDLMessage(msg.arg1, pack);
      }
    } else if (msg.what == 1356) {
      syncBusinessInfo();
    } else if (msg.what == 1602) {
      // Queued copies of 1602 are dropped first, so a burst of posts is handled once. OFFNET_ON is
      // set only when the switch is open, the app is in the background or under a screen lock, and
      // BGTimer is false.
      mDispatcher.removeMessages(1602);
      if (SettingModel.isCdOffNetSwitchOpen()) {
        boolean permitted = SystemHelper.isRunnningInBackgroundOrScreenLock();
        Boolean empty = WindowPreferences.getInstance().getBoolean("BGTimer");
        boolean offnet = permitted && !empty;
        if (offnet) {
          WindowPreferences.getInstance().setBoolean("OFFNET_ON", true);
        }
      }
    }
  }

  /**
   * Pushes a value to the core only for keys present in both maps with a non-null value there. For
   * example, core keys {a, b} and CD params {b: "1"} update only b. Nothing happens before the
   * core is loaded or when either map is empty.
   */
  private static void syncBusinessInfo() {
    if (AppConfig.sCoreLoaded) {
      IUCMobileWebKit kit = DebugLogger.getInstance();
      HashMap jeInfos = CoreFactory.getBusinessInfo(2);
      if (jeInfos == null || jeInfos.size() == 0) {
        return;
      }

      HashMap cdInfos = SettingModel.getAllCDParamHashMap();
      if (cdInfos == null || cdInfos.size() == 0) {
        return;
      }
      for (Map.Entry entry : (Set<Map.Entry>) jeInfos.entrySet()) {
        String key = (String) entry.getKey();
        if (cdInfos.containsKey(key)) {
          String val = (String) cdInfos.get(key);
          if (val != null) {
            kit.updateBussinessInfo(2, 1, key, val);
          }
        }
      }
    }
  }

  @Override
  public final Object handleMessageSync(Message msg) {
    // The start-up bits are cleared here: 1495 clears 1, 1338 clears 2, and 1131 clears 4 before
    // start-up is done. After that, 1131 re-applies the saved orientation mode instead.
    if (msg.what == 1495) {
      clearPendingFlag(1);
    } else if (msg.what == 1338) {
      clearPendingFlag(2);
    } else if (msg.what == 1131) {
      if (ready) {
        applyBrightness(SettingModel.getIntValueByKey("ScreenSensorMode", -1), 0);
      } else {
        clearPendingFlag(4);
      }
    } else if (msg.what == 1483) {
      if (ready) {
        applyBrightness(SettingModel.getIntValueByKey("ScreenSensorMode", -1), 0);
      }
      AppConfig.starting = false;
    } else if (msg.what == 1497) {
      registerProtocolHandlers();
    } else if (msg.what == 1156) {
      mWindowMgr.closeCurrentPanel();
    } else if (msg.what == 1157) {
      // The only branch that returns its own result; every other id falls through to the
      // superclass reply.
      return mWindowMgr.getWindowStack();
    } else if (msg.what == 1158) {
      mWindowMgr.closePanels(true);
    } else if (msg.what == 1590) {
      WebWindowTasks.attach(activity);
    } else if (msg.what == 1064) {
      applyBrightness(msg.arg1, msg.arg2);
    } else if (msg.what == 1784) {
      paused = true;
    } else if (msg.what == 1785) {
      paused = false;
    }
    return super.handleMessageSync(msg);
  }

  final void addPendingFlag(int flag) {
    // OR-ing keeps bits already waiting; adding one after start-up finished leaves the MIN_VALUE
    // sentinel set as well.
    pendingFlags |= flag;
  }

  @Override
  public final AbstractContainer getCurrentWindow() {
    // Returns the window only when no start-up bit is outstanding (0) or start-up has finished
    // (MIN_VALUE). For example, pendingFlags 2 gives null.
    if (pendingFlags == Integer.MIN_VALUE || pendingFlags == 0) {
      if (mWindowMgr != null) {
        return mWindowMgr.getCurrentWindow();
      }
    }
    return null;
  }

  /**
   * When the last bit is cleared, the finish steps run: splash dismissed, StartupState marked,
   * STARTUP_FINISHED posted. MIN_VALUE is then stored as a sentinel, which clearing 1, 2 or 4
   * can't remove, so these steps run once. For example, 7 goes to 6, then 4, then 0 and finishes.
   * Clearing when nothing was set also finishes.
   */
  private void clearPendingFlag(int flag) {
    pendingFlags &= ~flag;
    if (pendingFlags == 0) {
      pendingFlags = Integer.MIN_VALUE;
      StartupState.isFinished = true;
      SplashScreenHelper.dismiss();
      NotificationCenter.getInstance().post(NotificationEvent.obtain(NotificationIds.STARTUP_FINISHED));
    }
  }

  /**
   * Adds to the window dispatcher's registry, keyed by a number, the lists of message ids
   * (IdListFactory), listener ids (ListenerEntry) and notification ids (ByteListFactory) for that
   * key; keys 33 and 114 get both kinds. The initialized flag makes this run once.
   */
  private void registerProtocolHandlers() {
    if (!initialized) {
      initialized = true;
      ConfigRegistrar disp = windowDispatcher;
      int[] messages = new int[] {1167};
      disp.registry.add(IdListFactory.create(7, messages));

      messages = new int[] {1103, 1105};
      disp.registry.add(IdListFactory.create(9, messages));

      messages = new int[] {1166};
      disp.registry.add(IdListFactory.create(11, messages));

      messages = new int[] {1478};
      disp.registry.add(IdListFactory.create(12, messages));

      messages = new int[] {1165};
      disp.registry.add(IdListFactory.create(15, messages));

      messages = new int[] {1305};
      disp.registry.add(IdListFactory.create(22, messages));

      messages = new int[] {28};
      disp.registry.add(ListenerEntry.create(22, messages));

      messages = new int[] {1377};
      disp.registry.add(IdListFactory.create(23, messages));

      messages = new int[] {1238, 1239};
      disp.registry.add(IdListFactory.create(26, messages));

      messages = new int[] {1431, 1475, 1432, 1433, 1746, 1752, 1753, 1748};
      disp.registry.add(IdListFactory.create(30, messages));

      messages = new int[] {1280, 1282, 1284, 1283, 1285, 1345, 1346, 1642, 1646};
      disp.registry.add(IdListFactory.create(31, messages));
      int[] messages0 = new int[] {7};
      disp.registry.add(ListenerEntry.create(31, messages0));

      messages = new int[] {1488, 1508, 1487, 1493, 1491, 1489, 1490};
      disp.registry.add(IdListFactory.create(33, messages));
      byte[] messageX = new byte[] {NotificationIds.ACCOUNT_CHANGED, NotificationIds.SYNC_FINISHED,
          NotificationIds.NETWORK_CHANGED, NotificationIds.WARMUP_STAGE_2};
      disp.registry.add(ByteListFactory.create(33, messageX));

      messages = new int[] {1250, 1252, 1258, 1557, 1558, 1668, 1251, 1704, 1711, 1712, 1359, 1253};
      disp.registry.add(IdListFactory.create(35, messages));
      byte[] messageY = new byte[] {NotificationIds.WARMUP_STAGE_2};
      disp.registry.add(ByteListFactory.create(36, messageY));

      messages = new int[] {1437, 1421, 1428, 1435, 1434, 1430, 1436};
      disp.registry.add(IdListFactory.create(43, messages));

      messages = new int[] {1596};
      disp.registry.add(IdListFactory.create(62, messages));

      messages = new int[] {1473};
      disp.registry.add(IdListFactory.create(98, messages));

      messages = new int[] {1828};
      disp.registry.add(IdListFactory.create(104, messages));

      byte[] messageZ = new byte[] {NotificationIds.ORIENTATION_CHANGED, NotificationIds.LOCALE_CHANGED};
      disp.registry.add(ByteListFactory.create(112, messageZ));

      byte[] messageA = new byte[] {NotificationIds.WARMUP_STAGE_2};
      disp.registry.add(IdListFactory.create(114, new int[] {1857, 1858, 1859, 1860}));
      disp.registry.add(ByteListFactory.create(114, messageA));
    }
  }

  final void handleLaunchIntent() {
    // Handles the pending external intent, then clears it so it is not handled twice. Message 1112
    // is sent even when the intent is null, and before start-up finishes handleIntent only queues
    // the intent.
    Intent intent = ExternalIntentHandler.getPendingIntent();
    if (intent != null) {
      activity.setIntent(intent);
    }
    handleIntent(intent);
    ExternalIntentHandler.setPendingIntent(null);
    Message msg = new Message();

    msg.what = 1112;
    msg.obj = intent;
    mDispatcher.sendMessageSync(msg);
  }

  final void exitApp() {
    // exiting is set before finish(), so a FOREGROUND_CHANGED caused by finishing takes the direct
    // crash-state path in notify.
    exitTime = System.currentTimeMillis();
    SystemHelper.setAppExitFlag();
    StatsModel.resetCrashFlags();
    SettingFlags.setFlag("E22B69B8916227BEB262B29C0458F581", false);

    exiting = true;
    activity.finish();
  }

  /**
   * The web engine's library did not load or initialise (CoreInitTask): the user is told and may
   * uninstall; the browser can't go on.
   */
  final void onCoreInitFailed() {
    showLibraryError();
  }

  /** The main activity was started; from now on a pause counts as the end of a visit. */
  static void onActivityStarted() {
    if (instance != null) {
      instance.launchFlag = true;
    }
  }

  /** Holds back layout passes of the windows while the screen turns. */
  final void blockAllRequestLayoutTemporary() {
    if (mWindowMgr != null) {
      mWindowMgr.blockAllRequestLayoutTemporary();
    }
  }

  public final Bitmap getScreenshot() {
    // Captures the content layer into a new bitmap; capture receives null.
    return mWindowMgr.getContentLayer().capture(null);
  }

  /**
   * Mode 8210 bypasses both checks. Otherwise the call is dropped while paused, or when message
   * 1341 answers false; a null reply lets it through. The first argument is passed to
   * setScreenOrientation.
   */
  private void applyBrightness(int brightness, int mode) {
    if (paused && mode != 8210) {
      return;
    }
    if (mDispatcher != null && mode != 8210) {
      Object result = mDispatcher.sendMessageSync(1341);
      if (result != null && !(Boolean) result) {
        return;
      }
    }
    ((ActivityHost) activity).setScreenOrientation(brightness);
  }

  /**
   * Negative values become -1; others are raised to at least 30. For example, -5 gives -1, 10
   * gives 30 and 120 stays 120.
   */
  private void setBrightnessLevel(int brightness) {
    if (brightness < 0) {
      brightness = -1;
    } else {
      brightness = brightness < 30 ? 30 : brightness;
    }
    ((ActivityHost) activity).setScreenBrightness(brightness);
  }

  private void refreshBrightness() {
    setBrightnessLevel(getBrightnessValue());
  }

  /**
   * Picks the night or normal brightness depending on night mode, and returns -1 when that mode's
   * auto flag is set.
   */
  private static int getBrightnessValue() {
    int brightness = -1;
    BrightnessData data = SettingModel.getBrightnessData();
    if (SettingModel.getBooleanValueByKey("IsNightMode")) {
      if (!data.getNightAutoFlag()) {
        brightness = data.getNightBrightness();
      }
    } else if (!data.getNormalAutoFlag()) {
      brightness = data.getNormalBrightness();
    }
    return brightness;
  }

  static String stripRepeatedPrefix(String url, String prefix, boolean keepPrefixIfNotUrl) {
    String res = "";
    while (url.startsWith(prefix)) {
      res = url;
      int pos = url.indexOf(prefix);
      int prefixEnd = pos + prefix.length();
      url = url.substring(prefixEnd);
    }
    if (keepPrefixIfNotUrl && !url.startsWith("http://") && !url.startsWith("https://")) {
      return res;
    }
    return url;
  }

  static void updateCrashState(boolean appOnTop) {
    // States 3 and 4 are always set to opposite values.
    StatsModel.changeCrashState(3, appOnTop);
    StatsModel.changeCrashState(4, !appOnTop);
  }

  @Override
  public final void notify(NotificationEvent event) {
    if (event != null) {
      if (event.id == NotificationIds.REFRESH_REQUESTED) {
        // Queues message 1861 and stops; nothing else is done for this event.
        mDispatcher.sendMessageDelayed(1861, 0L);
        return;
      }
      if (event.id == NotificationIds.STARTUP_FINISHED) {
        // Start-up is done: ready is set first, so handleIntent below no longer queues.
        ready = true;
        AppConfig.mainReady = true;
        FrameworkStartup.init();
        ModelAgent.addListener(new AddonModelListener(addonManager));
        ModelAgent.addListener(new AddonManagerListener(addonManager));
        StartupTimeline timeline = StartupTimeline.getInstance();
        UCAssert.mustOk(!timeline.timings.isEmpty());
        // The first five start-ups send every timing; later ones send only sti and _sti. The
        // counter grows only when all timings were sent, so it stops at 5. For example, a counter
        // of 4 sends everything and becomes 5, and the next start sends the short form.
        int startUpCnt = SettingFlags.getCounter("counter_start_wa_stats_cnt");
        boolean enableStartup = startUpCnt < 5;
        StatEvent stat = new StatEvent();
        if (enableStartup) {
          stat.putAll(timeline.timings);
        } else if (timeline.timings.containsKey("sti") && timeline.timings.containsKey("_sti")) {
          stat.put("sti", (String) timeline.timings.get("sti")).put("_sti", (String) timeline.timings.get("_sti"));
        } else {
          UCAssert.fail();
        }
        StatManager.commit("system",
            stat.put("ev_ct", "perfor").put("ev_ac", "start")
                .put("ifs", NetworkUtil.isNewInstall(AppContextHolder.getContext()) ? "1" : "0")
                .put("sqk", StartupSplashRecorder.isQuickStart() ? "1" : "0"), "ap");
        if (enableStartup) {
          SettingFlags.increase("counter_start_wa_stats_cnt");
        }
        // Clears the timeline so the next measured start-up begins empty.
        timeline.timings.clear();
        timeline.appStart = -1L;
        StartupTimeline.reset();

        mDispatcher.sendMessageDelayed(1024, 0L);

        if (!warmupScheduled) {
            warmupScheduled = true;
            mDispatcher.sendMessageDelayed(1496, 3, 0, 1000L);
            mDispatcher.sendMessageDelayed(1496, 1, 0, 3000L);
            mDispatcher.sendMessageDelayed(1496, 2, 0, 10000L);
        }

        // Replays a foreground change held back before foregroundReady was set.
        if (foregroundPending) {
          syncForeground();
        }
        applyBrightness(SettingModel.getIntValueByKey("ScreenSensorMode", -1), 0);

        UCMobileApp.markInitialized();

        CrashHandler.checkCrash(SettingFlags.getFlag("6B5952CE1D3338AE1CF832C8FDFDEA75"));

        if (this.mContext instanceof Activity) {
          boolean sp = SystemUtil.isSplitScreen((Activity) this.mContext);
          mWindowMgr.setSplitScreen(sp);
        }

        // Replays queued intents in arrival order, then drops the list.
        if (ready && pendingIntents != null) {
          for (Intent intent : (List<Intent>) pendingIntents) {
            handleIntent(intent);
          }
          pendingIntents = null;
        }
        NotificationCenter.getInstance().post(NotificationEvent.obtain(NotificationIds.POST_STARTUP));
        // The data items that the us-data server syncs, each to the class that keeps it.
        UsDataManager usData = UsDataManager.getInstance();
        usData.register("lp_navi", HomepageDataManager.getInstance());
        usData.register("specsites_rule", SpecSiteManager.getInstance());
        usData.register("event_banner", BannerConfig.getInstance());
        usData.register("event_banner_football", BannerConfig.getInstance());
        usData.register("webapp_hosts", new WebappHostListener());
        usData.register("inter_special_site_ua_list", UsDataStore.KEEPER);
        usData.update();
        // Post-start-up checks run 1 s later on executor queue 2.
        BackgroundTaskExecutor.postDelayed(2, new PostStartupTask(this), 1000L);

        StatsModel.addCustomStats("bc_1");
        // bc_1 is sent on every start-up; bc_3 on a new install or version change, with bc_4 also
        // sent on a first launch.
        if (NetworkUtil.isNewInstall(this.mContext)
            || NetworkUtil.isVersionChanged(this.mContext)) {
          StatsModel.addCustomStats("bc_3");
          if (firstLaunch) {
            StatsModel.addCustomStats("bc_4");
          }
        }
        if (firstLaunch) {
          firstLaunch = false;
          StatsModel.addCustomStats("bc_2");
        }

        // APK statistics run three minutes later on queue 2.
        BackgroundTaskExecutor.postDelayed(2, new ApkStatsTask(this), 180 * 1000L);
        AppConfig.starting = false;

        FeatureEntry.update(false);
      } else if (event.id == NotificationIds.FOREGROUND_CHANGED) {
        // The event carries a Boolean, true when the app came to the front.
        boolean appOnTop = (Boolean) event.data;

        // notify Core event
        CoreFactory.getStateChangeDispatcher().onStateChanged(2, appOnTop);

        if (appOnTop) {
          SettingFlags.getFlag("E22B69B8916227BEB262B29C0458F581");
        }
        // Records whether the app is on top.
        SettingFlags.setFlag("E22B69B8916227BEB262B29C0458F581", appOnTop);

        // While exiting, the crash state is updated on this thread; otherwise FlaggedTask does it
        // on executor queue 3.
        if (exiting) {
          updateCrashState(appOnTop);
        } else {
          BackgroundTaskExecutor.post(3, new FlaggedTask(this,
              appOnTop));
        }

        // The launcher-start mark is consumed on the first foreground change after it is set.
        if (SystemHelper.getInstance().isStartFromLauncher()) {
          SystemHelper.getInstance().setIsStartFromLauncher(false);
          StatsModel.addCustomStats("erwm_05");
        }

      } else if (event.id == NotificationIds.WEB_WINDOW_EVENT) {
        CoreFactory.getStateChangeDispatcher().onStateChanged(1, event);
        WebWindowEvent data = (WebWindowEvent) event.data;
        if (data != null) {
          // Type 4 opens its URL through message 1154 with open type 20, skipping empty URLs and
          // ones starting with "ext:". Type 5 shows a two-choice dialog whose ids the listeners
          // receive.
          switch (data.type) {
          case 4: {
            String url = (String) data.data;
            if (!TextUtils.isEmpty(url) && !url.startsWith("ext:")) {
              PanelMessageData msgData = new PanelMessageData();
              msgData.url = url;
              msgData.openType = 20;
              Message msg = new Message();
              msg.obj = msgData;
              msg.what = 1154;
              mDispatcher.sendMessageSync(msg);
            }
          }
            break;
          case 5: {
            int w_id = FeatureFlags.nextId();
            int n_id = FeatureFlags.nextId();
            ChoiceDialog dialog = ChoiceDialog.create(this.mContext, DialogStyles.DEFAULT,
                ThemeManager.getInstance().getResources().getString(738));
            dialog.addItem(ThemeManager.getInstance().getResources().getString(739), w_id).addItem(
                ThemeManager.getInstance().getResources().getString(740), n_id).buildWithDefaults();
            dialog.threeButtonMargin.defaultButtonId = BaseDialog.positiveButtonId;
            dialog.setListener(new WebEventDialogListener(this, w_id, n_id));
            dialog.setListener(new WebEventCancelListener(this, w_id, n_id));
            dialog.show();
          }
            break;
          default:
            break;
          }
        }
      } else if (event.id == NotificationIds.SETTINGS_RESET) {
        // Re-applies brightness, since the reset may have changed it, and tells the loaded core
        // about the reset.
        refreshBrightness();
        if (AppConfig.sCoreLoaded) {
          DebugLogger.getInstance().updateBussinessInfo(3, 0, "SETTING_RESTORE_DEFAULT",
              null);
        }
      } else if (event.id == NotificationIds.SETTING_CHANGED) {
        String key = (String) event.data;
        // The key is compared without case; a night-mode change swaps which stored brightness
        // applies.
        if ("IsNightMode".equalsIgnoreCase(key)) {
          refreshBrightness();
        }
      } else if (NotificationIds.BUSINESS_INFO_UPDATED == event.id) {
        // Only a HashMap payload is passed on to updateBusinessInfo.
        if (event.data != null && event.data instanceof HashMap) {
          HashMap hashMap = (HashMap) event.data;
          updateBusinessInfo(hashMap);
        }
      } else if (event.id != NotificationIds.POST_STARTUP) {
        if (event.id == NotificationIds.RECORDS_CLEARED) {
          if (event.data != null) {
            int[] array = (int[]) event.data;
            // Needs at least four entries. The first four are weighted 1, 2, 4 and 8, so [1, 0, 1,
            // 1] gives 13. A sum above 0 is sent to the core, and a first entry of 1 also queues
            // message 1836.
            if (array.length < 4) {
              return;
            }
            if (AppConfig.sCoreLoaded) {
              int num = array[0] + (array[1] << 1) + (array[2] << 2)
                  + (array[3] << 3);
              if (num > 0) {
                DebugLogger.getInstance().updateBussinessInfo(3, 0,
                    "SETTING_CLEAR_RECORD", String.valueOf(num));
              }
              if (array[0] == 1) {
                mDispatcher.sendMessageDelayed(1836, 0L);
              }
            }
          }
        } else if (event.id == NotificationIds.SAVE_SETTINGS) {
          SettingModel.saveSetting(false, true);
        }
      }
    }
  }

  /**
   * A null intent is ignored; before start-up finishes the intent is queued and replayed later.
   */
  final void handleIntent(Intent intent) {
    if (intent == null) {
      return;
    }
    if (!ready) {
      if (pendingIntents == null) {
        pendingIntents = new ArrayList();
      }
      pendingIntents.add(intent);
      return;
    }
    com.uc.browser.business.appmanager.NotificationHelper appNotifier =
        com.uc.browser.business.appmanager.NotificationHelper.getInstance();
    // App-notification extras are handled only when the notifier has a context and the intent was
    // not relaunched from history (flag 0x100000).
    if (intent != null && appNotifier.context != null && (intent.getFlags() & 0x100000) == 0) {
      if ("no_app_updata_notification".equals(intent.getStringExtra("intent_param_key"))) {
        appNotifier.clearNotification();
        Context context = appNotifier.context;
        BaseListDialog dialog = BaseKeyDialog.create(context,
            ThemeManager.getInstance().getResources().getString(1176));
        dialog.setListener(new AppMsgDialogListener(appNotifier));
        dialog.buildWithDefaults().show();
      } else if ("app_notification".equals(intent.getStringExtra("intent_param_key"))) {
        appNotifier.clearNotification();
        String url = intent.getStringExtra("app_notification_url");
        // Message 1156 is sent synchronously before the open request, so panels are closed before
        // the URL opens in a new window with open type 26.
        MessagePackerController.getInstance().sendMessageSync(1156);
        PanelMessageData msgData = new PanelMessageData();
        msgData.url = url;
        msgData.openType = 26;
        msgData.newWindow = true;
        Message msg = new Message();
        msg.obj = msgData;
        msg.what = 1155;
        MessagePackerController.getInstance().sendMessage(msg);
      }
    }
    com.uc.browser.notify.NotificationHelper.refresh(mContext);
    // A specific ticket_notification value together with a non-empty openurl opens that URL
    // through message 1154.
    if (intent != null && "12306".equals(intent
        .getStringExtra("ticket_notification")) && intent.hasExtra("openurl")) {
      String url = intent.getStringExtra("openurl");
      if (!TextUtils.isEmpty(url)) {
        PanelMessageData msgData = new PanelMessageData();
        msgData.url = url;
        Message msg = new Message();
        msg.what = 1154;
        msg.obj = msgData;
        MessagePackerController.getInstance().sendMessage(msg);
      }
    }
    // Three queued messages carry the same intent, in this order: 1185, 1725, 1198.
    Message message = Message.obtain();
    message.what = 1185;
    message.obj = intent;
    mDispatcher.sendMessageDelayed(message, 0L);
    Message message2 = Message.obtain();
    message2.what = 1725;
    message2.obj = intent;
    mDispatcher.sendMessageDelayed(message2, 0L);

    Message message3 = Message.obtain();
    message3.what = 1198;
    message3.obj = intent;
    mDispatcher.sendMessageDelayed(message3, 0L);
  }

  /**
   * On the first evaluation, the shown flag and the test flag are both set when missing, and a
   * mismatch between them reports lr_117. The answer comes from message 1133 and is kept only if
   * it is a Boolean; otherwise the result is false and the next call asks again.
   */
  public final boolean needsFirstRunSetup() {
    if (cachedResult == null) {
      boolean hasShown = SettingFlags
          .getFlag("AB7DB47F0C088F06F4253ACF72D9486E");
      boolean hasTestFlag = GuideTestFlags.hasTestFlag();
      if (hasShown != hasTestFlag) {
        StatsModel.addCustomStats("lr_117");
      }
      if (!hasShown) {
        SettingFlags.setFlag("AB7DB47F0C088F06F4253ACF72D9486E", true);
      }
      if (!hasTestFlag) {
        GuideTestFlags.createTestFlag();
      }
      Object result = mDispatcher.sendMessageSync(1133);
      if (result instanceof Boolean) {
        cachedResult = (Boolean) result;
      }
    }
    return cachedResult != null && cachedResult;
  }

  /**
   * Once the settings can be read: the server parameters kept from the last run are loaded, and
   * the statistics switch follows the user's setting again.
   */
  static void applyBrowserConfig() {
    com.uc.business.ucparam.ConfigManager.getInstance();
    com.uc.browser.stats.WaStatsConfig.scheduleInit(null);
  }

  static void forceExit() {
    // Ends the process with status -1 at once, without finishing the activity.
    System.exit(-1);
  }

  static boolean isDisclaimerShown() {
    SettingFlags.getFlag("disclaimer_noneed_show");
    return false;
  }

  /**
   * Builds a text crash report naming the current and installed CPU architecture. A new
   * Throwable's stack trace is appended so the report shows the calling path. The report is
   * written to the crash log under "Library" and then reported.
   */
  static void reportCpuArchMismatch() {
    StringBuffer buf = new StringBuffer();
    buf
        .append("LocalizedMessage: Load library error!\n");
    buf
        .append(String
            .format(
                "Message: Cpu arch un-mismatched!\n\tCurrent arch:%s\t\nInstall arch:%s.\n",
                ScreenMetrics.getCpuArch(), CpuAbi.getPrimaryAbi()));
    buf.append("Type: CpuArchMismatchException\n");
    java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
    java.io.PrintStream ps = new java.io.PrintStream(baos);
    Throwable t = new Throwable();
    t.printStackTrace(ps);
    buf.append(baos.toString());
    CrashLogWriter.append(buf, "Library");
    CrashHandler.report(buf);
  }

  final void showLibraryError() {
    // Needs activity to be set. The positive button starts uninstalling through
    // UninstallClickListener; the negative one only cancels.
    Context act = activity;
    AlertDialog.Builder dialog = new AlertDialog.Builder(act);
    dialog.setMessage(act.getString(R.string.lib_invalid_msg));
    dialog.setTitle(act.getString(R.string.init_error_title));
    dialog.setPositiveButton(act
        .getString(R.string.lib_invalid_uninstall),
        new UninstallClickListener(act));
    dialog.setNegativeButton(act.getString(R.string.uceso_cancel_btn),
        new CancelClickListener());
    dialog.create().show();
  }

  @Override
  public final Object sendMessageSync(Message msg) {
    // Goes straight to the dispatcher, so a reply can come from any registered handler, not only
    // handleMessageSync here.
    return mDispatcher.sendMessageSync(msg);
  }

  /**
   * Sends each entry to the core under category 1, skipping null entries and empty keys. Nothing
   * is sent before the core is loaded or when the map is null or empty.
   */
  static void updateBusinessInfo(Map info) {
    if (info == null || info.isEmpty() || !AppConfig.sCoreLoaded) {
      return;
    }
    IUCMobileWebKit kit = DebugLogger.getInstance();
    for (Map.Entry entry : (Set<Map.Entry>) info.entrySet()) {
      if (entry != null && !StringUtil.isEmpty((String) entry.getKey())) {
        kit.updateBussinessInfo(1, 1, (String) entry.getKey(), entry.getValue());
      }
    }
  }

  /**
   * True only when the current window is a BrowserWindow that is not suspended; false when there
   * is no window manager.
   */
  public final boolean isWebWindowActive() {
    if (mWindowMgr == null) {
      return false;
    }
    AbstractContainer window = mWindowMgr.getCurrentWindow();
    if (window instanceof BrowserWindow) {
      BrowserWindow webWindow = (BrowserWindow) window;
      return !webWindow.isSuspended();
    }
    return false;
  }

  @Override
  public final void onBusinessResult(BusinessResult result) {
    // Only PRIMARY results are handled. A non-zero code shows a short toast and a two-button
    // dialog whose ids go to the listener; code 0 shows the success toast.
    if (result == null || result.type != BusinessTypes.PRIMARY) {
      return;
    }
    if (result.code != 0) {
      ToastManager.getInstance().show(ThemeManager.getInstance().getResources().getString(251), 200);
      int w_id = FeatureFlags.nextId();
      int n_id = FeatureFlags.nextId();
      ActionDialog dialog = ActionDialog.create(this.mContext,
          DialogStyles.DEFAULT, ThemeManager.getInstance().getResources().getString(253));
      dialog.setMessage((CharSequence) ThemeManager.getInstance().getResources().getString(254))
          .addButton(ThemeManager.getInstance().getResources().getString(255), w_id)
          .addButton(ThemeManager.getInstance().getResources().getString(256), n_id).build();
      dialog.setListener(new BusinessResultDialogListener(this, w_id, n_id));
      dialog.show();
    } else {
      ToastManager.getInstance().show(ThemeManager.getInstance().getResources().getString(252), 500);
    }
    // Drops the subscription made for message 1061, so each request's result is handled once.
    BusinessManager manager = BusinessManager.getInstance();
    int type = BusinessTypes.PRIMARY;
    if (type == BusinessTypes.PRIMARY && manager.primaryListeners.contains(this)) {
      manager.primaryListeners.remove(this);
    } else if (type == BusinessTypes.SECONDARY && manager.secondaryListeners.contains(this)) {
      manager.secondaryListeners.remove(this);
    } else {
      new Throwable();
    }
  }

  public final boolean isInBackground() {
    // Asks message 1132; any reply that is not a Boolean counts as not in the background.
    Object result = mDispatcher.sendMessageSync(1132);
    if (result instanceof Boolean) {
      return (Boolean) result;
    }
    return false;
  }
}
