package com.uc.browser.webwindow;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.MelvaLor.Public.Interface.CoreFactory;
import com.MelvaLor.Public.Interface.IGenenalSyncResult;
import com.MelvaLor.Public.Interface.IUserAgent;
import com.MelvaLor.Public.Interface.IWebViewU3;
import com.MelvaLor.Row.R;
import com.MelvaLor.jnibridge.ModelAgent;
import com.MelvaLor.model.AccessControlMgr;
import com.MelvaLor.model.BookmarkModel;
import com.MelvaLor.model.ClipboardModel;
import com.MelvaLor.model.FirstActionStatistics;
import com.MelvaLor.model.FirstActionStatistics.MainMenuFirstClickStatistics;
import com.MelvaLor.model.IconCache;
import com.MelvaLor.model.PluginModel;
import com.MelvaLor.model.ServiceModel;
import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.SmartNoImageModel;
import com.MelvaLor.model.SmartUriModel;
import com.MelvaLor.model.StatsModel;
import com.MelvaLor.model.SuperSearchModel;
import com.MelvaLor.model.UrlSafeModel;
import com.uc.AppConfig;
import com.uc.GlobalConst;
import com.uc.GlobalState;
import com.uc.addon.adapter.AddonAdapter;
import com.uc.addon.adapter.AddonHost;
import com.uc.addon.adapter.BrowserAdapter;
import com.uc.addon.adapter.DefaultAddonHost;
import com.uc.addon.adapter.DefaultBrowserAdapter;
import com.uc.addon.adapter.DefaultWindowSwitcher;
import com.uc.addon.adapter.WindowSwitcher;
import com.uc.addon.engine.Addon;
import com.uc.addon.engine.AddonLoader;
import com.uc.addon.sdk.AddonCallback;
import com.uc.addon.sdk.remote.protocol.RemoteFloatView;
import com.uc.application.analysis.PageTracker;
import com.uc.application.desktopwidget.DesktopWidgetGuide;
import com.uc.application.quicksearch.SearchStats;
import com.uc.application.search.history.manager.SearchHistoryManager;
import com.uc.application.search.history.model.SearchHistoryEntry;
import com.uc.application.tracking.UrlTracker;
import com.uc.base.debug.tools.DebugManager;
import com.uc.base.debug.tools.DebugMode;
import com.uc.base.debug.tools.DebugService;
import com.uc.base.net.url.UrlInfo;
import com.uc.base.sync.StatsCollector;
import com.uc.base.sync.data.StatsRecord;
import com.uc.base.system.NetworkUtil;
import com.uc.base.system.SystemHelper;
import com.uc.base.system.PackageUtil;
import com.uc.base.system.SystemPaths;
import com.uc.base.system.SystemUtil;
import com.uc.base.system.app.AppContextHolder;
import com.uc.base.util.assistant.BackgroundTaskExecutor;
import com.uc.base.util.assistant.DelayedRunner;
import com.uc.base.util.assistant.ErrorReporter;
import com.uc.base.util.assistant.ResetTimer;
import com.uc.base.util.device.DeviceInfo;
import com.uc.base.util.device.ScreenMetrics;
import com.uc.base.util.file.FileIcons;
import com.uc.base.util.file.FileUtil;
import com.uc.base.util.input.InputTracker;
import com.uc.base.util.value.ValueUtil;
import com.uc.base.util.push.PushStartupWidnowUtil;
import com.uc.base.util.reflect.ReflectionHelper;
import com.uc.base.util.shellnetwork.URLUtil;
import com.uc.base.util.stats.PaControl;
import com.uc.base.util.stats.PaStats;
import com.uc.base.util.stats.PaSwitch;
import com.uc.base.util.temp.FeatureFlags;
import com.uc.base.util.temp.MimeTypeUtil;
import com.uc.base.util.temp.SharedPrefsHolder;
import com.uc.base.util.temp.ShellCommandHelper;
import com.uc.base.util.temp.ShortcutHelper;
import com.uc.base.util.text.StringUtil;
import com.uc.base.util.timing.ElapsedTimer;
import com.uc.base.util.timing.TimingTracker;
import com.uc.browser.BrowserController;
import com.uc.browser.CloudConfig;
import com.uc.browser.DebugLogger;
import com.uc.browser.DownloadWindow;
import com.uc.browser.addon.action.AddonAction;
import com.uc.browser.addon.config.AddonHostConfig;
import com.uc.browser.addon.download.DownloadInfo;
import com.uc.browser.bookmarkedit.FootmarkRecorder;
import com.uc.browser.business.adfilter.TrafficHandler;
import com.uc.browser.business.appcenter.AppCenterCard;
import com.uc.browser.business.dataflow.DataFlowManager;
import com.uc.browser.business.picview.PicInfo;
import com.uc.browser.business.picview.PicViewPaths;
import com.uc.browser.business.share.ShareIntentHelper;
import com.uc.browser.business.share.ShareReporter;
import com.uc.browser.business.traffic.TrafficQueryType;
import com.MelvaLor.model.TrafficStats;
import com.uc.browser.business.traffic.TrafficStatsInfo;
import com.uc.browser.business.traffic.TrafficStatsManager;
import com.uc.browser.core.animation.WindowCountAnimView;
import com.uc.browser.core.bookmark.BookmarkStore;
import com.uc.browser.core.download.DownloadController;
import com.uc.browser.core.download.DownloadRequest;
import com.uc.browser.core.download.service.FileTypeResolver;
import com.uc.browser.core.feature.ads.AdHelper;
import com.uc.browser.core.guide.BubblePanel;
import com.uc.browser.core.guide.GuideMetrics;
import com.uc.browser.core.homepage.HomePage;
import com.uc.browser.core.launcher.Launcher;
import com.uc.browser.core.launcher.helper.LauncherHelper;
import com.uc.browser.core.launcher.model.appcenter.LauncherAppCenterModel;
import com.uc.browser.core.launcher.panel.LauncherPanel;
import com.uc.browser.core.link.UrlHandler;
import com.uc.browser.core.prompt.PromptInfo;
import com.uc.browser.core.skinmgmt.BitmapScaler;
import com.uc.browser.core.tools.panel.ToolPanel;
import com.uc.browser.cricketnotify.CricketNotifyUtil;
import com.uc.browser.link.LinkTarget;
import com.uc.browser.media.constant.MediaKeys;
import com.uc.browser.media.constant.MediaSource;
import com.uc.browser.notify.JsMessageHandler;
import com.uc.browser.shell.ShellCallDispatcher;
import com.uc.browser.splashscreen.SplashScreenHelper;
import com.uc.browser.urlrewrite.UrlRewriter;
import com.uc.build.BuildInfo;
import com.uc.business.ucparam.ConfigManager;
import com.uc.framework.AbstractContainer;
import com.uc.framework.AbstractWindow;
import com.uc.framework.AddonManager;
import com.uc.framework.AnimationLayer;
import com.uc.framework.BasePanel;
import com.uc.framework.DefaultWindow;
import com.uc.framework.DeviceManager;
import com.uc.framework.EmptyWindowListener;
import com.uc.framework.NamedHandler;
import com.uc.framework.MainMenuPanel;
import com.uc.framework.MenuPanelBase;
import com.uc.framework.NotificationIds;
import com.uc.framework.OverlayLayer;
import com.uc.framework.PanelMessageData;
import com.uc.framework.WindowStackManager;
import com.uc.framework.animation.ValueAnimator;
import com.uc.framework.core.FrameworkContext;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.resources.InputUrl;
import com.uc.framework.resources.ResStrings;
import com.uc.framework.resources.ResourceListManager;
import com.uc.framework.resources.ResourceManager;
import com.uc.framework.theme.StateDrawableMap;
import com.uc.framework.theme.Theme;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.dialog.FileChooseDialog;
import com.uc.framework.ui.dialog.PageSaveDialog;
import com.uc.framework.ui.dialog.SaveFileDialog;
import com.uc.framework.ui.dialogs.DialogRegistry;
import com.uc.framework.ui.prompt.ExitDialog;
import com.uc.framework.ui.widget.ToggleButton;
import com.uc.framework.ui.widget.WidgetEventListener;
import com.uc.framework.ui.widget.banner.BannerBase;
import com.uc.framework.ui.widget.banner.BannerBuilder;
import com.uc.framework.ui.widget.contextmenu.ContextMenuBuilder;
import com.uc.framework.ui.widget.contextmenu.ContextMenuItem;
import com.uc.framework.ui.widget.contextmenu.ContextMenuListener;
import com.uc.framework.ui.widget.dialog.AlertDialogBuilder;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.BaseKeyDialog;
import com.uc.framework.ui.widget.dialog.BaseListDialog;
import com.uc.framework.ui.widget.dialog.DialogIds;
import com.uc.framework.ui.widget.dialog.MessageDialog;
import com.uc.framework.ui.widget.dialog.RollDialogBuilder;
import com.uc.framework.ui.widget.floatbutton.FloatImageButton;
import com.uc.framework.ui.widget.gesture.GestureCallback;
import com.uc.framework.ui.widget.gesture.GestureHandler;
import com.uc.framework.ui.widget.gesture.GestureListener;
import com.uc.framework.ui.widget.gesture.GestureState;
import com.uc.framework.ui.widget.gesture.GestureView;
import com.uc.framework.ui.widget.helper.WidgetCallback;
import com.uc.framework.ui.widget.menu.MenuItemIds;
import com.uc.framework.ui.widget.menu.MenuListener;
import com.uc.framework.ui.widget.multiwindowlist.MultiWindowListPanel;
import com.uc.framework.ui.widget.notice.NoticeListener;
import com.uc.framework.ui.widget.pagetheme.PageThemeManager;
import com.uc.framework.ui.widget.panel.ItemPanel;
import com.uc.framework.ui.widget.panel.PanelCallback;
import com.uc.framework.ui.widget.panel.WidgetPanelListener;
import com.uc.framework.ui.widget.panel.menupanel.MenuItemView;
import com.uc.framework.ui.widget.popup.PopupLayer;
import com.uc.framework.ui.widget.popup.PopupManager;
import com.uc.framework.ui.widget.scroll.ScrollTracker;
import com.uc.framework.ui.widget.scroll.ScrollTrackerListener;
import com.uc.framework.ui.widget.titlebar.AddressBarView;
import com.uc.framework.ui.widget.titlebar.BaseTopBarLayout;
import com.uc.framework.ui.widget.titlebar.SearchInputView;
import com.uc.framework.ui.widget.titlebar.SuperSearchInputView;
import com.uc.framework.ui.widget.titlebar.TopBarLayout;
import com.uc.framework.ui.widget.titlebar.item.TitleBarItem;
import com.uc.framework.ui.widget.toast.ToastManager;
import com.uc.framework.ui.widget.toolbar.BottomToolBar;
import com.uc.framework.ui.widget.toolbar.ToolBarConfig;
import com.uc.framework.ui.widget.toolbar.ToolBarEvent;
import com.uc.framework.ui.widget.toolbar.ToolBarItem;
import com.uc.framework.ui.widget.toolbar.ToolBarMenuItem;
import com.uc.framework.ui.widget.toolbar.ToolBarWindowItem;
import com.uc.framework.ui.widget.toolbar.ToolbarActionListener;
import com.uc.jni.bridge.jnibridge.injection.JavascriptInjection;
import com.uc.shopping.ShoppingResult;
import com.uc.util.BitmapUtils;
import com.uc.util.CollectionUtils;
import java.io.File;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Vector;
import java.util.concurrent.Semaphore;

/**
 * Controller for browser web windows. It registers for many dispatcher message ids and
 * notifications and owns the primary window, tool panel and addon host. It handles window-switch
 * gestures, window snapshots, context-menu actions, and page, text and image sharing.
 * 网页窗口控制器 (功能: 页面窗口控制器.)
 * 包含菜单提示、沉浸模式、小说识别、添加到桌面提示、分享等 UI 交互功能
 */
public final class WebWindowControllerImpl extends EmptyWindowListener implements WebWindowListener,
        WebWindowController, WidgetPanelListener, IWebWindowDelegate, WidgetEventListener,
        DownloadModel, ContextMenuListener, GestureListener, GestureCallback, MenuListener,
        NoticeListener, WidgetCallback, PanelCallback, ScrollTrackerListener,
        ToolbarActionListener, MenuPanelBase.MenuBlockListener {

    private static boolean promptShown;
    public static final int DEFAULT_ID_BASE;
    public static final int RESTORE_BANNER_ID;
    private static final int MENU_ID_BASE;
    private static final int STATS_ITEM_ID;
    private static final int messageIdX;
    static final int messageIdY;
    private static final int AD_BLOCK_BANNER_ID;
    private static final int FAVORITE_ITEM_ID;
    private static final int BUBBLE_ITEM_ID;
    private static final int POPUP_ITEM_ID;
    public static boolean advancedEnabled;
    public static final int PENDING_BANNER_ID;
    /** 保存网页格式列表. Indexed by page save type. Types 0 and 2 both map to "html". */
    public static final String[] SAVE_EXTENSIONS;

    private WebWindowDialogs panel;
    private boolean loadingFlag;
    private Handler uiHandler;
    private Launcher launcher;
    private Runnable pendingTask;
    ToolPanel toolPanel;
    private BrowserWindow activeWebWindow;
    private boolean pausedFlag;
    private Handler widgetHandler;
    public com.uc.browser.addon.manager.AddonManager addonManager;
    int navigationState;
    boolean enabled;
    private boolean allowVisible;
    LinkTarget currentPage;
    TabSessionManager mController;
    public boolean fullScreenFlag;
    private int lastX;
    private int flashState;
    private FileChooser fileChooser;
    private AdHelper adHelper;
    private List listeners;
    boolean resumed;
    private boolean allowBack;
    // Set by BEFORE_EXIT and never cleared.
    private boolean destroyed;
    boolean allowReObtain;
    boolean needSuperviseTouch;
    HashMap mPendingDownloads;
    int delayMillis;
    final AddonAdapter addonAdapter;
    Map extraParams;
    private BackgroundOpenAnimation backgroundOpenAnimation;
    private boolean hasFocus;
    private boolean mHasLoadedFlag;
    boolean fetched;
    // Starts with zero permits, so the first acquire under message 1028 blocks until some release
    // is made on this semaphore.
    Semaphore lockSemaphore;
    private final int stateIdle;
    private final int stateLoading;
    private final int stateReady;
    private final int callbackId;
    String mLastUrl;
    String mAppName;
    String pendingUrl;
    String pendingTitle;
    int mAppMode;
    final Handler handler;
    final Runnable dismissTask;
    private final String cancelTimeKey;
    private final String cancelCountKey;
    private final int anchorId;
    private final long startTime;
    private boolean isFirstRun;
    boolean idleTimerEnabled;
    private DelayedRunner idleTimer;
    private int backPressCount;
    private DelayedRunner delayTimer;
    private boolean horizontalScrollEnabled;
    BrowserAdapter browserAdapter;
    public boolean pendingFlag;
    private WindowSwitcher mWindowSwitcher;
    private AddonCallback addonHandle;    //插件
       private TrafficHandler homeStore;
    private int hidePanelThreshold;
    AddonHost addonHost;
    private boolean twoFingerGestureEnabled;

    FloatButtonState floatButtonState;
    /**
     * Set only by STARTUP_FINISHED. It gates every later notification branch.
     */
    private boolean initialized = false;
    JsDialogHelper addonHelper;

    MainMenuController mainMenu;
    private boolean busy = false;
    private GestureView gestureDetector;
    private boolean volumeKeyScrollEnabled = false;
    private boolean hasPendingLoad;
    private GestureHandler deviceListener;
    private ScrollTracker scrollTracker;
    private int savedIndex = 0;
    private int savedCount = 0;
    private ResetTimer exitTipTimer;
    /** The window list and its views; made here for this controller's window stack. */
    public final MultiWindowManager mMultiWindowMgr;
    /** Set once the first page load has started the after-load work (LoadFinishedTask). */
    boolean isDragging;
    /** The mobile-network download toast has been shown once in this run. */
    boolean searchShown;
    /** The page visit being recorded and where records go. */
    final VisitRecord visitRecord = new VisitRecord();
    final VisitRecorder visitRecorder = new VisitRecorder();
    /** Skips the next title notification once. */
    static boolean skipTitleNotify;
    /** The toolbar state of a web app's page (app mode 3). */
    static int appModeToolbarState = 1;

    // =========================================================
    // 静态字段
    // =========================================================

    private static boolean isMenuShow;

    boolean mIsRefresh = false;

    private boolean mIsBackGroundShowPage = false;

    private boolean mDisableHandleEvent = false;

    private int mPropertyRetryCount;

    // =========================================================
    // 任务与缓冲
    // =========================================================

    private Runnable mShowMenuPopupTask;

    static {
        // Each id is taken from FeatureFlags.nextId() in this order during class initialization,
        // so moving a line changes which call supplies which constant.
        DEFAULT_ID_BASE = FeatureFlags.nextId();
        RESTORE_BANNER_ID = FeatureFlags.nextId();
        MENU_ID_BASE = FeatureFlags.nextId();
        STATS_ITEM_ID = FeatureFlags.nextId();
        messageIdX = FeatureFlags.nextId();
        messageIdY = FeatureFlags.nextId();
        AD_BLOCK_BANNER_ID = FeatureFlags.nextId();
        FAVORITE_ITEM_ID = FeatureFlags.nextId();
        BUBBLE_ITEM_ID = FeatureFlags.nextId();
        POPUP_ITEM_ID = FeatureFlags.nextId();
        advancedEnabled = false;
        PENDING_BANNER_ID = FeatureFlags.nextId();
        SAVE_EXTENSIONS = new String[] {
                "html", "txt", "html", "mht"
        };
    }

    public WebWindowControllerImpl(FrameworkContext context) {
        super(context);
        mMultiWindowMgr = new MultiWindowManager(mContext, mWindowMgr);
        navigationState = 0;
        enabled = true;
        allowVisible = true;
        currentPage = null;
        mController = null;
        fullScreenFlag = false;
        lastX = 0;
        flashState = 0;
        fileChooser = null;
        adHelper = null;
        listeners = null;
        resumed = false;
        allowBack = false;
        destroyed = false;
        allowReObtain = false;
        needSuperviseTouch = false;
        mPendingDownloads = new HashMap();
        delayMillis = 3000;
        addonAdapter = new AddonAdapter();
        extraParams = new HashMap();
        backgroundOpenAnimation = null;
        hasFocus = false;
        mHasLoadedFlag = false;
        fetched = false;
        // Starts with zero permits, so the first acquire blocks until some other code releases a
        // permit.
        lockSemaphore = new Semaphore(0);
        stateIdle = 0;
        stateLoading = 1;
        stateReady = 2;
        callbackId = 3;
        mLastUrl = null;
        mAppName = null;
        pendingUrl = null;
        pendingTitle = null;
        mAppMode = 0;
        handler = new NamedHandler(getClass().getName() + "1672");
        dismissTask = new DismissTask(this);
        // The recommendation prompt reads and writes these same strings as literals, so a rename
        // has to change both places.
        cancelTimeKey = "cancle_time";
        cancelCountKey = "cancle_count";
        anchorId = 2;
        // 604800000 ms is one week (7 × 24 × 60 × 60 × 1000). It is the same span that
        // showRecommendationPrompt compares against.
        startTime = 604800000L;
        isFirstRun = true;
        idleTimerEnabled = false;
        idleTimer = null;
        backPressCount = 0;
        delayTimer = new DelayedRunner(new DelayTask(this));
        exitTipTimer = new ResetTimer(new ExitTipResetTask(this));
        horizontalScrollEnabled = true;
        browserAdapter = new DefaultBrowserAdapter();
        pendingFlag = false;
        // Must be assigned before it is handed to mMultiWindowMgr below, or the manager would
        // receive null.
        mWindowSwitcher = new DefaultWindowSwitcher();
        addonHandle = new WebWindowAddonCallback(this);
        homeStore = new TrafficHandler();

        registerMessage(1213);
        registerMessage(1671);
        registerMessage(1672);
        registerMessage(1699);
        registerMessage(1731);
        registerMessage(1733);
        registerMessage(1610);
        registerMessage(1611);
        registerMessage(1612);
        registerMessage(1613);
        registerMessage(1027);
        registerMessage(1028);
        registerMessage(1034);
        registerMessage(1035);
        registerMessage(1154);
        registerMessage(1159);
        registerMessage(1214);
        registerMessage(1113);
        registerMessage(1227);
        registerMessage(1155);
        registerMessage(1161);
        registerMessage(1164);
        registerMessage(1106);
        registerMessage(1272);
        registerMessage(1273);
        registerMessage(1243);
        registerMessage(1244);
        registerMessage(1245);
        registerMessage(1246);
        registerMessage(1247);
        registerMessage(1248);
        registerMessage(1260);
        registerMessage(1254);
        registerMessage(1255);
        registerMessage(1257);
        registerMessage(1256);
        registerMessage(1261);
        registerMessage(1262);
        registerMessage(1264);
        registerMessage(1265);
        registerMessage(1266);
        registerMessage(1474);
        registerMessage(1271);
        registerMessage(1269);
        registerMessage(1270);
        registerMessage(1236);
        registerMessage(1124);
        registerMessage(1126);
        registerMessage(1306);
        registerMessage(1288);
        registerMessage(1259);
        registerMessage(1276);
        registerMessage(1049);
        registerMessage(1317);
        registerMessage(1056);
        registerMessage(1057);
        registerMessage(1058);
        registerMessage(1059);
        registerMessage(1060);
        registerMessage(1062);
        registerMessage(1318);
        registerMessage(1319);
        registerMessage(1320);
        registerMessage(1321);
        registerMessage(1210);
        registerMessage(1211);
        registerMessage(1322);
        registerMessage(1160);
        registerMessage(1162);
        registerMessage(1323);
        registerMessage(1324);
        registerMessage(1330);
        registerMessage(1313);
        registerMessage(1339);
        registerMessage(1340);
        registerMessage(1314);
        registerMessage(1303);
        registerMessage(1315);
        registerMessage(1316);
        registerMessage(1026);
        registerMessage(1341);
        registerMessage(1342);
        registerMessage(1357);
        registerMessage(1358);
        registerMessage(1344);
        registerMessage(1363);
        registerMessage(1387);
        registerMessage(1388);
        registerMessage(1391);
        registerMessage(1392);
        registerMessage(1403);
        registerMessage(1281);
        registerMessage(1410);
        registerMessage(1440);
        registerMessage(1441);
        registerMessage(1416);
        registerMessage(1422);
        registerMessage(1202);
        registerMessage(1429);
        registerMessage(1501);
        registerMessage(1444);
        registerMessage(1343);
        registerMessage(1447);
        registerMessage(1516);
        registerMessage(1521);
        registerMessage(1539);
        registerMessage(1093);
        registerMessage(1547);
        registerMessage(1549);
        registerMessage(1554);
        registerMessage(1555);
        registerMessage(1556);
        registerMessage(1559);
        registerMessage(1560);
        registerMessage(1561);
        registerMessage(1583);
        registerMessage(1562);
        registerMessage(1618);
        registerMessage(1563);
        registerMessage(1125);
        registerMessage(1548);
        registerMessage(1575);
        registerMessage(1576);
        registerMessage(1581);
        registerMessage(1569);
        registerMessage(1570);
        registerMessage(1582);
        registerMessage(1586);
        registerMessage(1594);
        registerMessage(1591);
        registerMessage(1600);
        registerMessage(1601);
        registerMessage(1599);
        registerMessage(1628);
        registerMessage(1369);
        registerMessage(1370);
        registerMessage(1371);
        registerMessage(1574);
        registerMessage(1522);
        registerMessage(1215);
        registerMessage(1220);
        registerMessage(1222);
        registerMessage(1221);
        registerMessage(1223);
        registerMessage(1224);
        registerMessage(1216);
        registerMessage(1217);
        registerMessage(1225);
        registerMessage(1226);
        registerMessage(1218);
        registerMessage(1219);
        registerMessage(1425);
        registerMessage(1625);
        registerMessage(1626);
        registerMessage(1627);
        registerMessage(1667);
        registerMessage(1669);
        registerMessage(1670);
        registerMessage(1641);
        registerMessage(1615);
        registerMessage(1619);
        registerMessage(1616);
        registerMessage(1617);
        registerMessage(1653);
        registerMessage(1614);
        registerMessage(1684);
        registerMessage(1623);
        registerMessage(1624);
        registerMessage(1595);
        registerMessage(1673);
        registerMessage(1674);
        registerMessage(1681);
        registerMessage(1705);
        registerMessage(1706);
        registerMessage(1445);
        registerMessage(1729);
        registerMessage(1728);
        registerMessage(1737);
        registerMessage(1201);
        registerMessage(1739);
        registerMessage(1751);
        registerMessage(1765);
        registerMessage(1762);
        registerMessage(1772);
        registerMessage(1777);
        registerMessage(1783);
        registerMessage(1787);
        registerMessage(1538);
        registerMessage(1795);
        registerMessage(1802);
        registerMessage(1803);
        registerMessage(1801);
        registerMessage(1830);
        registerMessage(1827);
        registerMessage(1839);
        registerMessage(1840);
        registerMessage(1848);
        registerMessage(1849);
        registerMessage(1853);
        registerMessage(1854);

        // Register to message center
        NotificationCenter.getInstance().register(this, NotificationIds.ORIENTATION_CHANGED);
        NotificationCenter.getInstance().register(this, NotificationIds.COLLECT_STATUS);
        NotificationCenter.getInstance().register(this, NotificationIds.STARTUP_FINISHED);
        NotificationCenter.getInstance().register(this, NotificationIds.FOREGROUND_CHANGED);
        NotificationCenter.getInstance().register(this, NotificationIds.URL_REQUEST);
        NotificationCenter.getInstance().register(this, NotificationIds.WINDOW_REFRESH);
        NotificationCenter.getInstance().register(this, NotificationIds.MULTI_WINDOW_CHANGED);
        NotificationCenter.getInstance().register(this, NotificationIds.WINDOW_REFRESH_REQUEST);
        NotificationCenter.getInstance().register(this, NotificationIds.SETTINGS_RESET);
        NotificationCenter.getInstance().register(this, NotificationIds.SETTING_CHANGED);
        NotificationCenter.getInstance().register(this, NotificationIds.BEFORE_EXIT);
        NotificationCenter.getInstance().register(this, NotificationIds.EXIT_REQUESTED);
        NotificationCenter.getInstance().register(this, NotificationIds.RESOURCES_CHANGED);
        NotificationCenter.getInstance().register(this, NotificationIds.DEVICE_CHANGED);
        NotificationCenter.getInstance().register(this, NotificationIds.REPORT_MEMORY);
        NotificationCenter.getInstance().register(this, NotificationIds.COLLECT_WINDOW_RECORDS);
        NotificationCenter.getInstance().register(this, NotificationIds.VIDEO_CODEC_PROMPT);
        NotificationCenter.getInstance().register(this, NotificationIds.RESERVED);
        NotificationCenter.getInstance().register(this, NotificationIds.PHONE_STATE_READY);
        NotificationCenter.getInstance().register(this, NotificationIds.TAOBAO_LOGIN_RESULT);
        NotificationCenter.getInstance().register(this, NotificationIds.SHOPPING_RESULT);
        NotificationCenter.getInstance().register(this, NotificationIds.WINDOW_PAUSE);
        NotificationCenter.getInstance().register(this, NotificationIds.WINDOW_RESUME);
        NotificationCenter.getInstance().register(this, NotificationIds.WINDOW_RESTART);
        NotificationCenter.getInstance().register(this, NotificationIds.RECORDS_CLEARED);

        // ensurePanel dereferences mController, so it must not run before this assignment.
        mController = TabSessionManager.init(this);
        // Called before the static ThemeResources lookup. This class makes the same call before
        // every ThemeResources read.
        ThemeManager.getInstance().getResources();
        hidePanelThreshold = (int) ThemeResources.getDimension(com.MelvaLor.Row.R.dimen.search_and_url_bar_hidepanel_threshold);

        AddonHostConfig settings = new AddonHostConfig();
        settings.dispatcher = mDispatcher;
        settings.windowManager = mWindowMgr;
        addonHost = new DefaultAddonHost(settings);
        addonManager = new com.uc.browser.addon.manager.AddonManager(addonHost);

        // Binds the inherited multi-window manager to this controller and to the switcher created
        // above.
        mMultiWindowMgr.listener = this;
        mMultiWindowMgr.windowSwitcher = mWindowSwitcher;
        // Read once at construction time. Nothing in this constructor refreshes it later.
        twoFingerGestureEnabled = SettingModel.getBooleanValueByKey("TwoFingerGestureSwitch");
    }

    // Plays a potential flash video in the given view, or in the current window's web view when none is given.
    void playFlashVideo(View view, int videoId) {
        View targetView;
        if (view == null) {
            targetView = currentWebWindow().getWebView();
        } else {
            targetView = view;
        }
        // Only IWebViewU3 views can play the video. Any other view, or a null one, is ignored and
        // no stats are recorded.
        if (targetView != null && targetView instanceof IWebViewU3) {
            StatsModel.addCustomStats("video_dy18");
            ((IWebViewU3) targetView).playPotentialFlashVideoCallback(videoId, -1);
        }
    }

    // Shows the flash plugin install banner once per run, and at most three times overall.
    void showFlashInstallBanner(ShellWebView page, String url) {
        long tipCount = 0L;
        // The flag is set before the count check, so a process makes only one attempt, even when
        // the stored count has reached its limit.
        if (!GlobalState.flashPluginTipShown) {
            GlobalState.flashPluginTipShown = true;
            long storedCount = SettingFlags.getLongValue("flag_install_flash_plugin_banner_tip");
            // A negative stored value counts as 0.
            if (storedCount >= 0L) {
                tipCount = storedCount;
            }
            // Counts 0, 1 and 2 pass, so the banner shows at most three times. For example, a
            // stored 2 shows it and stores 3, and every later run skips it.
            if (tipCount <= 2L) {
                BrowserWindow window = currentWebWindow();
                ThemeManager.getInstance().getResources();
                String message = ThemeResources.getString(2033);
                BannerBuilder builder = currentWebWindow().createBannerBuilder(111);
                builder.confirmText = ThemeResources.getString(418);
                builder.cancelText = ThemeResources.getString(652);
                builder.closable = true;
                builder.message = message;
                builder.listener = new FlashBannerListener(this, page, url);
                BannerBase banner = builder.build();
                // When no banner or no window is available, nothing is shown, but the counter
                // below still advances.
                if (banner != null && window != null) {
                    window.showBanner(banner, 10000);
                    StatsModel.addCustomStats("Fls_bann");
                }
                // Records attempts, not confirmed displays.
                SettingFlags.setLongValue("flag_install_flash_plugin_banner_tip", tipCount + 1L);
            }
        }
    }

    private void sendShareIntent() {
        ThemeManager.getInstance().getResources();
        // The shared text joins two string resources with no separator.
        String text = ThemeResources.getString(1583) + ThemeResources.getString(2454);
        ShareIntentHelper builder = ShareIntentHelper.create();
        builder.content = text;
        builder.mimeType = "text/plain";
        builder.shareType = 3;
        Intent intent = builder.build();
        Message message = Message.obtain();
        message.what = 1140;
        message.obj = intent;
        // Hands the share intent to the dispatcher as message 1140 rather than starting it here.
        mDispatcher.sendMessageDelayed(message, 0L);
    }

    final ToolPanel getToolPanel() {
        // Created on first use and reused after that. There is no synchronization, so this is
        // meant for single-thread access.
        if (toolPanel == null) {
            toolPanel = new ToolPanel(mContext, this);
        }
        return toolPanel;
    }

    static void consumeOffNetFlag() {
        // Skipped while the app is in the background or the screen is locked, so the flag survives
        // until a foreground call consumes it.
        if (SettingModel.isCdOffNetSwitchOpen() && !SystemHelper.isRunnningInBackgroundOrScreenLock()
                && WindowPreferences.getInstance().isSet("OFFNET_ON")) {
            // Clearing the flag makes the stat below count once for each time the flag is set.
            WindowPreferences.getInstance().setBoolean("OFFNET_ON", false);
            StatsModel.addCustomStats("h_155");
        }
    }

    private void openUrl(String url) {
        openUrl(url, -1);
    }

    private void addWebAppDownload(String appId) {
        // A null or empty appId sends nothing.
        if (!TextUtils.isEmpty(appId)) {
            // The command fields are positional and separated by "|". For example, appId "42"
            // gives "ext:app_dl_id:42|<webapp_server_url>|newItem|".
            String command = "ext:app_dl_id:" + appId + "|" + CloudConfig.getValue("webapp_server_url") + "|newItem|";
            mDispatcher.sendMessage(1278, 0, 0, command);
        }
    }

    // Shows the recommendation prompt if it was cancelled fewer than two times and not within the last week.
    void showRecommendationPrompt() {
        // Mode 0 on the preferences file is Context.MODE_PRIVATE.
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("pref_rec_count", 0);
        int cancelCount = sharedPreferences.getInt("cancle_count", 0);
        // A missing time defaults to 0, so the elapsed time is huge and the prompt can show on
        // first use.
        long cancelTime = sharedPreferences.getLong("cancle_time", 0L);
        // The stored time is written whenever the prompt is shown, not only on cancel. If the
        // clock moves backwards, the difference is negative and the prompt waits until a full week
        // has passed again.
        if (cancelCount < 2 && System.currentTimeMillis() - cancelTime > 604800000L) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            ThemeManager.getInstance().getResources();
            PromptInfo prompt = createRecommendationPrompt();
            // Nothing is written when no prompt can be built, so the count and time stay
            // unchanged.
            if (prompt != null) {
                prompt.message = ThemeResources.getString(1639);
                showPrompt(prompt, null);
                editor.putLong("cancle_time", System.currentTimeMillis());
                // After the second display the count reaches 2 and the prompt never shows again.
                cancelCount++;
                editor.putInt("cancle_count", cancelCount);
                // The editor's changes are persisted only through this call.
                FeatureFlags.apply(editor);
            }
        }
    }

    /**
     * Builds the primary window only on the first call. Later calls do nothing while
     * activeWebWindow is set.
     */
    final void ensurePanel() {
        if (activeWebWindow == null) {
            // Saved tab state is loaded from file before buildWindow runs.
            mController.savedState = TabSessionManager.readStateFromFile();
            // The last argument is true when there is no current page or the page asks to load in
            // a new window.
            activeWebWindow = buildWindow(0, true, currentPage == null || currentPage.loadInNewWindow);
            // Marks this window as the primary one. It is the only place in this class that sets
            // the flag.
            activeWebWindow.isPrimary = true;
        }
    }

    @Override
    public final Object handleMessageSync(Message message) {

        Object ret = null;

        if (1671 == message.what) {
            BrowserWindow window = currentWebWindow();
            if (window != null)
                ret = window.webView;
        } else if (1699 == message.what) {
            BrowserWindow window = currentWebWindow();
            if (message.obj instanceof String && window != null) {
                PanelMessageData data = new PanelMessageData();
                data.url = (String) message.obj;
                window.loadUrl(data.url, data);
            }

        } else if (message.what == 1027) {
            PaControl.endTimer("c19");
            BackgroundTaskExecutor.post(new SemaphoreReleaseTask(this), null, 0);
            PaControl.reportTimer("c19");
        } else if (message.what == 1028) {
            try {
                if (lockSemaphore != null) {
                    // Only the first 1028 message waits. Nulling the field afterwards makes every
                    // later 1028 skip the wait, and any Throwable here is swallowed so the window
                    // setup below still runs.
                    lockSemaphore.acquireUninterruptibly();
                    lockSemaphore = null;
                }
            } catch (Throwable t) {
                //ignore
            }
            // This setup runs only while slot 0 does not hold a BrowserWindow. activeWebWindow is
            // attached and then cleared, so it must be non-null on entry.
            if (!(mWindowMgr.getWindowAt(0) instanceof BrowserWindow)) {
                if (SettingFlags.getFlag("6B5952CE1D3338AE1CF832C8FDFDEA75") && SystemUtil.isTranslucentStatusBar()) {
                    mDispatcher.sendMessageSync(1408, Boolean.FALSE);
                    mWindowMgr.refreshLayout();
                }
                ensurePanel();
                // Full-screen mode and display mode 1 are applied before the window is attached.
                if (SettingModel.isFullScreenMode()) {
                    mWindowMgr.setFullScreen(true);
                    activeWebWindow.setDisplayMode((byte) 1);
                    applyFullScreen();
                }

                mWindowMgr.attachWindow(activeWebWindow);
                activeWebWindow.setWindowCount(mWindowMgr.getWindowCount());
                // After this line the field is null, and the local attached window is the only
                // reference this method kept.
                activeWebWindow.setReady(true);
                activeWebWindow = null;

                MultiWindowManager mMultiWindowMgr = this.mMultiWindowMgr;
                if (SystemUtil.isCardPagerEnabled()) {
                    // 初始化多窗口视图
                    mMultiWindowMgr.cardPager = new com.uc.browser.webwindow.gallery.CardPager(
                            mMultiWindowMgr.context, mMultiWindowMgr.container, mMultiWindowMgr.windowManager );
                    // The listener and style are set before the card pager is attached to the
                    // container.
                    mMultiWindowMgr.cardPager.listener = mMultiWindowMgr;
                    mMultiWindowMgr.cardPager.style = SystemUtil.getCardPagerStyle();
                    mMultiWindowMgr.container.addView(mMultiWindowMgr.cardPager);
                }
                // A page asked for before the window was up (the launch intent) opens in it now.
                if (currentPage != null) {
                    handleWindowRequest(currentPage);
                }
                // The first window is up: the app counts as started.
                onAppStarted();
            }
        } else if (message.what == 1113) {
            LinkTarget page = (LinkTarget) message.obj;
            if (page != null) {
                // While no window is up (the start) the page is only stored for later: the first
                // window is built for it. Message 1783 returns it only when its type is 15.
                if (mWindowMgr.getActiveWindow() == null) {
                    currentPage = page;
                } else {
                    handleWindowRequest(page);
                }
            }
        } else if (message.what == 1313) {
            ret = getCurrentWindowUrl();
        } else if (message.what == 1341) {
            // BrowserWindow.isReady() is consulted only when a current window exists. Otherwise
            // the result is false.
            ret = (currentWebWindow() != null) ? BrowserWindow.isReady() : false;
        } else if (message.what == 1161) {
            int whatEvent = message.arg1;
            BrowserWindow window = currentWebWindow();
            if (window != null && window.webView != null) {
                // A positive arg1 resumes the page's view. Zero or negative pauses it.
                if (whatEvent > 0) {
                    window.webView.onResumeEvent();
                } else {
                    window.webView.onPauseEvent();
                }
            }
        } else if (message.what == 1562) {
            // Expected layout: [0] String, [1] BitmapCallback, [2] Integer window id. The id is
            // used only when there is no current window or it has no content view.
            Object[] obj = (Object[]) message.obj;
            int windowId = (Integer) obj[2];
            BrowserWindow window = currentWebWindow();
            if (window == null || window.getWebView() == null) {
                //查找id对应的win
                window = getWindowById(windowId);
                if (window != null) {
                    window.requestBitmap((String) obj[0], (BitmapCallback) (obj[1]));
                    ret = true;
                } else {
                    // False means no window matched the id, so no bitmap request was made.
                    ret = false;
                }
            } else {
                window.requestBitmap((String) obj[0], (BitmapCallback) (obj[1]));
                ret = true;
            }
        } else if (message.what == 1618) {
            BrowserWindow window = currentWebWindow();
            if (window != null) {
                ret = window.getPageState();
            }
        } else if (message.what == 1034) {
            BrowserWindow window = currentWebWindow();
            if (window != null) {
                window.titleBar.getAddressBar().reset();
            }
        } else if (message.what == 1403) {
            BrowserWindow window = currentWebWindow();
            // False when there is no current window.
            ret = (window != null) ? window.titleBar.isEditing() : false;
        } else if (message.what == 1440) {
            processPendingEvent();
        } else if (message.what == 1155) {
            loadRequest((PanelMessageData) message.obj);
        } else if (message.what == 1154) {
            loadRequest((PanelMessageData) message.obj);
        } else if (message.what == 1159) {
            deliverRequest(message.obj);
        } else if (message.what == 1160) {
            loadData((PanelMessageData) message.obj);
        } else if (message.what == 1554) {
            currentWebWindow().refresh();
        } else if (message.what == 1575) {
            mDeviceMgr.applyScreenSettings();
        } else if (message.what == 1576) {
            updateScreenMode();
        } else if (message.what == 1594) {
            currentWebWindow().setTemporarilyHidden(true);
            // The window stays temporarily hidden until the posted task runs, 5000 ms later.
            getWorkHandler().postDelayed(new HideWindowTask(this), 5000);
        } else if (message.what == 1600) {
            BrowserWindow window = currentWebWindow();
            if (window != null) {
                window.titleBar.shortcutPanel.setEditMode(true);
            }
        } else if (message.what == 1601) {
            BrowserWindow window = currentWebWindow();
            if (window != null) {
                window.titleBar.shortcutPanel.setEditMode(false);
            }
        } else if (message.what == 1625) {
            enterImmersiveMode();
        } else if (message.what == 1626) {
            applySystemUi(false);
        } else if (message.what == 1627) {
            applySystemUi(true);
        } else if (message.what == 1615) {
            activateOtherWindows();
        } else if (message.what == 1619) {
            deactivateOtherWindows();
        } else if (message.what == 1616) {
            activateOtherWindows();
        } else if (message.what == 1617) {
            deactivateOtherWindows();
        } else if (message.what == 1653) {
            int blank = (int) SettingFlags.getLongValue("D166E13E990B464831A70CD0ADC1F47C");
            SplashScreenHelper.show(currentWebWindow(), this, blank);
        } else if (message.what == 1614) {
            @SuppressWarnings("unchecked")
            Map<String, Object> param = (Map<String, Object>) message.obj;
            if (param == null) {
                ret = false;
            } else {
                try {
                    currentWebWindow();
                    param.get("ACCESS_KEY");
                } catch (Exception e) {
                    // ignore
                }
                // The result is false whether or not the map is present.
                ret = false;
            }
        } else if (1672 == message.what) {
            BrowserWindow window = currentWebWindow();
            if (window != null)
                ret = window.getExtraPageInfo();
        } else if (1574 == message.what) {
            ret = this.addonHandle;
        } else if (1729 == message.what) {
            if (message.obj instanceof String) {
                ret = captureRegion((String) message.obj);
            }
        } else if (!(1731 != message.what && 1733 != message.what)) {
            BrowserWindow window = currentWebWindow();
            if (window != null) {
                window.setFocusMode(true);
            }
        } else if (message.what == 1765) {
            BrowserWindow window = currentWebWindow();
            if (window != null) {
                BottomToolBar toolBar;
                if (FeatureFlags.toolbarOnTop) {
                    toolBar = (currentWebWindow().titleBar != null) ? window.titleBar.bottomToolBar : null;
                } else {
                    toolBar = window.getToolBar();
                }
                if (toolBar != null && toolBar.itemContainer != null) {
                    ToolBarEvent item = toolBar.itemContainer.findItem(30040);
                    if (item != null) {
                        // 显示Bubble guide
                        GuideMetrics info = new GuideMetrics();
                        ThemeManager.getInstance().getCurrentTheme();
                        info.pinned = true;
                        info.scrollX = 1;
                        info.pageIndex = (int) ThemeResources.getDimension(com.MelvaLor.Row.R.dimen.bubble_commond_default_width);
                        int viewY = 0;
                        final Point point = new Point();
                        Rect rect = new Rect();
                        item.getGlobalVisibleRect(rect);
                        int extraPadding = (int) ThemeResources.getDimension(com.MelvaLor.Row.R.dimen.bubble_guide_normal_padding_left);
                        // With the toolbar on top, the bubble sits below the title bar by the gap.
                        // Otherwise it sits above the bottom toolbar by the same gap.
                        if (FeatureFlags.toolbarOnTop) {
                            info.enabled = true;
                            viewY = (int) (currentWebWindow().getTitleBarBottom() + ThemeResources.getDimension(com.MelvaLor.Row.R.dimen.bubble_commond_topgap));
                            info.scrollY = 2;
                        } else {
                            info.enabled = false;
                            info.scrollY = 3;
                            viewY = (int) (currentWebWindow().getToolBar().getTop() - ThemeResources.getDimension(com.MelvaLor.Row.R.dimen.bubble_commond_topgap));
                        }
                        // Horizontal centre of the item's visible rect plus padding. For example,
                        // left 100, right 200 and padding 10 give x = 160.
                        point.x = ((rect.right + rect.left) / 2) + extraPadding;
                        info.alpha = 1.0f;

                        // A translucent, visible status bar shifts content down by its height. For
                        // example, toolbar top 1800, gap 20 and status bar 60 give y = 1840.
                        if (SystemUtil.isTranslucentStatusBar() && !SystemUtil.isStatusBarHidden()) {
                            viewY += SystemUtil.getStatusBarHeight(mContext);
                        }
                        point.y = viewY;
                        info.anchorPoint = point;
                        info.titleText = ThemeResources.getString(2583);
                        showBubbleGuide(info, null);
                    }
                }
            }
        } else if (message.what == 1772) {
            this.mMultiWindowMgr.dismiss();
            // The tab index defaults to 0 when obj is not an Integer, and negative values are
            // clamped to 0.
            int targetTabIndex = 0;
            if (message.obj != null && message.obj instanceof Integer) {
                targetTabIndex = (Integer) message.obj;
            }
            if (targetTabIndex < 0) {
                targetTabIndex = 0;
            }
            BrowserWindow webWindow = currentWebWindow();
            // A new window is opened at the end of the list when there is no current window, its
            // launcher is hidden, or it is inactive.
            if (webWindow == null || !webWindow.isLauncherVisible() || !webWindow.isActive()) {
                // At the window limit, the last window is selected before opening.
                if (mWindowMgr.isAtLimit()) {
                    int lastIndex = mWindowMgr.getWindowCount() - 1;
                    selectWindow(lastIndex);
                }
                webWindow = openWindowInternal( false, mWindowMgr.getWindowCount(), false, true, true);
                // The switch happens only when the opened window is not already current.
                if (webWindow != null && webWindow != currentWebWindow()) {
                    int index = mWindowMgr.indexOf(webWindow);
                    mWindowMgr.switchToWindow(index);
                }
            }
            if (webWindow != null) {
                HomePage launcher = webWindow.getHomePage();
                if (launcher.recentPanel != null) {
                    launcher.recentPanel.pager.selectTab(targetTabIndex, false);
                }
            }
        } else if (message.what == 1783) {
            if (currentPage != null && currentPage.type == 15) {
                ret = currentPage;
            }
        } else if (message.what == 1801) {
            Bundle data = message.getData();
            boolean blocking = data.getBoolean("background", false);
            boolean anim = data.getBoolean("animation", false);
            // Loading the home page and creating the launcher view both default to true when the
            // bundle omits them.
            boolean load = data.getBoolean("loadHomePage", true);
            boolean createView = data.getBoolean("createLauncherView", true);
            // A missing or negative index opens the window without a position. Otherwise it is
            // inserted at that index.
            int index = data.getInt("index", -1);
            if (index < 0) {
                // not open with index
                openWindow(blocking, anim, load, createView);
            } else {
                // open with an index
                openWindowInternal(blocking, index, anim, load, createView);
            }
        } else if (message.what == 1802) {
            mController.postCheckState();
        } else if (message.what == 1803) {
            toggleNoFootmark();
        } else if (message.what == 1853) {
            addListener((NavigationEvent) message.obj);
        } else if (message.what == 1854) {
            removeListener((NavigationEvent) message.obj);
        }

        return ret;
    }

    /**
     * 截取指定区域的bitmap
     * @param str 以逗号分隔的 x,y,width,height
     * @return 指定区域的bitmap
     */
    private Bitmap captureRegion(String region) {
        Bitmap bitmap = null;
        BrowserWindow webwindow = currentWebWindow();
        // Returns null for no current window, a null or empty string, or no web view.
        if (webwindow == null || TextUtils.isEmpty(region)) {
            return bitmap;
        }
        ShellWebView webView = webwindow.webView;
        if (webView == null) {
            return bitmap;
        }
        // Anything other than exactly four comma-separated parts yields null.
        String[] rectInfo = region.split(",");
        try {
            if (rectInfo != null && rectInfo.length == 4) {
                int sourceX = Integer.parseInt(rectInfo[0]);
                int sourceY = Integer.parseInt(rectInfo[1]);
                int sourceWidth = Integer.parseInt(rectInfo[2]);
                int sourceHeight = Integer.parseInt(rectInfo[3]);

                // Input is x,y,width,height, so right = x + width. For example, "10,20,100,50"
                // with scale 2 gives source (10,20,110,70) and a 200x100 RGB_565 bitmap.
                Rect sourceRect = new Rect(sourceX, sourceY, sourceWidth + sourceX, sourceHeight + sourceY);
                float scale  = webView.getScale();
                Rect dstRect = new Rect(0, 0, (int) (sourceWidth * scale), (int) (sourceHeight * scale));
                bitmap = com.uc.util.BitmapUtils.createBitmap((int) (sourceWidth * scale), (int) (sourceHeight * scale), Bitmap.Config.RGB_565);
                webView.captureArea(dstRect, sourceRect, bitmap);
            }
        } catch (NumberFormatException e) {
            ErrorReporter.report();
        }
        return bitmap;
    }

    /**
     * Routes dispatcher messages by their what code. Each handled code returns right after its branch,
     * and unknown codes fall through and do nothing.
     */
    @Override
    public final void handleMessage(Message candidate) {
        boolean defaultValue = false;
        boolean flag = true;
        if (1213 == candidate.what) {
            if (mainMenu != null && getMainMenu().canDismiss()) {
                getMainMenu().dismiss();
            }
            return;
        }
        if (candidate.what == 1034) {
            currentWebWindow().navigator.goBack();
            return;
        }
        if (candidate.what == 1035) {
            createWindow(false);
            return;
        }
        if (candidate.what == 1155) {
            loadRequest((PanelMessageData) candidate.obj);
            return;
        }
        if (candidate.what == 1154) {
            loadRequest((PanelMessageData) candidate.obj);
            return;
        }
        if (candidate.what == 1159) {
            deliverRequest(candidate.obj);
            return;
        }
        if (candidate.what == 1160) {
            loadData((PanelMessageData) candidate.obj);
            return;
        }
        if (candidate.what == 1162) {
            onRefresh();
            currentWebWindow().setRefreshing(false);
            return;
        }
        if (candidate.what == 1164) {
            selectLastWindow();
            return;
        }
        if (candidate.what == 1106) {
            String url = (String) candidate.obj;
            if (url != null) {
                currentWebWindow().loadUrl(url);
            }
            return;
        }
        if (candidate.what == 1214) {
            boolean hasQuakeMsg = false;
            if (currentWebWindow() != null) {
                hasQuakeMsg = currentWebWindow().toolbarHidden || currentWebWindow().titleBarHidden;
            }
            if (mWindowMgr.getActiveWindow() == currentWebWindow() && !hasQuakeMsg) {
                if (SettingModel.getBooleanValueByKey("AnimationIsOpen", false)) {
                    Object obj = candidate.obj;
                    if (obj instanceof Point) {
                        animateFloatButton((Point) obj, 0);
                    } else {
                        animateFloatButton(null, 0);
                    }
                } else {
                    showFloatPanel(0);
                }
            }
            return;
        }
        if (candidate.what == 1215) {
            stopAllWindows();
            return;
        }
        if (candidate.what == 1220) {
            pauseAllWindows();
            return;
        }
        if (candidate.what == 1223) {
            hideToolbarButton(10045);
            return;
        }
        if (candidate.what == 1224) {
            showToolbarButton(10045);
            return;
        }
        if (candidate.what == 1216) {
            hideToolbarButton(10042);
            return;
        }
        if (candidate.what == 1217) {
            showToolbarButton(10042);
            return;
        }
        if (candidate.what == 1218) {
            hideToolbarButton(10012);
            return;
        }
        if (candidate.what == 1219) {
            showToolbarButton(10012);
            return;
        }
        if (candidate.what == 1226) {
            showToolbarButton(10007);
            return;
        }
        if (candidate.what == 1225) {
            hideToolbarButton(10007);
            return;
        }
        if (candidate.what == 1227) {
            FloatImageButton button = currentWebWindow().imageFloatButton;
            if (button.state == 32) {
                button.state = 16;
            } else {
                button.state = 32;
            }
            button.applyState(button.state);
            return;
        }
        if (candidate.what == 1244) {
            if ((currentWebWindow().hasLayers()) && (!currentWebWindow().isLayerSingle())) {
                currentWebWindow().showSingleLayer();
                mDeviceMgr.refreshSystemUi();
            }
            return;
        }
        if (candidate.what == 1243) {
            BrowserWindow win = currentWebWindow();
            if ((win != null) && (win.hasLayers())) {
                win.showAllLayers();
                mDeviceMgr.refreshSystemUi();
            }
            return;
        }
        if (candidate.what == 1245) {
            BrowserWindow win = currentWebWindow();
            if (win != null) {
                win.refreshNativeFrame();
            }
            return;
        }
        if (candidate.what == 1246) {
            currentWebWindow().updateTopBar();
            return;
        }
        if (candidate.what == 1247) {
            BrowserWindow win = currentWebWindow();
            if ((win != null) && (win.hasFavoriteContainer())) {
                win.fixupFavoriteContainer();
            }
            return;
        }
        if (candidate.what == 1248) {
            dispatchPageInfo(0);
            return;
        }
        if (candidate.what == 1254) {
            boolean isHorizontal = candidate.arg1 == 1;
            BrowserWindow win = currentWebWindow();
            if (win.homePage != null) {
                win.homePage.setHorizontalMode(isHorizontal);
            }
            return;
        }
        if (candidate.what == 1255) {
            BrowserWindow win = currentWebWindow();
            if (win.homePage != null) {
                win.homePage.refreshChannel();
            }
            return;
        }
        if (candidate.what == 1124) {
            Object saved = mDispatcher.sendMessageSync(1711);
            if (saved != null && saved instanceof Boolean ? ((Boolean) saved).booleanValue() : defaultValue) {
                String saveDir = (String) mDispatcher.sendMessageSync(1712);
                Bundle data = (Bundle) candidate.obj;
                // A directory from message 1712 overwrites the one in the bundle. When 1712 gives
                // null, the bundle's own directory is used.
                if (saveDir != null) {
                    data.putString("bundle_save_picview_image_document_tmp", saveDir);
                }
                WebWindowDialogs panel = getPanel();
                String savePath = data.getString("bundle_save_picview_image_document_tmp");
                String fileName = WebWindowDialogs.getFileChooseResult(data);
                // The download dialog appears only when both a directory and a file name are
                // known.
                if (savePath != null && fileName != null) {
                    panel.showDownloadDialog(savePath, fileName);
                }
            } else {
                WebWindowDialogs panel = getPanel();
                Bundle data = (Bundle) candidate.obj;
                Context ctx = panel.context;
                ThemeManager.getInstance().getTheme();
                String title = ThemeResources.getString(638);
                FileChooseDialog mFileChooseDialog = new FileChooseDialog(ctx,
                        title).setFile(WebWindowDialogs.getFileNameFilter(data),
                        WebWindowDialogs.getFileChooseResult(data));
                mFileChooseDialog.listener = panel.createSaveCallback();
                mFileChooseDialog.show();
            }
            return;
        }
        if (candidate.what == 1125) {
            WebWindowDialogs panel = getPanel();
            Bundle data = (Bundle) candidate.obj;
            Context ctx = panel.context;
            ThemeManager.getInstance().getTheme();
            String title = ThemeResources.getString(1545);
            ThemeManager.getInstance().getTheme();
            String tip = ThemeResources.getString(1546);
            FileChooseDialog mFileChooseDialog = new FileChooseDialog(ctx,
                title, tip);
            mFileChooseDialog.setFile(WebWindowDialogs
                    .getFileNameFilter(data),
                    WebWindowDialogs.getFileChooseResult(data));
            mFileChooseDialog.setListener(panel.createDownloadCallback());
            mFileChooseDialog.show();
            return;
        }
        if (candidate.what == 1126) {
            WebWindowDialogs panel = getPanel();
            Bundle data = (Bundle) candidate.obj;
            Context ctx = panel.context;

            ThemeManager.getInstance().getTheme();
            String title = ThemeResources.getString(639);
            byte filter = WebWindowDialogs.getSavePageType(data);
            PageSaveDialog mFileChooseDialog = new PageSaveDialog(ctx, title, filter);
            mFileChooseDialog.setFile(WebWindowDialogs.getFileNameFilter(data),
                    WebWindowDialogs.getFileChooseResult(data))
                    .setListener(panel.createFileChooseCallback()).show();
            return;
        }
        if (candidate.what == 1256) {
            PicInfo picInfo = (PicInfo) candidate.obj;
            showSaveImageDialog(picInfo == null ? null : picInfo.url);
            return;
        }
        if (candidate.what == 1257) {
            PicInfo pic = (PicInfo) candidate.obj;
            SparseArray list = new SparseArray();
            BrowserWindow win = currentWebWindow();
            String length = (pic != null) ? (pic.url) : (win.getFocusedUrl());

            String size = "";
            int width = 0;
            int height = 0;
            if (pic != null) {
                float byteSize = pic.size;
                // Sizes of zero or less stay empty. 2048 bytes shows as "2.0KB", formatted in the
                // default locale.
                if (byteSize > 0) {
                    size = String.format("%.1f", byteSize / 1024.0f) + "KB";
                }
                if (pic.getBitmap() != null) {
                    width = pic.getBitmap().getWidth();
                    height = pic.getBitmap().getHeight();
                }
            }

            // Without a bitmap the resolution reads "0x0".
            String resValue = width + "x" + height;
            list.append(2, length);
            list.append(6, size);
            list.append(7, resValue);

            Message m = Message.obtain();
            m.what = 1165;
            m.obj = list;
            mDispatcher.sendMessage(m);
            return;
        }
        if (candidate.what == 1260) {
            mDispatcher.sendMessage(1076, 0L);
            return;
        }
        if (candidate.what == 1261) {
            BrowserWindow win = currentWebWindow();
            win.refreshNativeFrame();
            HomePage histbm = win.getHomePage();
            if (histbm.recentPanel != null) {
                histbm.recentPanel.pager.selectTab(1, true);
            }
            return;
        }
        if (candidate.what == 1262) {
            AbstractContainer currentWin = getCurrentWindow();
            if (currentWin instanceof BrowserWindow) {
                if ((BrowserWindow) currentWin == candidate.obj
                        || candidate.obj == null) {
                    selectLastWindow();
                }
            } else {
                mWindowMgr.closeTopWindow(false);
            }
            return;
        }
        if (candidate.what == 1264) {
            loadHelpPage();
            return;
        }
        if (candidate.what == 1265) {
            return;
        }
        if (candidate.what == 1266) {
            Vector uploadBookmarkData = BookmarkModel
                    .getUploadBookmarkData();
            Vector txtList = new Vector(2);
            txtList.add(uploadBookmarkData.get(0));
            txtList.add(uploadBookmarkData.get(2));

            Vector urlList = new Vector(2);
            urlList.add(uploadBookmarkData.get(1));
            urlList.add(uploadBookmarkData.get(3));
            BrowserWindow win = currentWebWindow();
            win.setLoadMode(1);
            String uploadUrl = BookmarkModel.getUploadBookmarkSynUrl();
            if (uploadUrl != null) {
                if (!uploadUrl.startsWith("ext:e:")) {
                    if (!uploadUrl.startsWith("http://")) {
                        uploadUrl = "ext:e:" + "http://" + uploadUrl;
                    } else {
                        uploadUrl = "ext:e:" + uploadUrl;
                    }
                }
            }
            win.postForm(uploadUrl, "UTF-8", txtList, urlList);
            return;
        }
        if (candidate.what == 1474) {
            openSecondaryPanel();
            return;
        }
        if (candidate.what == 1269) {
            Message m = new Message();
            m.what = 1121;
            mDispatcher.sendMessage(m);
            return;
        }
        if (candidate.what == 1270) {
            return;
        }
        if (candidate.what == 1272) {
            if (!destroyed) {
                mController.postSaveState();
            }
            return;
        }
        if (candidate.what == 1273) {
            if (!destroyed) {
                // Runs the pending save at once instead of after its delay.
                TabSessionManager saver = this.mController;
                saver.uiHandler.removeCallbacks(saver.saveStateTask);
                saver.uiHandler.postDelayed(saver.saveStateTask, 0L);
            }
            return;
        }
        if (candidate.what == 1236) {
            Object[] params = (Object[]) candidate.obj;
            String url = (String) params[0];
            byte[] imageData = (byte[]) params[1];
            BrowserWindow win = (BrowserWindow) mWindowMgr.getCurrentTab();
            if (win != null) {
                if (win.isNativePage()) {
                    win.pageIconChanged = true;
                }

                // A blank URL is not stored as the icon URL but is still passed to updateIcon with
                // the image bytes.
                if (url != null && url.trim().length() > 0) {
                    win.setIconUrl(url);
                }

                if (win.homePage != null) {
                    win.homePage.updateIcon(url, imageData);
                }
            }
            return;
        }
        if (candidate.what == 1288) {
            HashMap data = (HashMap) candidate.obj;

            BrowserWindow win;
            if (mWindowMgr.isWindowCountMax()) {
                win = currentWebWindow();
            } else {
                win = createWindow(false);
            }
            if (win == null) {
                win = currentWebWindow();
            } else {
                win.openedByRequest = true;
            }
            win.setLoadMode(1);
            // The map must supply "url", "font_format", "key" and "value". The last two are
            // Vectors of equal length for the field names and values.
            win.postForm((String) data.get("url"),
                    (String) data.get("font_format"),
                    (Vector) data.get("key"), (Vector) data
                            .get("value"));
            return;
        }
        if (candidate.what == 1259) {
            if (candidate.obj == currentWebWindow()) {
                int progress = candidate.arg1;
                if (progress == 0) {
                    currentWebWindow().resetProgress();
                }
                if (progress > 40) {
                    float currentPosition = progress / 100.0f;
                    currentWebWindow().titleBar.setProgress(currentPosition);
                }
            }
            return;
        }
        if (candidate.what == 1303) {
            String content = (String) candidate.obj;
            BannerBuilder iconBannerMgr = currentWebWindow().createBanner(
                    messageIdX);
            iconBannerMgr.setMessage((CharSequence) content);
            ThemeManager.getInstance().getTheme();
            iconBannerMgr.setTitle(ThemeResources.getString(677));
            iconBannerMgr.setListener(new CenterTipListener(this));
            BannerBase banner = iconBannerMgr.build();
            if (banner != null) {
                BrowserWindow curWin = currentWebWindow();
                if (curWin != null) {
                    curWin.showBanner(banner, 10000);
                }
            }
            return;
        }
        if (candidate.what == 1425) {
            BrowserWindow curWin = currentWebWindow();
            if (curWin != null) {
                BannerBuilder iconBannerMgr = curWin.createBanner(
                        messageIdY);

                iconBannerMgr.style = 0;
                ThemeManager.getInstance().getTheme();
                iconBannerMgr.setTitle(ThemeResources
                        .getString(1912));
                iconBannerMgr.secondaryText = ThemeResources.getString(1916);
                iconBannerMgr.setMessage((CharSequence) ThemeResources.getString(1917));
                iconBannerMgr.setListener(new SquareTipListener(this));
                BannerBase banner = iconBannerMgr.build();
                if (banner != null) {
                    curWin.showBanner(banner, 10000);
                }
            }
            return;
        }
        if (candidate.what == 1276) {
            Object obj = candidate.obj;
            if (obj != null) {
                Object[] arr = (Object[]) obj;
                if (arr.length > 1 && (arr[0] == null || arr[0] instanceof BrowserWindow)
                        && arr[1] instanceof String) {
                    BrowserWindow win = (BrowserWindow) arr[0];
                    String str = (String) arr[1];
                    if (str != null) {
                        DownloadRequest task = new DownloadRequest(str);
                        task.window = win;
                        task.userTriggered = true;
                        if (win != null) {
                            task.pageUrl = win.getPageUrl();
                        }
                        dispatchDownload(task);
                    }
                }
            }
            return;
        }
        if (candidate.what == 1049) {
            PanelMessageData pmd = new PanelMessageData();

            String homeurl = ConfigManager.getInstance().getValue("passport");
            pmd.url = StringUtil.isNotEmpty(homeurl) && homeurl.indexOf("uc_param_str=") < 0
                    ? URLUtil.addParamsToUrl(homeurl, "uc_param_str", "frpfvesscpmilaprnisieint") : homeurl;
            pmd.windowType = 17;
            pmd.newWindow = true;

            Message msg = new Message();
            msg.what = 1154;
            msg.obj = pmd;
            mDispatcher.sendMessageSync(msg);
            return;
        }
        if (candidate.what == 1317) {
            reportNetError((String) candidate.obj);
            return;
        }
        if (candidate.what == 1056) {
            if (candidate.arg1 == 0 && !SettingModel.isZoomModel()
                    || candidate.arg1 == 1 && !SettingModel.isAdaptedScreen()
                    || candidate.arg1 == 2) {
                toggleLayoutStyle();
            }
            return;
        }
        if (candidate.what == 1057) {
            setNoImageMode(candidate.arg1 != 0);
            return;
        }
        if (candidate.what == 1058) {
            if (candidate.obj != null && candidate.obj instanceof Boolean) {
                ((Boolean) candidate.obj).booleanValue();
            }
            getPanel().switchFullScreen();
            return;
        }
        if (candidate.what == 1059) {
            if (candidate.arg1 == 0 || candidate.arg1 == 1) {
                SettingModel.setValueByKey("IsReadMode", "" + candidate.arg1);
            }
            if (candidate.arg2 == 0 || candidate.arg2 == 1) {
                SettingModel.setValueByKey("TouchScrollMode", "" + candidate.arg2);
            }
            if ((Integer) candidate.obj == 0 || (Integer) candidate.obj == 1) {
                SettingModel.setValueByKey("VolumeKeyScrollMode", candidate.obj.toString());
            }
            BrowserWindow win = currentWebWindow();
            win.applyReadModeSettings();
            return;
        }
        if (candidate.what == 1060) {
            BrowserWindow win = currentWebWindow();
            if (win != null) {
                if (win.isNativePage()) {
                    ThemeManager.getInstance().getTheme();
                    String noPicMgr = ThemeResources
                            .getString(617);
                    ToastManager.getInstance().show(noPicMgr, 0);
                } else {

                    if (candidate.obj instanceof DownloadTask) {
                        // Tasks are keyed by hashCode, so a repeated message for the same task
                        // does not start a second save.
                        if (!mPendingDownloads.containsKey(candidate.obj.hashCode())) {
                            DownloadTask task = (DownloadTask) candidate.obj;

                            mPendingDownloads.put(candidate.obj.hashCode(), task);

                            String saveFileName = task.filePath;
                            int saveType = task.saveType;

                            BrowserWindow window = currentWebWindow();
                            if (window != null) {
                                // With no save path, the name is built from the download dir, the
                                // page title and the extension for saveType. For type 3 and title
                                // "News" this gives "<download dir>/News.mht". saveType must be 0
                                // to 3, or the array lookup throws.
                                if (saveFileName == null
                                        || saveFileName.trim()
                                                .equalsIgnoreCase("")) {
                                    saveFileName = SystemPaths.getDownloadDir() + File.separator
                                            + window.getPageTitle() + "."
                                            + SAVE_EXTENSIONS[saveType];
                                }
                                // savePage takes the folder and the file name separately, so the
                                // full path is split here.
                                File file = new File(saveFileName);
                                String diskPath = file.getParent();
                                String fileName = file.getName();
                                window.saveFile(diskPath, fileName, saveType, task.hashCode());
                            }
                            // The resolved path is written back even when no window was found to
                            // save into.
                            task.filePath = saveFileName;
                        }
                    } else {
                        String diskPath = SystemPaths.getDownloadDir();
                        String fileName = currentWebWindow().getPageTitle();

                        WebWindowDialogs panel = getPanel();
                        Context ctx = panel.context;

                        ThemeManager.getInstance().getTheme();
                        String title = ThemeResources.getString(640);
                        PageSaveDialog mFileChooseDialog = new PageSaveDialog(
                                ctx, title, (byte) 1);
                        mFileChooseDialog.setFile(fileName, diskPath).setListener(
                                panel.createFileChooseCallback()).show();
                    }
                }
            }

            return;
        }
        if (candidate.what == 1062) {
            BrowserWindow win = currentWebWindow();
            if (win != null && !win.isNativePage()) {
                WebWindowDialogs panel = getPanel();
                panel.addBookmark();
                StatsModel.addCustomStats("a23");
            } else {
                ToastManager fcmgr = ToastManager.getInstance();

                ThemeManager.getInstance().getTheme();
                String title = ThemeResources.getString(1971);
                fcmgr.show(title, 0);
            }
            return;
        }
        if (candidate.what == 1318) {
            AbstractContainer currentWin = getCurrentWindow();
            if (currentWin instanceof BrowserWindow) {
                BrowserWindow win = (BrowserWindow) currentWin;
                if (win == currentWebWindow() && !win.isNativePage() && win.webView != null) {
                    long time = SystemClock.uptimeMillis();
                    int width = win.getWidth() / 2;
                    int half = win.getHeight() / 2;

                    MotionEvent up = MotionEvent.obtain(time, time, 0, width,
                            half, 0);
                    MotionEvent down = MotionEvent.obtain(time, time, 0, width,
                            half, 0);
                    win.dispatchTouchEvent(up);
                    win.dispatchTouchEvent(down);
                    win.webView.pageUp(true);
                }
            }

            return;
        }
        if (candidate.what == 1319) {
            applyNightMode(false);
            return;
        }
        if (candidate.what == 1320) {
            applyNightMode(true);
            return;
        }
        if (candidate.what == 1321) {
            reportCurrentPage();
            return;
        }
        if (candidate.what == 1210) {
            if (candidate.obj != null && candidate.obj instanceof Bundle) {
                Bundle bundle = (Bundle) candidate.obj;
                String url = bundle.getString("bundle_download_safe_url");
                String file_path = bundle.getString("bundle_download_safe_file_path");
                String file_md5 = bundle.getString("bundle_download_safe_file_md5");
                postResourceScan(url, file_path, file_md5);
            }
            return;
        }
        if (candidate.what == 1211) {
            if (candidate.obj != null && candidate.obj instanceof Bundle) {
                Bundle bundle = (Bundle) candidate.obj;
                String url = bundle
                        .getString("bundle_download_safe_url");
                String file_name = bundle
                        .getString("bundle_download_safe_file_name");
                reportResource(file_name, url);
            }

            return;
        }
        if (candidate.what == 1322) {
            String url = (String) candidate.obj;
            handleShareLink(url);
            return;
        }
        if (candidate.what == 1363) {
            // The bookmarks changed (one added from the menu, or a sync ended): the menu's
            // bookmark item follows.
            refreshBookmarkItem();
            return;
        }
        if (candidate.what == 1323) {
            if (!getMainMenu().isVisible()) {
                toggleMenu(false);
            }
            return;
        }
        if (candidate.what == 1324) {
            mMultiWindowMgr.show(false, 2);
            return;
        }
        if (candidate.what == 1330) {
            getPanel().showMorePanel();
            return;
        }
        if (candidate.what == 1339) {
            // The share button: the current page is shared, with the message's text where it has one.
            sharePage((String) candidate.obj);
            return;
        }
        if (candidate.what == 1340) {
            showAdviseMenu();
            return;
        }
        if (candidate.what == 1314) {
            if (candidate.arg1 == 201) {
                handleMenuKey();
            } else {
                handleMenuKey();
            }
            return;
        }
        if (candidate.what == 1315) {
            setToolbarVisible(true, true);
            return;
        }
        if (candidate.what == 1316) {
            setToolbarVisible(false, true);
            return;
        }
        if (candidate.what == 1026) {
            BrowserWindow win = currentWebWindow();
            if (win != null) {
                win.getToolBar().invalidate();
            }
            return;
        }
        if (candidate.what == 1342) {
            if (candidate.obj == null)
                return;
            boolean installed = DebugLogger.getInstance().installAmusePlugin((String) candidate.obj);
            String strTip = "";
            if (installed) {
                ThemeManager.getInstance().getTheme();
                strTip = ThemeResources.getString(1016);
            } else {
                ThemeManager.getInstance().getTheme();
                strTip = ThemeResources.getString(1017);
            }
            ToastManager.getInstance().show(strTip, 0);
            return;
        }
        if (candidate.what == 1357) {
            BrowserWindow win = currentWebWindow();
            IGenenalSyncResult result = (IGenenalSyncResult) candidate.obj;
            if (win != null) {
                // The page's engine waits for the answer: the dialog gives it (WebWindowDialogs).
                getPanel().showSyncResultDialog(result);
            } else if (result != null) {
                result.setIntResult(-1);
                result.wakeUp();
            }
            return;
        }
        if (candidate.what == 1358) {
            Bundle bundle = (Bundle) candidate.obj;
            BrowserWindow win = currentWebWindow();
            String url = bundle.getString("url");
            String title = bundle.getString("title");
            win.shareUrl = url;
            win.shareTitle = title;

            win.sharePageUrl = win.getPageUrl();
            return;
        }
        if (candidate.what == 1344) {
            boolean needShowTip = false;

            // The data usage prompt shows at most once a week, after 10 MB since the last one.
            if (!SettingFlags.getFlag("F7D816C00C05960DDACDDD36F410B4D7")) {
                // A week in milliseconds: 7 * 24 * 60 * 60 * 1000 = 604,800,000. The int factors
                // are widened to long by the leading 7L, so the product does not overflow.
                long tipInterval = 7L * 24 * 60 * 60 * 1000;

                DataFlowManager netFlowMgr = DataFlowManager.getInstance();
                netFlowMgr.refresh();
                long diffDay = System.currentTimeMillis()
                        - netFlowMgr.lastTipTime;
                // A lastTipTime of zero or less means no tip has been recorded yet, so the week
                // rule is skipped and only the traffic threshold decides.
                if ((netFlowMgr.lastTipTime <= 0 || diffDay >= tipInterval)) {
                    // 10 * 1024 * 1024 = 10,485,760 bytes of traffic must have been used since the
                    // last tip.
                    long flow_threshold = 10 * 1024 * 1024;
                    if (netFlowMgr.totalFlow - netFlowMgr.flowAtLastTip >= flow_threshold) {
                        needShowTip = true;
                    }
                }
            }

            // markTipChecked runs in both branches, so every check is recorded whether or not the
            // prompt appears.
            if (needShowTip) {
                showDataUsagePrompt();
                DataFlowManager.getInstance().markTipChecked();
            } else {
                DataFlowManager.getInstance().markTipChecked();
            }

            return;
        }
        if (candidate.what == 1387) {
            currentWebWindow().getTitleBar().setVisibility(View.GONE);
            currentWebWindow().getToolBar().setVisibility(View.GONE);
            setSearchBoxVisible(false);
            BrowserWindow window = currentWebWindow();
            if (window != null && window.isNativePage()) {
                if (1 == FeatureFlags.getScreenOrientation()) {
                    // Orientation 1 enters search mode with animation. Otherwise it switches
                    // directly.
                    window.setSearchModeAnimated(true);
                } else {
                    window.enterSearchMode();
                }
            }

            // Stays false until message 1388 or 1392 sets it back.
            allowVisible = false;
            return;
        }
        if (candidate.what == 1388) {
            BrowserWindow cwindow = currentWebWindow();

            if (cwindow != null) {
                cwindow.getTitleBar().setVisibility(View.VISIBLE);
                cwindow.getToolBar().setVisibility(View.VISIBLE);
                setSearchBoxVisible(true);
                if (cwindow.searchPanel != null && cwindow.searchPanelView != null) {
                    if (cwindow.searchPanelShown) {
                        Animation ta = new TranslateAnimation(
                                Animation.RELATIVE_TO_SELF, 0f,
                                Animation.RELATIVE_TO_SELF, 0f,
                                Animation.RELATIVE_TO_SELF, 0f,
                                Animation.RELATIVE_TO_SELF, 1f);
                        ta.setDuration(230L);
                        ta.setAnimationListener(cwindow.searchPanelAnimListener);
                        cwindow.searchPanelView.startAnimation(ta);

                        cwindow.searchPanelAnimating = true;
                        cwindow.postDelayed(new SearchPanelHideRunnable(cwindow),
                                230L);
                    }
                }
                allowVisible = true;
            }
            return;
        }
        if (candidate.what == 1391) {
            currentWebWindow().titleBar.setVisible(
                            false);
            currentWebWindow().getToolBar().setVisibility(View.GONE);
            setSearchBoxVisible(false);
            allowVisible = false;
            return;
        }
        if (candidate.what == 1392) {
            currentWebWindow().titleBar.setVisible(
                            true);
            currentWebWindow().getToolBar().setVisibility(View.VISIBLE);
            setSearchBoxVisible(true);
            allowVisible = true;
            return;
        }
        if (candidate.what == 1281) {
            currentWebWindow().titleBar.setState(
                            10, false);
            return;
        }
        if (candidate.what == 1410) {
            BrowserWindow win = currentWebWindow();
            if (win != null) {
                if (candidate.obj instanceof View) {
                    win.operateModuleContent((View) candidate.obj, candidate.arg1);
                }
            }
            return;
        }
        if (candidate.what == 1416) {
            PushStartupWidnowUtil.start();
            return;
        }
        if (candidate.what == 1429) {
            BrowserWindow cwindow = currentWebWindow();
            if (cwindow != null) {
                PageScrollState scrollState = currentWebWindow().pageScrollState;
                int currentState = candidate.arg1;
                int topState = scrollState.topState;
                if (currentState == topState) {
                    ((WebWindowControlBar) cwindow.controlBar)
                            .setAtTop(true);
                } else {
                    ((WebWindowControlBar) cwindow.controlBar)
                            .setAtTop(false);
                }
            }
            return;
        }
        if (candidate.what == 1422) {
            if (isDownloadTipEnabled()) {
                if (candidate.obj != null) {
                    Bundle downLoadResult = (Bundle) candidate.obj;
                    showDownloadResult(downLoadResult);
                }
            }
            return;
        }
        if (candidate.what == 1202) {
            if (isDownloadTipEnabled()) {
                BannerBuilder iconBannerMgr = currentWebWindow().createBanner(
                        BUBBLE_ITEM_ID);
                BannerBase banner = DownloadController.createDownloadBanner(
                        iconBannerMgr, mDispatcher);
                currentWebWindow().showBanner(banner, 10000);
            }
            return;
        }
        if (candidate.what == 1501) {
            BrowserWindow win = currentWebWindow();
            if (win != null && win.nativeFramePending) {
                win.refreshNativeFrame();
                win.nativeFramePending = false;
            }
            return;
        }
        if (candidate.what == 1441) {
            showAddonBoard();
            return;
        }
        if (1444 == candidate.what) {
            boolean isLock = candidate.arg1 == 1 ? true : false;
            deferAction(candidate.obj instanceof String ? (String) candidate.obj
                    : null, isLock);
            return;
        }
        if (1445 == candidate.what) {
            deferTip(candidate.obj instanceof String ? (String) candidate.obj
                    : null, candidate.arg1);
            return;
        }
        if (candidate.what == 1728) {
            showClearCacheBanner();
            return;
        }
        if (candidate.what == 1343) {
            BrowserWindow win = (BrowserWindow) candidate.obj;
            if (currentWebWindow() == win && win != null) {
                win.openLocalHistory();
            }
            return;
        }
        if (candidate.what == 1447) {
            int keyCode = candidate.arg1;
            int action = candidate.arg2;
            if (currentWebWindow() != null) {
                currentWebWindow().dispatchKeyEvent(new KeyEvent(action, keyCode));
            }
            return;
        }
        if (candidate.what == 1369) {
            if (candidate.obj instanceof GuideMetrics) {
                showBubbleGuide((GuideMetrics) candidate.obj, null);
            }
            return;
        }
        if (candidate.what == 1370) {
            if (candidate.obj instanceof Boolean) {
                boolean isVisible = ((Boolean) candidate.obj).booleanValue();
                updateBubbleVisibility(isVisible);
            }
            return;
        }
        if (candidate.what == 1371) {
            if (candidate.obj instanceof Object[]) {
                Object[] objects = (Object[]) candidate.obj;
                if (objects.length == 2
                        && objects[0] instanceof GuideMetrics
                        && objects[1] instanceof View) {
                    GuideMetrics metrics = (GuideMetrics) objects[0];
                    View anchor = (View) objects[1];
                    showBubbleGuide(metrics, anchor);
                }
            }
            return;
        }
        if (candidate.what == 1522) {
            if (candidate.arg1 == 1) {
                if (candidate.obj instanceof String) {
                    String jscmd = (String) candidate.obj;
                    forwardToPage(jscmd, currentWebWindow().getWindowKey(), null);
                }
            }
            return;
        }
        if (candidate.what == 1516) {
            showWifiNetworkDialog();
            return;
        }
        if (candidate.what == 1521) {
            if (fileChooser != null) {
                fileChooser.destroy();
            }
            // uc_param_str is added only when the configured URL lacks it, so it never appears
            // twice. An empty or null value is passed on unchanged.
            return;
        }
        if (candidate.what == 1623) {
            showFloatButton(1);
            return;
        }
        if (candidate.what == 1624) {
            // arg1 0 toggles only when zoom mode is off, arg1 1 only when the screen is not
            // adapted, and arg1 2 always toggles. So a request for the layout already in use does
            // nothing.
            showFloatButton(2);
            return;
        }
        // Each of the three settings changes only for 0 or 1 and is stored as the string "0" or
        // "1". obj must be an Integer, because it is unboxed and a null would throw.
        if (candidate.what == 1539) {
            // Native pages cannot be saved, so they only get a toast.
            applyPreloadReadMode();
            return;
        }
        if (candidate.what == 1093) {
            idleTimerEnabled = true;
            startIdleTimer();
            return;
        }
        if (candidate.what == 1547) {
            showUpgradeTip();
            return;
        }
        if (candidate.what == 1548) {
            showConfirmDialog();
            return;
        }
        if (candidate.what == 1549) {
            dismissUpgradeTip();
            return;
        }
        if (candidate.what == 1555) {
            String url = (String) candidate.obj;
            if (!TextUtils.isEmpty(url)) {
                saveImage(url);
            }
            return;
        }
        if (candidate.what == 1556) {
            String url = (String) candidate.obj;
            if (!TextUtils.isEmpty(url)) {
                String diskPath = SystemPaths.getDownloadDir();
                ThemeManager.getInstance().getTheme();
                diskPath += ThemeResources.getString(1055);
                ThemeManager.getInstance().getTheme();
                String filename = ThemeResources.getString(1056);
                currentWebWindow().saveResource(diskPath,
                        filename, url, 3);
            }
            return;
        }
        if (candidate.what == 1559) {
            if (candidate.obj instanceof String) {
                String url = (String) candidate.obj;
                currentWebWindow().showImageTips(url, new ImageTipsCallback(this));
            }
            return;
        }
        if (candidate.what == 1560) {
            BrowserWindow win = currentWebWindow();
            if (win != null) {
                win.analyzeTextTags((TextTagList) candidate.obj, candidate.arg1, candidate.arg2);
            }
            return;
        }
        if (candidate.what == 1561) {
            BrowserWindow win = currentWebWindow();
            if (win != null) {
                win.drawPlot((PlotData) candidate.obj, candidate.arg1,
                        candidate.arg2, candidate.getData().getInt("minPictureCount"));
            }
            return;
        }
        if (candidate.what == 1581) {
            // Anything other than a DownloadRequest is ignored.
            if (candidate.obj == null || !(candidate.obj instanceof DownloadRequest)) {
                // Message 1711 is asked synchronously. Any reply that is not a Boolean counts as
                // false and opens the file chooser instead.
                return;
            }
            DownloadRequest task = (DownloadRequest) candidate.obj;
            dispatchDownload(task);
            return;
        }
        if (candidate.what == 1563) {
            saveScreenshot();
            return;
        }
        if (candidate.what == 1599) {
            if (candidate.obj != null) {
                Map params = (Map) candidate.obj;
                String js = (String) params.get("js");
                int windowID = (Integer) params.get("windowID");
                String url = (String) params.get("url");
                forwardToPage(js, windowID, url);
            }
            return;
        }
        if (candidate.what == 1595) {
            if (candidate.obj != null) {
                String url = (String) candidate.obj;
                BrowserWindow win = currentWebWindow();
                if (win != null) {
                    IWebViewU3 wView = (IWebViewU3) win.getWebView();
                    if (wView != null) {
                        wView.loadUrl(url);
                    }
                }
            }
            return;
        }
        if (candidate.what == 1569) {
            if (candidate.obj != null) {
                handleLinkAction((AddonAction) candidate.obj);
            }
            return;
        }
        if (candidate.what == 1570) {
            if (candidate.obj != null) {
                manageScript((AddonAction) candidate.obj);
            }
            return;
        }
        if (candidate.what == 1586) {
            BrowserWindow win = currentWebWindow();
            if (win != null) {
                win.pendingReload = false;
                win.reloadContent();
            }
            return;
        }
        if (candidate.what == 1582) {
            BrowserWindow win = currentWebWindow();
            if (win != null) {
                win.analyzeTextTags(null, -1, -1);
                win.hidePlot();
                win.plotShowing = false;
            }
            return;
        }
        if (candidate.what == 1583) {
            BrowserWindow win = currentWebWindow();
            if (win != null) {
                win.plotRequested = true;
            }
            return;
        }
        if (candidate.what == 1591) {
            Bundle data = (Bundle) candidate.obj;
            String url = data.getString("url");
            String icon = data.getString("icon");
            String appid = data.getString("appid");
            String appname = data.getString("appname");

            if (TextUtils.isEmpty(url) || TextUtils.isEmpty(appid)
                    || TextUtils.isEmpty(appname)) {
                return;
            }
            loadUrlText(url);
            if (isHostInAppCenter(url)) {
                mAppMode = 1;
                mLastUrl = appid;
                mAppName = appname;
                pendingUrl = url;
                pendingTitle = icon;
            }
            return;
        }
        // The float panel is shown only when the current window is the active one and neither its
        // toolbar nor its title bar is hidden. A Point in obj is used as the animation's start
        // position.
        if (candidate.what == 1628) {
            if (candidate.arg1 == 1) {
                hasFocus = true;
            }
            if (candidate.arg2 == 1) {
                mHasLoadedFlag = true;
            }
            return;
        }
        if (1610 == candidate.what) {
            try {
                BrowserWindow window = getWindowById(candidate.arg1);
                if (window == null) {
                    // Flips the image float button between states 32 and 16. Any state other than
                    // 32 becomes 32.
                    window = currentWebWindow();
                }

                if (candidate.obj instanceof TitleBarItem
                        && !window.isLoading()
                        && !window.isNativePage()) {
                    Object item = candidate.obj;
                }
            } catch (Exception e) {
            }
            return;
        }
        if (1611 == candidate.what) {
            try {
                Map map = (Map) candidate.obj;
                currentWebWindow();
                map.get("ACCESS_KEY");
            } catch (Exception e) {
            }
            return;
        }
        if (1612 == candidate.what) {
            try {
                Map map = (Map) candidate.obj;
                currentWebWindow().setTopBarTabVisible((TopBarTab) map.get("ACCESS_KEY"),
                        ((Boolean) map.get("VISIBLE")).booleanValue());
            } catch (Exception e) {
            }
            return;
        }
        // Builds the image info list: key 2 holds the URL, 6 the size and 7 the resolution.
        // SparseArray.append works best with rising keys, so keep this order.
        if (1613 == candidate.what) {
            onMenuRefresh();
            // Only messages for the current window count. A value of 0 resets the bar, and values
            // above 40 are drawn as a fraction, so 75 becomes 0.75. Values from 1 to 40 leave the
            // bar as it is.
            return;
        }
        if (candidate.what == 1641) {
            // A close request for a browser window is acted on only if obj is that current window
            // or null. Any other top window is closed directly.
            WeakReference<ShellWebView> callbackRef = (WeakReference) candidate.obj;
            ShellWebView webView = callbackRef.get();
            if (null != webView && !webView.isClosed()) {
                StatsModel.addCustomStats("h_237");
                // The upload data must hold at least four entries. Entries 0 and 2 are the text
                // fields and entries 1 and 3 are their values.
                webView.onShowEvent();
            }
            return;
        }
        if (1667 == candidate.what) {
            BrowserWindow win = currentWebWindow();
            if (null != win) {
                // Only applies while the controller is alive. After destroy the saver is left
                // untouched.
                String picName = (String) candidate.obj;
                notifyPicFile(PicViewPaths.getSaveDir() + File.separator
                        + picName);
                // obj must be an array whose first item is a window or null and whose second item
                // is a String URL. A null window still downloads, but no page URL is attached.
                win.saveResource(PicViewPaths.getSaveDir(), picName,
                        win.getPageUrl(), 4);
            }
            return;
        }
        if (1669 == candidate.what || 1751 == candidate.what) {
            String path = (String) candidate.obj;
            File file = new File(path);
            // flag is always true, so the chooser starts exactly when the file at path does not
            // exist.
            boolean startchoose = file.exists() ? false : flag;
            shareImage(startchoose, path, null);
            return;
        }
        // At the maximum window count the form goes to the current window. If createWindow returns
        // null, it also falls back to the current window, and that window is not marked as opened
        // by request.
        if (1670 == candidate.what) {
            String path = (String) candidate.obj;
            WebWindowDialogs panel = getPanel();
            panel.showDownloadDialog(path, SystemPaths.getDownloadDir());
            return;
        }
        if (1673 == candidate.what) {
            WebWindowDialogs panel = getPanel();
            panel.switchFullScreen();
            StatsModel.addMenuStats("a97");
            return;
        }
        if (1674 == candidate.what) {
            WebWindowDialogs panel = getPanel();
            panel.manageFavorites();
            // The banner stays for 10000 ms and only shows if the builder produced one and a
            // current window exists.
            return;
        }
        if (1681 == candidate.what) {
            if (getMainMenu().isVisible()) {
                getMainMenu().close();
                getMainMenu().setOnClosedCallback(new PanelClosedCallback(this));
            }
            return;
        }
        if (1705 == candidate.what) {
            if (!SettingModel.getBooleanValueByKey("IsNoFootmark")) {
                saveOpenPages();
            }
            return;
        }
        // Two touch events are sent to the centre of the window before the header tap is reported.
        // A 720x1280 window gets them at (360, 640).
        if (1706 == candidate.what) {
            BrowserWindow win = currentWebWindow();
            if (win != null && win.titleBar != null
                    && win.titleBar.getAddressBar() != null) {
                win.titleBar.getAddressBar().exitInputMode();
            }
            return;
        }
        if (1762 == candidate.what) {
            mMultiWindowMgr.refreshWindows();
            mMultiWindowMgr.refreshThumbnails();
            return;
        }
        if (1201 == candidate.what) {
            BrowserWindow win = currentWebWindow();
            if (win != null) {
                win.showBanner(DownloadController.createDownloadTipBanner(
                        win.createBanner(FeatureFlags.nextId())), 10000);
            }
            return;
        }
        if (1739 == candidate.what) {
            showAdviseMenu();
            return;
        }
        if (1777 == candidate.what) {
            if (candidate.obj != null) {
                PanelMessageData pmd = new PanelMessageData();
                pmd.url = (String) candidate.obj;
                String realUrl = this.resolveUrl(pmd);
                boolean findUrl = this.isUrlHandled(realUrl);
                if (!TextUtils.isEmpty(realUrl) && !findUrl) {
                    BrowserWindow wv = currentWebWindow();
                    // With arg1 0 and no reusable current window, a new window is opened at the
                    // end of the list. When the window count is at its maximum, the last window is
                    // selected first.
                    if (candidate.arg1 == 0 && (wv == null || !wv.canReuse())) {
                        if (mWindowMgr.isWindowCountMax()) {
                            this.selectWindow(mWindowMgr.getWindowCount() - 1);
                        }
                        wv = this.openWindowInternal(false, mWindowMgr.getWindowCount(), false, true, false);
                    }
                    // With no sync handler the result is still completed with -1 and woken, so the
                    // caller gets an answer.
                    if (wv != null) {
                        wv.loadUrl(realUrl, pmd);
                    }
                }
            }
            return;
        }
        if (1787 == candidate.what) {
            if (null != candidate.obj) {
                sendJsCallback(currentWebWindow(), (String[]) candidate.obj);
            }
            return;
        }
        if (1538 == candidate.what) {
            Bundle mbd = (Bundle) candidate.obj;
            if (mbd != null) {
                handleNovelCommand(mbd.getString("method"), mbd.getStringArray("args"), mbd.getString("ext"), mbd.getInt("windowId"));
            }
            return;
        }
        if (1795 == candidate.what) {
            String data = null;
            if (candidate.obj instanceof String) {
                data = (String) candidate.obj;
            }
            showAdviseMenuWithPage(data);
            return;
        }
        if (1830 == candidate.what) {
            stopAllWindows();
            return;
        }
        if (1827 == candidate.what) {
            JsMessageHandler handler = JsMessageHandler.getInstance(mContext);
            handler.dispatch(candidate);
            return;
        }
        if (1839 == candidate.what) {
            SettingFlags.setFlag("0D6D1991A412DF5B831E86911D688E3D", true);
            if (mainMenu == null || !getMainMenu().isVisible()) {
                SettingFlags.setFlag("flag_webwindow_toolbar_need_show_new_tip", true);
                stopAllWindows();
            }
            hideToolbarButton(10026);
            StatsModel.addCustomStats("lr_083");
            return;
        }
        if (1840 == candidate.what) {
            if (SettingFlags.getFlag("0D6D1991A412DF5B831E86911D688E3D")) {
                SettingFlags.setFlag("0D6D1991A412DF5B831E86911D688E3D", false);
                showToolbarButton(10026);
            }
            if (SettingFlags.getFlag("flag_webwindow_toolbar_need_show_new_tip")) {
                showDownloadPanelNow();
            }
            return;
        }
        if (1848 == candidate.what) {
            hideToolbarButton(10047);
            return;
        }
        if (1849 == candidate.what) {
            showToolbarButton(10047);
            return;
        }
    }

    private void hideToolbarButton(int buttonId){
        getMainMenu().hideButton(buttonId);
    }

    private void showToolbarButton(int buttonId){
        getMainMenu().showButton(buttonId);
    }

    /**
     * One exception ends the loop and is reported, so windows after it stay running. Null
     * entries are skipped.
     */
    private void pauseAllWindows(){
        try {
            for (BrowserWindow window : (ArrayList<BrowserWindow>) getAllWebWindows()) {
                if (window != null) {
                    window.pause();
                }
            }
        } catch (Exception ex) {
            ErrorReporter.report();
        }
    }

    /**
     * As in pauseAllWindows, one failure stops the rest of the windows from being stopped.
     */
    private void stopAllWindows(){
        try {
            for (BrowserWindow window : (ArrayList<BrowserWindow>) getAllWebWindows()) {
                if (window != null) {
                    window.stop();
                }
            }
        } catch (Exception ex) {
            ErrorReporter.report();
        }
    }

    private void showFloatButton(int num){
        BrowserWindow browserWindow = currentWebWindow();
        if (browserWindow == null) return;
        float[] managerStartPoint = browserWindow.touchPoint;
        Point floatButtonAnimStartPoint = new Point();
        // With no touch point recorded, the start point stays at (0,0) and is never null.
        if (managerStartPoint != null) {
            floatButtonAnimStartPoint.x = (int) managerStartPoint[0];
            floatButtonAnimStartPoint.y = (int) managerStartPoint[1];
        }
        // Animates only when the animation setting is on and no animation is already running.
        // Otherwise the panel is shown at once.
        if (SettingModel.getBooleanValueByKey("AnimationIsOpen")
            && (!getAnimState().animating)) {
                animateFloatButton(floatButtonAnimStartPoint , num) ;
            }else{
                showFloatPanel(num);
            }
    }

    private void animateFloatButton(Point managerStartPoint , final int num) {
        long duration = 200L;
        FloatButtonState animState = getAnimState();
        WindowStackManager windowMgr = mWindowMgr;
        if(this != null && windowMgr != null && windowMgr.getRootContainer() != null){
            OverlayLayer windowRoot = windowMgr.getRootContainer().getOverlayLayer();
            if(windowRoot != null){
                BrowserWindow floatPanelNeededWebWindow = currentWebWindow() ;
                if(floatPanelNeededWebWindow != null){
                    BottomToolBar tb = floatPanelNeededWebWindow.getToolBar();
                    if(tb != null) {
                        // When the toolbar sits in the title bar, that toolbar is used
                        // instead, and the method returns if it is absent.
                        if (FeatureFlags.toolbarInTitleBar
                            && (floatPanelNeededWebWindow.titleBar instanceof TopBarLayout)) {
                            tb = ((TopBarLayout)
                            floatPanelNeededWebWindow.titleBar).bottomToolBar;
                            if (tb == null) {
                                return;
                            }
                        }

                        // The flight runs only when the toolbar holds item 30029. Without it,
                        // no animation and no panel is shown.
                        if(tb.items != null && tb.items.findItem(30029) != null){
                            if (floatPanelNeededWebWindow.controlBar instanceof WebWindowControlBar)
                                ((WebWindowControlBar) floatPanelNeededWebWindow.controlBar).layoutFloatButton(num) ;
                            View managerButton = floatPanelNeededWebWindow.getManagerButton();
                            if(managerButton != null){
                                managerButton.setOnClickListener(new ManagerButtonClickListener(animState));
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) managerButton.getLayoutParams();
                                if(params != null) {
                                    int startX = params.leftMargin;
                                    int startY = params.topMargin;
                                    Point menuButtonLoc = new Point(startX, startY);
                                    FloatButtonAnimation animation = new FloatButtonAnimation();
                                    final PlayMode passAnim = animState.playMode;
                                    if(floatPanelNeededWebWindow != null && windowRoot != null){
                                        animation.playMode = passAnim;
                                        animation.webWindow = floatPanelNeededWebWindow;
                                        animation.overlayLayer = windowRoot;
                                          // Cancels any running flight before this one becomes
                                          // current, so only one float-button animation plays
                                          // at a time.
                                          FloatButtonAnimation.cancelCurrent();

                                          FloatButtonAnimation.current = animation;
                                          animation.reset();
                                          if (!animation.resourcesLoaded)
                                          {
                                            animation.resourcesLoaded = true;

                                            ThemeManager.getInstance().getTheme();
                                            animation.overshootDistance = ((int)ThemeResources.getDimension(com.MelvaLor.Row.R.dimen.float_download_button_animation_overshoot_distance));
                                            animation.buttonSize = ((int)ThemeResources.getDimension(com.MelvaLor.Row.R.dimen.float_download_button_size));
                                            animation.minDistanceY = ((int)ThemeResources.getDimension(com.MelvaLor.Row.R.dimen.float_download_button_min_animation_distance_y));
                                          }

                                          animation.frameIndex = 0;
                                          if (null != managerStartPoint)
                                            animation.startPoint.set(managerStartPoint.x, managerStartPoint.y);
                                          else {
                                            animation.startPoint.x = (floatPanelNeededWebWindow.getWidth() / 2);
                                            animation.startPoint.y = (floatPanelNeededWebWindow.getHeight() / 2);
                                          }
                                          animation.endPoint.x = (menuButtonLoc.x + animation.buttonSize / 2);
                                          animation.endPoint.y = (menuButtonLoc.y + animation.buttonSize / 2);

                                          // Keeps the flight at least minDistanceY tall by
                                          // moving the start upward. For example, with endY
                                          // 1000, startY 950 and minDistanceY 300, startY
                                          // becomes 700. A start lying below the end also
                                          // gives a negative gap and is moved.
                                          if (animation.endPoint.y - animation.startPoint.y < animation.minDistanceY) {
                                            animation.startPoint.y = (animation.endPoint.y - animation.minDistanceY);
                                          }
                                          try
                                          {
                                            // Both points are shifted by the web window's top
                                            // offset against the overlay layer, so they line up
                                            // in the overlay's coordinates. If this throws, the
                                            // error is reported and the points stay unshifted.
                                            if (SystemUtil.needsWindowOffset()) {
                                              Rect globalVisibleRect = new Rect();
                                              floatPanelNeededWebWindow.getGlobalVisibleRect(globalVisibleRect);
                                              Rect rect = new Rect();
                                              windowRoot.getGlobalVisibleRect(rect);
                                              int i = globalVisibleRect.top - rect.top;
                                              animation.startPoint.y += i;
                                              Point point = animation.endPoint;
                                              point.y += i;
                                            }
                                          }
                                          catch (Exception e)
                                          {
                                            ErrorReporter.report();
                                          }
                                          animation.overshootPoint.x = animation.endPoint.x;
                                          animation.overshootPoint.y = (animation.endPoint.y + animation.overshootDistance);

                                          Point startPoint = animation.startPoint;
                                          Point endPoint = animation.endPoint;
                                                if ((null != startPoint) && (null != endPoint)) {
                                                  // flight time grows with the vertical distance, clamped, plus a fixed tail
                                                  long moveDuration = (long) ((long) Math.abs(startPoint.y - endPoint.y) / 390.0 * 580.0);
                                                  if (moveDuration < 200L) {
                                                    moveDuration = 200L;
                                                  } else if (moveDuration > 600L) {
                                                    moveDuration = 600L;
                                                  }
                                                  // Worked example: a 390 px vertical gap gives 580 ms
                                                  // of flight, so the duration is 1000 ms and
                                                  // moveFraction is 0.58. A 100 px gap gives 148 ms,
                                                  // raised to 200, so the duration is 620 ms and
                                                  // moveFraction is about 0.32. The fixed 420 ms tail
                                                  // always follows the flight.
                                                  duration = moveDuration + 420L;
                                                  animation.moveFraction = ((float)(duration - 420L) / duration);
                                                }

                                          animation.duration = duration;

                                          animation.count = num;

                                          if (animation.debug) {
                                            new StringBuilder("startpoint:").append(animation.startPoint.x).append(", ").append(animation.startPoint.y)
                                                    .append("  endpoint:").append(animation.endPoint.x).append(", ").append(animation.endPoint.y)
                                                    .append(" duration:").append(animation.duration);
                                          }
                                          animation.startTime = System.currentTimeMillis();
                                          animation.prepare();
                                          animation.setBounds(animation.computeBounds());
                                          animation.overlayLayer.addOverlay(animation);
                                          if (animation.playMode != null) {
                                            animation.playMode.start();
                                          }
                                          animation.scheduleFrame(animation.frameTask);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    void showFloatPanel(final int num) {
        FloatButtonState animState = getAnimState();
        if(this != null){
            if(animState.playMode != null){
                animState.playMode.start();
            }

            BrowserWindow floatPanelNeededWebWindow = currentWebWindow();
            if ((null != floatPanelNeededWebWindow) && ((floatPanelNeededWebWindow.controlBar instanceof WebWindowControlBar))) {
                ((WebWindowControlBar) floatPanelNeededWebWindow.controlBar).showFloatButton(num);
                View controlBarView = ((WebWindowControlBar) floatPanelNeededWebWindow.controlBar).floatButton;
                if (controlBarView != null) {
                    controlBarView.setOnClickListener(new FloatPanelClickListener(animState, floatPanelNeededWebWindow));
                }

                // Drops the previous hide task, so a repeated call restarts the 3 s countdown
                // instead of hiding the new panel early.
                if (animState.hideTask != null) {
                    animState.getHandler().removeCallbacks(animState.hideTask);
                }

                animState.hideTask = new FloatPanelHideTask(animState , floatPanelNeededWebWindow , num);
                animState.getHandler().postDelayed(animState.hideTask, 3000L);
            }
        }
    }

    /**
     * Created on first use and kept for the controller's lifetime.
     */
    private FloatButtonState getAnimState(){
        if(floatButtonState == null)
        floatButtonState = new FloatButtonState(this);
        return floatButtonState;
    }

    private static boolean isHostInAppCenter(String url) {
        if (CloudConfig.getInt("webapp_sdclick") == 0) {
            return false;
        }
        boolean listed = false;
        if (!TextUtils.isEmpty(url)) {
            String domain = extractDomain(url);
            ArrayList<AppCenterCard> hostArrayList = LauncherAppCenterModel.getAppList();
            ArrayList arrayList = new ArrayList();
            Iterator<AppCenterCard> it = hostArrayList.iterator();
            while (it.hasNext()) {
                String appCenterCardDomain = extractDomain(it.next().url);
                if (!TextUtils.isEmpty(appCenterCardDomain)) {
                    arrayList.add(appCenterCardDomain);
                }
            }

            Iterator domainIterator = arrayList.iterator();
            while (true) {
                if (!domainIterator.hasNext()) {
                    break;
                } else if (domain.equals((String) domainIterator.next())) {
                    listed = true;
                    break;
                }
            }
        }
        // Returns true when the url's domain is not among the app center domains, and also for
        // an empty url. Returns false whenever the cloud value "webapp_sdclick" is 0.
        return !listed;
    }

    final void resetAppMode() {
        pendingUrl = null;
        pendingTitle = null;
        mLastUrl = null;
        mAppName = null;
        // Mode 2 has a pending dismiss callback and mode 3 has a banner to remove. Each must
        // be undone before the mode drops to 0. Mode 3 needs a current web window.
        if (mAppMode == 2) {
            handler.removeCallbacks(dismissTask);
        } else if (mAppMode == 3) {
            currentWebWindow().dismissBanner(PENDING_BANNER_ID);
        }
        mAppMode = 0;
    }

    /** Keeps at most the last three labels of the url's host. */
    private static String extractDomain(String url) {
        String domain = url;
        // An empty input is returned as is. A url whose host is empty also returns the
        // original string, not null.
        if (!TextUtils.isEmpty(url)) {
            String host = Uri.parse(URLUtil.getValidUrl(url)).getHost();
            if (!TextUtils.isEmpty(host)) {
                String[] split = TextUtils.split(host, "\\.");
                if (!(split == null || split.length == 0)) {
                    int length = split.length;
                    domain = null;
                    if (length > 3) {
                        for (int i = 0; i < 3; i++) {
                            String part = split[(length - i) - 1];
                            if (domain != null) {
                                part = part + "." + domain;
                            }
                            domain = part;
                        }
                    } else {
                        domain = host;
                    }
                }
            }
        }
        return domain;
    }

    private void showDownloadConfirm(final DownloadInfo downloadInfo) {
        ThemeManager.getInstance().getTheme();
        String subMessage = ThemeResources.getString(1637) + Formatter.formatFileSize(mContext, downloadInfo.size);
        BannerBuilder bannerBuilder = currentWebWindow().newBannerBuilder(FeatureFlags.nextId());
        bannerBuilder.style = 2;
        bannerBuilder.message = downloadInfo.fileName;
        bannerBuilder.subMessage = subMessage;
        bannerBuilder.positiveText = ThemeResources.getString(418);
        bannerBuilder.negativeText = ThemeResources.getString(1636);
        bannerBuilder.listener = new DownloadConfirmBannerListener(this, downloadInfo);
        // The banner closes itself after 10000 ms. Its sub-message is the string plus the size
        // formatted for the current locale.
        currentWebWindow().showBanner(bannerBuilder.build(), 10000);
    }

    void showDownloadFailed(final DownloadInfo downloadInfo) {
        ThemeManager.getInstance().getTheme();
        BannerBuilder bannerBuilder = currentWebWindow().newBannerBuilder(FeatureFlags.nextId());
        bannerBuilder.message = downloadInfo.failMessage;
        bannerBuilder.positiveText = ThemeResources.getString(1638);
        bannerBuilder.listener = new DownloadFailedBannerListener(this, downloadInfo);
        currentWebWindow().showBanner(bannerBuilder.build(), 10000);
    }

    private void showConfirmDialog() {
        AbstractWindow curWindow = getCurrentWindow();
        if (curWindow != null) {
            BannerBuilder bannerBuilder;
            if (curWindow instanceof BrowserWindow) {
                bannerBuilder = ((BrowserWindow) curWindow).newBannerBuilder(FeatureFlags.nextId());
            } else if (!(curWindow instanceof DefaultWindow)) {
                return;
            } else {
                bannerBuilder = ((DefaultWindow) curWindow).newBannerBuilder(FeatureFlags.nextId());
            }

            ThemeManager.getInstance().getTheme();
            bannerBuilder.message = ThemeResources.getString(1633);
            bannerBuilder.positiveText = ThemeResources.getString(1634);
            bannerBuilder.listener = new ConfirmBannerListener(this);

            // Only a BrowserWindow gets the 10000 ms timeout. Other window types return before
            // any banner is built.
            if (curWindow instanceof BrowserWindow) {
                ((BrowserWindow) curWindow).showBanner(bannerBuilder.build(), 10000);
            } else if (curWindow instanceof DefaultWindow) {
                ((DefaultWindow) curWindow).showBanner(bannerBuilder.build());
            }
        }
    }

    public final void addListener(NavigationEvent listener) {
        if(listeners == null){
            listeners = new ArrayList();
        }
        // Duplicates are ignored. The list is created on first add.
        if(!listeners.contains(listener)){
            listeners.add(listener);
        }
    }

    public final void removeListener(NavigationEvent listener) {
        if(listeners != null && listeners.contains(listener)){
            listeners.remove(listener);
        }
    }

    private void reportCurrentPage() {
        BrowserWindow currentWebWindow = currentWebWindow();
        String url = currentWebWindow.getUrl();
        // Skips the home page, blank URLs, "ext:" pages and the local traffic page.
        if (
                !currentWebWindow.isHomePage()
                && url != null && url.trim().length() != 0
                && !url.startsWith("ext:")
                && !url.startsWith("file://" + GlobalConst.gDataDir + "/UCMobile/traffic/index1.html")) {
            // The key and value vectors pair up by index, so every add to one must be matched
            // in the other.
            Vector keys = new Vector();
            Vector values = new Vector();
            keys.add("web_url");
            values.add(url);
            String title = currentWebWindow.getPageTitle();
            keys.add("web_name");
            values.add(title == null ? "" : title);
            keys.add("x_back");
            values.add("ext:startpage");
            String address = ConfigManager.getInstance().getValue("urlsafe_server_report_addr");
            // Nothing is posted unless a report address is configured.
            if (address != null && address.trim().length() != 0) {
                currentWebWindow.postForm(address, "utf-8", keys, values);
            }
        }
    }

    private void postResourceScan(String url, String filePath, String md5) {
        // Posts from a new window marked temporary when one is created, otherwise from the
        // current window.
        BrowserWindow createWindow = createWindow(false);
        if (createWindow == null) {
            createWindow = currentWebWindow();
        } else {
            createWindow.temporary = true;
        }

        createWindow.setLoadType(1);

        Vector keys = new Vector();
        Vector values = new Vector();
        String value = SettingModel.getValueByKey("UBISiPlatform");
        keys.add("ucparam_fr");
        values.add(value == null ? "" : value);
        value = SettingModel.getValueByKey("UBISiPrd");
        keys.add("ucparam_pf");
        values.add(value == null ? "" : value);
        value = SettingModel.getValueByKey("UBISiVersion");
        keys.add("ucparam_ve");
        values.add(value == null ? "" : value);
        keys.add("caller");
        values.add("ucm-android");
        keys.add("request_id");
        values.add("0");
        keys.add("request_type");
        values.add("2");
        // URLEncoder with "utf-8" does not throw, since Java requires UTF-8 support. The empty
        // catch therefore only matters for a failure here, which skips the post.
        try {
            value = URLEncoder.encode(url, "utf-8");
            keys.add("resource_name");
            values.add(value);
            value = URLEncoder.encode(filePath, "utf-8");
            keys.add("resource_url");
            values.add(value);
            keys.add("resource_md5");
            values.add(md5);
            value = ConfigManager.getInstance().getValue("downsafe_server_post_scan_addr");
            if (value != null && value.trim().length() != 0) {
                createWindow.postForm(value, "utf-8", keys, values);
            }
        } catch (UnsupportedEncodingException e) {
        }
    }

    private void reportResource(String fileName, String url) {
        BrowserWindow createWindow = createWindow(false);
        if (createWindow == null) {
            createWindow = currentWebWindow();
        } else {
            createWindow.temporary = true;
        }

        createWindow.setLoadType(1);

        Vector keys = new Vector();
        Vector values = new Vector();
        try {
            String encode = URLEncoder.encode(fileName, "utf-8");
            keys.add("resource_title");
            values.add(encode);
            encode = URLEncoder.encode(url, "utf-8");
            keys.add("resource_url");
            values.add(encode);
            encode = URLEncoder.encode("ext:startpage", "utf-8");
            keys.add("x_back");
            values.add(encode);
            // Unlike postResourceScan, these setting values are added without replacing null
            // with "".
            encode = SettingModel.getValueByKey("UBISn");
            keys.add("user_sn");
            values.add(encode);
            encode = SettingModel.getValueByKey("UBIMiImsi");
            keys.add("user_imsi");
            values.add(encode);
            encode = SettingModel.getValueByKey("UBIMiImei");
            keys.add("user_imei");
            values.add(encode);
            encode = ConfigManager.getInstance().getValue("downsafe_server_report_addr");
            if (encode != null && encode.trim().length() != 0) {
                createWindow.postForm(encode, "utf-8", keys, values);
            }
        } catch (UnsupportedEncodingException e) {
        }
    }

    private void handleShareLink(String text) {
        if (text != null) {
            String replyTo = text.substring(14);
            int firstSeparator = replyTo.indexOf('|');
            if (firstSeparator >= 0) {
                int secondSeparator = replyTo.indexOf('|', firstSeparator + 1);
                if (secondSeparator >= 0) {
                    int thirdSeparator = replyTo.indexOf('|', secondSeparator + 1);
                    // A trailing '|' is removed only when it is the third separator and the
                    // last character. Any other later '|' stays in the content.
                    if (thirdSeparator != -1 && thirdSeparator == replyTo.length() - 1) {
                        replyTo = replyTo.substring(0, replyTo.length() - 1);
                    }
                    String keyword = replyTo.substring(0, firstSeparator);
                    if (firstSeparator + 1 <= secondSeparator) {
                        String address = replyTo.substring(firstSeparator + 1, secondSeparator);
                        // An empty address falls back to the current page's URL.
                        if (address == null || address.length() == 0) {
                            address = currentWebWindow().getUrl();
                        }
                        if (secondSeparator + 1 <= replyTo.length()) {
                            String content = replyTo.substring(secondSeparator + 1);
                            ThemeManager.getInstance().getTheme();
                            String shareText = ThemeResources.getString(1583) + ThemeResources.getString(1590) + ThemeResources.getString(1584);
                            shareText += content;
                            ShareIntentHelper shareHelper = ShareIntentHelper.obtain();
                            shareHelper.content = shareText;
                            shareHelper.mimeType = "text/plain";
                            shareHelper.target = keyword;
                            shareHelper.url = address;
                            shareHelper.shareType = 3;
                            Intent intent = shareHelper.buildIntent();
                            Message msg = Message.obtain();
                            msg.what = 1140;
                            msg.obj = intent;
                            mDispatcher.sendMessage(msg, 0L);
                        }
                    }
                }
            }
        }
    }

    final void showAdviseMenu() {
        PanelMessageData panelData = new PanelMessageData();
        panelData.url = appendAdviseParams(ConfigManager.getInstance().getValue("advise_menu"));
        panelData.newWindow = true;
        panelData.forceLoad = true;
        Message msg = new Message();
        msg.what = 1154;
        msg.obj = panelData;
        // Dispatched synchronously, while showAdviseMenuWithPage goes through loadRequest.
        mDispatcher.sendMessageSync(msg);
    }

    private void showAdviseMenuWithPage(String webpage) {
        PanelMessageData panelData = new PanelMessageData();
        String url = appendAdviseParams(ConfigManager.getInstance().getValue("advise_menu"));
        if (!StringUtil.isEmpty(webpage)) {
            url = URLUtil.addParamsToUrl(url, "webpage_fill", webpage);
        }
        panelData.url = url;
        panelData.newWindow = true;
        panelData.forceLoad = true;
        loadRequest(panelData);
    }

    private String appendAdviseParams(String url) {
        // An empty base address is returned unchanged. Each added value is encoded with
        // m9Base64UrlEncodeStr.
        if (!StringUtil.isEmpty(url)) {
            url = URLUtil.addParamsToUrl(url, "hwac", SystemHelper.m9Base64UrlEncodeStr(SystemUtil.isHardwareAccelerated() ? "1" : "0"));
            url = URLUtil.addParamsToUrl(url, "bt", SystemHelper.m9Base64UrlEncodeStr("150430103818"));
            url = URLUtil.addParamsToUrl(url, "mem", SystemHelper.m9Base64UrlEncodeStr(String.valueOf(ScreenMetrics.getTotalMemory())));
            url = URLUtil.addParamsToUrl(url, "rom", SystemHelper.m9Base64UrlEncodeStr(Build.VERSION.RELEASE));
            url = URLUtil.addParamsToUrl(url, "brows", SystemHelper.m9Base64UrlEncodeStr(SettingModel.isZoomModel() ? "zoom" : "screen"));
            url = URLUtil.addParamsToUrl(url, "v_de", SystemHelper.m9Base64UrlEncodeStr((String) mDispatcher.sendMessageSync(1818)));
            url = URLUtil.addParamsToUrl(url, "v_p_er", SystemHelper.m9Base64UrlEncodeStr((String) mDispatcher.sendMessageSync(1819)));
            url = URLUtil.addParamsToUrl(url, "v_dn", SystemHelper.m9Base64UrlEncodeStr(SettingModel.getValueByKey("UBIDn")));
            BrowserWindow currentWebWindow = currentWebWindow();
            if (currentWebWindow != null && !currentWebWindow.isHomePage()) {
                // The CRC parameters are added only off the home page. URLs are cut to 512
                // characters before encoding.
                url = URLUtil.addParamsToUrl(url, "CRC1", SystemHelper.m9Base64UrlEncodeStr(StringUtil.truncate(currentWebWindow.getUrl(), 512)));

                WindowEntry wEntry = currentWebWindow.windowEntry;
                String savedPath = (wEntry != null) ? wEntry.savedPath : null;
                ShellWebView storePageWebWindow = currentWebWindow.webView;
                String pageSource = null;

                if(storePageWebWindow != null){
                    if(storePageWebWindow instanceof WebViewAdapter){
                        pageSource = "0";
                    }else{
                        if(StringUtil.isEmpty(savedPath))
                            pageSource = "3";
                        else
                            pageSource = "4";
                    }
                }

                // pageSource is "0" for a WebViewAdapter, "3" with no saved path and "4" with
                // one. It stays null when there is no content window.
                url = URLUtil.addParamsToUrl(url, "CRC2", SystemHelper.m9Base64UrlEncodeStr(pageSource));
                url = URLUtil.addParamsToUrl(url, "CRC3", SystemHelper.m9Base64UrlEncodeStr(StringUtil.truncate(currentWebWindow.originalUrl, 512)));
                url = URLUtil.addParamsToUrl(url, "CRC4", SystemHelper.m9Base64UrlEncodeStr(savedPath));
            }

            url = URLUtil.addParamsToUrl(url, "fsize", SystemHelper.m9Base64UrlEncodeStr(SettingModel.getValueByKey("UCCustomFontSize") + "%"));
            // The value is inverted: "0" when intelligent layout is enabled.
            url = URLUtil.addParamsToUrl(url, "lmode", SystemHelper.m9Base64UrlEncodeStr(SettingModel.getBooleanValueByKey("PageEnableIntelligentLayout", false) ? "0" : "1"));
            // "0" means ad blocking is off, "1" on, and "2" on with AdvFilterForce set to "1".
            url = URLUtil.addParamsToUrl(url, "ad", SystemHelper.m9Base64UrlEncodeStr("1".equals(SettingModel.getValueByKey("EnableAdBlock")) ? "1".equals(SettingModel.getValueByKey("AdvFilterForce")) ? "2" : "1" : "0"));
        }
        return url;
    }

    private boolean openLocalMedia(String url) {
        boolean opened = false;
        if (StringUtil.startsWithIgnoreCase(url, "file://") || StringUtil.startsWithIgnoreCase(url, "file%3a%2f%2f")) {
            String path;
            if (StringUtil.startsWithIgnoreCase(url, "file://")) {
                path = url.substring("file://".length());
            } else if (StringUtil.startsWithIgnoreCase(url, "file%3a%2f%2f")) {
                path = url.substring("file%3a%2f%2f".length());
            } else {
                path = null;
            }

            if (path != null) {
                // The stat is counted even when the file does not exist.
                StatsModel.addCustomStats("call_lc");
                if (new File(path).exists()) {
                    Map hashMap = new HashMap();
                    hashMap.put("open_media_key_uri", url);
                    // The original string, not the stripped path, is passed on. Returns true
                    // only when the file exists.
                    mDispatcher.sendMessage(1294, 0, 0, hashMap);
                    opened = true;
                }

            }

        }
        return opened;
    }

    /**
     * Wraps raw text as a default request, so debug commands and URL resolution both apply.
     */
    void loadUrlText(String text) {
        PanelMessageData data = new PanelMessageData();
        data.url = text;
        loadRequest(data);
    }

    /**
     * Mode 1 marks the request as external, mode 2 only sets source 11, and other modes keep the
     * defaults. Nothing loads for an empty URL, for local media already opened, or when no window
     * is found.
     */
    private void handleLinkAction(LinkTarget target) {
        BrowserWindow window;
        PanelMessageData data = new PanelMessageData();
        data.url = target.url;
        switch (target.openMode) {
            case 0:
                break;
            case 1:
                data.source = 11;
                data.fromExternal = true;
                break;
            case 2:
                data.source = 11;
                break;
            default:
        }
        String resolved = resolveUrl(data);
        boolean handled = openLocalMedia(resolved);
        if (!TextUtils.isEmpty(resolved) && !handled && (window = findOrCreateWindow(target)) != null) {
            StatsModel.addCustomStats("call_url");
            window.notifyUrlRequested(resolved);
            window.loadUrl(resolved, data);
        }
    }

    void loadRequest(PanelMessageData data) {
        int handled = 0;
        if (!PaControl.isStarted()) {
            PaControl.endTimer("c15");
        }
        // For null data or a null url, resolveUrl returns null and nothing loads. The same happens
        // for blank text.
        if (data == null || data.url == null) {
        } else {
            String text = data.url.trim();
            if (text.length() == 0) {
            } else {
                DebugManager host = DebugService.getInstance().getManager();
                // Debug commands typed into the address bar
                if (text == null || !text.startsWith("ucd:")) {
                } else if (text.equals("ucd:ver")) {
                    BaseKeyDialog dialog = BaseKeyDialog.create(host.context);
                    dialog.onTitleChanged("Version Info");
                    dialog.createTextView((CharSequence) "Branch: /branches/intl/10.4.0/shell-intl/muti-lan-trial-10.4.1");
                    dialog.createTextView((CharSequence) "");
                    dialog.createTextView((CharSequence) "Version: 10.4.1.565 (inapptriallang3)");
                    dialog.createTextView((CharSequence) "Seq No: 20150430103818");
                    dialog.createTextView((CharSequence) "Region: inter");
                    dialog.createTextView((CharSequence) ("Level: " + BuildInfo.level));
                    dialog.createTextView((CharSequence) "Pid: 145");
                    dialog.createTextView((CharSequence) "Bid: 355");
                    dialog.getButtonPanel().addConfirmButton();
                    dialog.threeButtonMargin.defaultButtonId = BaseDialog.positiveButtonId;
                    dialog.show();
                    handled = 1;
                } else if (text.equals("ucd:123456789")) {
                    // When the cloud switch disables debugging, handled stays 0 and the text is
                    // resolved as ordinary input.
                    if (!DebugManager.parseBoolean(CloudConfig.getValue("custom_debug_disable_switch"))) {
                        // Enabling only while inactive keeps an already active debug mode, so a
                        // second command does not switch it.
                        if (!host.isActive) {
                            host.enable(DebugMode.DEBUG);
                        }
                        handled = 1;
                    }
                } else if (text.equals("ucd:cxll")) {
                    if (host.handler != null) {
                        TrafficStats.getInstance().query(TrafficQueryType.ALL);
                        TrafficStats.getInstance();
                        String query = TrafficStats.getReport();
                        Message message = Message.obtain();
                        message.what = 1;
                        // A message with what=1 carries {content, label}. The sysdata branch
                        // passes an ext:lp: page as the label.
                        message.obj = new Object[]{query, "traffic query"};
                        host.handler.sendMessage(message);
                    }
                    handled = 1;
                } else if (text.equals("ucd:trace")) {
                    if (!DebugManager.parseBoolean(CloudConfig.getValue("custom_debug_disable_switch"))) {
                        if (!host.isActive) {
                            host.enable(DebugMode.TRACE);
                        }
                        handled = 1;
                    }
                } else if (text.equals("ucd:country")) {
                    Message message = Message.obtain();
                    message.what = 3;
                    host.handler.sendMessage(message);
                    handled = 1;
                } else if (text.equals("ucd:ucpush")) {
                    Message message = Message.obtain();
                    message.what = 2;
                    host.handler.sendMessage(message);
                    handled = 1;
                } else if (text.equals("ucd:sysdata")) {
                    if (host.handler != null) {
                        String sysInfo = host.getSysData();
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = new Object[]{sysInfo, "ext:lp:sysdatadebugpage"};
                        host.handler.sendMessage(message);
                    }
                    handled = 1;
                }
            }
        }
        if (handled == 0) {
            String url = resolveUrl(data);
            if (!TextUtils.isEmpty(url)) {
                // The referrer is taken before prepareWindow can switch windows, so it is the URL
                // of the page the user was on. An existing referrer is kept.
                if (data.sendReferrer && TextUtils.isEmpty(data.referrer)) {
                    data.referrer = getCurrentWindowUrl();
                }
                BrowserWindow window = prepareWindow(data);
                if (window != null) {
                    // This is the window on top after prepareWindow. For a background open it is
                    // not the window doing the load.
                    BrowserWindow current = currentWebWindow();
                    if (current != null) {
                        current.notifyUrlRequested(url);
                    }
                    window.loadUrl(url, data);
                    // Lower-casing makes the host match case-insensitive. The language setting
                    // must equal "ru" exactly.
                    if (url.toLowerCase().contains("vk.com") && SettingModel.getValueByKey("SystemSettingLang").equals("ru")) {
                        DesktopWidgetGuide.show(1, mDispatcher);
                    }
                }
            }
        }
    }

    // Turns the typed text into a URL, falling back to a search URL when it is not a valid address
    private String resolveUrl(PanelMessageData data) {
        String url = null;
        int searchMode = 2;
        int handled = 0;
        if (data != null && data.url != null) {
            String input = data.url.trim();
            if (input.length() != 0) {
                UrlHandler urlHandler = new UrlHandler(data);
                // Source 12 always becomes a default-search URL, whatever was typed.
                if (data.source == 12) {
                    StatsModel.addCustomStats("ym_urlbox_10");
                    url = SmartUriModel.getDefaultSearchUrl(input);
                    mDispatcher.sendMessage(1857, 0L);
                    UrlTracker.record(3, url);
                    urlHandler.handle(null, url, mContext, 0);
                    handled = 1;
                } else if (!urlHandler.handle(null, input, mContext, data.source == 29 ? 2 : 0)) {
                    InputUrl urlInfo = new InputUrl(input);
                    String rewritten;
                    try {
                        rewritten = UrlRewriter.getInstance().rewrite(input);
                    } catch (Exception e) {
                        rewritten = null;
                        ErrorReporter.report();
                    }
                    // The rewriter's output is not used. A non-null result, or InputUrl type 4098,
                    // makes the input get normalised; otherwise it is kept as typed.
                    if (urlInfo.getType() != 4098 && rewritten == null) {
                        url = input;
                    } else {
                        url = InputUrl.normalize(input);
                    }
                    // Internal URLs skip the validity check and are returned unchanged.
                    if (!UrlHandler.isInternalUrl(url)) {
                        UrlInfo parsed;
                        try {
                            parsed = new UrlInfo(url);
                        } catch (Exception e) {
                            ErrorReporter.report();
                            parsed = null;
                        }
                        // An unparsable or invalid URL, or one starting with "ext:", is replaced
                        // by a default-search URL for that text.
                        if (StringUtil.startsWith(url, "ext:") || parsed == null || !parsed.isValid()) {
                            StatsModel.addCustomStats("ym_urlbox_10");
                            url = SmartUriModel.getDefaultSearchUrl(url);
                            mDispatcher.sendMessage(1857, 0L);
                            urlHandler.handle(null, url, mContext, data.source != 29 ? 0 : searchMode);
                            handled = 1;
                        }
                    }
                } else {
                    return url;
                }
                // ym_urlbox_9 counts only link-source requests that went through as an address,
                // not as a search.
                if (data.source == 11 && handled == 0) {
                    StatsModel.addCustomStats("ym_urlbox_9");
                }
            }
        }
        return url;
    }

    /**
     * The URL is loaded as given, without resolution. It goes only to a target that is a
     * BrowserWindow; anything else is dropped.
     */
    private static void deliverRequest(Object request) {
        if (request != null) {
            PanelMessageData data = (PanelMessageData) request;
            String text = data.url;
            BrowserWindow window = null;
            if (data.targetWindow instanceof BrowserWindow) {
                window = (BrowserWindow) data.targetWindow;
            }
            if (window != null) {
                window.loadUrl(text, data);
            }
        }
    }

    /**
     * Goes through prepareWindow so the new-window and background flags apply as they do for URL
     * loads.
     */
    private void loadData(PanelMessageData data) {
        BrowserWindow window = prepareWindow(data);
        if (window != null) {
            window.loadData(data.url, data.content, data.mimeType, data.encoding, data.referrer);
        }
    }

    private BrowserWindow prepareWindow(PanelMessageData data) {
        int animate = 0;
        int animateFlag = 1;
        BrowserWindow window = currentWebWindow();
        if (window == null) {
            return null;
        }
        if (data.newWindow) {
            // A background open from the top window skips the toolbar update. The count shown is
            // one lower when the animation will run. animate stays 0 when showAnimation is off, so
            // no toast is shown either.
            if (data.background && getCurrentWindow() == window) {
                window = openWindow(data.background, false, true, true);
                if (window != null) {
                    if (data.showAnimation) {
                        currentWebWindow().setWindowCount(mWindowMgr.getWindowCount() - 1);
                    } else {
                        animateFlag = 0;
                    }
                    currentWebWindow().titleBar.refresh();
                    animate = animateFlag;
                }
            } else if (!data.reuseBlankWindow || window == null || !window.isBlank()) {
                if (window != getCurrentWindow() && !data.background) {
                    mWindowMgr.popToRootWindow();
                }
                // At the limit no window is created. The request then loads into the existing
                // window after popping to the root.
                if (data.checkWindowLimit) {
                    if (!mWindowMgr.isWindowLimitReached()) {
                        window = createWindow(data.background);
                    } else {
                        mWindowMgr.popToRootWindow();
                    }
                } else {
                    // Without the limit check, createWindow still returns null at the limit, and
                    // the toast comes from openWindowInternal.
                    window = createWindow(data.background);
                    currentWebWindow().titleBar.refresh();
                }
            } else if (window != getCurrentWindow()) {
                mWindowMgr.popToRootWindow();
            }
            if (window != null && (data.activate || data.background)) {
                window.activate();
            }
        } else if (window != getCurrentWindow() && 52 != data.source) {
            mWindowMgr.popToRootWindow();
        }
        // Plays the "opened in background" animation towards the toolbar's window button
        if (animate != 0) {
            BrowserWindow current = currentWebWindow();
            if (current != null) {
                AnimationLayer animLayer = mWindowMgr.getRootLayer().getAnimationLayer();
                if (animLayer != null) {
                    try {
                        BottomToolBar toolBar = current.getToolBar();
                        ToolBarItem barItem = toolBar.itemGroup
                                .findItem(30039);
                        // The animation flies from the last context-menu touch point to the centre
                        // of toolbar item 30039. With animations off, a toast is shown instead.
                        if (SettingModel.getBooleanValueByKey("AnimationIsOpen", false)) {
                            Point anchor = getContextMenuManager().menuInfo.touchPoint;
                            Rect rect = new Rect();
                            barItem.getGlobalVisibleRect(rect);
                            Point point = new Point(rect.centerX(), rect.centerY());
                            if (backgroundOpenAnimation == null) {
                                backgroundOpenAnimation = new BackgroundOpenAnimation();
                            }
                            BackgroundOpenAnimation animation = backgroundOpenAnimation;
                            animation.from.set(anchor.x, anchor.y);
                            animation.to.set(point.x, point.y);
                            if (animation.from == null || animation.to == null) {
                                throw new IllegalStateException("Please invoke from() and to() first before start open in background animation!");
                            } else if (current == null) {
                                throw new IllegalArgumentException("webWindow can't be null");
                            } else if (animLayer == null) {
                                throw new IllegalArgumentException("animLayer can't be null");
                            } else {
                                animation.window = current;
                                // Only a window with real content is suspended during the
                                // animation; a blank one is left running.
                                if (!animation.window.isBlank() && animation.window.hasContent()) {
                                    current.setSuspended(true);
                                }
                                animLayer.startAnimation(animation);
                            }
                        } else {
                            current.updateToolBarState();
                            ToastManager toast = ToastManager.getInstance();
                            ThemeManager.getInstance().getTheme();
                            toast.show(ThemeResources.getString(1194), 0);
                        }
                    } catch (Exception e) {
                        ErrorReporter.report();
                    }
                }
            }
        }
        return window;
    }

    /**
     * The current window's title bar is put in state 10 before the help page opens. A blank window is
     * reused instead of opening another.
     */
    final void loadHelpPage() {
        BrowserWindow current = currentWebWindow();
        if (current != null) {
            current.titleBar.setState(10, false);
        }
        PanelMessageData data = new PanelMessageData();
        data.url = URLUtil.getCurHelpPageUrl();
        data.mimeType = "text/html";
        data.encoding = "utf-8";
        data.newWindow = true;
        data.reuseBlankWindow = true;
        loadRequest(data);
    }

    private BrowserWindow createWindow(boolean background) {
        return openWindow(background, true, true, true);
    }

    private BrowserWindow openWindowAt(boolean background, int index) {
        return openWindowInternal(background, index, true, true, true);
    }

    /**
     * The new window goes right after the current one, e.g. index 3 when the current index is 2.
     */
    private BrowserWindow openWindow(boolean background, boolean updateToolBar, boolean initFlag, boolean initExtraFlag) {
        return openWindowInternal(background, mWindowMgr.getCurrentIndex() + 1, updateToolBar, initFlag, initExtraFlag);
    }

    /**
     * At the window limit this shows a toast and returns null, and nothing is added. Every caller
     * must handle a null window.
     */
    private BrowserWindow openWindowInternal(boolean background, int index, boolean updateToolBar, boolean initFlag, boolean initExtraFlag) {
        BrowserWindow window;
        boolean foreground = true;
        if (mWindowMgr.isWindowLimitReached()) {
            ToastManager toast = ToastManager.getInstance();
            ThemeManager.getInstance().getTheme();
            toast.show(String.format(ThemeResources.getString(10)), 0);
            window = null;
        } else {
            window = buildWindow(index, initFlag, initExtraFlag);
            if (background) {
                mWindowMgr.addBackgroundWindow(window, index);
            } else {
                // A foreground add clears the pending index and dismisses any open popup before
                // the window is shown.
                MultiWindowManager.pendingIndex = -1;
                if (window.popupLayer != null) {
                    PopupManager.getInstance().dismiss();
                }
                mWindowMgr.addForegroundWindow(window, index);
            }
            window.windowEntry.visible = !background;
            // The entry of the window now current (the new one, when it came to the front) is marked.
            mMultiWindowMgr.setCurrentIndex(mWindowMgr.getCurrentIndex());
            int count = mWindowMgr.getWindowCount();
            // Every browser window gets the same new total, so toolbar counters agree.
            for (int position = 0; position < count; position++) {
                AbstractContainer container = mWindowMgr.getWindowAt(position);
                if (container instanceof BrowserWindow) {
                    ((BrowserWindow) container).setWindowCount(count);
                }
            }
            if (updateToolBar) {
                // After a foreground add, currentWebWindow() is the new window.
                currentWebWindow().updateToolBarState();
            }
            WindowSwitcher switcher = mWindowSwitcher;
            int windowId = window.windowEntry.id;
            if (background) {
                foreground = false;
            }
            switcher.onWindowAdded(windowId, foreground);
            CoreFactory.getStateChangeDispatcher().onStateChanged(6, null);
        }
        return window;
    }

    private BrowserWindow buildWindow(int index, boolean initFlag, boolean initExtraFlag) {
        WindowWebViewListener listener = new WindowWebViewListener(this);
        WebWindowClient client = new WebWindowClient(this);
        BackForwardListClient backForward = new BackForwardListClient(this);
        BrowserWindow window = new BrowserWindow(mContext, this, listener, client, backForward);
        MenuTips.init();
        if (SettingFlags.getFlag("flag_webwindow_toolbar_need_show_new_tip")) {
            window.showToolBarNewTip();
        } else {
            window.hideToolBarNewTip();
        }
        // The listener, client and back-forward helpers are tied to the window before init, so
        // callbacks fired during init reach this window.
        listener.window = window;
        client.window = window;
        backForward.window = window;
        window.init(initFlag, initExtraFlag);
        String url = window.getUrl();
        String title = window.getTitle();
        MultiWindowManager mMultiWindowMgr = this.mMultiWindowMgr;
        // The entry id ends up as FeatureFlags.nextId(); the hashCode assignment on the previous
        // line is replaced. The entry is inserted at the same index the window manager will use,
        // before openWindowInternal adds the window.
        WindowEntry entry = new WindowEntry(Objects.requireNonNull(mMultiWindowMgr.windowList));
        entry.title = title;
        entry.url = url;
        entry.id = window.hashCode();
        entry.id = FeatureFlags.nextId();
        WindowList windowList = mMultiWindowMgr.windowList;
        windowList.windows.add(index, entry);
        windowList.notifyChanged(0, index, entry);
        window.windowEntry = entry;
        return window;
    }

    @Override
    public final void updateWindowCount() {
        currentWebWindow().setWindowCount(mWindowMgr.getWindowCount());
    }

    public final void selectWindow(int index) {
        mMultiWindowMgr.selectWindow(index);
    }

    /**
     * Reading mode is stopped and daily usage recorded only after the window is closed.
     */
    private void removeWindow(int index) {
        mMultiWindowMgr.closeWindow(index);
        stopReadingMode();
        recordDailyUsage();
    }

    /**
     * A lone start page is reused instead of opening a second window. At the limit the last window
     * is selected and 1272/1273 are sent; the open is still tried and returns null if the limit
     * still holds.
     */
    BrowserWindow openBackgroundWindow(boolean background, boolean appendAtEnd) {
        BrowserWindow window = currentWebWindow();
        if (window != null && window.isStartPage() && 1 == mWindowMgr.getWindowCount()) {
            return window;
        }
        if (mWindowMgr.isWindowLimitReached()) {
            selectWindow(mWindowMgr.getWindowCount() - 1);
            mDispatcher.sendMessage(1272, 0L);
            mDispatcher.sendMessage(1273, 0L);
        }
        // appendAtEnd inserts after every existing window; otherwise the window goes right after
        // the current one.
        if (appendAtEnd) {
            return openWindowInternal(background, mWindowMgr.getWindowCount(), false, true, false);
        }
        return openWindow(background, false, true, false);
    }

    /**
     * Re-selects the window at the current index.
     */
    private void selectLastWindow() {
        selectWindow(mWindowMgr.getCurrentIndex());
    }

    /**
     * Items 20006 and 20009 apply only to images: 20006 needs a link and 20009 a blocked image.
     */
    private static void addContextMenuItems(ContextMenuTarget menuTarget, ContextMenuBuilder menu) {
        if (menuTarget.hasImage()) {
            if (menuTarget.hasLink()) {
                ThemeManager.getInstance().getTheme();
                menu.addItem(ThemeResources.getString(622), 20006);
            }
            if (menuTarget.isImageBlocked()) {
                ThemeManager.getInstance().getTheme();
                menu.addItem(ThemeResources.getString(625), 20009);
            }
        }
    }

    @Override
    public final void onLinkHandled(ContextMenuTarget menuTarget, BrowserWindow window, String pageUrl, String flag) {
        if (window != null) {
            int type = menuTarget.getType();
            if ((type == 5 || type == 6 || type == 8) && menuTarget.isImageBlocked()) {
                String linkUrl = menuTarget.getImageUrl();
                if (linkUrl != null) {
                    // The page message is sent only when the blocked image is the page itself and
                    // a flag is given. Otherwise the image is scanned.
                    if (linkUrl.equals(pageUrl) && flag != null) {
                        sendPageMessage(window);
                    } else {
                        // The URL is recorded and the old result cleared before scanning, so the
                        // window holds no result from an earlier image.
                        window.scanUrl = linkUrl;
                        window.scanResult = null;
                        window.scanImage(linkUrl, new BarcodeCallback(this, window, linkUrl));
                    }
                }
            }
        }
    }

    @Override
    public final void onContextMenuCreate(ContextMenuTarget menuTarget, ContextMenuBuilder menu, String pageUrl) {
        boolean isJs = startsWithScheme(pageUrl, "javascript");
        // The system clipboard is merged first, so itemCount includes it when deciding on item
        // 20019.
        ClipboardModel.getInstance().addSystemClipboardDataToUcClipboard();
        int itemCount = ClipboardModel.getInstance().getItemCount();
        int type = menuTarget.getType();
        // When the menu is disabled, no stats are counted and no items are added. Types not listed
        // get no items.
        if (menuTarget.isMenuEnabled()) {
            switch (type) {
                case 0:
                    StatsModel.addCustomStats("menu_lp_te");
                    break;
                case 1:
                case 7:
                    StatsModel.addCustomStats("menu_lp_url");
                    break;
                case 5:
                    StatsModel.addCustomStats("menu_lp_p");
                    break;
                case 6:
                case 8:
                    StatsModel.addCustomStats("menu_lp_purl");
                    break;
                default:
            }
            switch (type) {
                case 0:
                    if (menuTarget.isImageBlocked() && menuTarget.isSelectable()) {
                        ThemeManager.getInstance().getTheme();
                        menu.addItem(ThemeResources.getString(621), 20005);
                    }
                    ThemeManager.getInstance().getTheme();
                    menu.addItem(ThemeResources.getString(629), 20015);
                    ThemeManager.getInstance().getTheme();
                    menu.addItem(ThemeResources.getString(627), 20012);
                    int internal = 0;
                    // Items 20016 and 20017 are left out on ext:lp: and file: pages.
                    if (pageUrl != null && (pageUrl.startsWith("ext:lp:") || startsWithScheme(pageUrl, "file"))) {
                        internal = 1;
                    }
                    if (internal == 0) {
                        ThemeManager.getInstance().getTheme();
                        menu.addItem(ThemeResources.getString(630), 20016);
                    }
                    ThemeManager.getInstance().getTheme();
                    menu.addItem(ThemeResources.getString(624), 20008);
                    if (internal == 0) {
                        ThemeManager.getInstance().getTheme();
                        menu.addItem(ThemeResources.getString(631), 20017);
                    }
                    addContextMenuItems(menuTarget, menu);
                    break;
                case 1:
                case 7:
                    if (menuTarget.isSelectable()) {
                        ThemeManager.getInstance().getTheme();
                        menu.addItem(ThemeResources.getString(621), 20005);
                    }
                    ThemeManager.getInstance().getTheme();
                    menu.addItem(ThemeResources.getString(618), 20002);
                    ThemeManager.getInstance().getTheme();
                    menu.addItem(ThemeResources.getString(626), 20011);
                    ThemeManager.getInstance().getTheme();
                    menu.addItem(ThemeResources.getString(627), 20012);
                    ThemeManager.getInstance().getTheme();
                    menu.addItem(ThemeResources.getString(624), 20008);
                    String currentUrl = getCurrentUrl();
                    // Item 20013 is left out when the current page starts with "ext:" in any case,
                    // or when there is no current URL.
                    if (currentUrl != null && !currentUrl.toLowerCase().startsWith("ext:")) {
                        ThemeManager.getInstance().getTheme();
                        menu.addItem(ThemeResources.getString(628), 20013);
                    }
                    addContextMenuItems(menuTarget, menu);
                    break;
                case 5:
                case 6:
                case 8:
                    // Item 20002 needs a link URL and a page URL that is not javascript:.
                    if (menuTarget.getLinkUrl() != null && !isJs) {
                        ThemeManager.getInstance().getTheme();
                        menu.addItem(ThemeResources.getString(618), 20002);
                    }
                    if (menuTarget.isImageBlocked()) {
                        if (menuTarget.isSelectable()) {
                            ThemeManager.getInstance().getTheme();
                            menu.addItem(ThemeResources.getString(621), 20005);
                        }
                    } else {
                        ThemeManager.getInstance().getTheme();
                        menu.addItem(ThemeResources.getString(620), 20004);
                    }
                    if (menuTarget.hasLink()) {
                        ThemeManager.getInstance().getTheme();
                        menu.addItem(ThemeResources.getString(622), 20006);
                    }
                    if (menuTarget.isImageBlocked()) {
                        // Item 20007 appears only when the "scsht" addon is present and enabled.
                        Addon engine = AddonManager.getInstance().getAddon("scsht");
                        if (engine != null && engine.isEnabled()) {
                            ThemeManager.getInstance().getTheme();
                            menu.addItem(ThemeResources.getString(623), 20007);
                        }
                    }
                    ThemeManager.getInstance().getTheme();
                    menu.addItem(ThemeResources.getString(624), 20008);
                    if (menuTarget.isImageBlocked()) {
                        ThemeManager.getInstance().getTheme();
                        menu.addItem(ThemeResources.getString(625), 20009);
                    }
                    break;
                case 9:
                    if (itemCount > 0) {
                        ThemeManager.getInstance().getTheme();
                        menu.addItem(ThemeResources.getString(632), 20019);
                    }
                    if (SettingFlags.getFlag("flag_addon_clipboard_enabled")) {
                        ThemeManager.getInstance().getTheme();
                        menu.addItem(ThemeResources.getString(633), 20020);
                    }
                    String selection = menuTarget.getSelectedText();
                    if (selection != null && selection.length() > 0) {
                        ThemeManager.getInstance().getTheme();
                        menu.addItem(ThemeResources.getString(634), 20021);
                        ThemeManager.getInstance().getTheme();
                        menu.addItem(ThemeResources.getString(635), 20081);
                    }
                    ThemeManager.getInstance().getTheme();
                    menu.addItem(ThemeResources.getString(636), 20022);
                    ThemeManager.getInstance().getTheme();
                    menu.addItem(ThemeResources.getString(637), 20023);
                    break;
            }
        }
    }

    // True when text begins with the given scheme followed by ':'
    private static boolean startsWithScheme(String text, String scheme) {
        return text != null && text.length() > scheme.length() && text.substring(0, scheme.length()).equalsIgnoreCase(scheme) && text.charAt(scheme.length()) == ':';
    }

    /**
     * The browser window of the current stack, also while an input or another window lies over it.
     */
    public final BrowserWindow currentWebWindow() {
        return (BrowserWindow) mWindowMgr.getActiveWindow();
    }

    /**
     * Only BrowserWindow containers are collected, in window-manager order.
     */
    public final ArrayList getAllWebWindows() {
        ArrayList list = new ArrayList();
        for (int index = 0; index < mWindowMgr.getWindowCount(); index++) {
            AbstractContainer container = mWindowMgr.getWindowAt(index);
            if (container instanceof BrowserWindow) {
                list.add((BrowserWindow) container);
            }
        }
        return list;
    }

    /**
     * Walks the window stack in order and skips containers that are not BrowserWindow. Returns the
     * first window whose id matches, or null when none does.
     */
    public final BrowserWindow getWindowById(int windowId) {
        BrowserWindow window;
        for (int index = 0; index < mWindowMgr.getWindowCount(); index++) {
            AbstractContainer container = mWindowMgr.getWindowAt(index);
            if (!(container instanceof BrowserWindow)) {
                continue;
            }
            window = (BrowserWindow) container;
            if (window.getWindowKey() == windowId) {
                return window;
            }
        }
        return null;
    }

    /**
     * Looks up the BrowserWindow whose key equals the callback's key and selects it. Nothing is
     * closed here.
     */
    public final void closeWindowForEvent(ShellWebView webView) {
        WindowStackManager windowManager = mWindowMgr;
        int i = 0;
        BrowserWindow window;
        while (true) {
            if (i >= mWindowMgr.getWindowCount()) {
                // If the scan finishes without a match, window stays null. Selection then depends
                // only on the index check below.
                window = null;
                break;
            }
            AbstractContainer container = mWindowMgr.getWindowAt(i);
            if ((container instanceof BrowserWindow)) {
                window = (BrowserWindow) container;
                if (window.webView == webView) {
                    break;
                }
            }
            i++;
        }
        int index = windowManager.indexOfWindow(window);
        // Only a non-negative index is selected, so an unmatched key changes nothing.
        if (index >= 0) {
            selectWindow(index);
        }
    }

    @Override
    public final void onContextMenuShow() {
        BrowserWindow window = currentWebWindow();
        if (window != null) {
            window.onContextMenuShow();
        }
    }

    @Override
    public final void onContextMenuHide() {
        BrowserWindow window = currentWebWindow();
        if (window != null) {
            window.onContextMenuHide();
        }
    }

    /**
     * The upgrade flag ends up true on every path. UPGRADE_TIP_CHANGED is posted only when the
     * toolbar new-tip has already been shown.
     */
    private void showUpgradeTip() {
        MenuTips.updateUpgradeTip();
        if (SettingFlags.getFlag("flag_webwindow_toolbar_new_tip_already_show")) {
            SettingFlags.setFlag("flag_upgrade_has_new_ucbrowser", true);
            NotificationCenter.getInstance().post(NotificationEvent.obtain(NotificationIds.UPGRADE_TIP_CHANGED));
        }
        SettingFlags.setFlag("flag_upgrade_has_new_ucbrowser", true);
        hideToolbarButton(10024);
    }

    /**
     * New tips are cleared in every window first. The upgrade flag is reset only while the
     * main menu is showing, but button 10024 is shown again either way.
     */
    private void dismissUpgradeTip() {
        MenuTips.updateUpgradeTip();
        clearNewTips();
        if (getMainMenu().isShowing()) {
            SettingFlags.setFlag("flag_upgrade_has_new_ucbrowser", false);
        }
        showToolbarButton(10024);
    }

    /**
     * Clears the global new-tip flag and then each window's own tip. Null entries in the window
     * list are skipped.
     */
    private void clearNewTips() {
        SettingFlags.setFlag("flag_webwindow_toolbar_need_show_new_tip", false);
        Iterator it = getAllWebWindows().iterator();
        while (it.hasNext()) {
            BrowserWindow window = (BrowserWindow) it.next();
            if (window != null) {
                window.clearNewTip();
            }
        }
    }

    /**
     * Routes menu-panel clicks, context-menu show and hide, and home or site-box events into
     * dispatcher messages and stats records. Each handled case returns on its own, so one click
     * triggers at most one action.
     * Unlisted ids, such as 10020, 10025, 10030 to 10035 and 10041, fall through and do nothing.
     */
    @Override
    public final void onMenuPanelEvent(MenuItemView menuItemView) {
        switch (menuItemView.itemId) {
            case 10001:
                openCurrentUrl();
                StatsModel.addMenuStats("a15");
                return;
            case 10002:
                this.mDispatcher.sendMessage(1267, 0L);
                StatsModel.addMenuStats("a02");
                StatsModel.addCustomStats("wee_25");
                MainMenuFirstClickStatistics.addAction("r12");
                return;
            case 10003:
                this.mDispatcher.sendMessage(1246, 0L);
                StatsModel.addMenuStats("a18");
                this.mDispatcher.sendMessage(1435, 0L);
                return;
            case 10004:
                applyNightMode(false);
                StatsModel.addMenuStats("a34");
                return;
            case 10005:
                applyNightMode(true);
                StatsModel.addMenuStats("bl_86");
                return;
            case 10006:
                shareCurrentPage();
                return;
            case 10007:
                this.mDispatcher.sendMessage(1121, 0L);
                StatsModel.addMenuStats("a26");
                MainMenuFirstClickStatistics.addAction("r13");
                return;
            case 10008:
                setFullScreen(true, true);
                boolean booleanValueByKey = SettingModel.getBooleanValueByKey("ShowStatusBarOnFullScreen");
                // This is true only when a current window exists and it is the home page. The
                // toast needs both this and the status-bar setting.
                boolean onHomePage = (currentWebWindow() == null || !currentWebWindow().isHomePage()) ? false : true;
                if (booleanValueByKey && onHomePage) {
                    ToastManager toastManager = ToastManager.getInstance();
                    ThemeManager.getInstance().getTheme();
                    toastManager.showToast(ThemeResources.getString(230), 0);
                }
                BrowserWindow currentWebWindow2 = currentWebWindow();
                // The dismiss goes through the shared PopupLayer instance, and only when the
                // current window has a popup layer.
                if (!(currentWebWindow2 == null || currentWebWindow2.popupLayer == null)) {
                    PopupLayer popupLayer = currentWebWindow2.popupLayer;
                    PopupLayer.getInstance().dismiss();
                }
                StatsModel.addMenuStats("a81");
                return;
            case 10009:
                setFullScreen(false, true);
                boolean booleanValueByKey2 = SettingModel.getBooleanValueByKey("ShowStatusBarOnFullScreen");
                boolean onHomePage2 = (currentWebWindow() == null || !currentWebWindow().isHomePage()) ? false : true;
                if (booleanValueByKey2 && onHomePage2) {
                    ToastManager toastManager2 = ToastManager.getInstance();
                    ThemeManager.getInstance().getTheme();
                    toastManager2.showToast(ThemeResources.getString(231), 0);
                }
                BrowserWindow currentWebWindow4 = currentWebWindow();
                if (!(currentWebWindow4 == null || currentWebWindow4.popupLayer == null)) {
                    PopupLayer popupLayer2 = currentWebWindow4.popupLayer;
                    PopupLayer.getInstance().dismiss();
                }
                StatsModel.addMenuStats("bl_88");
                return;
            // The PA start mark is taken before the checks below, so it is recorded even when no
            // menu option opens.
            case 10010:
                if (PaSwitch.isEnabled()) {
                    PaStats.markStart();
                }
                // onMenuOption runs only when the dispatcher flag is clear and
                // shouldShowExitPrompt(0) returns false. In every other case the click ends here.
                if (!isDispatcherFlagSet()) {
                    if (!shouldShowExitPrompt(0)) {
                        onMenuOption();
                        return;
                    }
                    return;
                }
                return;
            case 10011:
                handleMenuSync();
                return;
            case 10012:
                MenuTips.getInstance();
                // Sends 1077 when the toggle is on and 1076 when it is off.
                boolean toggledOn = MenuTips.isToggledOn();
                if (toggledOn) {
                    this.mDispatcher.sendMessage(1077, 0L);
                } else {
                    this.mDispatcher.sendMessage(1076, 0L);
                }
                StatsModel.addMenuStats("a153");
                return;
            case 10013:
                toggleLayoutStyle();
                StatsModel.addMenuStats("a40");
                BrowserWindow currentWebWindow5 = currentWebWindow();
                if (!(currentWebWindow5 == null || currentWebWindow5.popupLayer == null)) {
                    PopupLayer popupLayer3 = currentWebWindow5.popupLayer;
                    PopupLayer.getInstance().dismiss();
                }

                // In 10013 the displayMode 1 stats are read after toggleLayoutStyle. In 10014 they
                // are read before it. Moving either call changes which state isActivated reports.
                if (currentWebWindow5 != null && currentWebWindow5.displayMode == 1) {
                    if (currentWebWindow5.isActivated()) {
                        StatsModel.addCustomStats("moonsdl_31");
                    } else {
                        StatsModel.addCustomStats("moonsdl_29");
                    }
                }
                return;
            case 10014:
                BrowserWindow currentWebWindow6 = currentWebWindow();

                if (currentWebWindow6 != null && currentWebWindow6.displayMode == 1) {
                    if(currentWebWindow6.isActivated()){ StatsModel.addCustomStats("moonsdl_32"); }
                    else { StatsModel.addCustomStats("moonsdl_30"); } }
                toggleLayoutStyle();
                StatsModel.addMenuStats("a39");
                if (!(currentWebWindow6 == null || currentWebWindow6.popupLayer == null)) {
                    PopupLayer popupLayer4 = currentWebWindow6.popupLayer;
                    PopupLayer.getInstance().dismiss();
                }
                return;
            case 10015:
                getPanel().showSavePage();
                StatsModel.addMenuStats("a97");
                return;
            case 10016:
                setNoImageMode(false);
                StatsModel.addCustomStats("knnopic_02");
                return;
            case 10017:
                setNoImageMode(true);
                StatsModel.addCustomStats("knnopic_01");
                StatsModel.addMenuStats("a75");
                return;
            case 10018:
                getPanel().showPageInfo();
                return;
            case 10019:
                toggleNoFootmark();
                return;
            case 10021:
                getPanel().showFindInPage();
                return;
            case 10022:
                this.mDispatcher.sendMessage(1485, 0L);
                StatsModel.addCustomStats("menu_cloud");
                return;
            case 10023:
                getPanel().showToolsMenu();
                StatsModel.addMenuStats("a23");
                return;
            case 10024:
                this.mDispatcher.sendMessage(1296, 0, 0, null);
                StatsModel.addMenuStats("a45");

                return;
            case 10026:
                onMenuRefresh();
                // The first click while this flag is set clears it, shows button 10026 and records
                // lr_082. Every later click records lr_081.
                if (SettingFlags.getFlag("0D6D1991A412DF5B831E86911D688E3D")) {
                    SettingFlags.setFlag("0D6D1991A412DF5B831E86911D688E3D", false);
                    showToolbarButton(10026);
                    StatsModel.addCustomStats("lr_082");
                    return;
                }
                StatsModel.addCustomStats("lr_081");
                return;
            case 10027:
                this.mDispatcher.sendMessage(1280, 0L);
                StatsModel.addMenuStats("a44");
                return;
            case 10028:
                reportCurrentPage();
                StatsModel.addMenuStats("a164");
                return;
            case 10029:
                loadHelpPage();
                StatsModel.addMenuStats("a47");
                return;
            case 10036:
                StatsModel.addMenuStats("bmode_b2");
                // The result is null on the home page, on the help page or with no window, and
                // then nothing is sent.
                String[] currentTitleAndUrl = getCurrentTitleAndUrl();
                if (currentTitleAndUrl != null) {
                    String title = currentTitleAndUrl[0];
                    String url = currentTitleAndUrl[1];
                    Bundle bundle = new Bundle();
                    bundle.putString("title", title);
                    bundle.putString("url", url);
                    // An id of -1 goes with the page title and url. Message 1364 is sent before
                    // 1363.
                    bundle.putInt("id", -1);
                    this.mDispatcher.sendMessage(1364, 0, 0, bundle);
                    this.mDispatcher.sendMessage(1363, 0L);
                    return;
                }
                return;
            case 10037:
                StatsModel.addMenuStats("bmode_b3");
                String[] currentTitleAndUrl2 = getCurrentTitleAndUrl();
                if (currentTitleAndUrl2 != null) {
                    Message bookmarkMessage = new Message();
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("title", currentTitleAndUrl2[0]);
                    bundle2.putString("url", currentTitleAndUrl2[1]);
                    bookmarkMessage.what = 1046;
                    bookmarkMessage.obj = bundle2;
                    this.mDispatcher.sendMessage(bookmarkMessage, 0L);
                    return;
                }
                return;
            case 10038:
                String[] currentTitleAndUrl3 = getCurrentTitleAndUrl();
                // Needs both title and url. Deletion goes by url only.
                if (!(currentTitleAndUrl3 == null || currentTitleAndUrl3.length < 2)) {
                    BookmarkModel.delBookmark(currentTitleAndUrl3[1]);
                    ToastManager toastManager4 = ToastManager.getInstance();
                    ThemeManager.getInstance().getTheme();
                    toastManager4.showToast(ThemeResources.getString(1120), 0);
                    return;
                }
                return;
            case 10039:
                openCurrentUrl();
                StatsModel.addMenuStats("bmode_b0");
                return;
            case 10040:
                this.mDispatcher.sendMessage(1246, 0L);
                StatsModel.addMenuStats("bmode_r");
                this.mDispatcher.sendMessage(1435, 0L);
                return;
            case 10042:
                Message videoMessage = Message.obtain();
                videoMessage.what = 1685;
                videoMessage.arg1 = 1;
                HashMap hashMap = new HashMap();
                hashMap.put("isFromHomeMenu", true);
                videoMessage.obj = hashMap;
                this.mDispatcher.sendMessage(videoMessage, 0L);
                // The default is true, so a missing key counts as already handled. The button is
                // shown once only when the flag is explicitly false, and the flag is then set so
                // it doesn't repeat.
                if (!SettingFlags.getBoolean("C3817C45D42B83A3D5F42848369A06BC", true)) {
                    showToolbarButton(10042);
                    SettingFlags.setFlag("C3817C45D42B83A3D5F42848369A06BC", true);
                }
                StatsModel.addCustomStats("video_dy01");
                StatsModel.addMenuStats("a166");
                return;
            case 10043:
                Message hehMessage = Message.obtain();
                hehMessage.what = 1509;
                StatsModel.addCustomStats("hehe_1");
                this.mDispatcher.sendMessage(hehMessage, 0L);
                StatsModel.addMenuStats("a162");
                return;
            case 10044:
                toggleSmartReader();
                refreshSmartReader();
                StatsModel.addMenuStats("a96");
                return;
            case 10045:
                FirstActionStatistics.addAction("r07");
                this.mDispatcher.sendMessage(1441, 0L);
                StatsModel.addCustomStats("plugin_board");
                StatsModel.addCustomStats("adn_brd");
                if (canScrollBack()) {
                    StatsModel.addCustomStats("sjother_04");
                }
                MenuTips.getInstance();
                StatsModel.addMenuStats("a168");
                StatsModel.addCustomStats("addon_icon");
                // Same rule as for 10042. The toolbar button is shown once only when the flag is
                // explicitly false.
                if (!SettingFlags.getBoolean("AB51D32115C01CD965C404582F8EFA2B", true)) {
                    showToolbarButton(10045);
                    SettingFlags.setFlag("AB51D32115C01CD965C404582F8EFA2B", true);
                    return;
                }
                return;
            case 10046:
                onAccountMenuClick();
                return;
            case 10047:
                this.mDispatcher.sendMessage(1267, 0L);
                StatsModel.addMenuStats("a02");
                MainMenuFirstClickStatistics.addAction("r12");
                return;
            case 10048:
                this.mDispatcher.sendMessage(1268, 0L);
                StatsModel.addCustomStats("lr_050");
                MainMenuFirstClickStatistics.addAction("lr_051");
                return;
            case  10049:
                this.mDispatcher.sendMessage(1829, 0L);
                showToolbarButton(10049);
                StatsModel.addCustomStats("nt_1");
                return;
        }
    }

    /** The main menu's bottom block: add the page as a bookmark (1062), open the history, share the page. */
    @Override
    public final void onBookmarkItemClick() {
        getMainMenu().hide(false);
        this.mDispatcher.sendMessage(1062, 0L);
    }

    @Override
    public final void onHistoryItemClick() {
        getMainMenu().hide(false);
        this.mDispatcher.sendMessage(1268, 0L);
    }

    @Override
    public final void onDividerItemClick() {
        getMainMenu().hide(false);
        shareCurrentPage();
    }

    /** The main menu's top block: the avatar and the name open the account, as its menu item does. */
    @Override
    public final void onAvatarClick() {
        onAccountMenuClick();
    }

    @Override
    public final void onNameClick() {
        onAccountMenuClick();
    }

    private void handleMenuSync() {
        this.mDispatcher.sendMessage(1051, 0L);
        StatsModel.addMenuStats("a32");
        MenuTips.getInstance();
    }

    final void onAccountMenuClick() {
        MenuTips.getInstance();
        if (MenuTips.hasAccountTip()) {
            SettingFlags.setFlag("flag_account_item_menupanel_show_new_tip", false);
            NotificationCenter.getInstance().post(new NotificationEvent(NotificationIds.ACCOUNT_TIP_CHANGED));
        }

        // The null check on mainMenu comes first, so getMainMenu() is reached only when that
        // field is set.
        if (mainMenu != null && getMainMenu().isShowing()) {
            getMainMenu().dismiss();
        }
        this.mDispatcher.sendMessage(1488, 0L);
        StatsModel.addMenuStats("a176");
        StatsModel.addCustomStats("gw_uc_enter");
    }

    private void onMenuRefresh() {
        showAdviseMenu();
        StatsModel.addMenuStats("a122");
    }

    final void shareCurrentPage() {
        this.mDispatcher.sendMessage(1339, 0L);
        StatsModel.addCustomStats("share");
        StatsModel.addCustomStats("lfz_001");
        ShareReporter.getInstance().setFrom("0");
        MenuTips.getInstance();
        MenuTips.onShareUsed();
    }

    final void onMenuOption() {
        ElapsedTimer.init();
        this.mDispatcher.sendMessage(1275, 0L);
        StatsModel.addMenuStats("a51");
        MainMenuFirstClickStatistics.addAction("r14");
    }

    /**
     * Needs a two-element title and url. Ext URIs are not opened and get a long toast instead. Any
     * other url is sent as 1036 with title and url in a Bundle.
     */
    final void openCurrentUrl() {
        String[] currentTitleAndUrl = getCurrentTitleAndUrl();
        if (currentTitleAndUrl != null && currentTitleAndUrl.length >= 2) {
            if (!URLUtil.isExtURI(currentTitleAndUrl[1])) {
                Message message = new Message();
                message.what = 1036;
                Bundle bundle = new Bundle();
                bundle.putString("title", currentTitleAndUrl[0]);
                bundle.putString("url", currentTitleAndUrl[1]);
                message.obj = bundle;
                this.mDispatcher.sendMessage(message, 0L);
                return;
            }
            Context context = this.mContext;
            ThemeManager.getInstance().getTheme();
            Toast.makeText(context, ThemeResources.getString(1091), 1).show();
        }
    }

    /**
     * Toggles the IsNoFootmark setting, stored as "1" or "0". The state is refreshed on both
     * branches.
     */
    final void toggleNoFootmark() {
        SettingFlags.setFlag("1ca9410c9b6c14859cfe3e68ae5b1f82", false);
        if (SettingModel.getBooleanValueByKey("IsNoFootmark")) {
            SettingModel.setValueByKey("IsNoFootmark", "0");
            Iterator it = getAllWebWindows().iterator();
            // Stays true when the list is empty or every window is on the home page. Then a toast
            // is enough. Any non-home window brings up the two-button dialog instead.
            boolean allClosed = true;
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else if (!((BrowserWindow) it.next()).isHomePage()) {
                    allClosed = false;
                    break;
                }
            }
            if (allClosed) {
                ToastManager toastManager = ToastManager.getInstance();
                ThemeManager.getInstance().getTheme();
                toastManager.showToast(ThemeResources.getString(730), 0);
            } else {
                WebWindowDialogs panel = getPanel();
                Context context = panel.context;
                ThemeManager.getInstance().getTheme();
                BaseKeyDialog dialog = BaseKeyDialog.create(context, ThemeResources.getString(727));
                ThemeManager.getInstance().getTheme();
                dialog.setMessage(ThemeResources.getString(728));
                ThemeManager.getInstance().getTheme();
                String positiveText = ThemeResources.getString(262);
                ThemeManager.getInstance().getTheme();
                dialog.setButtons(positiveText, ThemeResources.getString(729));
                dialog.params.defaultButton = DialogIds.DEFAULT_BUTTON_ID;
                // The dialog's button handling is done by MultiWindowExitDialogListener, built on
                // the same panel that supplied the context.
                dialog.setListener(new MultiWindowExitDialogListener(panel));
                dialog.show();
                StatsModel.addCustomStats("tzh_8");
            }
        } else {
            SettingModel.setValueByKey("IsNoFootmark", "1");
            ToastManager toastManager3 = ToastManager.getInstance();
            ThemeManager.getInstance().getTheme();
            toastManager3.showToast(ThemeResources.getString(726), 0);
            StatsModel.addCustomStats("tzh_1");
            StatsModel.addMenuStats("a149");
        }
        refreshNoFootmarkState();
    }

    /**
     * Reads the setting after toggleNoFootmark has written it, so the title bar, controller and
     * every window get the new value.
     */
    private void refreshNoFootmarkState() {
        boolean booleanValueByKey = SettingModel.getBooleanValueByKey("IsNoFootmark");
        BrowserWindow currentWebWindow = currentWebWindow();
        currentWebWindow.refreshState();
        if (currentWebWindow.titleBar != null) {
            currentWebWindow.titleBar.setNoFootmark(booleanValueByKey);
        }
        getMainMenu().setNoFootmark(booleanValueByKey);
        Iterator it = getAllWebWindows().iterator();
        while (it.hasNext()) {
            BrowserWindow browserWindow = (BrowserWindow) it.next();
            browserWindow.updateNoFootmark();
            if (browserWindow.webView != null) {
                // Lays the page out again so it reflects the new state. Windows without a page
                // are skipped.
                browserWindow.refreshNativeFrame();
            }
        }
    }

    /**
     * The image mode is switched and refreshed before any toast. The first enable shows toast 227,
     * queues ShowToastTask 1500 ms later on the work handler, and sets the flag. Later enables
     * show 226, and disabling shows 228.
     */
    private void setNoImageMode(boolean enabled) {
        SmartNoImageModel.switchImageMode(enabled);
        getMainMenu().refreshImageMode();
        if (enabled) {
            if (!SettingFlags.getFlag("0A280F2B6E07147ABBC35FF456FAD2E4")) {
                ToastManager toastManager = ToastManager.getInstance();
                ThemeManager.getInstance().getTheme();
                toastManager.showToast(ThemeResources.getString(227), 0);
                getWorkHandler().postDelayed(new ShowToastTask(this), 1500L);
                SettingFlags.setFlag("0A280F2B6E07147ABBC35FF456FAD2E4", true);
                return;
            }
            ToastManager toastManager2 = ToastManager.getInstance();
            ThemeManager.getInstance().getTheme();
            toastManager2.showToast(ThemeResources.getString(226), 0);
        } else {
            ToastManager toastManager3 = ToastManager.getInstance();
            ThemeManager.getInstance().getTheme();
            toastManager3.showToast(ThemeResources.getString(228), 0);
        }
    }

    /**
     * Zoom layout switches to LayoutStyle "2", and adapted screen switches to "1". If neither
     * holds, the setting is left as is, but the deferred task is still posted 1000 ms later on the
     * current window.
     */
    private void toggleLayoutStyle() {
        if (SettingModel.isZoomModel()) {
            SettingModel.setValueByKey("LayoutStyle", "2");
            ToastManager toastManager = ToastManager.getInstance();
            ThemeManager.getInstance().getTheme();
            toastManager.showToast(ThemeResources.getString(206), 0);
            getMainMenu().setZoomLayout(false);
            } else if (SettingModel.isAdaptedScreen()) {
                SettingModel.setValueByKey("LayoutStyle", "1");
                ToastManager toastManager2 = ToastManager.getInstance();
                ThemeManager.getInstance().getTheme();
                toastManager2.showToast(ThemeResources.getString(208), 0);
                getMainMenu().setZoomLayout(true);
            }
        BrowserWindow currentWebWindow = currentWebWindow();
        if (currentWebWindow != null) {
            currentWebWindow.postDelayed(new DeferredActionTask(this, currentWebWindow), 1000L);
        }
    }

    /**
     * Returns {title, url} for the current page, or null with no window, on the home page or on
     * the help page.
     */
    private String[] getCurrentTitleAndUrl() {
        String[] result = null;
        BrowserWindow currentWebWindow = currentWebWindow();
        if (currentWebWindow != null) {
            String url = currentWebWindow.getUrl();
            if (!currentWebWindow.isHomePage() && !URLUtil.isCurHelpPageUrl(url)) {
                String title = currentWebWindow.getTitle();
                // The title falls back from the window title to displayTitle and then to the url
                // itself. For example, an empty title and displayTitle on a loaded page give
                // {url, url}.
                if (TextUtils.isEmpty(title)) {
                    BrowserWindow currentWebWindow2 = currentWebWindow();
                    if (!(currentWebWindow2 == null || TextUtils.isEmpty(currentWebWindow2.displayTitle))) {
                        title = currentWebWindow2.displayTitle;
                    }
                }
                if (TextUtils.isEmpty(title)) {
                    title = url;
                }
                String originalUrl = currentWebWindow.originalUrl;
                String displayUrl = currentWebWindow.displayUrl;
                String displayTitle = currentWebWindow.displayTitle;
                // The display url and title replace both values only when both are non-empty and
                // originalUrl equals the current url. If any one of these checks fails, the values
                // found above are kept.
                if (!(displayUrl == null || displayUrl.length() <= 0 || displayTitle == null || displayTitle.length() <= 0 || originalUrl == null || !originalUrl.equals(url))) {
                    url = currentWebWindow.displayUrl;
                    title = currentWebWindow.displayTitle;
                }
                result = new String[]{title, url};
            }
        }
        return result;
    }

    /**
     * Records mxy_1 only when the current window is marked for stats.
     */
    private void recordMxyStats() {
        BrowserWindow currentWebWindow = currentWebWindow();
        if (currentWebWindow != null &&
            currentWebWindow.markedForStats
            ) {
            StatsModel.addCustomStats("mxy_1");
        }
    }

    @Override
      public final void onHomeShown() {
        FirstActionStatistics.addAction("r05");
        StatsModel.addCustomStats("home_address");
        StatsModel.addCustomStats("ym_usbox_1");
        if (canScrollBack()) {
            StatsModel.addCustomStats("sjother_02");
        }
        this.recordMxyStats();
    }

    @Override
      public final void onSiteBoxShown() {
        FirstActionStatistics.addAction("r06");
        StatsModel.addCustomStats("ym_sbox_1");
        if (canScrollBack()) {
            StatsModel.addCustomStats("sjother_03");
        }
        this.recordMxyStats();
        // The synchronous 1295 message is sent after the stats are recorded.
        this.mDispatcher.sendMessageSync(1295);
    }

    @Override
      public final void onPageEvent(int event, boolean z) {
        // Event 0 sends the input-box url. Event 1 sends 1622 synchronously, hides the keyboard
        // and restores page focus. Other values are ignored.
        if (event == 0) {
            sendInputBoxUrl(z);
        } else if (event == 1) {
            this.mDispatcher.sendMessageSync(1622);
            mDeviceMgr.hideSoftKeyboard();
            currentWebWindow().activate();
            // The pending state is reset only once per focus gain, because hasFocus is cleared
            // right after.
            if (hasFocus) {
                saveOpenPages();
                hasFocus = false;
            }
        }
    }

    @Override
      public final void sendInputBoxUrl(boolean z) {
        Message message = new Message();
        message.what = 1030;
        String currentUrl = getCurrentWindowUrl();
        // Ext, local-file and android_asset URLs are sent as an empty string, so those addresses
        // never reach the input box.
        String url = (URLUtil.isExtURI(currentUrl) || URLUtil.isLocalFileURI(currentUrl) || URLUtil.isUrlHasPrefix(currentUrl, "file:///android_asset/")) ? "" : currentUrl;
        BrowserWindow currentWebWindow = currentWebWindow();
        if (currentWebWindow != null && "ext:lp:home".equals(currentWebWindow.getUrl())) {
            // arg2 = 1 marks the ext:lp:home page. arg1 = 1001 is set only when z is true.
            message.arg2 = 1;
        }
        message.obj = url;
        if (z) {
            message.arg1 = 1001;
        }
        this.mDispatcher.sendMessage(message, 0L);
        StatsModel.addCustomStats("input_box");
    }

    final String getCurrentWindowUrl() {
        String url;
        // An empty string stands for no window, a blank page or a null URL, so callers never
        // receive null.
        if (this.currentWebWindow() != null && !this.currentWebWindow().isBlankPage()) {
            url = this.currentWebWindow().getUrl();
            if (url == null) {
                url = "";
            }

            return url;
        } else {
            return "";
        }
    }

    @Override
    public final void onNavigationChanged(int state, boolean animated) {
        if (state == 2) {
            Message message = new Message();
            message.what = 1032;
            if (!animated) {
                // The non-animated case is marked only through arg2 4098. An animated change sends
                // the message without arg2.
                message.arg2 = 4098;
            }

            this.mDispatcher.sendMessage(message, 0L);
        } else {
            this.mDispatcher.sendMessageSync(1621);
            this.mDeviceMgr.restoreScreenState();
            if (state == 3) {
                this.currentWebWindow().titleBar.resetState();
            }

            // The pending state is reset once after a load and the flag is cleared, so later
            // navigation changes skip it.
            if (this.mHasLoadedFlag) {
                this.saveOpenPages();
                this.mHasLoadedFlag = false;
            }
        }

    }

    @Override
    public final void onBackKey() {

        BrowserWindow window = this.currentWebWindow();
        if (window != null) {
            // An error page is refreshed through onRefresh, any other non-blank page is reloaded,
            // and a blank page is left alone. The stats at 121 are recorded in all cases.
            if (window.errorPageShown) {
                this.onRefresh();
                StatsModel.addCustomStats("lr_025");
            } else if (!window.isBlankPage()) {
                window.reload();
                StatsModel.addCustomStats("lr_027");
            }
        }

        recordMxyStats();
    }

    private void toggleMenu(boolean fromKey) {
        if (FeatureFlags.hidePanelsOnScroll) {
            mDeviceMgr.restoreScreenState();
        }
        if (this.mPanelManager.isShowing(2)) {
            this.mPanelManager.hide(2, false);
        }

        if (this.mPanelManager.isShowing(5)) {
            this.mPanelManager.hide(5, false);
            this.mDispatcher.sendMessageSync(1311);
        }

        if (this.mPanelManager.isShowing(12)) {
            this.mPanelManager.hide(12, false);
            this.mDispatcher.sendMessageSync(1095);
        }

        // The web contents run at LOW priority while the main menu initializes and return to
        // NORMAL afterwards. A main menu that is already initialized skips both steps.
        if (!this.getMainMenu().isInitialized()) {
            BrowserWindow window = this.currentWebWindow();
            if (window != null && window.webView != null) {
                window.setRenderPriority("LOW");
            }

            this.getMainMenu().initialize();
            if (window != null && window.webView != null) {
                window.setRenderPriority("NORMAL");
            }
        }

        this.mPanelManager.hide(6, false);
        if (this.currentWebWindow() != null &&
                this.currentWebWindow().isFullScreen() &&
                !this.currentWebWindow().isBlankPage()) {
            // Here isShowing() is the state before the toggle below. A menu about to close
            // restores the bars only for a key press, and a menu about to open hides them in full
            // screen.
            if (this.getMainMenu().isShowing()) {
                if (fromKey) {
                    this.currentWebWindow().showBars(true);
                }
            } else {
                this.currentWebWindow().hideBars(true);
            }
        }

        if (this.getMainMenu().isShowing()) {
            this.getMainMenu().hide(true);
        } else {
            if (this.currentWebWindow() != null) {
                this.getMainMenu().prepare();
                this.currentWebWindow().showTitleBar(200L);
            }

            this.getMainMenu().show();
            StatsModel.addMenuStats("a79");
        }

        // Setting the flag only when unset avoids rewriting a value that is already true.
        if (!SettingFlags.getFlag("10BDA67177FAE0D7520AE0189CFFFC54")) {
            SettingFlags.setFlag("10BDA67177FAE0D7520AE0189CFFFC54", true);
        }

    }

    @Override
    public final void updateBookmarkMenu() {
        boolean bookmarked = false;
        MainMenuPanel menu = (MainMenuPanel)this.mPanelManager.getPanel(1);
        if (menu == null) {
            menu = (MainMenuPanel)this.mPanelManager.createPanel(1, this);
        }

        String[] titleAndUrl = this.getCurrentTitleAndUrl();
        // The menu is shown only when both title and URL are available. Index 1 is the URL that is
        // checked against the bookmarks.
        if (titleAndUrl != null && titleAndUrl.length >= 2) {
            if (titleAndUrl != null) {
                boolean hasSameUrl = BookmarkModel.checkHasSameBookmarkUrl(0, titleAndUrl[1]);
                bookmarked = hasSameUrl;
            }

            MenuItemView item;
            // The item id flips between 10039 (add) and 10038 (remove). After a swap, the same
            // item is found under the other id on the next call, so both branches must keep the
            // pair consistent.
            if (!bookmarked) {
                item = menu.menuInfo.findItem(10038);
                if (item != null) {
                    item.id = 10039;
                    ThemeManager.getInstance().getTheme();
                    item.setText(Theme.getString(189));
                    item.setIcon("menu_addtobookmark");
                    item.refresh();
                }
            } else {
                item = menu.menuInfo.findItem(10039);
                if (item != null) {
                    item.id = 10038;
                    ThemeManager.getInstance().getTheme();
                    item.setText(Theme.getString(190));
                    item.setIcon("menu_removebookmark");
                    item.refresh();
                }
            }

            StatsModel.addMenuStats("bmode_m");
            this.mPanelManager.show(1, true);
        }
    }

    @Override
    public final void onWindowCount(int count) {
        // A count of zero or less shows a toast and leaves find mode. This expects a current
        // window in both branches.
        if (count <= 0) {
            ToastManager toast = ToastManager.getInstance();
            ThemeManager.getInstance().getTheme();
            toast.show(Theme.getString(944), 0);
            this.currentWebWindow().exitFindMode();
        } else {
            this.currentWebWindow().highlightMatches();
        }

    }

    private void applyNightMode(boolean leaveNightMode) {
        boolean nightMode = SettingModel.getBooleanValueByKey("IsNightMode");
        if (leaveNightMode) {
            // Message 1090 is sent only when the mode must change: arg1 0 to leave night mode, 1
            // to enter it.
            if (nightMode) {
                this.mDispatcher.sendMessage(1090, 0, 0, null);
            }
        } else if (!nightMode) {
            this.mDispatcher.sendMessage(1090, 1, 0, null);
        }

    }

    @Override
    public final void showStatusBar() {
        this.mDeviceMgr.showStatusBar();
    }

    @Override
    public final void applyStatusBarSetting() {
        boolean showOnFullScreen = SettingModel.getBooleanValueByKey("ShowStatusBarOnFullScreen");
        boolean statusBarShown = this.mDeviceMgr.isStatusBarShown();
        // With ShowStatusBarOnFullScreen off, the bar is always hidden. Otherwise it is shown only
        // if it is not already visible.
        if (!showOnFullScreen) {
            this.mDeviceMgr.hideStatusBar();
        } else if (!statusBarShown) {
            this.mDeviceMgr.showStatusBar();
        }

    }

    @Override
    public final void hideStatusBar() {
        this.mDeviceMgr.hideStatusBar();
    }

    @Override
    public final void onFullScreenToggled() {
        boolean isActive;
        label34: {
            boolean fullScreen = SettingModel.isFullScreenMode();
            boolean noOtherWindow = true;
            // The status bar is adjusted when the current web window is the active window, or when
            // either of them is null. When both exist and differ, nothing changes.
            if (this.currentWebWindow() != null && this.mWindowMgr.getActiveWindow() != null) {
                if (this.currentWebWindow() == this.mWindowMgr.getActiveWindow()) {
                    isActive = true;
                    if (!fullScreen) {
                        this.mDeviceMgr.showStatusBar();
                    } else {
                        this.applyStatusBarSetting();
                    }
                    break label34;
                }

                noOtherWindow = false;
            }

            isActive = noOtherWindow;

            if (isActive) {
                if (!fullScreen) {
                    this.mDeviceMgr.showStatusBar();
                } else {
                    this.applyStatusBarSetting();
                }
            }
        }

    }

    private void setFullScreen(boolean fullScreen, boolean save) {
        this.getMainMenu().setFullScreen(fullScreen);
        // The window mode byte is 1 for full screen and 0 otherwise. The setting is persisted only
        // when save is true.
        if (fullScreen) {
            this.currentWebWindow().setFullScreenMode((byte)1);
            this.applyStatusBarSetting();
        } else {
            this.currentWebWindow().setFullScreenMode((byte)0);
            this.mDeviceMgr.showStatusBar();
        }

        if (save) {
            SettingModel.setBooleanValueByKey("FullScreen", fullScreen);
        }

        this.currentWebWindow().titleBar.invalidate();
        this.currentWebWindow().getToolBar().invalidate();
    }

    private void startIdleTimer() {
        if (this.idleTimerEnabled) {
            // The runner is created on first use. Each call reschedules it 500 ms ahead, and the
            // call does nothing while idleTimerEnabled is false.
            if (this.idleTimer == null) {
                this.idleTimer = new DelayedRunner(new WindowRectUpdater(this));
            }

            this.idleTimer.schedule(500L);
        }

    }

    @Override
    public final void onWindowStateChange(byte state) {
        super.onWindowStateChange(state);
        switch(state) {
            case 0:
                BrowserWindow shownWindow = this.currentWebWindow();
                if (shownWindow != null && this.flashState == 1 && shownWindow.contentReady) {
                    this.flashState = 2;
                }
                break;
            case 1:
                if (this.hasPendingLoad) {
                    AbstractWindow activeWindow = this.mWindowMgr.getActiveWindow();
                    // hasPendingLoad is cleared before the load runs, so the pending load is
                    // performed once. If the active window is not a BrowserWindow, it stays set
                    // for a later state change.
                    if (activeWindow != null && activeWindow instanceof BrowserWindow) {
                        this.hasPendingLoad = false;
                        ((BrowserWindow)activeWindow).performPendingLoad();
                    }
                }

                this.checkAdBlock();
                BrowserWindow current = this.currentWebWindow();
                // The deferred action is one-shot: it is cleared as it runs. This branch expects
                // currentWebWindow() to be non-null.
                current.runDeferredAction();

                this.currentWebWindow().setHidden(false);
                this.currentWebWindow().invalidate();
                this.startIdleTimer();
                this.recordDailyUsage();
                break;
            case 2:
                this.currentWebWindow().refreshLayout(true);
                this.checkAdBlock();
                this.startIdleTimer();
                this.recordDailyUsage();
                break;
            case 3:
            case 5:
                this.hideAllPanels(false);
                if (this.idleTimer != null && this.idleTimerEnabled) {
                    this.idleTimer.cancel();
                }

                if (this.mMultiWindowMgr.isShowing()) {
                    MultiWindowManager manager = this.mMultiWindowMgr;
                    boolean keepShowing;
                    // The multi-window list is kept open only while it is animating in state 1. In
                    // any other case it is closed when the window goes to state 3 or 5.
                    if (manager.isShowing() && manager.isSwiping()) {
                        keepShowing = true;
                    } else {
                        keepShowing = false;
                    }
                    if (!keepShowing) {
                        this.mMultiWindowMgr.close();
                    }
                }
                break;
            case 4:
            case 6:
            case 7:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            default:
                break;
            case 8:
                BrowserWindow resumedWindow = this.currentWebWindow();
                if (resumedWindow != null) {
                    resumedWindow.onForeground();
                    Object novelAvailable = this.currentWebWindow().getExtra("extracted_novel_available", 0);
                    if (novelAvailable instanceof Boolean && true == (Boolean)novelAvailable) {
                        Object novelBackground = resumedWindow.getExtra("extracted_novel_background", 0);
                        if (novelBackground instanceof Boolean && true == (Boolean)novelBackground) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("extracted_webview_switch_in", true);
                            // The background flag is cleared before the message is sent, so the
                            // switch-in message 1536 fires once per background episode.
                            resumedWindow.putExtra("extracted_novel_background", Boolean.valueOf(false));
                            Message message = Message.obtain();
                            message.setData(bundle);
                            message.what = 1536;
                            mDispatcher.sendMessage(message, 0L);
                        }

                        updateNovelEntry(false);
                    }
                }

                this.checkAdBlock();
                if (this.currentWebWindow().delayedRefreshPending) {
                    this.currentWebWindow().postDelayed(new SendWindowStateTask(this), 50L);
                }
                break;
            case 14:
                BrowserWindow modeWindow = this.currentWebWindow();
                if (modeWindow != null) {
                    // In portrait, player mode is left. In landscape, immersive mode is left.
                    if (!SystemUtil.isLandscape()) {
                        if (modeWindow.inPlayerMode) {
                            InputTracker.onInput();
                            modeWindow.exitPlayerMode();
                        }
                    } else if (modeWindow.inImmersiveMode) {
                        modeWindow.exitImmersiveMode();
                    }
                }
        }

        // Listeners are told about every state, including those the switch ignores, and only after
        // this controller has acted on it.
        if (this.listeners != null) {
            this.currentWebWindow();
            for (NavigationEvent listener : (List<NavigationEvent>) this.listeners) {
                listener.onWindowSwitch(state);
            }
        }
    }

    private boolean hideAllPanels(boolean animated) {
        // The sync messages 1311 and 1095 are the same ones sent when panels 5 and 12 are hidden
        // one by one. They are sent here before all panels are dropped at once.
        this.mDispatcher.sendMessageSync(1311);
        this.mDispatcher.sendMessageSync(1095);
        return this.mPanelManager.hideAll(animated);
    }

    private void refreshWindowIfIdle() {
        BrowserWindow window = this.currentWebWindow();
        if (window != null) {
            // The title bar is shown for 200 ms and auto-hidden after 3200 ms, but only on a
            // loaded, non-blank page outside full screen.
            if (!window.isBlankPage() && !window.isFullScreen() && !window.isLoading()) {
                window.showTitleBar(200L);
                window.scheduleAutoHide(true, 3200L);
            }
        }
    }

    @Override
    public final void onScrollChanged(View view, int oldOffset, int newOffset) {
        if (oldOffset != newOffset) {
            BrowserWindow window = this.currentWebWindow();
            if (window != null) {
                BrowserWindow host = window;
                if (host != null) {
                    View content = host.getWebView();
                    if (content != null && content == view) {
                        BaseTopBarLayout topBar = window.titleBar;
                        if (topBar != null) {
                            // Clamp the offset to the range in which the title bar can move.
                            int offset = Math.min(Math.max(newOffset, -topBar.getBarHeight()), 0);
                            // Two rules decide whether panels are hidden. With
                            // FeatureFlags.hidePanelsOnScroll set, they are hidden on every change.
                            // Otherwise they are hidden only when the clamped offset moved at
                            // least hidePanelThreshold from oldOffset. With a bar height of 120, a
                            // newOffset of -300 clamps to -120 and a newOffset of 40 clamps to 0.
                            // With a threshold of 10, a move from -5 to -20 (15) hides the panels
                            // and a move from -5 to -12 (7) does not.
                            boolean hidePanels = !FeatureFlags.hidePanelsOnScroll;
                            if (hidePanels && Math.abs(oldOffset - offset) < this.hidePanelThreshold) {
                                hidePanels = false;
                            } else {
                                hidePanels = true;
                            }
                            if (hidePanels) {
                                if (this.mPanelManager.isShowing(5)) {
                                    this.mPanelManager.hide(5, true);
                                    this.mDispatcher.sendMessageSync(1311);
                                }

                                if (this.mPanelManager.isShowing(12)) {
                                    this.mPanelManager.hide(12, true);
                                    this.mDispatcher.sendMessageSync(1095);
                                }

                                if (this.mPanelManager.isShowing(6)) {
                                    this.mPanelManager.hide(6, true);
                                }

                                if (this.mPanelManager.isShowing(10)) {
                                    this.mPanelManager.hide(10, true);
                                }

                                if (FeatureFlags.hidePanelsOnScroll) {
                                    if (this.mPanelManager.isShowing(2)) {
                                        this.mPanelManager.hide(2, true);
                                    }

                                    if (this.getMainMenu().isShowing()) {
                                        this.getMainMenu().hide(true);
                                    }
                                }
                            }

                            if (window.eventHub != null) {
                                window.eventHub.bus.post("WebHorizonScroller", Integer.valueOf(offset));
                            }

                            if (!window.titleBarFrozen) {
                                // While the bar animates, the offset is only recorded. The pending
                                // flag and value are left for the window to apply once the
                                // animation ends.
                                if (window.titleBar.isAnimating()) {
                                    window.titleBarOffsetDeferred = true;
                                    window.pendingTitleBarOffset = offset;
                                } else {
                                    window.titleBarOffsetDeferred = false;
                                    int top = window.titleBar.getTop();
                                    // Moves the title bar only in the direction of the scroll.
                                    // When scrolling down (offset below oldOffset) its top must
                                    // not already be above the new offset, and when scrolling up
                                    // its top must not already be below it. For example, old -10,
                                    // offset -30 and top -20 moves the bar, but a top of -40
                                    // leaves it where it is. Equal offsets pass both tests.
                                    if ((offset <= oldOffset || top <= offset) &&
                                            (offset >= oldOffset || top >= offset)) {
                                        window.titleBarAnimating = false;
                                        window.titleBar.setOffset(offset);
                                        window.titleBarSnapped = false;
                                    }

                                }
                            }

                            if (window.needsRelayout()) {
                                window.refreshLayout(true);
                            }

                            // A drag that left the bar at a different offset than the one just
                            // computed is committed, so the bar and the scroll position agree
                            // again.
                            if (topBar.dragging && topBar.offset != offset) {
                                topBar.commitOffset();
                            }
                        }
                    }
                }
            }
        }
    }

    public final boolean sendUploadRequest(LoadRequest loadRequest, int srcUrlHostCode, boolean isSpdch) {
        Message message = new Message();
        Bundle params = new Bundle();
        message.what = 1071;
        message.obj = loadRequest;
        // Both values are narrowed to a byte, so a srcUrlHostCode outside -128..127 wraps: 300 is
        // sent as 44. The extra type is 1 for isSpdch and 0 otherwise. The method always returns
        // true because the message is sent asynchronously.
        params.putByte("upload_type", (byte) srcUrlHostCode);
        params.putByte("upload_exta_type", (byte) (isSpdch ? 1 : 0));
        message.setData(params);
        mDispatcher.sendMessage(message, 0L);
        return true;
    }

    @Override
    public final boolean onWindowKeyEvent(int keyCode, KeyEvent event) {
        // While the multi-window list is shown, every key is consumed and only a back up (action
        // 1, KEYCODE_BACK 4) closes it.
        if (this.mMultiWindowMgr.isShowing()) {
            InputTracker.onInput();
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                this.mMultiWindowMgr.hide();
            }

            return true;
        } else {
            BrowserWindow window = this.currentWebWindow();
            if (window != null) {
                if (window.inPlayerMode) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        InputTracker.onInput();
                        switch(keyCode) {
                            case KeyEvent.KEYCODE_BACK:
                                // In player mode, back first goes to the 1807 handler, and the
                                // player mode is exited only if that handler does not report true.
                                if (!ValueUtil.isTrue(this.mDispatcher.sendMessageSync(1807, event))) {
                                    window.exitPlayerMode();
                                }

                                return true;
                            case KeyEvent.KEYCODE_MENU:
                                if (ValueUtil.isTrue(this.mDispatcher.sendMessageSync(1807, event))) {
                                    return true;
                                }
                        }
                    } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                        this.mDispatcher.sendMessageSync(1807, event);
                        return true;
                    }
                } else if (window.inImmersiveMode) {
                    if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                        Boolean consumed = (Boolean)this.mDispatcher.sendMessageSync(1807, event);
                        if (consumed != null && consumed) {
                            return true;
                        }

                        return false;
                    }

                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        InputTracker.onInput();
                        switch(keyCode) {
                            case KeyEvent.KEYCODE_BACK:
                                window.exitImmersiveMode();
                                return true;
                        }
                    }
                } else if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch(keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            ++this.backPressCount;
                            break;
                        case KeyEvent.KEYCODE_VOLUME_UP:
                        case KeyEvent.KEYCODE_VOLUME_DOWN:
                            if (window == this.getCurrentWindow()) {
                                if (this.volumeKeyScrollEnabled && SettingModel.getBooleanValueByKey("VolumeKeyScrollMode")) {
                                    StatsModel.addCustomStats("wei_7");

                                    // A held key sends repeated downs. busy keeps them from
                                    // restarting a scroll that is already running, but they are
                                    // still consumed.
                                    if (!this.busy) {
                                        this.startVolumeScroll(keyCode == KeyEvent.KEYCODE_VOLUME_UP);
                                    }

                                    return true;
                                }
                            }
                    }
                } else if (event.getAction() == KeyEvent.ACTION_UP) {
                    switch(keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            // Only the up of a single press, or an up that InputTracker does not
                            // report as repeating, runs the back handling. backPressCount is reset
                            // at 668, which a handled back returns before reaching.
                            if (this.backPressCount == 1 || !InputTracker.isRepeating()) {
                                InputTracker.onInput();

                                boolean handled;
                                BrowserWindow current = this.currentWebWindow();
                                if (current != null) {
                                    // When back navigation is disabled, back is swallowed here.
                                    // Otherwise the first matching state wins, in this order: find
                                    // mode, text selection, page history, then the multi-window
                                    // list.
                                    if (!FeatureFlags.backNavigationEnabled) {
                                        handled = true;
                                    } else if (current.inFindMode) {
                                        current.exitFindMode();
                                        handled = true;
                                    } else if (current.isTextSelecting()) {
                                        current.exitTextSelection();
                                        StatsModel.addCustomStats("kn_3");
                                        handled = true;
                                    } else if (!current.isBlankPage() && current.canGoBack()) {
                                        current.goBack();
                                        this.navigationState = 0;
                                        handled = true;
                                    } else if (this.mMultiWindowMgr.isShowing()) {
                                        this.mMultiWindowMgr.hide();
                                        handled = true;
                                    } else {
                                        handled = false;
                                    }
                                } else {
                                    handled = false;
                                }

                                if (handled) {
                                    return true;
                                }
                            }

                            this.backPressCount = 0;
                            StatsModel.addCustomStats("bl_80");
                            break;
                        case KeyEvent.KEYCODE_VOLUME_UP:
                        case KeyEvent.KEYCODE_VOLUME_DOWN:
                            if (window == this.getCurrentWindow()) {
                                if (SettingModel.getBooleanValueByKey("VolumeKeyScrollMode")) {
                                    this.busy = false;
                                    return true;
                                }
                            }
                            break;
                        case KeyEvent.KEYCODE_MENU:
                            InputTracker.onInput();
                            // The menu key is consumed even when it is ignored in find mode or
                            // while allowVisible is false.
                            if (!window.inFindMode && this.allowVisible) {
                                if (window.inPanelMode) {
                                    window.exitPanelMode(true);
                                } else {
                                    this.toggleMenu(true);
                                }
                            }

                            StatsModel.addCustomStats("bl_81");
                            return true;
                        case KeyEvent.KEYCODE_SEARCH:
                            InputTracker.onInput();

                            if (!this.currentWebWindow().inPanelMode) {
                                Boolean searchShown = (Boolean) this.mDispatcher.sendMessageSync(1401);
                                boolean openSearch;
                                if (searchShown == null || !searchShown.booleanValue()) {
                                    openSearch = true;
                                } else {
                                    openSearch = false;
                                }

                                // Opening search ends with break and so returns false at 718. When
                                // search is already shown, or the window is in panel mode, the key
                                // is consumed.
                                if (openSearch) {
                                    Message message = new Message();
                                    message.what = 1032;
                                    message.arg1 = 4097;
                                    this.mDispatcher.sendMessage(message, 0L);
                                    window.titleBar.getAddressBar().setState(2, false);
                                    break;
                                }
                            }

                            return true;
                    }
                }

                return false;
            }

            // With no browser window, every key is consumed.
            return true;
        }
    }

    @Override
    public final void onWindowActivated() {
        this.selectWindow(this.mWindowMgr.getCurrentIndex());
        this.animateToolbarBadge(this.currentWebWindow(), this.currentWebWindow(), false);
    }

    private void startVolumeScroll(boolean up) {
        this.busy = true;
        this.lastX = 0;
        this.continueVolumeScroll(up);
    }

    // Repeats the volume-key scroll, faster after the first step, and stops after a few steps.
    void continueVolumeScroll(boolean up) {
        if (this.busy) {
            // The first step waits 300 ms and later steps 120 ms. lastX counts steps, so the step
            // taken at lastX 11 is the twelfth and last one and clears busy. A key up also clears
            // busy to stop the repeat early.
            int delay = this.lastX > 0 ? 120 : 300;
            boolean lastStep = false;
            if (this.lastX > 10) {
                lastStep = true;
                this.busy = false;
            }

            if (up) {
                this.currentWebWindow().scrollPageUp(lastStep);
            } else {
                this.currentWebWindow().scrollPageDown(lastStep);
            }

            this.currentWebWindow().postDelayed(new ToggleTask(this, up), (long)delay);
            ++this.lastX;
        }
    }

    private boolean isDispatcherFlagSet() {
        Object result = this.mDispatcher.sendMessageSync(1855);
        // A null or non-Boolean reply counts as false.
        return result instanceof Boolean ? (Boolean)result : false;
    }

    final void beginNavigation() {
        ElapsedTimer.init();
        this.navigationState = 2;
        // Cancelling first makes every call restart the 2000 ms timer rather than queue a second
        // run.
        this.delayTimer.cancel();
        this.delayTimer.schedule(2000L);
        this.mDispatcher.sendMessage(1275, 0L);
    }

    @Override
    public final void onPanelHidden(BasePanel panel, boolean animated) {
        if (panel instanceof MultiWindowListPanel) {
            if (this.currentWebWindow() != null) {
                this.currentWebWindow().setMultiWindowListShown(false);
            }
        } else if (panel instanceof MenuPanelBase) {
            BrowserWindow window = this.currentWebWindow();
            if (window != null) {
                window.setMenuShown(false);
                boolean autoHide;
                if (window.titleBar != null) {
                    autoHide = !window.titleBar.isFixed();
                } else {
                    autoHide = true;
                }

                // A fixed title bar is not auto-hidden when the menu closes. A missing title bar
                // counts as not fixed.
                if (autoHide) {
                    window.scheduleAutoHide(true, 200L);
                }

                if (!this.currentWebWindow().inPanelMode) {
                    this.currentWebWindow().getToolBar().switchTo(0, animated);
                }
            }
        }

        this.deactivateOtherWindows();
    }

    @Override
    public final void onPanelClosed(BasePanel panel) {
        BrowserWindow window = this.currentWebWindow();
        if (window != null && window.webView != null) {
            window.setRenderPriority("NORMAL");
        }

    }

    @Override
    public final boolean onKeyShortcut(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Back up hides all panels and menu up toggles the menu. Any other key goes to the
        // superclass.
        if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            this.hideAllPanels(true);
            handled = true;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_UP) {
            this.toggleMenu(true);
            handled = true;
        }

        return handled ? handled : super.onKeyShortcut(keyCode, event);
    }

    @Override
    public final void onMenuHide() {
        this.hideAllPanels(true);
        BrowserWindow window = this.currentWebWindow();
        if (window != null) {
            TopBarLayout titleBar = window.titleBar;
            TopBarLayout.clearStaticState();
        }

    }

    @Override
    public final void onMenuDismiss() {
        this.hideAllPanels(true);
        BrowserWindow window = this.currentWebWindow();
        if (window != null) {
            TopBarLayout titleBar = window.titleBar;
            TopBarLayout.clearStaticState();
        }

    }

    @Override
    public final void onTitleBarSwitched() {
        BrowserWindow window = this.currentWebWindow();
        if (window != null) {
            window.titleBar.isSwitched = true;
            TopBarLayout titleBar = window.titleBar;
        }

    }

    @Override
    public final void onPanelShown(BasePanel panel, boolean animated) {
        BrowserWindow window = this.currentWebWindow();
        if (window != null) {
            if (window.webView != null) {
                window.setRenderPriority("LOW");
            }

            if (panel instanceof MultiWindowListPanel) {
                window.setMultiWindowListShown(true);
                this.getAnimState().reset();
            } else if (panel instanceof MenuPanelBase) {
                window.setMenuShown(true);
                this.getAnimState().reset();
                // In panel mode the toolbar is not switched to config 3, and the forward button is
                // not updated either.
                if (!this.currentWebWindow().inPanelMode) {
                    this.currentWebWindow().getToolBar().switchTo(3, animated);
                    this.UpdateForwardButton();
                }
            }

            this.activateOtherWindows();
        }
    }

    public final void UpdateForwardButton() {
        BrowserWindow window = this.currentWebWindow();
        if (window != null) {
            ToolBarConfig config = window.getToolBar().getConfig(3);
            if (config != null) {
                ToolBarEvent button = config.findItem(30071);
                if (button != null) {
                    // Forward stays disabled while the page is at the end of its history.
                    button.setEnabled(!window.isAtHistoryEnd());
                }
            }
        }

    }

    @Override
    public final void onPanelOpened(BasePanel panel) {
        if (this.getMainMenu().isInitialized() && panel.equals(this.getMainMenu().getPanel())) {
            ActionTracker.onMenuShown();
        }

    }

    private void activateOtherWindows() {
        BrowserWindow current = this.currentWebWindow();
        if (current != null) {
            int count = this.mWindowMgr.getWindowCount();

            for(int i = 0; i < count; ++i) {
                AbstractWindow other = this.mWindowMgr.getWindowAt(i);
                if (other instanceof BrowserWindow && other != current) {
                    ((BrowserWindow)other).setOverlayState(true, false);
                }
            }

            // The current window gets the landscape flag while the other browser windows get
            // false. deactivateOtherWindows mirrors this with true for the current window.
            current.setOverlayState(true, SystemUtil.isLandscape());
        }

    }

    private void deactivateOtherWindows() {
        BrowserWindow current = this.currentWebWindow();
        if (current != null) {
            int count = this.mWindowMgr.getWindowCount();

            for(int i = 0; i < count; ++i) {
                AbstractWindow other = this.mWindowMgr.getWindowAt(i);
                if (other instanceof BrowserWindow && other != current) {
                    ((BrowserWindow)other).setOverlayState(false, false);
                }
            }

            current.setOverlayState(false, true);
        }

    }

    @Override
    public final void setHorizontalScrollEnabled(boolean enabled) {
        this.horizontalScrollEnabled = enabled;
    }

    @Override
    public final boolean onMultiTouch(MotionEvent event) {
        boolean consumed = false;
        if (!this.twoFingerGestureEnabled) {
            consumed = false;
                return consumed;
        } else {
            BrowserWindow window = this.currentWebWindow();
            if (this.horizontalScrollEnabled && (window == null || !window.inFindMode)) {
                // The gesture is left to the toolbar host only for a move (action 2) with more
                // than one pointer, on a non-blank page whose host exists and reports it handles
                // multi-touch. Every other event goes to the gesture detector.
                if (event.getAction() != MotionEvent.ACTION_MOVE || event.getPointerCount() <= 1 || window == null
                        || (!window.isBlankPage() ? window.getWebView() == null : true)) {
                    // allowBack is cleared on down (0) and up (1), so a long-press cancel happens
                    // at most once per touch sequence.
                    if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_UP) {
                        this.allowBack = false;
                    }

                    // The gesture view is created on the first multi-pointer event only, added as
                    // an overlay and kept GONE (8), so it detects gestures without drawing.
                    if (this.gestureDetector == null && event.getPointerCount() > 1) {
                        this.gestureDetector = new GestureView(this.mContext, this);
                        this.mWindowMgr.addOverlay(this.gestureDetector);
                        this.gestureDetector.setVisibility(View.GONE);
                    }

                    // On the first consumed event of a sequence, the host's pending long press is
                    // cancelled so a two-finger gesture does not also trigger it.
                    if (this.gestureDetector != null && (consumed = this.gestureDetector.onTouchEvent(event)) && !this.allowBack) {
                        if (window != null && window.getWebView() != null) {
                            window.getWebView().cancelLongPress();
                        }

                        this.allowBack = true;
                        return consumed;
                    }
                    return consumed;
                } else {
                    consumed = false;
                        return consumed;
                }
            } else {
                consumed = false;
                    return consumed;
            }
        }
    }

    /**
     * Records stats for a page open and posts the actual load to a background task. The
     * smart-reader setting is read here, on the calling thread, and handed to the task.
     */
    public final void recordPageOpen(final String urlArg, final boolean append, final boolean record,
                               final boolean useSearchEngine, final boolean requirePrefix) {
        int count;

        // The window-count stat is only recorded for a non-empty URL other than the home marker,
        // and only when no prefix is required. It covers counts 1 to 10, so 3 open windows gives
        // "simein_3". Zero windows, or more than 10, record nothing.
        if (urlArg != null && urlArg.length() != 0) {
            if (!"ext:lp:home".equalsIgnoreCase(urlArg)) {
                if (!requirePrefix) {
                    count = mWindowMgr.getWindowCount();
                    if (count > 0) {
                        if (count <= 10) {
                            StatsModel.addCustomStats("simein_" + count);
                        }
                    }
                }
            }
        }

        final boolean smartReader = SettingModel.getBooleanValueByKey("EnableSmartReader", false);
        BackgroundTaskExecutor.post(new OpenUrlTask(this, urlArg, append, record, useSearchEngine, requirePrefix, smartReader));

        // The cloud-speed stat is only sent for opens that are not appends, and never for the home
        // marker.
        if (!append) {
            if (!"ext:lp:home".equalsIgnoreCase(urlArg)) {
                StatsModel.addCustomCloudSpeedStats(urlArg, SettingModel.getBooleanValueByKey("NetworkCanConnectFoxy", false), NetworkUtil.getVersionInfo(), SettingModel.getBooleanValueByKey("UCProxyMobileNetwork", false), SettingModel.getBooleanValueByKey("UCProxyWifi", false), AccessControlMgr.getAccessible("ResWebAcList", urlArg), AccessControlMgr.getAccessible("ResDirectWap", urlArg));
            }
        }
    }

    public static void prepareWindow() {

    }

    @Override
    public final void refreshGestureState() {

        mPanelManager.hidePanels(false);

        mWindowMgr.beginSwitch();

        GestureHandler listener = deviceListener;

        int nWindows = mWindowMgr.getWindowCount();
        int nIndex = mWindowMgr.getCurrentWindowIndex();

        GestureState state = listener.state;
        state.windowCount = nWindows;
        state.refresh();
        listener.currentIndex = nIndex;

        StatsModel.addFunStateStats("ges_0");
    }

    @Override
    public final void removeWindowAt(int index) {

        // Switch mode is ended before the window at that index is removed.
        mWindowMgr.endSwitch();

        removeWindow(index);
    }

    @Override
    public final void previewWindow(int index) {
        switchToWindow(false, index);
    }

    @Override
    public final void onWindowDetach(int index) {
        detachWindow(index);
    }

    @Override
    public final int getActiveWindowIndex() {
        return mWindowMgr.getCurrentWindowIndex();
    }

    @Override
    public final void updateWindowSnapshot(int index, Bitmap bitmap) {
        AbstractWindow window = mWindowMgr.getWindowAt(index);
        if (window instanceof BrowserWindow) {
            BrowserWindow webWindow = (BrowserWindow) window;
            int offset = webWindow.pageType != 0 && webWindow.webView != null ? webWindow.webView.getScrollOffset() : 0;
            webWindow.snapshotOffset = offset;
            webWindow.setSnapshot(bitmap);
        } else {
            window.setSnapshot(bitmap);
        }
    }

    @Override
    public final void drawCurrentWindow(Bitmap bitmap) {
        if (bitmap != null) {
            currentWebWindow().captureTo(bitmap, -1, false, false);
            Canvas canvas = new Canvas(bitmap);
            currentWebWindow().prepareDraw();
            currentWebWindow().drawTitleBar(canvas);
            if (!FeatureFlags.toolbarInPage) {
                currentWebWindow().drawToolBar(canvas);
            }
        }
    }

    @Override
    public final void onGestureFeedback() {
        SystemUtil.vibrate(0L);
    }

    @Override
    public final void onWindowIndexChanged(int index) {}

    @Override
    public final void onVisibilityChanged(boolean show) {
        startVolumeScroll(show);
    }

    @Override
    public final void resetBusyState() {
        busy = false;
    }

    private String getCurrentUrl() {
        // Returns an empty string, not null, when there is no current window.
        BrowserWindow w = currentWebWindow();
        return w == null ? "" : w.getFocusedUrl();
    }

    // Wraps a page into the mobile navigation share link
    public static String buildNaviUrl(String title, String url) {
        // Returns null when either argument is null, or when the URL cannot be made valid.
        if (title == null || url == null) {
            return null;
        }

        url = URLUtil.getValidUrl(url);

        if (url == null) {
            return null;
        }

        // A title longer than 15 characters keeps only its first 12 characters plus "...". A
        // 20-character title therefore becomes 15 characters, and titles of 15 or fewer are kept
        // whole.
        String shortTitle = title;
        if (title.length() > 15) {
            shortTitle = title.substring(0, 12) + "...";
        }

        // The single-argument URLEncoder.encode uses the platform default charset. The same
        // encoded URL is written into both the b and b2 parameters.
        String naviUrl = "http://f.10086.cn/dxbdtr/toTr.do?b=" + URLEncoder.encode(url);
        naviUrl += ("&b2=" + URLEncoder.encode(url));
        naviUrl += ("&c=" + URLEncoder.encode(shortTitle));
        naviUrl += "&tp=wap.ucweb2&nb=1";
        // The internal-scheme prefix is added last, so it wraps the fully built query string.
        naviUrl = "ext:as:lp_navi_awap-652*0*0-U79794:" + naviUrl;

        return naviUrl;
    }

    // Animates the "+1"/"-1" window count change on the toolbar's window button
    private void animateToolbarBadge(BrowserWindow src, BrowserWindow dst, boolean flag) {

        if (src == null || dst == null) {
            return;
        }

        if (FeatureFlags.getUiLevel() == 2) {
            return;
        }

        if (!SettingModel.getBooleanValueByKey("AnimationIsOpen", false)) {
            return;
        }

        BottomToolBar src_tb = src.getToolBar();

        ToolBarItem item = src_tb.itemGroup.findItem(30039);

        if (!(item instanceof ToolBarWindowItem))
            return;

        ToolBarWindowItem tb_window_item = (ToolBarWindowItem)item;

        // The background is taken off while the item is drawn into the animation bitmap, so only
        // the item itself is captured. It is put back at the end.
        Drawable backupDrawable = tb_window_item.getBackground();
        tb_window_item.setBackgroundDrawable((Drawable)null);

        // The temporary "+1"/"-1" text must be set before the item is drawn into the bitmap.
        // refreshCount further down restores the real count afterwards, so keep that order.
        if (flag) {

            tb_window_item.setCountText("+1");
        } else {

            tb_window_item.setCountText("-1");
        }

        Rect boundsRect = new Rect();
        tb_window_item.getGlobalVisibleRect(boundsRect);

        int[] location = new int[2];
        src.getLocationOnScreen(location);

        // Converts the item's global rectangle into coordinates relative to the source window's
        // on-screen origin. The animation view is placed in the destination window's overlay using
        // these coordinates.
        boundsRect.offset(0 - location[0], 0 - location[1]);

        WindowCountAnimView anim = new WindowCountAnimView(mContext);

        int w = tb_window_item.getWidth();
        int h = tb_window_item.getHeight();

        if (tb_window_item != null) {
            if (anim.bitmap != null
                    && (anim.bitmap.getWidth() != w || anim.bitmap.getHeight() != h)) {
                if (!anim.bitmap.isRecycled()) {
                    anim.bitmap.recycle();
                }
                anim.bitmap = null;
            }
            if (anim.bitmap == null)
                anim.bitmap = BitmapUtils.createBitmap(w, h, Bitmap.Config.ARGB_8888);

            if (anim.bitmap != null) {
                Canvas c = new Canvas(anim.bitmap);
                tb_window_item.draw(c);
                anim.srcRect.set(0, 0, w, h);
            }
        }

        anim.itemHeight = tb_window_item.getHeight();

        anim.startRect.set(boundsRect);
        anim.currentRect.set(boundsRect);

        tb_window_item.refreshCount();

        tb_window_item.setBackgroundDrawable(backupDrawable);

        dst.overlayLayer.addView(anim);

        // If the bitmap could not be created, the view is still added but no animator starts. The
        // move takes the first 40% of the duration, and shrink and fade take the remaining 60%,
        // after a 40% delay. For example, a duration of 500 gives a move over 0–200 ms and
        // shrink/fade over 200–500 ms. Only the alpha animator gets the lifecycle listener, and it
        // finishes last along with the shrink.
        if (anim.bitmap != null) {
            anim.moveAnimator = android.animation.ValueAnimator.ofFloat(0.0F, 1.0F);
            anim.moveAnimator.setDuration((long)(0.4F * anim.duration));
            anim.moveAnimator.setInterpolator(new DecelerateInterpolator());
            anim.moveAnimator.addUpdateListener(anim);

            anim.shrinkAnimator = android.animation.ValueAnimator.ofFloat(1.0F, 0.0F);
            anim.shrinkAnimator.setDuration((long)(0.6F * anim.duration));
            anim.shrinkAnimator.setInterpolator(new AccelerateInterpolator());
            anim.shrinkAnimator.addUpdateListener(anim);
            anim.shrinkAnimator.setStartDelay((long)(0.4F * anim.duration));

            anim.alphaAnimator = android.animation.ValueAnimator.ofInt(255, 50);
            anim.alphaAnimator.setDuration((long)(0.6F * anim.duration));
            anim.alphaAnimator.setInterpolator(new AccelerateInterpolator());
            anim.alphaAnimator.addListener(anim);
            anim.alphaAnimator.addUpdateListener(anim);
            anim.alphaAnimator.setStartDelay((long)(0.4F * anim.duration));
            anim.moveAnimator.start();
            anim.shrinkAnimator.start();
            anim.alphaAnimator.start();
        }
    }

    @Override
    public final void onContextMenuItemClick(ContextMenuItem item, Object data) {
        String qrCodeUrl = null;
        // The data passed with every item must be a ContextMenuTarget, because the cast happens before
        // the switch.
        ContextMenuTarget hitInfo = (ContextMenuTarget) data;
        switch (item.getItemId()) {
            case 20002:
                {
                    String linkUrl = hitInfo.getLinkUrl();
                    String pageUrl = currentWebWindow().getUrl();
                    // Internal or local links may not be opened from an ordinary web page
                    if (linkUrl != null && !currentWebWindow().isHomePage() && (URLUtil.isExtURI(linkUrl) && !URLUtil.isLocalFileURI(pageUrl)
                            && !URLUtil.isUrlHasPrefix(pageUrl, "file:///android_asset/")
                            && !AccessControlMgr.isHostInUCInternalDomain(URLUtil.getHostFromUrl(pageUrl))
                            || URLUtil.isFileUrl(linkUrl) && !URLUtil.isFileUrl(pageUrl))) {
                        break;
                    }
                    if (linkUrl != null) {
                        PanelMessageData params = new PanelMessageData();
                        params.newWindow = true;
                        params.activate = true;
                        params.fromUser = true;
                        params.url = linkUrl;
                        Message message = new Message();
                        message.what = 1155;
                        message.obj = params;
                        mDispatcher.sendMessageSync(message);
                    }
                    StatsModel.addMenuStats("c10");
                    break;
                }
            case 20003:
                {
                    String linkUrl = hitInfo.getLinkUrl();
                    String pageUrl = currentWebWindow().getUrl();
                    // Same guard as the foreground case above. This branch opens the link in the
                    // background and posts the message asynchronously instead of sending it
                    // synchronously.
                    if (linkUrl != null && !currentWebWindow().isHomePage() && (URLUtil.isExtURI(linkUrl) && !URLUtil.isLocalFileURI(pageUrl)
                            && !URLUtil.isUrlHasPrefix(pageUrl, "file:///android_asset/")
                            && !AccessControlMgr.isHostInUCInternalDomain(URLUtil.getHostFromUrl(pageUrl))
                            || URLUtil.isFileUrl(linkUrl) && !URLUtil.isFileUrl(pageUrl))) {
                        break;
                    }
                    if (linkUrl != null) {
                        PanelMessageData params = new PanelMessageData();
                        params.newWindow = true;
                        params.url = linkUrl;
                        params.fromUser = true;
                        params.background = true;
                        Message message = new Message();
                        message.what = 1155;
                        message.obj = params;
                        mDispatcher.sendMessage(message, 0L);
                    }
                    StatsModel.addMenuStats("c09");
                    break;
                }
            case 20004:
                {
                    BrowserWindow window = currentWebWindow();
                    String imageUrl = hitInfo.getImageUrl();
                    if (window.webView != null) {
                        window.webView.reloadImage(imageUrl);
                    }
                    // The reload stat is only counted while image mode is on.
                    if (SettingModel.isImageMode()) {
                        StatsModel.addCustomStats("pic_reload");
                    }
                    break;
                }
            case 20005:
                {
                    mDispatcher.sendMessageWithArgs(1250, 0, 0, "pic_enter2");
                    break;
                }
            case 20006:
                addBookmark(null);
                StatsModel.addMenuStats("c29");
                break;
            case 20007:
                {
                    String saveDir = SystemPaths.getSavePageDir();
                    ThemeManager.getInstance().getTheme();
                    String path = saveDir + Theme.getString(1055);
                    ThemeManager.getInstance().getTheme();
                    String fileName = Theme.getString(1056);
                    currentWebWindow().savePageTo(path, fileName, 3);
                    StatsModel.addMenuStats("c165");
                    break;
                }
            case 20008:
                dispatchPageInfo(hitInfo.getType());
                // Types 1 and 7 share one stat, and types 6 and 8 share another. Any other type
                // records no extra stat, but the c24 menu stat is still counted.
                switch (hitInfo.getType()) {
                    case 0:
                        StatsModel.addCustomStats("moon_09");
                        break;
                    case 1:
                    case 7:
                        StatsModel.addCustomStats("moon_06");
                        break;
                    case 5:
                        StatsModel.addCustomStats("moon_08");
                        break;
                    case 6:
                    case 8:
                        StatsModel.addCustomStats("moon_07");
                        break;
                    default:
                        break;
                }
                StatsModel.addMenuStats("c24");
                break;
            case 20009:
                saveImage(hitInfo.getImageUrl());
                break;
            case 20011:
                {
                    String url = URLUtil.checkUrlFromSpecialProtocol(URLUtil.getValidUrl(getCurrentUrl()));
                    DownloadRequest task = new DownloadRequest(url);
                    float[] touch = currentWebWindow().lastTouchPoint;
                    // The last touch point is cut down to whole pixels.
                    task.anchorPoint = new Point((int) touch[0], (int) touch[1]);
                    // An APK is recognised by the MIME type guessed from the URL. Only then does
                    // the task keep the source window and carry the APK flag.
                    if (MimeTypeUtil.getInstance().getMimeTypeFromUrl(url).equalsIgnoreCase("application/vnd.android.package-archive")) {
                        task.window = currentWebWindow();
                        task.isApk = true;
                    }
                    setDownloadReferer(currentWebWindow().getUrl(), task);
                    dispatchDownload(task);
                    StatsModel.addCustomStats("moon_03");
                    break;
                }
            // Records the menu stat, then continues into 20021 to start text selection.
            case 20012:
                StatsModel.addMenuStats("c20");
                // falls through
            case 20021:
                {
                    BrowserWindow window = currentWebWindow();
                    if (window.webView != null) {
                        window.webView.selectText();
                    }
                    break;
                }
            case 20013:
                {
                    ShareIntentHelper share = ShareIntentHelper.create();
                    ThemeManager.getInstance().getTheme();
                    BrowserWindow window = currentWebWindow();
                    String selectedText;
                    if (window != null && window.webView != null) {
                        selectedText = window.webView.getSelectedText();
                    } else {
                        selectedText = "";
                    }
                    share.subject = selectedText;
                    String content;
                    // With no selection, the link text in the template is replaced by nothing, and
                    // that text is also used as the subject instead of an empty one. The
                    // screenshot is attached when it could be saved, but the MIME type stays
                    // text/plain here.
                    if (StringUtil.isEmpty(selectedText)) {
                        content = Theme.getString(2479).replace("#link_text#", "");
                        share.subject = content;
                    } else {
                        content = Theme.getString(2479).replace("#link_text#", selectedText);
                    }
                    share.content = content;
                    share.mimeType = "text/plain";
                    share.url = getCurrentUrl();
                    share.shareType = 1;
                    share.chooserTitle = Theme.getString(1596);
                    String path = SystemUtil.saveBitmapToTempFile(BrowserController.getInstance().getScreenshot());
                    if (path != null) {
                        share.imagePath = path;
                    }
                    Message message = Message.obtain();
                    message.what = 1140;
                    message.obj = share.toIntent();
                    ShareReporter.getInstance().setFrom("7");
                    ShareReporter.getInstance().setShareHost(URLUtil.getRootHostFromUrl(getCurrentWindowUrl()));
                    mDispatcher.sendMessage(message, 0L);
                    StatsModel.addMenuStats("c25");
                    StatsModel.addCustomStats("lfz_004");
                    break;
                }
            case 20015:
                {
                    mDispatcher.sendEmptyMessage(1164, 0L);
                    StatsModel.addCustomStats("moon_04");
                    break;
                }
            case 20016:
                showPageInfo();
                StatsModel.addCustomStats("moon_05");
                break;
            case 20017:
                ShareReporter.getInstance().setFrom("4");
                StatsModel.addCustomStats("lfz_008");
                sharePage(null);
                break;
            case 20019:
                currentWebWindow().pasteText(ClipboardModel.getInstance().getFirstClipboardData());
                StatsModel.addMenuStats("a71");
                break;
            case 20020:
                {
                    Message message = new Message();
                    message.what = 1103;
                    message.arg1 = 1106;
                    mDispatcher.sendMessage(message, 0L);
                    StatsModel.addCustomStats("c22");
                    break;
                }
            case 20022:
                {
                    BrowserWindow window = currentWebWindow();
                    if (window.webView != null) {
                        window.webView.selectAll();
                    }
                    StatsModel.addCustomStats("moon_01");
                    break;
                }
            case 20023:
                {
                    BrowserWindow window = currentWebWindow();
                    if (window.webView != null) {
                        window.webView.copyText();
                    }
                    StatsModel.addCustomStats("moon_02");
                    break;
                }
            case 20081:
                {
                    BrowserWindow window = currentWebWindow();
                    if (window.webView != null) {
                        window.webView.exitSelection();
                    }
                    break;
                }
            case 20082:
                {
                    BrowserWindow window = currentWebWindow();
                    if (window != null) {
                        if (window.qrCodeUrl != null) {
                            qrCodeUrl = window.qrCodeUrl;
                        }
                        // The QR stat is counted whenever a window exists, even when no QR URL was
                        // found.
                        if (qrCodeUrl != null) {
                            PanelMessageData params = new PanelMessageData();
                            params.newWindow = true;
                            params.url = qrCodeUrl;
                            params.fromUser = true;
                            Message message = new Message();
                            message.what = 1155;
                            message.obj = params;
                            mDispatcher.sendMessage(message, 0L);
                        }
                        StatsModel.addCustomStats("erwm_13");
                    }
                    break;
                }
            case 20084:
                {
                    String url = getCurrentUrl();
                    // An empty URL skips the copy and the toast, but the stat is still recorded.
                    if (!StringUtil.isEmpty(url)) {
                        SystemUtil.copyToClipboard(url);
                        ClipboardModel.getInstance().addClipboardData(url);
                        ToastManager toast = ToastManager.getInstance();
                        ThemeManager.getInstance().getTheme();
                        toast.showToast(Theme.getString(938), 0);
                    }
                    StatsModel.addCustomStats("url_lp_cp");
                    break;
                }
            case 20085:
                openSecondaryPanel();
                StatsModel.addCustomStats("te_lp_ft");
                break;
            case 20086:
                {
                    mDispatcher.sendEmptyMessage(1473, 0L);
                    StatsModel.addCustomStats("te_lp_tls");
                    break;
                }
            case 20087:
                {
                    mDispatcher.sendEmptyMessage(1473, 0L);
                    StatsModel.addCustomStats("menu_lp_tls");
                    break;
                }
            case com.MelvaLor.Row.R.string.webview_context_fetion_share:
                {
                    BrowserWindow window = currentWebWindow();
                    if (window != null) {
                        String title = "";
                        String url = "";
                        if (window != null) {
                            title = window.getTitle();
                            url = window.getUrl();
                        }
                        String naviUrl = buildNaviUrl(title, url);
                        // A null or empty share link is not loaded. The stat is counted
                        // regardless, even without a window.
                        if (!TextUtils.isEmpty(naviUrl)) {
                            PanelMessageData params = new PanelMessageData();
                            params.url = naviUrl;
                            Message message = new Message();
                            message.what = 1154;
                            message.obj = params;
                            mDispatcher.sendMessageSync(message);
                        }
                    }
                    StatsModel.addCustomStats("feixinshare_1");
                    break;
                }
            default:
                break;
        }
    }

    private static void showErrorToast() {
        // Resets the share reporter so that the source and host set before a failed share do not
        // carry over to the next one.
        ShareReporter.getInstance().reset();
        ToastManager toast = ToastManager.getInstance();
        ThemeManager.getInstance().getTheme();
        toast.showToast(Theme.getString(1582), 1);
    }

    private void openSecondaryPanel() {
        new ToolPanel(mContext, mDispatcher).show();
    }

    private void sharePage(String content) {

        ThemeManager.getInstance().getTheme();

        BrowserWindow ww = currentWebWindow();
        if (ww == null) {
            showErrorToast();
            return;
        }

        String address = ww.getUrl();
        if (address != null && address.startsWith("file://")) {
            showErrorToast();
            return;
        }

        ShareIntentHelper share = ShareIntentHelper.create();

        if (StringUtil.isEmpty(content)) {
            content = Theme.getString(2479).replace("#link_text#", ww.getPageTitle());
        }

        String subject;

        // The home page replaces the content, address and subject with the download link and the
        // app name, even when content was passed in. Internal-scheme addresses are only rejected
        // for other pages.
        if (ww.isHomePage()) {

            content = Theme.getString(1594).replaceAll("#downloadurl#", ShareIntentHelper.getDownloadUrl());
            address = ShareIntentHelper.getDownloadUrl();
            subject = Theme.getAppName();
            StatsModel.addCustomStats("lfz_005");
        } else {

            if (address != null && address.startsWith("ext")) {
                showErrorToast();
                return;
            }

            subject = ww.getPageTitle();
        }

        share.content = content;
        share.mimeType = "text/plain";
        share.url = address;
        share.subject = subject;
        share.shareType = 0;
        share.chooserTitle = Theme.getString(1596);

        Bitmap screenshot = BrowserController.getInstance().getScreenshot();
        String path = SystemUtil.saveBitmapToTempFile(screenshot);
        // The MIME type only changes to an image type when the screenshot was saved to a temporary
        // file.
        if (path != null) {
            share.imagePath = path;
            share.mimeType = "image/*";
            share.withImage = true;
        }

        Intent intent = share.toIntent();

        Message msg = Message.obtain();
        ShareReporter.getInstance().setShareHost(URLUtil.getRootHostFromUrl(getCurrentWindowUrl()));
        msg.what = 1140;
        msg.obj = intent;
        mDispatcher.sendMessage(msg, 0L);
    }

    void saveImage(String url) {
        // A null image URL only shows a toast.
        if (url == null) {
            ToastManager toast = ToastManager.getInstance();
            ThemeManager.getInstance().getTheme();
            toast.showToast(Theme.getString(8), 0);

        } else {
            // The save path is split into its parent directory and file name, because saveImageTo
            // takes them separately.
            String path = SystemUtil.getImageSavePath();

            SystemUtil.makeDirs(path);
            File f = new File(path);
            path = f.getParent();
            String filename = f.getName();

            currentWebWindow().saveImageTo(path, filename, url, 2);
        }
    }

    public final void shareImage(boolean success, String path, String title) {

        if (!success && path != null) {
            ShareIntentHelper share = ShareIntentHelper.create();

            ThemeManager.getInstance().getTheme();
            String content = Theme.getString(1583) + Theme.getString(1586);

            BrowserWindow w = currentWebWindow();
            String subject = w != null ? w.getTitle() : null;

            share.content = content;
            share.mimeType = "image/*";
            share.imagePath = path;
            share.shareType = 2;
            share.subject = subject;

            Intent intent = share.toIntent();

            Message msg = Message.obtain();
            msg.what = 1140;
            msg.obj = intent;

            // A null title marks the share source as "9", and any title marks it "3". The share
            // host is set the same way in both cases.
            if (title == null) {
                ShareReporter.getInstance().setFrom("9");
                ShareReporter.getInstance().setShareHost(URLUtil.getRootHostFromUrl(getCurrentWindowUrl()));
            } else {
                ShareReporter.getInstance().setFrom("3");
                ShareReporter.getInstance().setShareHost(URLUtil.getRootHostFromUrl(getCurrentWindowUrl()));
            }

            mDispatcher.sendMessage(msg, 0L);
            StatsModel.addCustomStats("lfz_002");
        } else {
            ToastManager toast = ToastManager.getInstance();
            ThemeManager.getInstance().getTheme();
            toast.showToast(Theme.getString(8), 0);
        }
    }

    private void showSaveImageDialog(String url) {
        String savePath = SystemPaths.getStorageDir();

        // With no URL given, the link under the context menu is used. If that is also missing, the
        // suggested name stays null and both extension checks are skipped.
        if (url == null) {
            ContextMenuParams params = currentWebWindow().getContextMenuParams();

            if (params != null) {
                url = params.getLinkUrl();
            }
        }

        String suggestFileName = fileNameFromUrl(url);
        if (suggestFileName != null && suggestFileName.trim().length() > 0 && !suggestFileName.contains(".")) {
            suggestFileName += ".jpg";
        }
        // This appends ".jpg" to any name the resolver does not put in type 4, even one that
        // already has an extension, so "a.php" becomes "a.php.jpg".
        if (suggestFileName != null && 4 != FileTypeResolver.getFileType(suggestFileName).byteValue()) {
            suggestFileName += ".jpg";
        }

        //文件名重名检查
        suggestFileName = uniqueFileName(savePath, suggestFileName);

        WebWindowDialogs panel = getPanel();
        ResourceManager.getInstance().getTheme();
        String title = Theme.getString(638);

        //show dialog
        SaveFileDialog saver = new SaveFileDialog(panel.context, title).setup(suggestFileName, savePath, url);
        saver.callback = panel.createSaveCallback();
        saver.show();
        StatsModel.addCustomStats("d80");
    }

    /**
     * Appends "(k)" before the last dot until the name is free in savePath, so "a.jpg" becomes
     * "a(1).jpg", then "a(2).jpg". Null and names without a dot come back unchanged.
     */
    private static String uniqueFileName(String savePath, String fileName) {
        if (fileName != null) {
            int dotIndex = fileName.lastIndexOf(".");
            if (dotIndex >= 0) {
                String prefix = fileName.substring(0, dotIndex);
                String suffix = fileName.substring(dotIndex);
                int k = 1;

                String uniqueName = fileName;
                File saveFile = new File(savePath + File.separator + fileName);

                while (saveFile.exists()) {
                    // Candidates run from "(1)" to "(999)". Once k reaches 1000 the search stops
                    // and the name given is returned as is.
                    if (k >= 1000) {
                        break;
                    }
                    uniqueName = prefix + "(" + k + ")" + suffix;
                    saveFile = new File(savePath + File.separator + uniqueName);

                    k++;
                }

                if (k >= 1000) {
                    uniqueName = fileName;
                }

                fileName = uniqueName;
            }
        }

        return fileName;
    }

    private void saveScreenshot() {
        String name;
        String savePath = SystemPaths.getStorageDir();

        BrowserWindow window = currentWebWindow();
        if (window == null) {
            return;
        }
        String fileName = window.getFileName();
        if(!TextUtils.isEmpty(fileName)){
            // Only titles longer than 10 characters are cut, and they keep their first 9. A title
            // of exactly 10 characters is kept whole.
            if(fileName.length() > 10){
                fileName = fileName.substring(0, 9);
            }
            name = fileName;
        }else{
            Calendar calendar = Calendar.getInstance();
            // Calendar.MONTH counts from zero. At 14:07 on 5 March the name is "pic_uc_03051407".
            int month = 1 + calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            name = String.format("pic_uc_%02d%02d%02d%02d", month, day, hour, minute);
        }
        WebWindowDialogs panel = getPanel();
        ResourceManager.getInstance().getTheme();
        String title = Theme.getString(1545);
        ResourceManager.getInstance().getTheme();
        String message = Theme.getString(1546);
        //show dialog
        SaveFileDialog saver = new SaveFileDialog(panel.context, title, message);
        saver.setup(name, savePath);
        saver.callback = panel.createDownloadCallback();
        saver.show();
    }

    /**
     * Takes the text after the last '/' and before the next '?', then URL-decodes it. For example,
     * ".../p/a%20b.png?x=1" gives "a b.png". A null URL gives null.
     */
    private static String fileNameFromUrl(String url) {
        String name = null;
        if (url != null) {
            try {
                int slashIndex = url.lastIndexOf("/");
                if (slashIndex >= 0) {
                    int queryIndex = url.indexOf('?', slashIndex);
                    if (queryIndex > 0) {
                        url = url.substring(slashIndex + 1, queryIndex);
                    }
                    else {
                        url = url.substring(slashIndex + 1);
                    }
                }
                // URLDecoder throws IllegalArgumentException on a malformed % sequence. The catch
                // leaves name null, so a "<millis>.jpg" name is used instead.
                name = URLDecoder.decode(url.replace("+", "%2B"));
            }
            catch (Exception e) {
                // 解码失败时下面改用时间戳命名
            }

            if (name == null) {
                name = System.currentTimeMillis() + ".jpg";
            }
            else if (name.indexOf('.') == -1) {
                name += ".jpg";
            }
        }
        return name;
    }

    private void dispatchPageInfo(final int type) {
        SparseArray array = new SparseArray();
        BrowserWindow window = currentWebWindow();
        // Progress is sent only for types 5, 6 and 8, and the URL only for 1 and 7. For type 0 the
        // URL is sent only when it uses the ftp:, mailto: or thunder: scheme.
        if (type == 5 || type == 6 || type == 8) {
            array.append(2, window.getProgress());
        }
        switch (type) {
        case 1:
        case 7:
            array.append(1, window.getUrl());
            break;
        case 0:
            String url = window.getUrl();
            if (url != null) {
                url = url.trim();
                if (StringUtil.hasPrefix(url, "ftp:") || url.startsWith("mailto:") || url.startsWith("thunder:")) {
                    array.append(1, url);
                }
            }
            break;
        }

        array.append(3, window.getTitle());
        array.append(0, window.getDescription());
        int contentSize = window.externCallbacks != null ? window.externCallbacks.getContentSize() : -1;
        // The size is in KB with one decimal: 2560 bytes gives "2.5KB". With no externCallbacks
        // the size is -1, which formats as "-0.0KB". The decimal separator follows the default
        // locale.
        array.append(4, String.format("%.1f", Float.valueOf(contentSize / 1024.0F)) + "KB");

        String contentType = window.externCallbacks != null ? window.externCallbacks.getContentType() : "";

        array.append(5, contentType);

        String versionStr = window.getTitle();
        String name = window.externCallbacks != null ? window.externCallbacks.resolveName(versionStr) : null;
        // An empty resolved name is sent as null.
        if (name != null && name.length() == 0) {
            name = null;
        }
        array.append(8, name);

        Message msg = Message.obtain();
        msg.what = 1165;
        msg.obj = array;
        mDispatcher.sendMessage(msg, 0L);
    }

    @Override
    public final void onOpenUrl(String url) {
        sendMessage(1634, 0, 0, url);
    }

    @Override
    public final void onRefresh() {
        currentWebWindow().reload();
        resetAppMode();
    }

    @Override
    public final void onNavigateUrl(String url) {
        sendMessage(1634, 0, 0, url);
    }

    @Override
    public final void openUrl(ShellWebView webView, String url) {
        if ((webView == null) || (url == null)) {
            return;
        }
        boolean isHTTP_URL = url.startsWith("http://") || url.startsWith("https://");
        if (!isHTTP_URL) {
            url = "http://" + url;
        }
        // The scripts are queued on the webView before message 1637 is sent.
        injectScripts(webView, url);
        sendMessage(1637);
    }

    private void injectScripts(final ShellWebView webView, String url) {
        // Nothing is injected into the home page; that match ignores case.
        if ((webView == null) || (StringUtil.isEmpty(url)) || ("ext:lp:home".equalsIgnoreCase(url))) {
            return;
        }
        String[][] scripts = new String[][] { { "ResH5Reader", "h5_reader_basejs", "H5Reader" },
                { "ResRevertBaiduConverting", "revert_baidu_converting_basejs", null } };
        for (int sIndex = 0; sIndex < scripts.length; sIndex++) {
            String[] script = scripts[sIndex];
            String resName = script[0];
            String id = script[1];
            String rid = script[2];

            // A resource is injected only when the access check returns 0. Resources with no id
            // for a request get an unbound ScriptResource. The others are bound to a request on
            // the window whose anchor view is the webView's view.
            int result = AccessControlMgr.getAccessible(resName, url);
            if (result == 0) {
                String js = ModelAgent.getInstance().getCDRes(id);
                if (StringUtil.isEmpty(js)) {
                    new StringBuilder().append("CDRes ").append(id).append(" is empty");
                } else if (rid == null) {
                    webView.addTask(new ScriptResource(js));
                } else {
                    ScriptResource task = new ScriptResource(js, rid, rid);
                    task.request = findWindowForView(rid, webView.getView());
                    webView.addTask(task);
                }
            }
        }
        // JS脚本注入
        String[] script = JavascriptInjection.getScripts(url, 0);
        // Non-empty scripts are joined with CRLF and queued as one task. If all of them are empty,
        // no task is added.
        if ((script != null) && (script.length > 0)) {
            StringBuilder fullScript = new StringBuilder();
            for (int i = 0; i < script.length; i++) {
                if (!StringUtil.isEmpty(script[i])) {
                    fullScript.append(script[i]).append("\r\n");
                }
            }
            String scriptText = fullScript.toString();
            if (!StringUtil.isEmpty(scriptText)){
                webView.addTask(new TextInjectTask(this, scriptText));
            }
        }

        // Any URL containing "facebook" anywhere also gets the hook, including in its query.
        if (!StringUtil.isEmpty(url) && url.contains("facebook")) {
            webView.addTask(new FacebookHook(this));
        }
    }

    /**
     * Windows are matched by view identity, not equality, and only the first match is used. With
     * no match, or with an empty id or a null view, this returns null.
     */
    private WebRequest findWindowForView(String rid, View anchorView) {
        if ((StringUtil.isEmpty(rid)) || (anchorView == null)){
            return null;
        }
        Iterator iterator = getAllWebWindows().iterator();
        while (iterator.hasNext()) {
            BrowserWindow window = (BrowserWindow) iterator.next();
            if (window.getAnchorView() == anchorView) {
                WebRequest request = WebRequest.create(rid, window);
                window.attachRequest(request);
                return request;
            }
        }
        return null;
    }

    @Override
    public final void onPause() {
        // The c10 timer is ended only while the main menu is inactive, but it is reported on
        // every pause.
        if (!getMainMenu().isActive()) {
            PaControl.endTimer("c10");
        }
        toggleMenu(false);
        PaControl.reportTimer("c10");
        ActionTracker.reset();
        clearNewTips();
    }

    @Override
    public final void setWindowForeground(boolean bForeground) {
        if (bForeground) {
            currentWebWindow().setActive(true);
        } else {
            // Going to the background hides the keyboard. A floating window stops floating at
            // once; any other window has floating scheduled after 200 ms.
            mDeviceMgr.hideInputMethod();
            if (currentWebWindow().isFloating()) {
                currentWebWindow().setFloating(false);
            } else {
                currentWebWindow().delayFloating(200L);
            }
            if (currentWebWindow().isPinned()) {
                currentWebWindow().setExpanded(true);
            } else {
                currentWebWindow().setCollapsed(true);
            }
        }
        getAnimState().refresh();
    }

    @Override
    public final void showMultiWindow() {
        PaControl.endTimer("c55");
        mMultiWindowMgr.open(true, 2);
        PaControl.reportTimer("c55");
    }

    @Override
    public final void hidePanel() {
        mPanelManager.hideAllPanels(false);
    }

    public static void resetState() {
    }

    @Override
    public final void handleMenuCommand(int id) {
        BrowserWindow window = currentWebWindow();
        if (window == null) {
            return;
        }
        // The selection is read before it is cleared below. Reading it afterwards would lose the
        // text.
        String selectedText = window.getSelectedText();

        // For every command except 40022, the selection is cleared and the callbacks are released,
        // even when nothing was selected.
        if ((40022 != id) && (window.externCallbacks != null)) {
            window.clearSelection();
            window.externCallbacks.release();
        }
        // With no selected text no command runs, 40022 included.
        if ((selectedText == null) || (selectedText.length() == 0)) {
            return;
        }
        if ((selectedText != null) && (selectedText.length() != 0)) {
            // Non-breaking spaces become plain spaces before the text is copied, searched or
            // shared.
            selectedText = selectedText.replace('\u00a0', ' ');
        }
        Message msg;
        switch (id) {
        case 40001:
            ClipboardModel.getInstance().addClipboardData(selectedText);
            ToastManager toast = ToastManager.getInstance();
            ResourceManager.getInstance().getTheme();
            toast.show(Theme.getString(696), 0);
            StatsModel.addCustomStats("ym_zyfz_2");
            break;
        case 40004:
            PanelMessageData panelData = new PanelMessageData();
            panelData.url = SuperSearchModel.generateSearchUrlBySearchTag(selectedText, "web");
            panelData.newWindow = true;
            panelData.windowType = 16;
            mDeviceMgr.hideInputMethod();
            SearchHistoryEntry request = new SearchHistoryEntry();
            request.setKeyword(selectedText);
            request.setUrl(panelData.url);
            request.displayType = 4;
            request.sourceType = 3;
            request.setCategoryTag("web");
            SearchHistoryManager.getInstance().add(request);
            msg = new Message();
            msg.what = 1154;
            msg.obj = panelData;
            mDispatcher.sendMessage(msg, 0L);
            StatsModel.addCustomStats("ym_zyfz_3");
            break;
        case 40005:
            ResourceManager.getInstance().getTheme();
            String url = Theme.getString(1583) + (StringUtil.isEmpty(selectedText) ? Theme.getString(1588) : selectedText);
            BrowserWindow w = currentWebWindow();
            String filename = null;
            if (w != null) {
                filename = w.getFileName();
            }

            ShareIntentHelper shareIntentHelper = ShareIntentHelper.getInstance();
            shareIntentHelper.text = url;
            shareIntentHelper.mimeType = "text/plain";
            shareIntentHelper.shareType = 3;
            shareIntentHelper.url = filename;
            Intent i = shareIntentHelper.buildIntent();

            msg = Message.obtain();
            msg.what = 1140;
            msg.obj = i;
            ShareReporter.getInstance().setFrom("10");
            ShareReporter.getInstance().setShareHost(URLUtil.getRootHostFromUrl(getCurrentWindowUrl()));
            mDispatcher.sendMessage(msg, 0L);
            mDeviceMgr.hideInputMethod();
            StatsModel.addCustomStats("ym_zyfz_4");
            break;
        case 40007:
            PanelMessageData pd = new PanelMessageData();
            pd.url = selectedText;
            pd.newWindow = true;

            msg = new Message();
            msg.what = 1154;
            msg.obj = pd;
            // This send is synchronous, while the search case above sends asynchronously.
            mDispatcher.sendMessageSync(msg);
            break;
        case 40021:
            browserAdapter.handleSelectedText(selectedText);
            break;
        case 40022:
            window = currentWebWindow();
            if (window.externCallbacks != null) {
                window.externCallbacks.stop();
            }
            StatsModel.addCustomStats("ym_zyfz_1");
            break;
        default:
            break;
        }
    }

    public final boolean dispatchJsCallback(ShellWebView webView, String report, String mime) {
        // The receiver of message 1228 gets webView, report and mime in this order. The return
        // value is always true.
        Object[] array = new Object[] { webView, report, mime };
        mDispatcher.sendMessage(1228, 0, 0, array);
        return true;
    }

    public static void addPluginStats(String data, String report) {
        // Flash is checked first, so data that also matches a video plugin is counted as Flash.
        // Unmatched data is counted as a click-pay plugin by its MIME type.
        if (PluginModel.isFlashPlugin(data)) {
            StatsModel.addPluginStats();
            StatsModel.addCustomStats("Video_16");
        } else if (PluginModel.isBaiduVideoPlugin(data)) {
            StatsModel.addCustomStats("uvp02");
        } else if (PluginModel.isQvodPlugin(data)) {
            StatsModel.addCustomStats("uvp03");
        } else {
            StatsModel.addClickPayPlugin(PluginModel.getPluginIdByMimeType(data), report);
        }
    }

    public static void addVideoPluginStats(String data) {
        if (PluginModel.isBaiduVideoPlugin(data)) {
            StatsModel.addCustomStats("uvp01");
        } else if (PluginModel.isQvodPlugin(data)) {
            StatsModel.addCustomStats("uvp04");
        }
    }

    @Override
    public final boolean dispatchLoad(ShellWebView webView, String name) {
        return DispatchManager.getInstance().dispatch(new DispatchTask(DispatchManager.taskType, webView, name));
    }

    @Override
    public final void notifyUpdate() {
        mDispatcher.sendMessage(1399, 0L);
    }

    @Override
    public final LauncherPanel getLauncher() {
        if (launcher == null) {
            launcher = new Launcher(mContext);
        }
        return LauncherHelper.getInstance();
    }

    public static void updateIcon(String iconUrl, String url) {
        IconCache.getInstance().updateOrAddIcon(iconUrl, url);
    }

    public static void updateIcons(HashMap map) {
        IconCache.getInstance().updateAll(map);
    }

    /**
     * Handles app-wide notifications for the browser web windows: startup, foreground changes,
     * settings, exit, stats and dialogs. Most events are ignored until STARTUP_FINISHED has set
     * initialized.
     */
    @Override
    public final void notify(NotificationEvent event) {
        // Runs even before startup has finished. The same event is handled again below once
        // initialized is true.
        if (event.id == NotificationIds.ORIENTATION_CHANGED) {
            if (currentWebWindow() != null) {
                WebWindowControlBar.reset();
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
            if (!SettingFlags.getFlag("be08c8cedc445edf7f51260e2c41ae1d") && "1".equalsIgnoreCase(CloudConfig.getValue("enable_apprate"))) {
                long storedTime = SettingFlags.getLongValue("4a5957bc62c1fd91400321689f192ddb");
                // 172800000 ms is 48 hours, so the prompt waits at least two days after the stored
                // time. Math.abs lets a clock moved backwards still count as elapsed time.
                // StartAppCount must parse as an integer, or Integer.valueOf throws here.
                if (Math.abs(System.currentTimeMillis() - storedTime) >= 172800000L && Integer.valueOf(SettingModel.getValueByKey("StartAppCount")).intValue() >= 3 && (SystemUtil.isXiaomiRom() || SystemUtil.isXiaomiDevice())) {
                    PackageUtil.getInstance();
                    if (PackageUtil.isPackageInstalled("com.xiaomi.market")) {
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
                BrowserWindow currentWindow = currentWebWindow();
                if (currentWindow != null && currentWindow.controlBar instanceof WebWindowControlBar) {
                    ((WebWindowControlBar) currentWindow.controlBar).saveSettings();
                }
                mDispatcher.sendMessageSync(1405);
            }
            if (event.id == NotificationIds.URL_REQUEST) {
                PanelMessageData panelmessagedata = (PanelMessageData) event.data;
                BrowserWindow currentWindow = currentWebWindow();
                if (currentWindow != null && panelmessagedata.url.equals(currentWindow.getUrl())) {
                    loadRequest(panelmessagedata);
                }
            }
            if (event.id == NotificationIds.FOREGROUND_CHANGED && !destroyed) {
                enabled = ((Boolean) event.data).booleanValue();
                BrowserWindow currentWindow = currentWebWindow();
                // A current window in state 1 makes the controller reselect the last window and
                // post message 1164.
                if (enabled && currentWindow != null && currentWindow.state == 1) {
                    selectLastWindow();
                    mDispatcher.sendMessage(1164);
                }
                int windowCount = mWindowMgr.getWindowCount();
                for (int index = 0; index < windowCount; index++) {
                    AbstractContainer container = mWindowMgr.getWindowAt(index);
                    if (container != null && (container instanceof BrowserWindow)) {
                        BrowserWindow window = (BrowserWindow) container;
                        // The foreground value is captured once, so every window in this pass sees
                        // the same value.
                        boolean flag = enabled;
                        if (window.webView != null) {
                            if (flag) {
                                window.webView.onResumeEvent();
                            } else {
                                window.webView.onPauseEvent();
                            }
                        }
                        // Only loaded windows outside state 1 change. Going to the background puts
                        // them in state 2, and coming back turns 2 into 0. A window in state 0
                        // stays 0 in both directions.
                        if (window.loaded && window.state != 1) {
                            if (!flag)
                                window.state = 2;
                            else if (flag && window.state == 2)
                                window.state = 0;
                        }
                    }
                }

                if (enabled) {
                    BrowserWindow window = currentWebWindow();
                    if (window != null)
                        window.resumeWindow();
                } else if (!enabled && !destroyed) {
                    // The session is saved only on the way into the background, and never after
                    // BEFORE_EXIT.
                    mController.postSaveState();
                }
                mWindowMgr.refreshWindow(mWindowMgr.getCurrentWindow());
                if (listeners != null) {
                    Iterator iterator = listeners.iterator();
                    // Every listener must be a NavigationEvent, or the cast throws
                    // ClassCastException.
                    do {
                        if (!iterator.hasNext())
                            break;
                        NavigationEvent navigationEvent = (NavigationEvent) iterator.next();
                        navigationEvent.onWindowActive(enabled);
                    } while (true);
                }
            } else
                if (event.id == NotificationIds.WINDOW_REFRESH) {
                    refreshWindowIfIdle();
                } else
                    if (event.id == NotificationIds.MULTI_WINDOW_CHANGED) {
                        if (getMainMenu().isShowing()) {
                            if (mWindowMgr.getTopWindow() != null) {
                                if (getMainMenu().isExpanded()) {
                                    getMainMenu().setExpanded(false);
                                }
                                getMainMenu().hide();
                                getMainMenu().release();
                            }
                            getMainMenu().reset();
                        }
                        mMultiWindowMgr.dismiss();
                        BrowserWindow currentWindow = currentWebWindow();
                        if (currentWindow != null && currentWindow.loaded) {
                            currentWindow.updateLayout();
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
                                BrowserWindow currentWindow = currentWebWindow();
                                if (currentWindow != null && currentWindow.webView != null) {
                                    currentWindow.webView.onConfigChange();
                                }
                            } else
                                if (event.id == NotificationIds.SETTINGS_RESET) {
                                    // Assumes a current window whose control bar is a
                                    // WebWindowControlBar.
                                    WebWindowControlBar webwindowcontrolbar = currentWebWindow().controlBar instanceof WebWindowControlBar
                                            ? (WebWindowControlBar) currentWebWindow().controlBar : null;
                                    if (webwindowcontrolbar == null) {
                                        // No control bar on this window: only its saved places are reset below.
                                    } else if (webwindowcontrolbar.fullScreenButton != null) {
                                        webwindowcontrolbar.fullScreenButton.resetSavedPosition();
                                    }
                                    if (webwindowcontrolbar != null && webwindowcontrolbar.stopButton != null) {
                                        webwindowcontrolbar.stopButton.resetSavedPosition();
                                    }
                                    if (webwindowcontrolbar != null && webwindowcontrolbar.downloadModeButton != null) {
                                        webwindowcontrolbar.downloadModeButton.resetSavedPosition();
                                    }
                                    // All four saved page button coordinates go back to -1
                                    // together.
                                    PageButtonsLayout.pageBtnHX = -1.0F;
                                    PageButtonsLayout.pageBtnHY = -1.0F;
                                    PageButtonsLayout.pageBtnVX = -1.0F;
                                    PageButtonsLayout.pageBtnVY = -1.0F;
                                    PageButtonsLayout.configDirty = true;
                                    if (webwindowcontrolbar != null) {
                                        webwindowcontrolbar.requestLayout();
                                    }
                                    applyScreenSensorMode(0);
                                    setFullScreen(false, false);
                                    currentWebWindow().resetState();
                                    updateZoomLayout();
                                    getMainMenu().resetSettings();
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
                                            String settingKey = (String) event.data;
                                            if (settingKey != null) {
                                                if (settingKey.equals("LayoutStyle")) {
                                                    updateZoomLayout();
                                                    currentWebWindow().refreshZoomWidget();
                                                } else
                                                    if (settingKey.equals("IsShowZoomWidget")) {
                                                        currentWebWindow().refreshZoomWidget();
                                                    } else
                                                        if (settingKey.equals("WebAppMode")) {
                                                            BrowserWindow currentWindow = currentWebWindow();
                                                            if (currentWindow != null) {
                                                                // The flag follows the setting only when a current
                                                                // window exists. Otherwise it keeps its old value.
                                                                if (BrowserWindow.isWebAppModeEnabled() && currentWindow.webApp) {
                                                                    hasPendingLoad = true;
                                                                } else {
                                                                    hasPendingLoad = false;
                                                                }
                                                            }
                                                        } else
                                                            if (settingKey.equals("ShowStatusBarOnFullScreen")) {
                                                                BrowserWindow currentWindow = currentWebWindow();
                                                                if (currentWindow != null && currentWindow.isFullScreen() && !currentWindow.overlayShown && !currentWindow.capturing && !currentWindow.blocked) {
                                                                    updateStatusBarVisibility();
                                                                }
                                                            } else
                                                                if (settingKey.equals("PageColorTheme")) {
                                                                    BrowserWindow currentWindow = currentWebWindow();
                                                                    // IsTransparentTheme is true exactly when
                                                                    // PageColorTheme is "5". It is written before the
                                                                    // theme is applied, so applyTheme can read it.
                                                                    SettingModel.setBooleanValueByKey("IsTransparentTheme", "5".equals(SettingModel.getValueByKey("PageColorTheme")));
                                                                    if (currentWindow != null && currentWindow.webView != null) {
                                                                        PageThemeManager.getInstance().applyTheme();
                                                                    }
                                                                } else
                                                                    if (settingKey.equals("TwoFingerGestureSwitch")) {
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
                                                    File pagesFile = new File(TabSessionManager.getPagesFilePath());
                                                    if (pagesFile.exists()) {
                                                        pagesFile.delete();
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
                                                            int resourceCacheSize = ThemeManager.getCacheSize(true);
                                                            // Sizes are sent in whole KB by integer division.
                                                            // For example, 3000 bytes report as 2.
                                                            DebugLogger.getInstance().reportMemory("ResourceCache", resourceCacheSize / 1024);
                                                            int cacheSize = ThemeManager.getCacheSize(false);
                                                            DebugLogger.getInstance().reportMemory("ResourceCache_CacheSize", cacheSize / 1024);
                                                            int wallpaperSize = BitmapUtils.getByteCount(BitmapScaler.sharedBitmap);
                                                            DebugLogger.getInstance().reportMemory("Wallpaper", wallpaperSize / 1024);
                                                            int backForwardSize = getBackForwardCacheSize();
                                                            DebugLogger.getInstance().reportMemory("ForwardBackward", backForwardSize / 1024);
                                                            // The window count is sent as a raw count, not
                                                            // divided.
                                                            DebugLogger.getInstance().reportMemory("WebWindowCount", mWindowMgr.getWindowCount());
                                                        } else
                                                            if (event.id == NotificationIds.COLLECT_WINDOW_RECORDS) {
                                                                int windowCount = mWindowMgr.getWindowCount();
                                                                // The collector is cleared first, so the records
                                                                // reflect only the windows open now.
                                                                StatsCollector.getInstance().clear();
                                                                for (int index = 0; index < windowCount; index++) {
                                                                    AbstractContainer container = mWindowMgr.getWindowAt(index);
                                                                    if (container instanceof BrowserWindow) {
                                                                        BrowserWindow window = (BrowserWindow) container;
                                                                        // Home pages and windows without an entry add no
                                                                        // record.
                                                                        if (!window.isHomePage()) {
                                                                            WindowEntry entry = window.windowEntry;
                                                                            StatsCollector statscollector = StatsCollector.getInstance();
                                                                            if (entry != null) {
                                                                                StatsRecord statsrecord = new StatsRecord();
                                                                                statsrecord.deviceType = "phone";
                                                                                statsrecord.setPlatform(0);
                                                                                statsrecord.osType = "android";
                                                                                statsrecord.setHash(0);
                                                                                statsrecord.url = entry.url;
                                                                                statsrecord.title = entry.title;
                                                                                statsrecord.model = Build.MODEL;
                                                                                DeviceInfo.getInstance();
                                                                                String deviceId = DeviceInfo.getDeviceId();
                                                                                statsrecord.deviceId = deviceId;
                                                                                statsrecord.recordKey = (new StringBuilder()).append(DeviceInfo.getKeyPrefix()).append(deviceId).toString();
                                                                                // index is the window position, not the record
                                                                                // position. With window 0 on the home page and
                                                                                // window 1 on a page, the single record has index 1.
                                                                                statsrecord.index = index;
                                                                                // The hash is computed only after url, deviceId and
                                                                                // recordKey are set, since it covers them.
                                                                                statsrecord.setHash(StatsCollector.computeHash(index, statsrecord.recordKey, statsrecord.deviceId, statsrecord.url));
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
                                                                     HashMap prompts = (HashMap) event.data;
                                                                     Iterator iterator = prompts.entrySet().iterator();
                                                                     // Only the first map entry is handled. Any further
                                                                     // entries in the same event are ignored.
                                                                     if (iterator.hasNext()) {
                                                                         Map.Entry entry = (Map.Entry) iterator.next();
                                                                         WebWindowDialogs dialogs = getPanel();
                                                                         String key = (String) entry.getKey();
                                                                         IWebViewU3 webView = (IWebViewU3) entry.getValue();
                                                                         // At most one codec prompt is shown, and keys in
                                                                         // ignoredKeys never get one. The flag is set before
                                                                         // show(), so a second event arriving during display
                                                                         // is skipped.
                                                                         if (!dialogs.codecPromptShown && webView != null && (dialogs.ignoredKeys == null || !dialogs.ignoredKeys.contains(key))) {
                                                                             ThemeManager.getInstance().prepare();
                                                                             String title = ThemeResources.getString(1824);
                                                                             ThemeManager.getInstance().prepare();
                                                                             String messageStart = ThemeResources.getString(1825);
                                                                             ThemeManager.getInstance().prepare();
                                                                             String messageEnd = ThemeResources.getString(1826);
                                                                             ThemeManager.getInstance().prepare();
                                                                             String positiveText = ThemeResources.getString(1828);
                                                                             ThemeManager.getInstance().prepare();
                                                                             String negativeText = ThemeResources.getString(1827);
                                                                             MessageDialog messagedialog = MessageDialog.create(dialogs.context, title);
                                                                             // The message reads string 1825, then the page
                                                                             // title, then string 1826.
                                                                             messagedialog.setMessage((CharSequence) (messageStart + webView.getTitle() + messageEnd));
                                                                             messagedialog.setButtons(positiveText, negativeText);
                                                                             messagedialog.dialog.defaultButton = BaseDialog.positiveButtonId;
                                                                             messagedialog.setListener(new CodecPromptListener(dialogs, webView, key));
                                                                             messagedialog.dialog.setOnKeyListener(new CodecPromptKeyListener(dialogs, key));
                                                                             dialogs.codecPromptShown = true;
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
                DeviceInfo.readImei();
            }
            if (event.id == NotificationIds.TAOBAO_LOGIN_RESULT && (event.data instanceof Bundle)) {
                Bundle bundle = (Bundle) event.data;
                // Only caller type 0 forwards the injected script, using the caller URL.
                if (bundle.getInt("key_taobao_login_js_caller_type") == 0) {
                    String callerUrl = bundle.getString("key_taobao_login_js_caller_url");
                    String injectScript = bundle.getString("key_taobao_login_result_inject_js");
                    forwardToPage(injectScript, -1, callerUrl);
                }
            }
            if (NotificationIds.SHOPPING_RESULT == event.id && (event.data instanceof ShoppingResult)) {
                ShoppingResult shoppingresult = (ShoppingResult) event.data;
                // && binds tighter than ||, so this returns unless status is 2, the result is
                // valid and a current URL is present. The instanceof test above already rules out
                // null. The return leaves notify entirely, which is harmless here because no later
                // branch matches this id.
                if (shoppingresult != null && shoppingresult.status != 2 || !shoppingresult.valid || TextUtils.isEmpty(getCurrentWindowUrl())) {
                    return;
                }
                currentWebWindow().refreshPage();
            }
            // Settings > Clear data: its fifth box, Form data, has each window's engine forget its form data.
            if (event.id == NotificationIds.RECORDS_CLEARED && ((int[]) event.data)[4] == 1) {
                for (Object window : getAllWebWindows()) {
                    ShellWebView webView = ((BrowserWindow) window).webView;
                    if (webView != null) {
                        webView.clearFormData();
                    }
                }
            }
            if (event.id == NotificationIds.WINDOW_PAUSE) {
                // An open panel is closed before windows are paused or stopped.
                if (mainMenu != null && getMainMenu().isShowing()) {
                    getMainMenu().dismiss();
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
                if (mainMenu != null && getMainMenu().isShowing()) {
                    getMainMenu().dismiss();
                }
                refreshToolbarState();
            } else if (event.id == NotificationIds.WINDOW_RESTART) {
                if (mainMenu != null && getMainMenu().isShowing()) {
                    getMainMenu().dismiss();
                }
                refreshToolbarState();
            }
        }
    }

    @Override
    public final void onNotify(int event, int kind, Object data) {
        switch (event) {
        // result of a URL safety check
        case 25:
            // Only kind 3 with at least three elements is handled. Element 0 is the client key and
            // element 2 the safety type as text. Element 1 is not read.
            if (kind == 3 && data != null) {
                Object[] values = (Object[]) data;
                if (values.length >= 3 && values[0] != null) {
                    String key = (String) values[0];
                    if (key != null) {
                        BrowserWindow client = (BrowserWindow) UrlSafeModel.findClient(key);
                        if (client != null) {
                            String typeText = (String) values[2];
                            int type;
                            if(!TextUtils.isEmpty(typeText)) {
                                // A non-numeric type throws NumberFormatException here. An empty
                                // or null type falls back to 10.
                                type = Integer.parseInt(typeText);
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
        MainMenuController menu = getMainMenu();
        SettingModel.getBooleanValueByKey("EnableSmartReader", false);
        menu.updateSmartReader();
    }

    private void updateZoomLayout() {
        // Zoom mode takes priority. When neither setting applies, the zoom mode is left unchanged.
        if (SettingModel.isZoomModel()) {
            getMainMenu().setZoomMode(true);
        } else
        if (SettingModel.isAdaptedScreen()) {
            getMainMenu().setZoomMode(false);
        }
    }

    @Override
    public final void applyScreenSensorMode(int i) {
        // Stays -1 when ScreenSensorMode is missing or not numeric, and -1 is still sent.
        int sensorMode = -1;
        try {
            sensorMode = Integer.valueOf(SettingModel.getValueByKey("ScreenSensorMode")).intValue();
        } catch (Exception exception) {
            ErrorReporter.report();
        }
        sendMessageWithArgs(sensorMode, i);
    }

    /**
     * Fills the map with one URL per browser window. The key is the web view's hashCode, or the
     * window index when there is no web view. Key 999 holds the current window's index as text, or
     * "-1" when none matched.
     */
    final void fillWindowTitles(HashMap hashmap) {
        int curIndex = -1;
        int count = mWindowMgr.getWindowCount();
        BrowserWindow currentWindow = currentWebWindow();
        for (int index = 0; index < count; index++) {
            AbstractContainer container = mWindowMgr.getWindowAt(index);
            if (container instanceof BrowserWindow) {
                // Used as the URL for windows that have no web view.
                String url = "ext:lp:home";
                View webView = ((BrowserWindow) container).getWebView();
                int hashCode = index;
                // When no web view exists, the index and home URL above are kept.
                if (webView != null) {
                    hashCode = webView.hashCode();
                    url = ((BrowserWindow) container).getUrl();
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
                Bundle state;
                if (browserwindow.webView == null) {
                    state = null;
                } else {
                    if (browserwindow.savedState != null) {
                        // A state saved earlier is copied, so changes below do not touch
                        // browserwindow.savedState.
                        state = new Bundle(browserwindow.savedState);
                    } else {
                        state = new Bundle();
                        if (browserwindow.webView != null) {
                            browserwindow.webView.saveState(state);
                        }
                        // For an image document, the last history entry is dropped. A history of 3
                        // entries is saved as 2.
                        if (browserwindow.getAttachment("image_document", 1) != null) {
                            Serializable serializable = state.getSerializable("history");
                            if (serializable != null) {
                                java.util.List list = (java.util.List)serializable;
                                int l = list.size();
                                if (l > 0) {
                                    list.remove(l - 1);
                                    state.putSerializable("history", (Serializable)list);
                                }
                            }
                        }
                        // Home page state, title and URL are added only to freshly saved bundles,
                        // not to copies of savedState.
                        state.putBoolean("inHomePage", browserwindow.isHomePage());
                        state.putString("title", browserwindow.getTitle());
                        state.putString("url",  browserwindow.getUrl());
                    }
                }
                if (state != null) {
                    // In the background, pages are flushed and memory freed first, and pages2disk
                    // records that.
                    if (!enabled) {
                        if (browserwindow.webView != null) {
                            browserwindow.webView.onSaveInstance();
                            browserwindow.webView.onTrimMemory();
                        }
                        state.putBoolean("pages2disk", true);
                    } else {
                        state.putBoolean("pages2disk", false);
                    }
                    // Every window except the current one is marked invisible.
                    state.putBoolean("invisible",  currentWindow != browserwindow);
                    bundle.putBundle(String.valueOf(index), state);
                }
            }
        }
        // positions is written only when at least one window bundle was stored.
        if (!bundle.isEmpty())
            bundle.putLongArray("positions", windowIndexes);
    }

    final void restoreWindows(Bundle state) {
        try {
            if (null != state) {
                long[] positions = state.getLongArray("positions");
                int numBundles = positions == null?0:positions.length;
                BrowserWindow lastOpenedWindow = null;
                boolean needHomePage = false;
                if (state.getBoolean("openHomePageForce")) {
                    needHomePage = true;
                }

                boolean didOpenNotInvisible = false;
                for (int i = 0; i < numBundles; i++) {
                    Bundle bundle = state.getBundle(Long.toString(positions[i]));
                    if (bundle != null && !bundle.isEmpty()) {
                        boolean isInvisible = bundle.getBoolean("invisible");
                        if (i == 0) {
                            lastOpenedWindow = openBackgroundWindow(isInvisible, true);
                        } else {
                            if (this.mWindowMgr.isWindowLimitReached()) {
                                break;
                            }
                            lastOpenedWindow = openWindowAt(isInvisible, this.mWindowMgr.getWindowCount());
                        }
                        if (!isInvisible) {
                            didOpenNotInvisible = true;
                        }

                        int curIndex = this.mWindowMgr.indexOf(lastOpenedWindow);
                        WindowEntry entry = (curIndex >= 0 && curIndex < this.mMultiWindowMgr.windowList.windows.size() ? this.mMultiWindowMgr.windowList.getWindow(curIndex) : null);
                        String title = bundle.getString("title");
                        String url = bundle.getString("url");
                        if (entry != null && title != null && url != null) {
                            if (!needHomePage || !this.mWindowMgr.isWindowLimitReached()) {
                                entry.title = title;
                                entry.url = url;
                                entry.notifyRemoved();
                            }

                            PageTracker tab = lastOpenedWindow.pageTracker;
                            if (null != tab) {
                                tab.reset();
                                tab.start();
                                tab.setCurrentUrl(url);
                                tab.setReferrer("ext:lp:lp_navi");
                                UrlTracker.record(8, url);
                            }
                        }
                        if (!bundle.getBoolean("inHomePage")) {
                            if (!needHomePage || !this.mWindowMgr.isWindowLimitReached()) {
                                lastOpenedWindow.needsReload = true;
                                lastOpenedWindow.setDisplayState(1, false);
                                if (lastOpenedWindow.webView == null || !lastOpenedWindow.webViewReady) {
                                    lastOpenedWindow.initWebView();
                                    lastOpenedWindow.pendingState = bundle;
                                } else if (bundle.getBoolean("invisible")) {
                                    lastOpenedWindow.pendingState = bundle;
                                } else {
                                    TabSessionManager.removeFromPending(bundle);
                                    lastOpenedWindow.webView.restoreState(bundle);
                                }
                            }
                        }
                        lastOpenedWindow.restoredFromBundle = true;
                    }
                }
                boolean isUseDefaultWindow = state.getBoolean("isUseDefaultWindow");
                if (!didOpenNotInvisible && lastOpenedWindow != null && !isUseDefaultWindow) {
                    int index = this.mWindowMgr.indexOf(lastOpenedWindow);
                    removeWindow(index);
                }

                if (needHomePage) {
                    if (!this.mWindowMgr.isWindowLimitReached()) {
                        openWindowAt(false, this.mWindowMgr.getWindowCount());
                    }
                    sendMessage(1842);
                }
                return;
            }
        } catch (Exception e) {
            ErrorReporter.report();
        }
    }

    public static void setUploadCdParams(HashMap paramData) {
        ServiceModel.setUploadCDParamData(paramData);
    }

    public static void saveFoxyParams(Vector paramData) {
        ServiceModel.saveParamFromFoxyServer(paramData);
    }

    public final void postStringPair(String key, String value) {
        Message msg = new Message();
        msg.what = 1044;
        msg.obj = new String[]{key, value};
        mDispatcher.postMessage(msg, 0L);
    }

    static void injectBaiduVideoJs(ShellWebView webView, String url) {
        if (null != webView) {
            boolean privateMode = webView.isPrivate();
            if (!privateMode) {
                int resBaiduVideoList = AccessControlMgr.getAccessible("ResBaiduVideoList", URLUtil.getHostFromUrl(url));
                // only a result of 0 lets the script be injected
                if (resBaiduVideoList != 0) {
                    privateMode = true;
                }

                if (!privateMode) {
                    String js = PluginModel.getBaiduVideoJS(url);
                    if (null != js && js.trim().length() > 0) {
                        webView.loadUrl("javascript:"+js);
                    }
                }
            }
        }
    }

    @Override
    public final void setSearchBoxVisible(boolean visible) {
        BrowserWindow bw = currentWebWindow();
        if (bw != null) {
            if (visible) {
                bw.showSearchBox(false);
            } else {
                bw.hideSearchBox(false);
            }
        }
    }

    @Override
    public final void sendMessageWithArgs(int event, int paramId) {
        mDispatcher.postMessageWithArgs(1064, event, paramId);
    }

    @Override
    public final void onAppStarted() {
        TimingTracker.markStartup();

        getWorkHandler().post(
                new StartupInitTask(this));
        getWorkHandler().post(
                new StartupPostTask(this));
        if (AppConfig.debugEnabled) {
            boolean shouldShowRecovery = currentPage == null;
            ResourceListManager.init();
            if (shouldShowRecovery) {
                String resType;
                if (NetworkUtil.isNewInstall(AppContextHolder.context)) {
                    resType = "newinstall";
                } else {
                    resType = ((int) SettingFlags.getLongValue("D166E13E990B464831A70CD0ADC1F47C") == 0) ? "navigation" : "launcher";
                }

                ResourceListManager recoverResource = ResourceListManager.getInstance();
                recoverResource.setInstallType(resType);
                // every resource list is queried once before the dialog is built
                recoverResource.getDefaultResources();
                recoverResource.getCurrentResources();
                recoverResource.getMoreResources();
                recoverResource.getLessResources();
                if (recoverResource.getDefaultResources() != null && recoverResource.getDefaultResources().size() != 0) {
                    List rollResources = recoverResource.getMoreResources();
                    if (rollResources.size() > 0) {
                        long clearSize = recoverResource.getClearSize();
                        BaseDialog resourceLoadDialog = new RollDialogBuilder(AppContextHolder.context);
                        ThemeManager.getInstance().ensureLoaded();
                        resourceLoadDialog.setPositiveButton(ResStrings.getString(1626));
                        if (clearSize != 0) {
                            resourceLoadDialog.useTitleBar().setTitle(ResStrings.getString(1627) + clearSize);
                        }
                        if (rollResources.size() != 0) {
                            StringBuilder rollResourceString = new StringBuilder();

                            rollResourceString.append(ResStrings.getString(1628));

                            rollResourceString.append(rollResources);

                            resourceLoadDialog.useTitleBar().setTitle(rollResourceString.toString());
                        }
                        resourceLoadDialog.useTitleBar().setTitle(ResStrings.getString(1630));
                        resourceLoadDialog.useTitleBar().useCloseButton();
                        resourceLoadDialog.show();
                    }
                    recoverResource.reset();
                }
            }
        }

        FirstActionStatistics.markTimeStampOfFirstFrame();

        mDispatcher.sendSyncMessage(1495);

        BackgroundTaskExecutor.execute(2, new StartupDelayedTask(this));
    }

    final Handler getWorkHandler() {
        if (null == this.uiHandler) {
            this.uiHandler = new NamedHandler(getClass().getName() + "7102");
        }
        return this.uiHandler;
    }

    @Override
    public final void registerProtocolHandlers() {
        this.mDispatcher.sendSyncMessage(1497);
    }

    private BrowserWindow findOrCreateWindow(LinkTarget target) {
        BrowserWindow bw = null;
        BrowserWindow newWindow;
        if (target.type == 0) {
            if (target.hasFlag(2)) {
                // look for an open window that already shows the requested url
                final String uri = target.url;
                final int n = this.mWindowMgr.getWindowCount();
                newWindow = null;
                for (int i = 0; i < n; ++i) {
                    newWindow = (BrowserWindow) this.mWindowMgr.getWindowAt(i);
                    if (newWindow != null) {
                        if (uri.equalsIgnoreCase(newWindow.getUrl())) {
                            break;
                        }
                        newWindow = null;
                    }
                }
            } else if (target.hasFlag(32)) {
                newWindow = currentWebWindow();
            } else {
                newWindow = null;
            }
        } else {
            newWindow = null;
        }
        lookup:
        {
            if (newWindow != null) {
                break lookup;
            }
            if (!target.hasFlag(4)) {
                if (target.hasFlag(64) && this.mWindowMgr.isWindowLimitReached()) {
                    newWindow = currentWebWindow();
                    break lookup;
                }
                if (target.hasFlag(1)) {
                    newWindow = openBackgroundWindow(false, false);
                    break lookup;
                }
            }
            newWindow = currentWebWindow();
            final int n = this.mWindowMgr.getWindowCount();
            if (newWindow == null || n != 1 || !newWindow.isReusable()) {
                for (int i = 0; i < n; ++i) {
                    BrowserWindow candidate = (BrowserWindow) this.mWindowMgr.getWindowAt(i);
                    if (candidate != null && candidate.openedExternally) {
                        bw = candidate;
                        break;
                    }
                }
                if (bw == null) {
                    newWindow = openBackgroundWindow(false, false);
                } else {
                    final boolean b = this.mWindowMgr.getWindowCount() > 1;
                    final int index = this.mWindowMgr.indexOf(bw);
                    this.selectWindow(index);
                    if (b) {
                        newWindow = this.openWindowInternal(false, index, false, true, false);
                    } else {
                        newWindow = currentWebWindow();
                    }
                }
            }
        }
        if (newWindow != currentWebWindow()) {
            int index = this.mWindowMgr.indexOf(newWindow);
            this.mWindowMgr.switchToWindow(index);
        }
        if (!target.hasFlag(8)) {
            newWindow.setEntryMode(1);
            newWindow.entryModeSet = true;
        }
        newWindow.openedExternally = true;
        return newWindow;
    }

    private void handleWindowRequest(LinkTarget target) {
        for (int j = 0; j < this.mWindowMgr.getWindowCount(); ++j) {
            this.mWindowMgr.popWindowStackAt(j);
        }
        BrowserWindow newOpenedWindow = null;
        if (this.mDeviceMgr != null) {
            int sensorMode = SettingModel.getIntValueByKey("ScreenSensorMode", -1);
            this.mDeviceMgr.setScreenSensorMode(sensorMode);
        }
        DialogRegistry.dismissAll();
        this.mPanelManager.hideAllPanels(false);
        switch (target.type) {
            case 0: {
                if (target.url != null && target.url.length() > 0) {
                    handleLinkAction(target);
                    if (!StringUtil.isEmpty(target.statsKey)) {
                        StatsModel.addCustomStats(target.statsKey);
                    }
                }
                break;
            }
            case 1: {
                if (target.url != null && target.url.length() > 0) {
                    BrowserWindow searchWindow = findOrCreateWindow(target);
                    PanelMessageData panelMessageData = new PanelMessageData();
                    panelMessageData.url = target.url;
                    String url = SmartUriModel.getDefaultSearchUrl(target.url);
                    switch (target.subType) {
                        case 3: {
                            panelMessageData.openType = 12;
                            break;
                        }
                    }
                    UrlHandler handler = new UrlHandler(panelMessageData);
                    handler.handle(null, url, this.mContext, panelMessageData.openType == 29 ? 2 : 0);
                    searchWindow.loadUrl(url, panelMessageData);
                }
                break;
            }
            case 2: {
                String shareUrl;
                if (StringUtil.isNotEmpty((String) (shareUrl = ConfigManager.getInstance().getValue("share_url"))) && shareUrl.indexOf("uc_param_str=") < 0) {
                    shareUrl = URLUtil.addParamsToUrl(shareUrl, "uc_param_str", "dnvefrpfbicpla");
                }
                if (shareUrl != null && shareUrl.length() > 0) {
                    newOpenedWindow = findOrCreateWindow(target);
                    newOpenedWindow.postUrl(shareUrl, "UTF-8", new Vector(target.paramKeys), new Vector(target.paramValues));
                }
                break;
            }
            case 3: {
                if (target.url != null && target.url.length() > 0) {
                    newOpenedWindow = findOrCreateWindow(target);
                    newOpenedWindow.loadDataWithBaseURL("", target.url, "text/html", "utf-8", "");
                }
                break;
            }
            case 5: {
                String entry;
                HashMap params = target.params;
                String winType = (String) params.get("windowType");
                if (winType == null) {
                    winType = "input_url";
                }
                AbstractContainer currentWindow = this.mWindowMgr.getTopWindow();
                if (currentWindow == null) {
                    break;
                }
                if (winType.equals("input_url")) {
                    boolean isInputView = currentWindow instanceof SearchInputView;
                    if (!isInputView) {
                        this.mWindowMgr.popToRootWindow();
                        BrowserWindow curRomWindow = currentWebWindow();
                        if (curRomWindow != null) {
                            AddressBarView titleBar = curRomWindow.titleBar.getAddressBar();
                            titleBar.resetState();
                            titleBar.switchMode(0, false);
                        }
                    }
                    StatsModel.addCustomStats("bl_4");
                    break;
                } else if (winType.equals("search")) {
                    entry = (String) params.get("entry");
                    boolean isQsnEntry = "qsn".equals(entry);
                    boolean aIsQsnTag = "qsd".equals(entry);
                    if (isQsnEntry || aIsQsnTag) {
                        boolean isOnIndex = this.currentPage == null;
                        SearchStats.getInstance().startSession(isOnIndex);
                        SearchStats.getInstance().statsParams.put("_swre", entry);
                        if (isQsnEntry) {
                            SettingFlags.setBoolean("3ECA0C96EC11B7C871C3E8EC949A52EB", true);
                            sendMessage(1860);
                        }
                    }
                    boolean isInputView = currentWindow instanceof SuperSearchInputView;
                    if (!isInputView) {
                        this.mWindowMgr.popToRootWindow();
                        BrowserWindow curRomWindow = currentWebWindow();
                        if (curRomWindow != null) {
                            AddressBarView searchBar = curRomWindow.titleBar.getAddressBar();
                            searchBar.resetState();
                            searchBar.switchMode(2, false);
                        }
                    }
                    StatsModel.addCustomStats("bl_5");
                    break;
                } else {
                    break;
                }
            }
            case 6: {
                this.mDispatcher.postMessageDelayed(1564, 0L);
                break;
            }
            case 7: {
                this.mDispatcher.postMessageDelayed(1121, 0L);
                break;
            }
            case 8: {
                ThemeManager.getInstance().ensureLoaded();
                String message = ResStrings.getString(1640);
                ThemeManager.getInstance().ensureLoaded();
                String title = ResStrings.getString(1641);
                ThemeManager.getInstance().ensureLoaded();
                String positiveText = ResStrings.getString(1642);
                ThemeManager.getInstance().ensureLoaded();
                String negativeText = ResStrings.getString(261);
                AlertDialogBuilder dialog = BaseKeyDialog.create(this.mContext, title);
                dialog.setMessage(message);
                dialog.setButtonTexts(positiveText, negativeText);
                dialog.buttonConfig.defaultButtonId = BaseDialog.positiveButtonId;
                dialog.setOnClickListener(new StoreRedirectListener(getPanel()));
                dialog.showDialog();
                break;
            }
            case 9: {
                BrowserWindow currentWindow = currentWebWindow();
                if (currentWindow == null || currentWindow.isLocked()) {
                    break;
                }
                createWindow(false);
                break;
            }
            case 10: {
                HashMap params = target.params;
                String title = (String) params.get("title");
                String videoId = (String) params.get("video_id");
                String pageUrl = (String) params.get("page_url");
                String index = (String) params.get("index");
                String src = (String) params.get("src");
                ArrayList<String> uriLists = new ArrayList<String>();
                HashMap extras = target.extras;
                if (extras != null) {
                    List list = (List) extras.get("uri_list");
                    if (list != null && !list.isEmpty()) {
                        List<String> aList = (List<String>) list;
                        for (String uri : aList) {
                            if (!StringUtil.isEmpty(uri)) {
                                uriLists.add(uri);
                            }
                        }
                    }
                }

                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put(MediaKeys.TITLE, title);
                map.put(MediaKeys.PAGE_URL, pageUrl);
                map.put(MediaKeys.SRC, src);
                map.put(MediaKeys.INDEX, index);
                map.put(MediaKeys.VIDEO_ID, videoId);
                map.put(MediaKeys.URI_LIST, uriLists);
                this.mDispatcher.postMessageWithObject(1814, 0, 0, map);
                break;
            }
            case 11:{
                break;
            }
            case 12: {
                String wifiUrl = target.url;
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put(MediaKeys.URL, wifiUrl);
                map.put(MediaKeys.SOURCE, MediaSource.thirdparty);
                this.mDispatcher.postMessageWithObject(1815, 0, 0, map);
                break;
            }
            case 13: {
                HashMap params = target.params;
                String cancelText = (String) params.get("canceltext");
                String cancelInfo = (String) params.get("cancelinfo");
                String yesText = (String) params.get("yestext");
                String yesInfo = (String) params.get("yesinfo");
                String content = (String) params.get("content");
                BannerBuilder builder = null;
                BrowserWindow bannerWindow = null;
                AbstractContainer window = this.getCurrentWindow();
                if (null != window) {
                    if (window instanceof BrowserWindow) {
                        bannerWindow = (BrowserWindow) window;
                        builder = bannerWindow.createBanner(FeatureFlags.generateId());
                    }
                    if (null != bannerWindow) {
                        builder.content = content;
                        builder.positiveText = yesText;
                        builder.negativeText = cancelText;
                        builder.clickListener = new LinkBannerClickListener(this, yesInfo, cancelInfo);
                        bannerWindow.showBanner(builder.build(), 10000);
                    }
                }
                break;
            }

            case 14: {
                String html = FileUtil.extractFileName(target.url);
                if (!StringUtil.isEmpty(html)) {
                    try {
                        html = URLDecoder.decode(html.replace("+", "%2B"), "UTF-8");
                    } catch (Throwable ee) {
                        ErrorReporter.report();
                    }
                    this.mDispatcher.postMessageWithObject(1745, 0, 0, html);
                }
                break;
            }

            case 15: {
                HashMap extras = target.extras;
                if (extras == null || !StringUtil.isNotEmpty((String) extras.get("cid"))) {
                    if (target.url != null && target.url.length() > 0) {
                        handleLinkAction(target);
                    }
                } else {
                    this.mDispatcher.postMessageWithObject(1770, 0, 0, target);
                }
                this.mDispatcher.postMessageWithObject(1831, 0, 0, target);
                break;
            }
            case 16: {
                String type = (String) target.params.get("type");
                this.sendMessage(1798, this.mWindowMgr.getWindowCount(), 0, type);
                if (target.url != null && target.url.length() > 0) {
                    this.handleLinkAction(target);
                }
                break;
            }

            case 17: {
                String entry = (String) target.params.get("entry");
                if ("qsn".equals(entry)) {
                    boolean isFirstInit = this.currentPage == null;
                    SearchStats.getInstance().startSession(isFirstInit);
                    SearchStats.getInstance().statsParams.put("_nsbc", "1");
                    SettingFlags.setBoolean("3ECA0C96EC11B7C871C3E8EC949A52EB", true);
                    sendMessage(1860);
                } else if (CricketNotifyUtil.ENTRY.equals(entry)) {
                    StatsModel.addCustomStats("lr_110");
                }
                this.mDispatcher.postMessageDelayed(1502, 0L);
                break;
            }

            case 18: {
                String action;
                boolean mustLoadContent = false;
                HashMap params = target.params;
                String baseUrl = (String) params.get("baseurl");
                if (!StringUtil.isEmpty(target.url)) {
                    newOpenedWindow = findOrCreateWindow(target);
                    newOpenedWindow.loadDataWithBaseURL(baseUrl, target.url, "text/html", "UTF-8", (String) params.get("historyurl"));
                    mustLoadContent = true;
                } else if (!StringUtil.isEmpty(baseUrl)) {
                    newOpenedWindow = findOrCreateWindow(target);
                    PanelMessageData messageData = new PanelMessageData();
                    messageData.url = baseUrl;
                    newOpenedWindow.loadUrl(baseUrl, messageData);
                    mustLoadContent = true;
                }
                if (mustLoadContent) {
                    action = (String) params.get("action");
                    boolean mustStartUpload = false;
                    if (!StringUtil.isEmpty(action)) {
                        if ("FBUPLOAD".equals(action)) {
                            mustStartUpload = true;
                        }
                        if (mustStartUpload) {
                            sendMessage(1852);
                        }
                    }
                }
                break;
            }
        }

        if (newOpenedWindow != null && !allowBack) {
            newOpenedWindow.setDisplayState(1, true);
        }

        BrowserWindow currentWindow = (BrowserWindow) this.mWindowMgr.getActiveWindow();

        if (newOpenedWindow != null && currentWindow != newOpenedWindow) {
            int index = this.mWindowMgr.indexOf(newOpenedWindow);
            this.mWindowMgr.switchToWindow(index);
        }
        this.mController.setReady(true);
    }

    public final void dispatchDownload(DownloadRequest downloadInfo) {
        if (downloadInfo != null) {
            Message msg = Message.obtain();
            msg.what = 1174;
            if (downloadInfo.window != null && downloadInfo.window == currentWebWindow()) {
                float[] xy = downloadInfo.window.touchPoint;
                if (xy != null) {
                    downloadInfo.anchorPoint = new Point((int) xy[0], (int) xy[1]);
                }
            }
            msg.obj = downloadInfo;
            this.mDispatcher.postMessage(msg, 0L);
            BrowserWindow sourceWindow = downloadInfo.window;
            if (sourceWindow != null && sourceWindow == currentWebWindow()) {
                sourceWindow.downloadPosition = sourceWindow.currentPosition;
            }
        }
    }

    @Override
    public final void addDownload(String url, String referer, String contentDisposition, String contentType, long size, boolean hideToolBar, boolean show, String path, String originalUrl, BrowserWindow window) {
        if (url != null) {
            DownloadRequest info = new DownloadRequest(url);
            info.hideToolBar = hideToolBar;
            info.show = show;
            info.path = path;
            info.fileName = DownloadWindow.parseContentDispositionFilename(contentDisposition);
            info.contentLength = size;
            info.mimeType = contentType;
            info.window = window;
            info.pageTitle = window.getPageTitle();
            if (!TextUtils.isEmpty(originalUrl) && !originalUrl.equals(url)) {
                info.originalUrl = originalUrl;
            }
            setDownloadReferer(referer, info);
            info.fromBrowser = true;
            if (StringUtil.isEmpty(info.mimeType)) {
                String extension = MimeTypeUtil.getExtension(info.fileName);
                String mimeType = MimeTypeUtil.getInstance().getMimeType(extension);
                info.mimeType = mimeType;
            }
            info.callback = new DownloadResultCallback(this);
            if (MimeTypeUtil.isHandledExternally(info.mimeType, url)) {
                this.mDispatcher.postMessageWithObject(1813, 0, 0, info);
                return;
            }
            this.dispatchDownload(info);
        }
    }

    private static void setDownloadReferer(String referer, DownloadRequest info) {
        if (AccessControlMgr.isHostInHUCDomain(referer)) {
            // hosts in the HUC domain get the configured referer and their own user agent
            IUserAgent userAgent = CoreFactory.getUserAgent();
            String hucReferer = userAgent.getHUCStringValue("RefererList");
            if (!StringUtil.isEmpty(hucReferer)) {
                info.referer = hucReferer;
            }
            if (!StringUtil.isEmpty(userAgent.getUserAgent(referer))) {
                info.userAgent = userAgent.getUserAgent(referer);
            }
        } else {
            info.referer = referer;
        }
    }

    public static void reportWindowEvent(String url, String title, PanelMessageData message) {
        if (message != null) {
            switch (message.openFrom) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 11:
                    FootmarkRecorder.getInstance();
                    FootmarkRecorder.recordFootmark(title, url);
                    break;
            }
        }
    }

    public static void handleFavoRec(String query, String title) {
        if (query.equalsIgnoreCase("favorec")) {
            BookmarkModel.dealFavoRec(title);
        }
    }

    public static void addHttpsSafeType(String host, int type) {
        if (!(host == null || host.length() == 0)) {
            if (host.toLowerCase().startsWith("https://")) {
                UrlSafeModel.addHttpsUrlSafeType(host, type);
            }
        }
    }

    @Override
    public final void openAppealPage(BrowserWindow bw, int type) {
        if (bw != null) {
            String appealUrl = UrlSafeModel.getAppealUrl(bw.getUrl(), type);
            PanelMessageData data = new PanelMessageData();
            data.url = appealUrl;
            loadRequest(data);
        }
    }

    @Override
    public final void onCurrentWindowChanged(BrowserWindow webWindow) {
        if ((mWindowMgr.currentWindow() instanceof BrowserWindow) && mWindowMgr.currentWindow() == webWindow) {
            boolean ready = currentWebWindow().pageReady;
        }
    }

    private void showBubbleGuide(GuideMetrics metrics, View contentView) {
        if (metrics != null) {
            BasePanel panel = this.mPanelManager.getPanel(13);
            if (panel == null) {
                panel = new BubblePanel(this.mContext, metrics.style);
                this.mPanelManager.addPanel(13, panel);
            }
            BubblePanel bubble = (BubblePanel) panel;
            bubble.setStyle(metrics.style);
            bubble.pageIndex = metrics.pageIndex;
            bubble.anchorPoint = metrics.anchorPoint;
            bubble.alpha = metrics.alpha;
            bubble.setGravity(metrics.gravity);
            if (contentView == null) {
                TextView textView = new TextView(this.mContext);
                contentView = textView;
                textView.setPadding(0, 0, 0, 0);
                textView.setText(metrics.titleText);
                textView.setTextSize(0, (float) (int) this.mContext.getResources().getDimension(com.MelvaLor.Row.R.dimen.bubble_guide_text_content_size));
                ThemeManager.getInstance().getTheme();
                textView.setTextColor(ThemeResources.getColor("bubble_text"));
            }
            bubble.setContent(contentView, metrics.enabled);
            bubble.listener = this;
            bubble.layoutBubble();
            final boolean animate = SettingModel.getBooleanValueByKey("AnimationIsOpen", false) && metrics.pinned;
            this.mPanelManager.showPanel(13, animate);
        }
    }

    private void updateBubbleVisibility(boolean show) {
        boolean visible = SettingModel.getBooleanValueByKey("AnimationIsOpen", false) && show;
        this.mPanelManager.hidePanel(13, visible);
    }

    @Override
    public final BrowserWindow switchWindow(boolean newFlag, boolean canShowStub) {
        BrowserWindow preWindow = currentWebWindow();
        BrowserWindow newWindow = openWindow(false, false, newFlag, canShowStub);
        if (preWindow != newWindow) {
            this.animateToolbarBadge(preWindow, newWindow, true);
        }
        return newWindow;
    }

    @Override
    public final boolean handleTouchEvent(MotionEvent event) {
        boolean handled = true;
        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            return false;
        }
        boolean consumed;
        BrowserWindow current = currentWebWindow();
        // An overlay over an unlocked window is closed by the touch, which is then used up.
        if (current != null && !current.isPanelLocked() && current.overlayShown) {
            current.hideOverlays();
            consumed = true;
        } else {
            consumed = false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN && this.mPanelManager.dismissPanels(true)) {
            consumed = true;
        }
        if (current != null && current.fullscreenMode && !current.barsVisible) {
            current.showBars(true);
        }
        if (current == null || !current.interceptTouch) {
            handled = consumed;
        }
        return handled;
    }

    // Builds the network error description and hands it to the current page.
    private void reportNetError(String errorInfo) {
        int errorCode = 0;
        if (errorInfo.trim().length() > 23) {
            boolean network = NetworkUtil.isWifiActive();
            boolean netError = false;
            int index = errorInfo.indexOf("ErrorCode=");
            if (index > 0) {
                int endIndex = errorInfo.indexOf(";", index + 10);
                if (endIndex > 0) {
                    try {
                        errorCode = Integer.valueOf(errorInfo.substring(index + 10, endIndex));
                    } catch (Exception e) {
                    }
                    if (errorCode < -22 || errorCode > -17) {
                        netError = false;
                    } else {
                        netError = true;
                    }
                }
            }
            StringBuffer sb = new StringBuffer("ext:lp:lp_netErrorInfo:");
            Map config = null;
            if (!netError) {
                config = parseKeyValueMap(errorInfo.substring(23), ";", "=");
                sb.append("WifiState=");
                ThemeManager.getInstance().getTheme();
                sb.append(ThemeResources.getString(1057)).append(" : ");
                if (config != null && config.containsKey("WifiState") && "true".equals(((String) config.get("WifiState")).toLowerCase())) {
                    ThemeManager.getInstance().getTheme();
                    sb.append(ThemeResources.getString(1072));
                } else if (network) {
                    ThemeManager.getInstance().getTheme();
                    sb.append(ThemeResources.getString(1072));
                } else {
                    ThemeManager.getInstance().getTheme();
                    sb.append(ThemeResources.getString(1073));
                }
                sb.append(";DefProxy=");
                ThemeManager.getInstance().getTheme();
                sb.append(ThemeResources.getString(1059)).append(" : ");
                if (config == null || !config.containsKey("DefProxy") || "null".equals(((String) config.get("DefProxy")).toLowerCase())) {
                    ThemeManager.getInstance().getTheme();
                    sb.append(ThemeResources.getString(1074));
                } else {
                    sb.append((String) config.get("DefProxy"));
                }
                sb.append(";APN=");
                ThemeManager.getInstance().getTheme();
                sb.append(ThemeResources.getString(1058)).append(" : ");
                if (config == null || !config.containsKey("APN") || "unknown".equals(((String) config.get("APN")).toLowerCase())) {
                    ThemeManager.getInstance().getTheme();
                    sb.append(ThemeResources.getString(1074));
                } else {
                    sb.append((String) config.get("APN"));
                }
                sb.append(";UsedProxy=");
                ThemeManager.getInstance().getTheme();
                sb.append(ThemeResources.getString(1060)).append(" : ");
                if (config == null || !config.containsKey("UsedProxy") || "null".equals(((String) config.get("UsedProxy")).toLowerCase())) {
                    ThemeManager.getInstance().getTheme();
                    sb.append(ThemeResources.getString(1074));
                } else {
                    sb.append((String) config.get("UsedProxy"));
                }
                sb.append(";IP=");
                ThemeManager.getInstance().getTheme();
                sb.append(ThemeResources.getString(1061)).append(" : ");
                if (config == null || !config.containsKey("IP") || "null".equals(((String) config.get("IP")).toLowerCase())) {
                    ThemeManager.getInstance().getTheme();
                    sb.append(ThemeResources.getString(1074));
                } else {
                    sb.append((String) config.get("IP"));
                }
                sb.append(";IPNum=");
                ThemeManager.getInstance().getTheme();
                sb.append(ThemeResources.getString(1062)).append(" : ");
                if (config == null || !config.containsKey("IPNum")) {
                    sb.append("0");
                } else {
                    sb.append((String) config.get("IPNum"));
                }
                sb.append(";FailReason=");
                ThemeManager.getInstance().getTheme();
                sb.append(ThemeResources.getString(1063)).append(" : ");
                if (config == null || !config.containsKey("FailReason")) {
                    ThemeManager.getInstance().getTheme();
                    sb.append(ThemeResources.getString(1066));
                } else if ("unknown".equals(((String) config.get("FailReason")).toLowerCase())) {
                    ThemeManager.getInstance().getTheme();
                    sb.append(ThemeResources.getString(1066));
                } else if (((String) config.get("FailReason")).toLowerCase().contains("openconnection")) {
                    ThemeManager.getInstance().getTheme();
                    sb.append(ThemeResources.getString(1067));
                } else if (((String) config.get("FailReason")).toLowerCase().contains("sendrequest")) {
                    ThemeManager.getInstance().getTheme();
                    sb.append(ThemeResources.getString(1068));
                } else if (((String) config.get("FailReason")).toLowerCase().contains("readresponse")) {
                    ThemeManager.getInstance().getTheme();
                    sb.append(ThemeResources.getString(1070));
                } else if (((String) config.get("FailReason")).toLowerCase().contains("cannotshow")) {
                    ThemeManager.getInstance().getTheme();
                    sb.append(ThemeResources.getString(1071));
                }
            } else {
                sb.append("WifiState=");
                ThemeManager.getInstance().getTheme();
                sb.append(ThemeResources.getString(1057)).append(" : ");
                if (network) {
                    ThemeManager.getInstance().getTheme();
                    sb.append(ThemeResources.getString(1072));
                } else {
                    ThemeManager.getInstance().getTheme();
                    sb.append(ThemeResources.getString(1073));
                }
                sb.append(";DefProxy=");
                ThemeManager.getInstance().getTheme();
                sb.append(ThemeResources.getString(1059)).append(" : ");
                ThemeManager.getInstance().getTheme();
                sb.append(ThemeResources.getString(1074));
                sb.append(";APN=");
                ThemeManager.getInstance().getTheme();
                sb.append(ThemeResources.getString(1058)).append(" : ");
                if ("".equals(SystemHelper.getInstance().getCurrentIAPName())) {
                    ThemeManager.getInstance().getTheme();
                    sb.append(ThemeResources.getString(1074));
                } else {
                    sb.append(SystemHelper.getInstance().getCurrentIAPName());
                }
                sb.append(";UsedProxy=");
                ThemeManager.getInstance().getTheme();
                sb.append(ThemeResources.getString(1060)).append(" : ");
                ThemeManager.getInstance().getTheme();
                sb.append(ThemeResources.getString(1074));
                sb.append(";IP=");
                ThemeManager.getInstance().getTheme();
                sb.append(ThemeResources.getString(1061)).append(" : ");
                ThemeManager.getInstance().getTheme();
                sb.append(ThemeResources.getString(1074));
                sb.append(";IPNum=");
                ThemeManager.getInstance().getTheme();
                sb.append(ThemeResources.getString(1062)).append(" : ").append(0);
                sb.append(";FailReason=");
                ThemeManager.getInstance().getTheme();
                sb.append(ThemeResources.getString(1063)).append(" : ");
                ThemeManager.getInstance().getTheme();
                sb.append(ThemeResources.getString(1069));
            }
            sb.append(";ErrorCode=").append(errorCode);
            sb.append(";Cloud_On=");
            ThemeManager.getInstance().getTheme();
            sb.append(ThemeResources.getString(1064)).append(" : ");
            if (config == null || !config.containsKey("UseFoxyServer") || !"1".equals(config.get("UseFoxyServer"))) {
                ThemeManager.getInstance().getTheme();
                sb.append(ThemeResources.getString(1073));
            } else {
                ThemeManager.getInstance().getTheme();
                sb.append(ThemeResources.getString(1072));
            }
            sb.append(";Cloud_FoxyAddr=");
            ThemeManager.getInstance().getTheme();
            sb.append(ThemeResources.getString(1065)).append(" : ").append(SettingModel.getInstance().getSysInfoValue("FoxyServerAddr"));
            BrowserWindow current = currentWebWindow();
            String info = sb.toString();
            if (current.webView != null) {
                current.webView.loadUrl(info);
                current.refreshErrorPage();
            }
        }
    }

    // Listed shell commands are handled for any page; all others only for pages on internal hosts.
    public static String dispatchShellCommand(String name, String url, String[] args, int windowKey) {
        if ("shell.isFullscreen".equals(name) || "shell.setURLAndTitle".equals(name) || "shell.set_uc_param".equals(name)
                || "shell.videoBox".equals(name) || "shell.page_share".equals(name)
                || "shell.pp.imageloadstart".equals(name) || "shell.gouwu.detailJifen".equals(name)
                || "shell.pp.imageloadfinished".equals(name) || "shell.pp.check".equals(name)
                || "shell.debugcmd.sysdata".equals(name)
                || "shell.picview.set_previous_and_next_page_title_and_url".equals(name)
                || AccessControlMgr.isHostInUCInternalDomain(URLUtil.getHostFromUrl(url))
                || "shell.ac_type_tips_text".equals(name) || "shell.ac_type_tips_text_push".equals(name)
                || "shell.google.exit_custom_page".equals(name)) {
            return ShellCommandHelper.getInstance().handle(name, args, url, windowKey);
        }
        return "";
    }

    @Override
    public final boolean currentHasBackHistory() {
        return currentWebWindow().hasBackHistory();
    }

    @Override
    public final boolean currentHasForwardHistory() {
        return currentWebWindow().hasForwardHistory();
    }

    @Override
    public final boolean currentCanZoomIn() {
        BrowserWindow bw = currentWebWindow();
        if (bw.webView != null) {
            return bw.webView.canZoomIn();
        }
        return false;
    }

    @Override
    public final boolean currentCanZoomOut() {
        BrowserWindow bw = currentWebWindow();
        if (bw.webView != null) {
            return bw.webView.canZoomOut();
        }
        return false;
    }

    @Override
    public final boolean hideNavigationSearchPanel() {
        Object obj = mDispatcher.sendMessageSync(1398);
        if (obj == null || !(obj instanceof Boolean)) {
            return false;
        }
        return ((Boolean) obj).booleanValue();
    }

    static int getStoredCount() {
        int count = (int) SettingFlags.getLongValue("878e6e042490028f2665ced53e45c0de");
        if (count < 0) {
            return 0;
        }
        return count;
    }

    void showGuideBanner() {
        BrowserWindow webWindow = currentWebWindow();
        if (webWindow != null) {
            BannerBuilder bannerBuilder = currentWebWindow().createBannerBuilder(FAVORITE_ITEM_ID);
            ThemeManager.getInstance().getTheme();
            bannerBuilder.message = ThemeResources.getString(732);
            ThemeManager.getInstance().getTheme();
            bannerBuilder.positiveText = ThemeResources.getString(734);
            ThemeManager.getInstance().getTheme();
            bannerBuilder.negativeText = ThemeResources.getString(733);
            bannerBuilder.listener = new GuideBannerListener(this);
            BannerBase bannerBase = bannerBuilder.build();
            if (bannerBase != null) {
                webWindow.showBanner(bannerBase, 10000);
            }
            SettingFlags.setFlag("1ca9410c9b6c14859cfe3e68ae5b1f82", true);
            webWindow.onBannerShown();
        }
    }

    private void showTrafficBanner() {
        ThemeManager.getInstance().getTheme();
        String string = ThemeResources.getString(745);
        TrafficStatsInfo ucStatsInfo = TrafficStatsManager.getStats();
        long time = (TrafficStatsManager.currentTime() - (ucStatsInfo.resetTime == 0 ? ucStatsInfo.startTime : ucStatsInfo.resetTime)) / 86400000;
        string = string.replaceAll("#%d#", String.valueOf(time <= 0 ? 1 : time));
        ucStatsInfo = TrafficStatsManager.getStats();
        double dataTraffic = ((double) (ucStatsInfo.totalBytes - ucStatsInfo.baseBytes)) / 1024.0d;
        String dataTrafficStr = new StringBuilder(String.format("%.1f", new Object[]{Double.valueOf(dataTraffic)})).append("K").toString();
        if (dataTraffic > 999.0d) {
            dataTrafficStr = new StringBuilder(String.format("%.1f", new Object[]{Double.valueOf(dataTraffic / 1024.0d)})).append("M").toString();
        }
        string = string + dataTrafficStr;
        String negativeText = ThemeResources.getString(746);
        dataTrafficStr = ThemeResources.getString(751);
        BannerBuilder bannerBuilder = currentWebWindow().createBannerBuilder(STATS_ITEM_ID);
        bannerBuilder.style = 2;
        bannerBuilder.message = string;
        bannerBuilder.positiveText = dataTrafficStr;
        bannerBuilder.negativeText = negativeText;
        bannerBuilder.listener = new TrafficBannerListener(this);
        BannerBase bannerBase = bannerBuilder.build();
        if (bannerBase != null) {
            currentWebWindow().showBanner(bannerBase, 10000);
        }
    }

    @Override
    public final void onWindowClosed(BrowserWindow bw) {
        BrowserWindow current = currentWebWindow();
        if (current != null && current == bw) {
            if (bw.isBlank()) {
                if (SystemUtil.isLargeScreen()) {
                    mWindowMgr.refreshLayout();
                }
            } else {
                mDispatcher.sendMessage(1411, 100L);
            }
            refreshToolbarState();
        }
        if (this.addonManager != null) {
            com.uc.browser.addon.manager.AddonManager addonMgr = this.addonManager;
            AbstractContainer wm = addonMgr.host.getActiveWindow();
            if (wm instanceof BrowserWindow && ((BrowserWindow) wm).controlBar instanceof WebWindowControlBar) {
                ((WebWindowControlBar) ((BrowserWindow) wm).controlBar).addonLayout.removeAllViews();
            }
            synchronized (addonMgr.floatViews) {
                Collection windows = addonMgr.floatViews.values();
                if (windows != null) {
                    Iterator it = windows.iterator();
                    if (it != null) {
                        while (it.hasNext()) {
                            addonMgr.removeFloatView((RemoteFloatView) it.next());
                        }
                    }
                }
            }
        }
        if (this.listeners != null) {
            for (Object listener : this.listeners) {
                ((NavigationEvent) listener).onReset();
            }
        }
        if (this.mainMenu != null && this.getMainMenu().isShowing()) {
            this.getMainMenu().dismiss();
        }
        this.UpdateForwardButton();
    }

    private void refreshToolbarState() {
        BrowserWindow current = currentWebWindow();
        if (current != null) {
            // The toolbar's back (30035) and forward (30036) buttons follow the page's history.
            BottomToolBar toolBar = current.getToolBar();
            if (toolBar != null && toolBar.itemContainer != null) {
                ToolBarEvent back = toolBar.itemContainer.findItem(30035);
                if (back != null) {
                    back.setEnabled(current.canGoBack());
                }
                ToolBarEvent forward = toolBar.itemContainer.findItem(30036);
                if (forward != null) {
                    forward.setEnabled(current.hasForwardHistory());
                }
            }
            if (!SettingFlags.getFlag("10BDA67177FAE0D7520AE0189CFFFC54")) {
                this.stopAllWindows();
            }
        }
    }

    final void recordDailyUsage() {
        BrowserWindow currentWin = this.currentWebWindow();
        if ((currentWin != null) && (currentWin == this.getCurrentWindow())) {
            UsageTip task = currentWin.usageTip;
            if (task != null && task.isPending()) {
                ToastManager manager = ToastManager.getInstance();
                ThemeManager.getInstance().getTheme();
                manager.show(ThemeResources.getString(2651), 0);
                StatsModel.addCustomStats("wsy_1");
                final int currentTime = SystemUtil.currentTimeSeconds();
                SettingFlags.setIntValue("E0129A7FDED8B57CD3569A7901463EEA", currentTime);
                if (currentTime - SettingFlags.getIntValue("0D7C42674A6B34D533641B3EFD30E5CB") > 86400) {
                    SettingFlags.setIntValue("0D7C42674A6B34D533641B3EFD30E5CB", currentTime);
                    SettingFlags.setIntValue("F145C94CB4D056F56B53AE3C1D038573", 1);
                } else {
                    final int count = SettingFlags.getIntValue("F145C94CB4D056F56B53AE3C1D038573");
                    SettingFlags.setIntValue("F145C94CB4D056F56B53AE3C1D038573", (count >= 0 ? count : 0) + 1);
                }
                task.markShown();
            }
        }
    }

    @Override
    public final int windowCount() {
        return this.mWindowMgr.getWindowCount();
    }

    @Override
    public final void dispatchPendingAction() {
        this.mDispatcher.sendMessage(1402, 0L);
    }

    @Override
    public final void dispatchWindowAction() {
        this.mDispatcher.sendMessage(1389, 0L);
    }

    public static void checkLoadProgress(BrowserWindow bw, long total, long progress) {
        if (total > 5120) {
            if (progress > 0) {
                if (!bw.isProgressShowing()) {
                    bw.showProgress(200L);
                }
            } else if (progress == total) {
                bw.hideOverlays();
            }
        }
    }

    @Override
    public final boolean handleBack() {
        BrowserWindow currentWebWindow = currentWebWindow();
        // An open overlay is closed first, and closing it also restarts the press-twice-to-exit
        // sequence.
        if (currentWebWindow.hasOverlay()) {
            currentWebWindow.hideOverlay();
            this.navigationState = 0;
        } else if (currentWebWindow.canGoBack()) {
            goBack();
            StatsModel.addCustomStats("win_02");
        } else {
            if (!handleBackInternally()) {
                boolean exitDialogShown;
                // With this flag set, the exit dialog is skipped and the press-twice-to-exit path
                // below is used instead.
                if (SettingFlags.getFlag("FC84950AF9F213EB6AAC1AEF7756AAFC")) {
                    exitDialogShown = false;
                } else {
                    WebWindowDialogs dialogs = getPanel();
                    ExitDialog exitDialog = new ExitDialog(dialogs.context);
                    boolean noFootmark = SettingModel.getBooleanValueByKey("IsNoFootmark");
                    exitDialog.contentView.incognito = noFootmark;
                    String message;
                    if (noFootmark) {
                        ThemeManager.getInstance().getTheme();
                        message = Theme.getString(898);
                    } else {
                        ThemeManager.getInstance().getTheme();
                        message = Theme.getString(897);
                    }
                    exitDialog.contentView.messageView.setText(message);
                    exitDialog.setListener(new ClearDataDialogListener(dialogs, exitDialog));
                    exitDialog.showDialog();
                    exitDialogShown = true;
                }
                if (!exitDialogShown) {
                    // The first press at the root shows a tip, moves to state 1 and starts
                    // exitTipTimer with 2000 ms. A press while still in state 1 begins navigation
                    // unless shouldShowExitPrompt(1) holds.
                    if (this.navigationState == 0) {
                        this.navigationState = 1;
                        ThemeManager.getInstance().getTheme();
                        String tip = Theme.getString(900);
                        ToastManager.getInstance().showToast(tip, 0);
                        this.exitTipTimer.start(2000L);
                    } else if (this.navigationState == 1 && !shouldShowExitPrompt(1)) {
                        beginNavigation();
                    }
                }
            }
            // Set once and never cleared here, so later presses leave it as it is.
            if (AppConfig.exitStatsEnabled && !AppConfig.exitStatsRecorded) {
                AppConfig.exitStatsRecorded = true;
            }
        }
        return true;
    }

    @Override
    public final void refreshDevices() {
        if (this.mDeviceMgr != null) {
            this.mDeviceMgr.rescan();
        }
    }

    @Override
    public final void closeWindowIfNoPanel() {
        // When a panel was open, it is dismissed instead; the window closes only if no panel was
        // dismissed.
        if (!this.mPanelManager.dismissPanel()) {
            this.mWindowMgr.closeWindow(4);
        }
    }

    private void toggleSmartReader() {
        // The setting is stored as the strings "1" and "0".
        if (SettingModel.getBooleanValueByKey("EnableSmartReader", false)) {
            SettingModel.setValueByKey("EnableSmartReader", "0");
            ToastManager toastManager = ToastManager.getInstance();
            ThemeManager.getInstance().getTheme();
            toastManager.showToast(Theme.getString(615), 0);
        } else {
            SettingModel.setValueByKey("EnableSmartReader", "1");
            BrowserWindow currentWebWindow = currentWebWindow();
            if (currentWebWindow != null) {
                currentWebWindow.prepareReadMode();
            }
            ToastManager toastManager2 = ToastManager.getInstance();
            ThemeManager.getInstance().getTheme();
            toastManager2.showToast(Theme.getString(616), 0);
            StatsModel.addCustomStats("plugin_read");
        }
        // The flag is set after either direction of the toggle.
        SettingFlags.setFlag("05486df05d7f759226069f75190ef91d", true);
    }

    private void applyPreloadReadMode() {
        ArrayList allWebWindows = getAllWebWindows();
        int size = allWebWindows.size();
        for (int i = 0; i < size; i++) {
            // The setting is read again for each window, and only the exact value "1" turns
            // preload on.
            if ("1".equals(SettingModel.getValueByKey("EnablePreloadReadMode"))) {
                ((BrowserWindow) allWebWindows.get(i)).prepareReadMode();
                ((BrowserWindow) allWebWindows.get(i)).setPreloadReadMode(true);
            } else {
                ((BrowserWindow) allWebWindows.get(i)).setPreloadReadMode(false);
            }
        }
    }

    public static void copyText(String text) {
        // Null and empty text are ignored. Other text goes both to the system clipboard and to the
        // clipboard history.
        if (text != null && !text.equals("")) {
            SystemUtil.setClipboardText(text);
            ClipboardModel.getInstance().addClipboardData(text);
        }
    }

    private void checkAdBlock() {
        BrowserWindow currentWebWindow = currentWebWindow();
        addBlockedAd(currentWebWindow, currentWebWindow.getWebView(), null);
    }

    final void addBlockedAd(BrowserWindow browserWindow, View view, String adName) {
        if (browserWindow != null && view != null) {
            // A window that is not current, or is in the background, only has the ad name stored.
            // The banner appears only for the current foreground window.
            if (currentWebWindow() != browserWindow || browserWindow.inBackground) {
                // Not on screen: remember the blocked ad for the view, dropping views already collected.
                TrafficHandler trafficHandler = this.homeStore;
                // Nothing is stored in this branch when adName is null or empty.
                if (!StringUtil.isEmpty(adName)) {
                    // Cleared references are gathered while iterating and removed afterwards.
                    // Removing keys from the map while walking its key set would break the
                    // iterator.
                    ArrayList staleReferences = new ArrayList();
                    boolean found = false;
                    Iterator it = trafficHandler.adRecords.keySet().iterator();
                    while (it.hasNext()) {
                        WeakReference reference = (WeakReference) it.next();
                        View trackedView = (View) reference.get();
                        if (trackedView == null) {
                            staleReferences.add(reference);
                        } else if (trackedView == view) {
                            found = true;
                            ((ArrayList) trafficHandler.adRecords.get(reference)).add(adName);
                        }
                    }
                    // Each view gets at most one entry; when a live entry already exists, the name
                    // is appended to it instead.
                    if (!found) {
                        ArrayList newRecords = new ArrayList();
                        newRecords.add(adName);
                        trafficHandler.adRecords.put(new WeakReference(view), newRecords);
                    }
                    if (staleReferences.size() > 0) {
                        Iterator staleIterator = staleReferences.iterator();
                        while (staleIterator.hasNext()) {
                            trafficHandler.adRecords.remove(staleIterator.next());
                        }
                    }
                }
            } else {
                TrafficHandler trafficHandler = this.homeStore;
                // Names stored earlier for this view are shown together with the new one.
                // checkAdBlock passes null, so only the stored names are shown.
                ArrayList blockedAds = trafficHandler.getBlockedAds(view);
                if (blockedAds == null) {
                    blockedAds = new ArrayList();
                }
                if (!StringUtil.isEmpty(adName)) {
                    blockedAds.add(adName);
                }
                if (blockedAds != null && blockedAds.size() != 0) {
                    StatsModel.addAddonSpacStat("adb", "2");
                    ThemeManager.getInstance().getTheme();
                    String count = "" + blockedAds.size();
                    // The count covers all names; for example, two stored plus one new puts "3" in
                    // place of #count#.
                    String title = Theme.getString(1278).replaceAll("#count#", count);
                    String actionText = Theme.getString(1279);
                    String secondaryText = Theme.getString(2693);
                    BannerBuilder bannerBuilder = currentWebWindow().createBannerBuilder(AD_BLOCK_BANNER_ID);
                    bannerBuilder.title = title;
                    bannerBuilder.actionText = actionText;
                    bannerBuilder.secondaryText = secondaryText;
                    bannerBuilder.listener = new AdBlockDialogListener(this, blockedAds);
                    BannerBase banner = bannerBuilder.build();
                    if (banner != null) {
                        BrowserWindow targetWindow = currentWebWindow();
                        if (targetWindow != null) {
                            // The banner stays for 10000 ms.
                            targetWindow.showBanner(banner, 10000);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void startReadingMode() {
        this.mDispatcher.sendMessage(1421, 0L);
    }

    @Override
    public final void stopReadingMode() {
        this.mDispatcher.sendMessage(1430, 0L);
    }

    final MainMenuController getMainMenu() {
        // Created on first use and reused afterwards.
        if (this.mainMenu == null) {
            this.mainMenu = new MainMenuController(this, new MenuOpenedAction(this), new MenuClosedAction(this));
        }
        return this.mainMenu;
    }

    private void showDownloadResult(Bundle bundle) {
        BannerBuilder bannerBuilder = currentWebWindow().createBannerBuilder(MENU_ID_BASE);
        // No banner is built when either the builder or the bundle is null.
        if (bannerBuilder != null && bundle != null) {
            boolean success = bundle.getBoolean("bundle_key_is_success");
            String actionText = bundle.getString("bundle_key_action_text");
            String fileName = bundle.getString("bundle_key_filename_text");
            String tipsText = bundle.getString("bundle_key_tips_text");
            byte type = bundle.getByte("bundle_key_type");
            String filePath = bundle.getString("bundle_key_file_path");
            Drawable icon;
            // Type 1 tries the package icon first and falls back to the generic file icon. The
            // stats record which icon was used.
            if (type == 1) {
                StatsModel.addCustomStats("dl_apk_1");
                icon = FileIcons.getApkIcon(this.mContext, filePath);
                if (icon == null) {
                    icon = FileIcons.getFileIcon(filePath);
                    StatsModel.addCustomStats("dl_apk_3");
                } else {
                    StatsModel.addCustomStats("dl_apk_2");
                }
                ThemeManager.getInstance().getTheme().applyTheme(icon);
            } else {
                icon = FileIcons.getFileIcon(filePath);
            }
            if (icon != null) {
                bannerBuilder.icon = icon;
            }
            bannerBuilder.title = fileName;
            // Middle truncation keeps both the start and the end of the file name visible,
            // including its extension.
            bannerBuilder.titleEllipsize = TextUtils.TruncateAt.MIDDLE;
            bannerBuilder.tipText = tipsText;
            bannerBuilder.actionText = actionText;
            bannerBuilder.listener = new DownloadResultBannerListener(this, success, type, bundle);
            BannerBase banner = bannerBuilder.build();
            if (banner != null) {
                currentWebWindow().showBanner(banner, 10000);
                if (success && type == 1) {
                    StatsModel.addCustomStats("kninstl_03");
                }
            }
        }
    }

    private boolean isPageVisible() {
        BrowserWindow currentWebWindow = currentWebWindow();
        // Visibility 0 is View.VISIBLE.
        return currentWebWindow != null && currentWebWindow.getVisibility() == View.VISIBLE;
    }

    @Override
    public final void sendMessage(Message message, long delay) {
        this.mDispatcher.sendMessage(message, delay);
    }

    @Override
    public final void updateWindowVisibility() {
        // Nothing is reported at all without hardware acceleration.
        if (SystemUtil.isHardwareAccelerated()) {
            AbstractContainer currentWindow = getCurrentWindow();
            if (currentWindow != null && currentWindow instanceof BrowserWindow) {
                IWebViewU3 iWebViewU3 = (IWebViewU3) ((BrowserWindow) currentWindow).getWebView();
                if (iWebViewU3 != null && iWebViewU3 instanceof IWebViewU3) {
                    // Only web views of type 0 report shown or hidden; other types leave the
                    // window manager's state untouched.
                    if (iWebViewU3.getWebViewType() == 0) {
                        // The web view counts as shown only if it and all its parents are visible.
                        View view = (View) iWebViewU3;
                        boolean visible = view != null && view.getVisibility() == View.VISIBLE;
                        if (visible) {
                            // The walk stops at the first parent that is not a ViewGroup, which is
                            // the top of the view hierarchy.
                            for (ViewParent parent = view.getParent(); parent != null && parent instanceof ViewGroup; parent = parent.getParent()) {
                                visible = ((ViewGroup) parent).getVisibility() == View.VISIBLE;
                                if (!visible) {
                                    break;
                                }
                            }
                        }
                        if (visible) {
                            this.mWindowMgr.onWebViewShown();
                        } else {
                            this.mWindowMgr.onWebViewHidden();
                        }
                    }
                } else {
                    this.mWindowMgr.onWebViewHidden();
                }
            } else {
                this.mWindowMgr.onWebViewHidden();
            }
        }
    }

    @Override
    public final void onScrollBegin() {
        BrowserWindow currentWebWindow = currentWebWindow();
        if (currentWebWindow != null) {
            currentWebWindow.scrollTrackingEnabled = false;
            currentWebWindow.titleBarMoved = false;
            currentWebWindow.scrollDistance = 0;
            // Tracking is armed per gesture and only for ordinary web pages. Home, native and
            // full-screen pages, and a bar that is mid-animation, keep the title bar fixed.
            if (!currentWebWindow.isHomePage() && !currentWebWindow.isNativePage() && !currentWebWindow.isFullScreen() && !currentWebWindow.titleBar.isAnimating()) {
                currentWebWindow.scrollTrackingEnabled = true;
            }
        }
    }

    @Override
    public final void onScrollEnd() {
        BrowserWindow currentWebWindow = currentWebWindow();
        if (currentWebWindow != null) {
            if (currentWebWindow.titleBarMoved) {
                int barHeight = currentWebWindow.titleBar.getBarHeight();
                // This top is the visible height of the bar. getTop() runs from -barHeight to 0,
                // so adding barHeight gives 0 to barHeight.
                int top = currentWebWindow.titleBar.getTop() - (-barHeight);
                if (currentWebWindow.isTitleBarAutoHide() && !currentWebWindow.isFullScreen()) {
                    // The bar snaps by halves. With barHeight 120, 40 px showing hides the bar, 80
                    // px showing animates it fully in over 200 ms, and 120 px leaves it alone.
                    if (((float) top) < ((float) barHeight) / 2.0f) {
                        currentWebWindow.hideTitleBar(false);
                    } else if (top < barHeight) {
                        currentWebWindow.showTitleBar(200L);
                    }
                }
                // Recorded even when auto hide is off or the page is full screen, using the same
                // half-height threshold.
                currentWebWindow.titleBarVisible = ((float) top) >= ((float) barHeight) / 2.0f;
            }
            currentWebWindow.scrollTrackingEnabled = false;
            currentWebWindow.titleBarMoved = false;
        }
    }

    @Override
    public final void onScrollBy(int dx, int dy) {
        BrowserWindow currentWebWindow = currentWebWindow();
        if (currentWebWindow != null) {
            // A positive delta pushes the bar out. scrollDistance sums the deltas since
            // onScrollBegin reset it to 0.
            int delta = dx - dy;
            currentWebWindow.scrollDistance += delta;
            // A running animation owns the bar. Tracking stays off for the rest of this gesture,
            // since only onScrollBegin can turn it back on.
            if (currentWebWindow.titleBar.isAnimating()) {
                currentWebWindow.scrollTrackingEnabled = false;
                currentWebWindow.titleBarMoved = false;
            }
            // A negative delta moves the bar back in only once the gesture as a whole has a
            // negative sum. A short reversal after a longer positive scroll leaves the bar where
            // it is.
            if (currentWebWindow.scrollTrackingEnabled && delta != 0 && (delta >= 0 || currentWebWindow.scrollDistance < 0)) {
                currentWebWindow.titleBarMoved = true;
                // Moving the bar back in by hand cancels any queued delayed show, so the two do
                // not compete for the position.
                if (delta < 0 && currentWebWindow.showTitleBarRunnable != null) {
                    currentWebWindow.removeCallbacks(currentWebWindow.showTitleBarRunnable);
                }
                int barHeight = currentWebWindow.titleBar.getBarHeight();
                int top = currentWebWindow.titleBar.getTop();
                // Keeps the bar top within [-barHeight, 0], so the bar never moves past fully
                // hidden or fully shown. With barHeight 120, top -30 and a delta of 50, the new
                // top is max(-120, -80) = -80.
                int min = Math.min(0, Math.max(-barHeight, top - delta));
                if (min != top) {
                    currentWebWindow.titleBar.setBarTop(min);
                }
            }
        }
    }

    private void showClearCacheBanner() {
        BrowserWindow currentWebWindow = currentWebWindow();
        if (currentWebWindow != null) {
            ThemeManager.getInstance().getTheme();
            String title = Theme.getString(2453);
            BannerBuilder bannerBuilder = currentWebWindow.createBannerBuilder(FeatureFlags.generateId());
            bannerBuilder.title = title;
            bannerBuilder.actionText = Theme.getString(947);
            bannerBuilder.listener = new ClearCacheListener(this);
            currentWebWindow.showBanner(bannerBuilder.build(), 10000);
        }
    }

    void showAddonTip(String addonId, int stringId) {
        showAddonTip(addonId, stringId, false);
    }

    /** pinned: the tip stays until the user closes it. */
    void showAddonTip(String addonId, int stringId, boolean pinned) {
        // Tips appear only over a browser window and only while allowBack is set.
        if ((this.mWindowMgr.getTopWindow() instanceof BrowserWindow) && this.allowBack) {
            ThemeManager.getInstance().getTheme();
            String tipText;
            // A positive stringId is taken as a string id. Otherwise the tip is the add-on name followed
            // by a fixed suffix. An unknown add-on, or one without info, shows nothing.
            if (stringId > 0) {
                tipText = Theme.getString(stringId);
            } else {
                Addon addon = AddonManager.getInstance().findAddon(addonId);
                if (addon == null || addon.getInfo() == null) {
                    return;
                }
                tipText = addon.getInfo().name + " " + Theme.getString(405);
            }
            GuideMetrics metrics = createBubbleConfig();
            if (metrics != null) {
                metrics.titleText = tipText;
                metrics.pinned = metrics.pinned || pinned;
                showBubbleGuide(metrics, null);
            }
        }
    }

    final void deferTip(String addonId, int stringId) {
        // Only one task is held, so a later deferTip or deferAction replaces one that has not run
        // yet. The task runs at once only when allowBack is set; otherwise it waits in
        // pendingTask.
        this.pendingTask = new DeferredTipRunnable(this, addonId, stringId);
        if (this.allowBack) {
            this.pendingTask.run();
            this.pendingTask = null;
        }
    }

    /**
     * Returns null when there is no current window or the toolbar has no item 30029. In that case
     * callers show no bubble.
     */
    final GuideMetrics createBubbleConfig() {
        BottomToolBar toolBar;
        ToolBarEvent menuItem;
        GuideMetrics guideMetrics = null;
        BrowserWindow currentWebWindow = currentWebWindow();
        if (currentWebWindow != null) {
            if (FeatureFlags.toolbarInTitleBar) {
                if (currentWebWindow().titleBar != null) {
                    toolBar = currentWebWindow.titleBar.bottomToolBar;
                } else {
                    toolBar = null;
                }
            } else {
                toolBar = currentWebWindow.getToolBar();
            }
            if (!(toolBar == null || toolBar.itemContainer == null || (menuItem = toolBar.itemContainer.findItem(30029)) == null)) {
                Rect rect = new Rect();
                menuItem.getGlobalVisibleRect(rect);
                GuideMetrics metrics = new GuideMetrics();
                ThemeManager.getInstance().getTheme();
                metrics.pinned = true;
                metrics.scrollX = 0;
                // pageIndex holds the bubble width here, and it is used below to centre the bubble
                // over the item.
                metrics.pageIndex = (int) Theme.getDimension(R.dimen.bubble_commond_default_width);
                int y;
                int x;
                if (FeatureFlags.toolbarInTitleBar) {
                    metrics.enabled = true;
                    y = (int) (((float) currentWebWindow().getTitleBarHeight()) + Theme.getDimension(R.dimen.bubble_commond_topgap));
                    metrics.scrollY = 2;
                    int paddingLeft = (int) Theme.getDimension(R.dimen.bubble_guide_normal_padding_left);
                    metrics.scrollX = 1;
                    // With the toolbar in the title bar, the bubble sits below the title bar, and
                    // x is the item's centre plus the left padding.
                    x = paddingLeft + (rect.left + rect.right) / 2;
                    metrics.alpha = 1.0f;
                } else {
                    metrics.enabled = false;
                    metrics.scrollY = 3;
                    y = (int) (((float) currentWebWindow().getToolBar().getTop()) - Theme.getDimension(R.dimen.bubble_commond_topgap));
                    // Otherwise the bubble sits above the bottom toolbar, centred on the item. A
                    // width of 300 with the item at left 600 and width 100 gives x = 600 - 100 =
                    // 500.
                    x = rect.left - (metrics.pageIndex - rect.width()) / 2;
                    metrics.alpha = 0.5f;
                }
                // A translucent status bar that is not hidden overlaps the window, so its height
                // is added to y.
                if (SystemUtil.isStatusBarTranslucent() && !SystemUtil.isStatusBarHidden()) {
                    y += SystemUtil.getStatusBarHeight(this.mContext);
                }
                metrics.anchorPoint = new Point(x, y);
                guideMetrics = metrics;
            }
        }
        return guideMetrics;
    }

    /** The menu's add-on board: the installed add-ons by name; the one picked is run (sent its add-on action). */
    private void showAddonBoard() {
        final ArrayList<Addon> addons = AddonManager.getInstance().engine.loader.getAddons();
        CharSequence[] names = new CharSequence[addons.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = addons.get(i).getInfo().name;
        }
        new android.app.AlertDialog.Builder(mContext).setTitle(ThemeResources.getString(859))
                .setItems(names, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        addons.get(which).sendEvent(AddonLoader.ACTION_ADDON, null, null);
                    }
                }).show();
    }

    private void deferAction(String addonId, boolean locked) {
        // Shares pendingTask with deferTip, so whichever is called last is the task that waits.
        this.pendingTask = new DeferredActionRunnable(this, locked, addonId);
        if (this.allowBack) {
            this.pendingTask.run();
            this.pendingTask = null;
        }
    }

    final WebWindowDialogs getPanel() {
        // Created on first use and reused afterwards.
        if (this.panel == null) {
            this.panel = new WebWindowDialogs(this.mContext, this);
        }
        return this.panel;
    }

    public final void showWifiNetworkDialog() {
        BaseDialog rollDialogBuilder = new RollDialogBuilder(this.mContext);
        ToggleButton wifiButton = new ToggleButton(this.mContext);
        ToggleButton networkButton = new ToggleButton(this.mContext);
        ImageView imageView = new ImageView(this.mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        Theme theme = ThemeManager.getInstance().getTheme();
        Resources resources = this.mContext.getResources();
        wifiButton.setPadding(0, (int) resources.getDimension(R.dimen.toggle_button_paddingtop), 0, (int) resources.getDimension(R.dimen.toggle_button_paddingBottom));
        networkButton.setPadding(0, (int) resources.getDimension(R.dimen.toggle_button_paddingtop), 0, (int) resources.getDimension(R.dimen.toggle_button_paddingBottom));
        AnimationDrawable wifiAnimation = new AnimationDrawable();
        wifiAnimation.addFrame(Theme.getDrawable("wifi_off.png"), 500);
        wifiAnimation.addFrame(Theme.getDrawable("Wifi_1.png"), 500);
        wifiAnimation.addFrame(Theme.getDrawable("Wifi_2.png"), 500);
        wifiAnimation.addFrame(Theme.getDrawable("Wifi_3.png"), 500);
        wifiAnimation.setOneShot(false);
        wifiButton.iconView.setBackgroundDrawable(Theme.getDrawable("wifi_off.png"));
        wifiButton.setToggled(false);
        wifiButton.setLabel(Theme.getString(1428));
        wifiButton.setOnTouchListener(new WifiTouchListener(this, wifiButton, wifiAnimation, rollDialogBuilder, theme));
        AnimationDrawable networkAnimation = new AnimationDrawable();
        networkAnimation.addFrame(Theme.getDrawable("network_1.png"), 500);
        networkAnimation.addFrame(Theme.getDrawable("network_2.png"), 500);
        networkAnimation.addFrame(Theme.getDrawable("network_3.png"), 500);
        networkAnimation.addFrame(Theme.getDrawable("network_on.png"), 500);
        networkAnimation.setOneShot(false);
        networkButton.iconView.setBackgroundDrawable(Theme.getDrawable("network_off.png"));
        networkButton.setToggled(false);
        networkButton.setLabel(Theme.getString(1430));
        networkButton.setOnTouchListener(new NetworkTouchListener(this, networkButton, networkAnimation, rollDialogBuilder, theme));
        imageView.setImageDrawable(Theme.getDrawable("divid_line.png"));
        rollDialogBuilder.addTextById(DialogIds.TIP_TEXT, Theme.getString(1431));
        rollDialogBuilder.useTitleBar();
        rollDialogBuilder.setTitle((CharSequence) Theme.getString(1429));
        rollDialogBuilder.setTitleRes(17);
        // The dialog stacks what is added one under another; the switches and their divider
        // share one line of their own.
        LinearLayout switches = new LinearLayout(this.mContext);
        switches.addView(wifiButton);
        switches.addView(imageView);
        switches.addView(networkButton);
        rollDialogBuilder.addView(switches);
        rollDialogBuilder.useTitleBar();
        rollDialogBuilder.setMessageString(Theme.getString(262));
        rollDialogBuilder.show();
        // Width 0 with weight 1 splits the line equally between the two switches, and the
        // divider is 2 px wide and fills the height.
        LinearLayout.LayoutParams wifiParams = (LinearLayout.LayoutParams) wifiButton.getLayoutParams();
        wifiParams.width = 0;
        wifiParams.weight = 1.0f;
        LinearLayout.LayoutParams networkParams = (LinearLayout.LayoutParams) networkButton.getLayoutParams();
        networkParams.width = 0;
        networkParams.weight = 1.0f;
        LinearLayout.LayoutParams dividerParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        dividerParams.width = 2;
        dividerParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
        dividerParams.topMargin = (int) resources.getDimension(R.dimen.toggle_devide_margin_top);
        rollDialogBuilder.setOnCancelListener(new CancelListener(this, wifiAnimation, networkAnimation));
        rollDialogBuilder.lifecycleListener = new DialogDismissListener(this, wifiAnimation, networkAnimation);
    }

    @Override
    public final void refreshIconSize() {
        // Icons are refreshed only while the cached icon size is 0.
        if (IconCache.getInstance().getIconSize() == 0) {
            BrowserWindow currentWebWindow = currentWebWindow();
            if (currentWebWindow != null && currentWebWindow.webView != null) {
                currentWebWindow.refreshNativeFrame();
            }
        }
    }

    @Override
    public final void refreshPage() {
        // Requires a current window.
        currentWebWindow().reloadPage();
    }

    /**
     * Returns a count, not pixels: the items plus pending items of every browser window's item
     * panel. A window without a panel adds 0.
     */
    private int getTotalHeight() {
        int windowCount = this.mWindowMgr.getWindowCount();
        int total = 0;
        for (int i = 0; i < windowCount; i++) {
            AbstractContainer window = this.mWindowMgr.getWindowAt(i);
            if (window instanceof BrowserWindow) {
                BrowserWindow browserWindow = (BrowserWindow) window;
                int itemCount;
                if (browserWindow.itemPanel != null) {
                    ItemPanel itemPanel = browserWindow.itemPanel;
                    int itemsSize = CollectionUtils.size(itemPanel.items) + 0;
                    itemCount = CollectionUtils.size(itemPanel.pendingItems) + itemsSize;
                } else {
                    itemCount = 0;
                }
                total = itemCount + total;
            }
        }
        return total;
    }

    @Override
    public final void setTabBarVisible(boolean visible) {
        this.mDispatcher.sendMessage(1810, 0, 0, Boolean.valueOf(visible));
    }

    @Override
    public final void scheduleLoad() {
        // The message is sent with a 100 ms delay.
        this.mDispatcher.sendMessage(1164, 100L);
    }

    void forwardToPage(String script, int windowKey, String expectedUrl) {
        // A null or empty script does nothing, and an id that matches no window does nothing either.
        if (!StringUtil.isEmpty(script)) {
            // A window id of -1 targets the current window.
            BrowserWindow currentWebWindow = null;
            if (windowKey == -1) {
                currentWebWindow = currentWebWindow();
            } else {
                Iterator iterator = getAllWebWindows().iterator();
                while (iterator.hasNext()) {
                    BrowserWindow window = (BrowserWindow) iterator.next();
                    if (window.getWindowKey() == windowKey) {
                        currentWebWindow = window;
                        break;
                    }
                }
            }
            if (currentWebWindow != null) {
                ShellWebView downloadWebWindow = currentWebWindow.webView;
                // An empty expected URL matches any page. Otherwise script is executed only if the
                // content window still shows that URL.
                if (downloadWebWindow != null && (TextUtils.isEmpty(expectedUrl) || expectedUrl.equals(downloadWebWindow.getUrl()))) {
                    downloadWebWindow.loadUrl(script);
                }
            }
        }
    }

    @Override
    public final void addListener(String key, OpenSettingsBannerListener listener) {
        List list = (List) this.extraParams.get(key);
        if (list == null) {
            list = new ArrayList();
            this.extraParams.put(key, list);
        }
        // Listeners accumulate per key, and adding the same listener twice registers it twice.
        list.add(listener);
    }

    public final void sendPageMessage(BrowserWindow browserWindow) {
        Message message = new Message();
        message.what = 1343;
        message.obj = browserWindow;
        sendMessage(message);
    }

    private boolean canScrollBack() {
        BrowserWindow currentWebWindow = currentWebWindow();
        if (!(currentWebWindow == null || currentWebWindow.isNativePage())) {
            View webView = currentWebWindow.getWebView();
            // True only for a non-native page whose U3 web view is scrolled below its top and
            // whose main menu is showing. Calling getMainMenu here creates that
            // menu controller if it does not exist yet.
            if ((webView instanceof IWebViewU3) && webView.getScrollY() > 0) {
                return getMainMenu().isShowing();
            }
        }
        return false;
    }

    @Override
    public final void onMenuClick(int id) {
        boolean isMenu = (id == MenuItemIds.MENU);
        if (isMenu) {
            // The tip shows at most once per install: the persisted flag is read here and set
            // below. isMenuShow is static, so it also blocks a repeat within this process even if
            // saving the flag is slow.
            boolean showToast = !SettingFlags.getFlag("808631FB9BD324FB6F546C4B182E83D9");
            if (showToast && !isMenuShow) {
                ThemeManager.getInstance().getCurrentTheme();
                String menuToast = ThemeResources.getString(887);
                int topToastId = FeatureFlags.generateId();
                BrowserWindow topWindow = currentWebWindow();
                if (topWindow != null) {
                    BannerBuilder topToast = topWindow.createBanner(topToastId);
                    ThemeManager.getInstance().getCurrentTheme();
                    topToast.message = menuToast;
                    topToast.positiveButtonText = ThemeResources.getString(889);
                    topToast.negativeButtonText = ThemeResources.getString(890);
                    topToast.listener = new MenuTipBannerListener(this, topToastId);
                    BannerBase banner = topToast.build();
                    if (banner != null) {
                        topWindow.showBanner(banner, 10000);
                    }
                }
                // Marked as shown even when there is no current window or the banner fails to
                // build, so the tip is tried once and not retried.
                SettingFlags.setFlag("808631FB9BD324FB6F546C4B182E83D9", true);
                isMenuShow = true;
            }
        }
    }

    @Override
    public final void enterImmersiveMode() {
        if (!SystemUtil.isImmersiveDisabled()) {
            DeviceManager deviceMgr = mDeviceMgr;
            if (DeviceManager.available) {
                Window window = deviceMgr.activity.getWindow();
                if (window != null) {
                    View decorView = window.getDecorView();
                    try {
                        // The call goes through reflection, and any exception is swallowed,
                        // leaving the window's UI flags as they were.
                        ReflectionHelper.invokeMethod(decorView, "setSystemUiVisibility", new Class[] {Integer.TYPE},
                                new Object[] { Integer.valueOf(3846) });
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    @Override
    public final void applySystemUi(boolean fullscreen) {
        if (SystemUtil.isImmersiveDisabled()) {
            return;
        }
        DeviceManager deviceMgr = this.mDeviceMgr;
        if (DeviceManager.available) {
            Window window = deviceMgr.activity.getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                // Passing 0 clears every system UI flag set by enterImmersiveMode.
                int flags = fullscreen ? 1792 : 0;
                try {
                    ReflectionHelper.invokeMethod(decorView, "setSystemUiVisibility", new Class[] {Integer.TYPE}, new Object[] { Integer.valueOf(flags) });
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public final void refreshPanelState() {
        BrowserWindow ww = currentWebWindow();
        if (mPanelManager != null && ww != null) {
            boolean hasPanel = getMainMenu().isShowing();
            ww.setPanelShowing(hasPanel);
            // Panel 2 is the one whose content view is handed to the window as its menu panel.
            // Nothing is set when that panel does not exist.
            BasePanel menuPanel = mPanelManager.getPanel(2);
            if (menuPanel != null) {
                ww.setMenuPanelContent(menuPanel.contentView);
            }
        }
    }

    @Override
    public final void hideOverlay() {
        // The animation state is reset before the synchronous message, so handlers of 1757 see a
        // cleared state.
        getAnimState().reset();
        sendMessageSync(1757);
    }

    @Override
    public final String handleJsCall(BrowserWindow wp, String callback, String action, String[] params, String param) {
        // The call is routed with the current window's type, not the type of wp.
        int type = currentWebWindow().getWindowType();
        ShellCallDispatcher.getInstance();
        return ShellCallDispatcher.dispatch(wp, callback, action, params, param, type);
    }

    /**
     * Nothing is sent when wp is null or params is empty. The source label is "Fav" for source 1,
     * "History" for source 2, and empty otherwise. params[0] is used as the JS function name, with
     * windowID -1.
     */
    private void sendJsCallback(BrowserWindow wp, String[] params){
        String value = "";
        if (wp != null) {
            PanelMessageData mgr = wp.sourceInfo;
            if (mgr != null) {
                if (mgr.source == 1) {
                    value = "Fav";
                } else if (mgr.source == 2) {
                    value = "History";
                }
            }
            if (params.length > 0) {
                String callback = params[0];
                HashMap map = new HashMap();
                map.put("js", "javascript:" + callback + "('" + value + "')");
                map.put("url", "");
                map.put("windowID", -1);
                Message msg = Message.obtain();
                msg.what = 1599;
                msg.obj = map;
                sendMessage(msg);
            }
        }
    }

    /**
     * Returns true only when `from` is handled and the window still exists. "extracted_novel"
     * marks the window as having novel content. If the window is current, the status is sent and
     * message 1533 carries the args, callback id, url and source. Otherwise only the background
     * flag is set.
     */
    private boolean handleNovelCommand(String from, String[] params, String callbackId, int windowId) {
        boolean extractedNovel = StringUtil.isEqual("extracted_novel", from);
        if (extractedNovel) {
            BrowserWindow bw = getWindowById(windowId);
            if (bw == null) {
                return false;
            }
            bw.setExtra("extracted_novel_available", true);
            boolean currentNovel = bw == currentWebWindow();
            if (currentNovel) {
                Bundle data = new Bundle();
                data.putString("ext", callbackId);
                data.putStringArray("args", params);
                ShellWebView callback = bw.mainView;
                // The url is empty when the window has no main view. "from" is added only when
                // source info exists.
                String url = (callback != null) ? callback.getUrl() : "";
                data.putString("url", url);
                PanelMessageData sourceInfo = bw.sourceInfo;
                if (sourceInfo != null) {
                    data.putInt("from", sourceInfo.source);
                }
                sendNovelStatus(false);
                if (mDispatcher != null) {
                    Message msg = Message.obtain();
                    msg.what = 1533;
                    msg.setData(data);
                    mDispatcher.sendMessage(msg, 0L);
                }
            } else {
                bw.setExtra("extracted_novel_background", true);
            }
            return true;
        } else {
            extractedNovel = StringUtil.isEqual("getMetaContent", from);
            if (!extractedNovel) {
                return false;
            }
            BrowserWindow bw = getWindowById(windowId);
            if (bw == null) {
                return false;
            }
            checkReaderAvailable(params, bw);
            return true;
        }
    }

    /**
     * Availability is true if any param equals "reader". Null or empty params, or no match, store
     * false. For a window that is not current, only the background flag is set and the stored
     * availability is left as it was.
     */
    private void checkReaderAvailable(String[] params, BrowserWindow bw) {
        boolean hasNovel = false;
        if (params == null || params.length == 0) {
            bw.setExtra("extracted_novel_available", false);
        } else {
            for (String s : params) {
                hasNovel = StringUtil.isEqual(s, "reader");
                if (hasNovel) {
                    if (bw == currentWebWindow()) {
                        bw.setExtra("extracted_novel_available", true);
                        sendNovelStatus(false);
                    } else {
                        bw.setExtra("extracted_novel_background", true);
                    }
                    break;
                }
            }
            if (!hasNovel) {
                bw.setExtra("extracted_novel_available", false);
            }
        }
    }

    /**
     * Message 1535 is always sent when there is a current window. Native pages, and windows whose
     * stored value is not a Boolean, report false.
     */
    final void sendNovelStatus(boolean tryGetMeta) {
        BrowserWindow bw = currentWebWindow();
        if (bw != null) {
            Bundle bundle = new Bundle();
            boolean ok = bw.isNativePage();
            if (ok == false) {
                // The default 0 is not a Boolean, so a missing entry takes the else branch.
                Object extractedNovelAvailable = currentWebWindow().getExtra("extracted_novel_available", 0);
                if (extractedNovelAvailable instanceof Boolean) {
                    boolean available = (boolean) extractedNovelAvailable;
                    bundle.putBoolean("extracted_novel_available", available);
                } else {
                    if (tryGetMeta) {
                        extractedNovelAvailable = currentWebWindow().getExtra("extracted_novel_available", -1);
                        if (extractedNovelAvailable instanceof Boolean) {
                            ok = (boolean) extractedNovelAvailable;
                            if (ok) {
                                bundle.putBoolean("extracted_novel_get_meta", true);
                                bw.setExtra("extracted_novel_available", false);
                            }
                        }
                    } else {
                        // Without tryGetMeta, a non-Boolean entry is overwritten with false so
                        // later calls take the Boolean branch.
                        bw.setExtra("extracted_novel_available", false);
                    }
                    bundle.putBoolean("extracted_novel_available", false);
                }
            } else {
                bundle.putBoolean("extracted_novel_available", false);
            }
            Message msg = Message.obtain();
            msg.setData(bundle);
            msg.what = 1535;
            mDispatcher.sendMessage(msg, 0L);
        }
    }

    // 将 "k1=v1;k2=v2" 形式的字符串解析为键值表，只保留恰好分成两段的条目
    private static Map parseKeyValueMap(String text, String entrySeparator, String keyValueSeparator) {
        // Returns null, not an empty map, for null or blank input. Both separators are regular
        // expressions. An entry whose value contains the key-value separator is dropped, and so is
        // "k=", because split discards trailing empty strings. A repeated key keeps its last
        // value. Example: "a=1;b=2;c;d=" gives {a=1, b=2}.
        Map properties = null;
        if (text != null && text.trim().length() != 0) {
            properties = new HashMap();
            String[] entries = text.split(entrySeparator);
            for (String entry : entries) {
                if (entry.trim().length() != 0) {
                    String[] keyValueArray = entry.split(keyValueSeparator);
                    int count = keyValueArray.length;
                    if (count == 2) {
                        properties.put(keyValueArray[0], keyValueArray[1]);
                    }
                }
            }
        }
        return properties;
    }

    /**
     * Only files under the picture save directory are reported, by path prefix. The task runs on
     * the background executor and receives the file name and the directory.
     */
    private static void notifyPicFile(String filePath) {
        if (filePath != null) {
            String picName = new File(filePath).getName();
            String dirPath = PicViewPaths.getSaveDir();
            if (filePath.startsWith(dirPath)) {
                BackgroundTaskExecutor.post(1, new PictureFileTask(picName, dirPath));
            }
        }
    }

    // 退出时判断是否弹出“添加到桌面”提示：安装满 7 天后首次提示，之后相隔 10 天且启动超过 20 次再提示一次
    private boolean shouldShowExitPrompt(int type) {
        boolean isShowExitTip = false;
        // Both prompts are suppressed once the user has chosen send-to-desktop or a shortcut
        // already exists.
        if (!SettingModel.getBooleanValueByKey("intl_exit_has_selected_send_to_desktop")
                && !ShortcutHelper.hasShortcut(mContext)) {
            long ingoreTime;
            long current;
            if (type == 1) {
                ingoreTime = SettingModel.getLongValueByKey("intl_ingore_back_exit_time", 0);
                if (ingoreTime != -1) {
                    if (ingoreTime == 0) {
                        long installTime = SettingFlags.getLongValue("4a5957bc62c1fd91400321689f192ddb");
                        current = System.currentTimeMillis();
                        // Math.abs makes a clock set back count as elapsed time too. 604800000 ms
                        // = 7 × 24 × 3600 × 1000, i.e. 7 days. Inside that window nothing is
                        // stored, so the check repeats on the next exit.
                        long installInterval = Math.abs(current - installTime);
                        isShowExitTip = installInterval < 604800000;
                        if (isShowExitTip) {
                            return false;
                        }
                        showAddToDesktopDialog(type);
                        SettingModel.setValueByKey("intl_ingore_back_exit_time",
                                String.valueOf(System.currentTimeMillis()));
                        return true;
                    }
                    current = System.currentTimeMillis();
                    long nowInterval = Math.abs(current - ingoreTime);
                    // 864000000 ms = 10 × 86400000, i.e. 10 days since the first prompt.
                    boolean withinTenDays = nowInterval < 864000000;
                    if (withinTenDays) {
                        return false;
                    }
                    int openCount = SettingModel.getIntValueByKey("StartAppCount_inter", 0);
                    // With 20 or fewer starts this returns false without writing, so the second
                    // prompt waits for a later exit that meets both conditions.
                    boolean isShowAD = openCount > 20;
                    if (isShowAD) {
                        showAddToDesktopDialog(type);
                        SettingModel.setValueByKey("intl_ingore_back_exit_time", "-1");
                        return true;
                    }
                }
            } else if (type == 0) {
                ingoreTime = SettingModel.getLongValueByKey("intl_ingore_menu_exit_time", 0);
                if (ingoreTime != -1) {
                    if (ingoreTime == 0) {
                        long installTime = SettingFlags.getLongValue("4a5957bc62c1fd91400321689f192ddb");
                        current = System.currentTimeMillis();
                        long installInterval = Math.abs(current - installTime);
                        isShowExitTip = installInterval < 604800000;
                        if (isShowExitTip) {
                            return false;
                        }
                        showAddToDesktopDialog(type);
                        SettingModel.setValueByKey("intl_ingore_menu_exit_time",
                                String.valueOf(System.currentTimeMillis()));
                        return true;
                    }
                    current = System.currentTimeMillis();
                    long nowInterval = Math.abs(current - ingoreTime);
                    boolean withinTenDays = nowInterval < 864000000;
                    if (withinTenDays) {
                        return false;
                    }
                    int openCount = SettingModel.getIntValueByKey("StartAppCount_inter", 0);
                    boolean isShowAD = openCount > 20;
                    if (isShowAD) {
                        showAddToDesktopDialog(type);
                        SettingModel.setValueByKey("intl_ingore_menu_exit_time", "-1");
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Type 0 logs "lyn_13" and every other type logs "lyn_12" before the dialog is shown.
     */
    private void showAddToDesktopDialog(int type) {
        if (type == 0) {
            StatsModel.addCustomStats("lyn_13");
        } else {
            StatsModel.addCustomStats("lyn_12");
        }
        AddToDesktopListener listener = new AddToDesktopListener(this, type);
        BaseKeyDialog dialog = getPanel().createDialog(2603, "uc_add_to_desktop.png");
        dialog.setListener(listener);
        dialog.show();
    }

    @Override
    public final boolean isFeatureEnabled() {
        return ValueUtil.toBoolean(mDispatcher.sendMessageSync(1809));
    }

    @Override
    public final boolean isPanelShown() {
        return getMainMenu().isShowing();
    }

    @Override
    public final void onShareClicked() {
        ShareReporter.getInstance().setFrom("0");
        mDispatcher.sendMessage(1339, 0L);
        StatsModel.addCustomStats("share");
        StatsModel.addCustomStats("lfz_001");
        ActionTracker.getInstance();
        ActionTracker.recordShare();
    }

    @Override
    public final void onRefreshClicked() {
        onMenuRefresh();
    }

    @Override
    public final void onPrimaryAction() {
        handleMenuSync();
    }

    @Override
    public final void onFeatureClicked() {
        openCurrentUrl();
        StatsModel.addMenuStats("a15");
    }

    @Override
    public final void onOptionSelected() {
        recordDailyUsage();
    }

    // =========================================================
    // Calls the pieces made but held by no piece
    // =========================================================

    /** The top window when it is a web window; null over any other window. */
    @Override
    public final BrowserWindow getCurrentWindow() {
        AbstractContainer window = super.getCurrentWindow();
        return window instanceof BrowserWindow ? (BrowserWindow) window : null;
    }

    /** Shows the pages' alert, confirm and prompt dialogs (WebWindowClient). */
    public final JsDialogHelper getAddonHelper() {
        if (addonHelper == null) {
            addonHelper = new JsDialogHelper(mContext);
        }
        return addonHelper;
    }

    /** Opens the url in the current window; source tells who asked (-1 for none). */
    private void openUrl(String url, int source) {
        PanelMessageData data = new PanelMessageData();
        data.url = url;
        data.source = source;
        loadRequest(data);
    }

    /** The store-rating prompt; null when there is no store page to offer. */
    private PromptInfo createRecommendationPrompt() {
        String packageName = mContext.getPackageName();
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        PromptInfo prompt = new PromptInfo();
        prompt.url = "market://details?id=" + packageName;
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse(prompt.url));
        return store.resolveActivity(mContext.getPackageManager()) != null ? prompt : null;
    }

    /**
     * Shows the prompt as a dialog: confirming opens its url (if any), then the listener, when
     * given, hears the button.
     */
    private void showPrompt(final PromptInfo prompt, final android.content.DialogInterface.OnClickListener listener) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mContext);
        if (prompt.title != null) {
            builder.setTitle(prompt.title);
        }
        builder.setMessage(prompt.message);
        builder.setPositiveButton(android.R.string.ok, new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                if (!TextUtils.isEmpty(prompt.url)) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(prompt.url));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    } catch (Exception e) {
                        ErrorReporter.report();
                    }
                }
                if (listener != null) {
                    listener.onClick(dialog, which);
                }
            }
        });
        builder.setNegativeButton(android.R.string.cancel, listener);
        builder.show();
    }

    /** Full screen from the settings at start: the status bar follows its setting. */
    private void applyFullScreen() {
        applyStatusBarSetting();
    }

    /** Runs the tip or action that waited for the start (deferTip, deferAction). */
    private void processPendingEvent() {
        if (pendingTask != null) {
            Runnable task = pendingTask;
            pendingTask = null;
            task.run();
        }
    }

    /** The screen's orientation follows the sensor setting again (message 1576). */
    private void updateScreenMode() {
        applyScreenSensorMode(0);
    }

    /** Saves the open pages, so that they can be restored (not in no-footmark mode). */
    private void saveOpenPages() {
        if (mController != null && !SettingModel.getBooleanValueByKey("IsNoFootmark")) {
            mController.postSaveState();
        }
    }

    /** A page failed to load: a window waiting to be switched to is no longer waited for. */
    static void resetPendingState() {
        MultiWindowManager.pendingIndex = -1;
    }

    /** The menu key: the main menu opens or closes. */
    private void handleMenuKey() {
        if (currentWebWindow() != null) {
            toggleMenu(true);
        }
    }

    /** Download tips show only over a web window and while download notices are on. */
    private boolean isDownloadTipEnabled() {
        return currentWebWindow() != null && SettingModel.getBooleanValueByKey("DownloadNotificationBln");
    }

    /** An add-on's script action is run in the current page. */
    private void manageScript(AddonAction action) {
        handleLinkAction(action);
    }

    /** Shows or hides the current window's toolbar. */
    private void setToolbarVisible(boolean visible, boolean animated) {
        BrowserWindow window = currentWebWindow();
        if (window == null) {
            return;
        }
        window.isToolbarHidden = !visible;
        window.toolbarHidden = !visible;
        if (visible) {
            window.showToolbars(animated ? 200L : 0L);
        } else {
            window.refreshToolbarState();
        }
    }

    /** Tells the user how much mobile data the browser has used. */
    private void showDataUsagePrompt() {
        BrowserWindow window = currentWebWindow();
        if (window == null) {
            return;
        }
        DataFlowManager flow = DataFlowManager.getInstance();
        BannerBuilder builder = window.createBannerBuilder(FeatureFlags.generateId());
        builder.message = Formatter.formatFileSize(mContext, flow.totalFlow - flow.flowAtLastTip);
        builder.closable = true;
        BannerBase banner = builder.build();
        if (banner != null) {
            window.showBanner(banner, 10000);
        }
    }

    /** The toolbar's new tip shows now on the current window (the flag stays until cleared). */
    private void showDownloadPanelNow() {
        BrowserWindow window = currentWebWindow();
        if (window != null) {
            window.showToolBarNewTip();
        }
    }

    /** The window at index becomes the current one; the list closes unless it is kept. */
    private void switchToWindow(boolean keepList, int index) {
        if (index < 0 || index >= mWindowMgr.getWindowCount()) {
            return;
        }
        mMultiWindowMgr.switchTo(index, !keepList);
        updateWindowCount();
    }

    /** The window at index was swiped off the list: it closes. */
    private void detachWindow(int index) {
        if (index >= 0 && index < mWindowMgr.getWindowCount()) {
            removeWindow(index);
            updateWindowCount();
        }
    }

    /** Back in the current page's history. */
    @Override
    public final void goBack() {
        BrowserWindow window = currentWebWindow();
        if (window != null) {
            window.goBack();
        }
        navigationState = 0;
    }

    /**
     * Back at the root of a page's history: a page opened from another window closes and returns
     * to it; the multi-window list closes. False when back has nothing left to do.
     */
    private boolean handleBackInternally() {
        if (mMultiWindowMgr.isShowing()) {
            mMultiWindowMgr.hide();
            return true;
        }
        BrowserWindow window = currentWebWindow();
        if (window != null && window.openedByRequest && mWindowMgr.getWindowCount() > 1) {
            removeWindow(window);
            return true;
        }
        return false;
    }

    /** The entries the windows keep for back and forward, summed (reported as memory). */
    private int getBackForwardCacheSize() {
        int size = 0;
        for (Object window : getAllWebWindows()) {
            ShellWebView webView = ((BrowserWindow) window).webView;
            if (webView != null) {
                BackForwardListWrapper list = webView.getBackForwardList();
                if (list != null) {
                    size += list.getSize();
                }
            }
        }
        return size;
    }

    /** The novel entry on the title bar shows while the page is a novel the reader can open. */
    private void updateNovelEntry(boolean show) {
        sendNovelStatus(show);
    }

    /** In full screen the status bar shows or hides as its setting says. */
    private void updateStatusBarVisibility() {
        if (SettingModel.getBooleanValueByKey("ShowStatusBarOnFullScreen")) {
            mDeviceMgr.showStatusBar();
        } else {
            mDeviceMgr.hideStatusBar();
        }
    }

    /** Adds the current page (or the given title and url) to the bookmarks, as the menu's item does. */
    private void addBookmark(String[] titleAndUrl) {
        String[] page = titleAndUrl != null ? titleAndUrl : getCurrentTitleAndUrl();
        if (page == null || page.length < 2 || TextUtils.isEmpty(page[1])) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("title", page[0]);
        bundle.putString("url", page[1]);
        mDispatcher.sendMessage(1036, 0, 0, bundle);
    }

    @Override
    public final void addBookmark() {
        addBookmark(null);
    }

    /** Page information of the current page (address, title, safety). */
    @Override
    public final void showPageInfo() {
        dispatchPageInfo(0);
    }

    /** The web app's page has stayed open: offer to add the app (app mode 3). */
    final void showWebAppBanner() {
        BrowserWindow window = currentWebWindow();
        if (window == null || TextUtils.isEmpty(mLastUrl)) {
            resetAppMode();
            return;
        }
        ThemeManager.getInstance().getResources();
        BannerBuilder builder = window.createBannerBuilder(PENDING_BANNER_ID);
        builder.message = mAppName;
        builder.confirmText = ThemeResources.getString(418);
        builder.closable = true;
        final String appId = mLastUrl;
        builder.listener = new WebAppBannerListener(this, appId);
        BannerBase banner = builder.build();
        if (banner != null) {
            window.showBanner(banner, 10000);
            window.setToolbarState(appModeToolbarState);
            mAppMode = 3;
        } else {
            resetAppMode();
        }
    }

    /** The web app the banner offered is downloaded. */
    final void onWebAppAccepted(String appId) {
        addWebAppDownload(appId);
        resetAppMode();
    }

    /** The page's title has come: the bookmark item and the window list follow it. */
    public final void onTitleUpdated() {
        mMultiWindowMgr.refreshWindows();
        refreshToolbarState();
    }

    /** A page's request for a file (WebWindowClient.onRequest), as onResourceEvent. */
    public final void handleRequest(LoadRequest request, int eventCode, boolean useBrowser) {
        onResourceEvent(request, eventCode, useBrowser);
    }

    /**
     * A page asks for a file to upload (type: what kind): the file chooser opens (message 1071
     * through sendUploadRequest) and answers the request.
     */
    public final void onResourceEvent(LoadRequest request, int type, boolean useBrowser) {
        if (request != null) {
            sendUploadRequest(request, type, useBrowser);
        }
    }

    /**
     * Keeps the page as the most recently visited one, unless the page is private or no footmark is
     * kept; the visit itself goes to the history through message 1044.
     */
    static void updateVisitedHistory(String title, String url, boolean incognito) {
        if (incognito || TextUtils.isEmpty(url) || url.startsWith("ext:")
                || SettingModel.getBooleanValueByKey("IsNoFootmark")) {
            return;
        }
        com.MelvaLor.model.HistoryModel.saveMostRecentVistedHistory(url, TextUtils.isEmpty(title) ? url : title);
    }

    /** A message the page posted to the browser goes to the notification center. */
    static void dispatchPageMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            NotificationCenter.getInstance().post(new NotificationEvent(NotificationIds.WEB_WINDOW_EVENT, message));
        }
    }

    /** The proxy setting changed: what was kept for the old one is dropped. */
    static void clearStaticState() {
        skipTitleNotify = false;
        MultiWindowManager.pendingIndex = -1;
        MultiWindowManager.currentPreviewId = -1;
        TopBarLayout.clearStaticState();
    }

    /** A pre-read page was opened: it is kept in the read-mode history. */
    static void handlePrereadPageOpened(ShellWebView webView, String url) {
        if (!TextUtils.isEmpty(url)) {
            com.MelvaLor.model.HistoryModel.saveReadModeDataHistory(url, webView != null ? webView.getTitle() : url);
        }
    }

    /** The page asked for its state to be shown again. */
    static void refreshState() {
        TabSessionManager manager = TabSessionManager.getInstance();
        if (manager != null && manager.mainWindow != null) {
            manager.mainWindow.refreshToolbarState();
        }
    }

    /** Resumes the windows after a pause (ResumeCallback). */
    static void resumeWindows(WebWindowControllerImpl controller) {
        for (Object window : controller.getAllWebWindows()) {
            if (((BrowserWindow) window).webView != null) {
                ((BrowserWindow) window).webView.onResumeEvent();
            }
        }
    }

    /** The network is off: the dialog that offers the network settings. */
    final void showNetworkErrorTip() {
        showWifiNetworkDialog();
    }

    /** The window's page state changed: its list entry and toolbar follow. */
    final void refreshWindow(BrowserWindow window, int pageState, Object extra) {
        if (window == null) {
            return;
        }
        window.refreshPageState();
        if (window == currentWebWindow()) {
            refreshToolbarState();
        }
    }

    /** The load state of the current page: reader entry and toolbar follow it. */
    final void updateLoadState(String url, boolean refreshing, boolean readMode, boolean renderMatched, boolean finished) {
        BrowserWindow window = currentWebWindow();
        if (window == null || !TextUtils.equals(url, window.getUrl())) {
            return;
        }
        if (finished) {
            updateNovelEntry(window.isReadModeAvailable && !readMode);
        }
        refreshToolbarState();
    }

    /** The web windows in stack order. */
    final ArrayList getWindows() {
        return getAllWebWindows();
    }

    // =========================================================
    // WebWindowController: what the windows and the control bar ask
    // =========================================================

    /** The period of the timed refresh the control bar's timer button starts. */
    static final long REFRESH_TIMER_INTERVAL = 60000L;
    /** The window the timed refresh reloads; null while the timer is off. */
    private BrowserWindow refreshTimerWindow;
    private final Runnable refreshTimerTask = new Runnable() {
        @Override
        public void run() {
            BrowserWindow window = refreshTimerWindow;
            if (window == null) {
                return;
            }
            if (window == currentWebWindow()) {
                window.reload();
            }
            handler.postDelayed(this, REFRESH_TIMER_INTERVAL);
        }
    };

    @Override
    public final boolean isFullScreenMode() {
        return SettingModel.isFullScreenMode();
    }

    @Override
    public final boolean isNightMode() {
        return SettingModel.getBooleanValueByKey("IsNightMode");
    }

    @Override
    public final boolean isIncognito() {
        return SettingModel.getBooleanValueByKey("IsNoFootmark");
    }

    @Override
    public final void onThemeChanged() {
        for (Object window : getAllWebWindows()) {
            ((BrowserWindow) window).invalidate();
        }
    }

    @Override
    public final boolean canGoBack() {
        BrowserWindow window = currentWebWindow();
        return window != null && window.canGoBack();
    }

    @Override
    public final void goForward() {
        BrowserWindow window = currentWebWindow();
        if (window != null && window.webView != null && window.webView.canGoForward()) {
            window.webView.goForward();
        }
    }

    @Override
    public final boolean canGoForward() {
        BrowserWindow window = currentWebWindow();
        return window != null && window.hasForwardHistory();
    }

    @Override
    public final void reload() {
        BrowserWindow window = currentWebWindow();
        if (window != null) {
            window.reload();
        }
    }

    @Override
    public final void stopLoading() {
        BrowserWindow window = currentWebWindow();
        if (window != null && window.webView != null) {
            window.webView.stopLoading();
        }
    }

    @Override
    public final void openHomePage() {
        loadUrlText(BrowserWindow.HOME_URL);
    }

    @Override
    public final boolean isHomePageShowing() {
        BrowserWindow window = currentWebWindow();
        return window != null && BrowserWindow.HOME_URL.equals(window.getUrl());
    }

    @Override
    public final void showMenu() {
        if (!getMainMenu().isShowing()) {
            toggleMenu(false);
        }
    }

    @Override
    public final void hideMenu() {
        if (getMainMenu().isShowing()) {
            toggleMenu(false);
        }
    }

    @Override
    public final boolean isMenuShowing() {
        return getMainMenu().isShowing();
    }

    @Override
    public final void setMenuVisible(boolean visible) {
        if (visible) {
            showMenu();
        } else {
            hideMenu();
        }
    }

    @Override
    public final void showToolbar() {
        setToolbarVisible(true, true);
    }

    @Override
    public final void hideToolbar() {
        setToolbarVisible(false, true);
    }

    @Override
    public final void setToolbarVisible(boolean visible) {
        setToolbarVisible(visible, false);
    }

    @Override
    public final void setTitleBarVisible(boolean visible) {
        BrowserWindow window = currentWebWindow();
        if (window != null) {
            window.titleBarHidden = !visible;
            window.refreshToolbarState();
        }
    }

    @Override
    public final void enterFullScreen() {
        setFullScreen(true, true);
    }

    @Override
    public final void exitFullScreen() {
        setFullScreen(false, true);
    }

    @Override
    public final void setFullScreen(boolean fullScreen) {
        setFullScreen(fullScreen, true);
    }

    @Override
    public final void closeCurrentWindow() {
        int index = mWindowMgr.getCurrentIndex();
        if (index >= 0 && mWindowMgr.getWindowCount() > 1) {
            removeWindow(index);
        }
    }

    @Override
    public final BrowserWindow createWindow(boolean createBackground, boolean fireCreateWindow) {
        BrowserWindow window = createWindow(createBackground);
        if (window != null && fireCreateWindow) {
            updateWindowCount();
        }
        return window;
    }

    /**
     * Asks the user for text for the window's page. The answer comes later, to the window's text
     * listener; what is returned now is the value the dialog starts with.
     */
    @Override
    public final String requestUserInput(final BrowserWindow window, String url, String message, String[] options, String defaultValue) {
        getAddonHelper().showPrompt(message, defaultValue, new JsPromptCallback() {
            @Override
            public void confirm(String text) {
                if (window != null && window.listener != null) {
                    window.listener.handleText(text);
                    window.listener = null;
                }
            }

            @Override
            public void cancel() {
                if (window != null) {
                    window.listener = null;
                }
            }
        });
        return defaultValue;
    }

    /**
     * The context menu of a long press on the page: its items are filled for what is under the
     * press (onContextMenuCreate), and the pick comes back to onContextMenuItemClick.
     */
    @Override
    public final void showContextMenu(ContextMenuParams params, BrowserWindow window, String pageUrl, String pageTitle) {
        if (window == null || params == null) {
            return;
        }
        com.uc.framework.ui.widget.contextmenu.ContextMenuManager manager = getContextMenuManager();
        manager.menuInfo.clear();
        manager.menuInfo.setUserData(params);
        onContextMenuCreate(params, manager.builder, pageUrl);
        manager.show(this);
    }

    /** A menu the page made itself: its items go to the page's own listener. */
    @Override
    public final void showCustomContextMenu(ContextMenuParams params, ContextMenuListener listener, String pageUrl) {
        if (params == null || listener == null) {
            return;
        }
        com.uc.framework.ui.widget.contextmenu.ContextMenuManager manager = getContextMenuManager();
        manager.menuInfo.setUserData(params);
        manager.show(listener);
    }

    @Override
    public final void switchToWindow(BrowserWindow window) {
        int index = mWindowMgr.indexOfWindow(window);
        if (index >= 0) {
            switchToWindow(false, index);
        }
    }

    @Override
    public final void closeWindow(BrowserWindow window, int reason) {
        removeWindow(window);
    }

    @Override
    public final void removeWindow(BrowserWindow window) {
        int index = mWindowMgr.indexOfWindow(window);
        if (index >= 0) {
            removeWindow(index);
        }
    }

    @Override
    public final void loadUrl(String url) {
        loadUrlText(url);
    }

    @Override
    public final void openUrlInNewWindow(String url) {
        PanelMessageData data = new PanelMessageData();
        data.url = url;
        data.newWindow = true;
        data.activate = true;
        loadRequest(data);
    }

    @Override
    public final void openNewWindow() {
        openUrlInNewWindow(BrowserWindow.HOME_URL);
    }

    @Override
    public final void requestImage(String url, BitmapCallback callback) {
        BrowserWindow window = currentWebWindow();
        if (window != null) {
            window.requestBitmap(url, callback);
        }
    }

    @Override
    public final void startDownload(String finalUrl, String url, String userAgent, String contentDisposition,
            long contentLength, boolean fromUser, boolean background, String referer, String originalUrl,
            BrowserWindow window) {
        addDownload(finalUrl, referer, contentDisposition, null, contentLength, background, fromUser, null,
                originalUrl, window);
    }

    @Override
    public final void setProgress(int progress) {
        BrowserWindow window = currentWebWindow();
        if (window != null) {
            window.updateProgress(progress);
        }
    }

    @Override
    public final void updateProgress() {
        BrowserWindow window = currentWebWindow();
        if (window != null) {
            window.updateProgress(window.getProgress());
        }
    }

    @Override
    public final void setProgressBarVisible(boolean visible) {
        BrowserWindow window = currentWebWindow();
        if (window != null && window.titleBar != null) {
            window.titleBar.setProgressVisible(visible);
        }
    }

    @Override
    public final void onScrollChanged(int dx, int dy) {
        BrowserWindow window = currentWebWindow();
        if (window != null) {
            window.scrollDistance += dy;
        }
    }

    @Override
    public final void showDialog(ShellWebView webView, String message) {
        getAddonHelper().showAlert(message, new JsDialogCallback() {
            @Override
            public void confirm() {
            }

            @Override
            public void cancel() {
            }
        });
    }

    @Override
    public final boolean handleInterceptTouchEvent(MotionEvent event) {
        return handleTouchEvent(event);
    }

    @Override
    public final void onOrientationChanged(int orientation) {
        mMultiWindowMgr.refresh();
        for (Object window : getAllWebWindows()) {
            if (((BrowserWindow) window).webView != null) {
                ((BrowserWindow) window).webView.onConfigChange();
            }
        }
    }

    @Override
    public final void setNightMode(boolean enabled) {
        applyNightMode(!enabled);
    }

    @Override
    public final void showWindowList() {
        mMultiWindowMgr.show(true, 2);
    }

    @Override
    public final void setIncognito(boolean enabled) {
        if (enabled != isIncognito()) {
            toggleNoFootmark();
        }
    }

    @Override
    public final void sharePage() {
        shareCurrentPage();
    }

    @Override
    public final com.uc.framework.PanelManager getPanelManager() {
        return mPanelManager;
    }

    @Override
    public final void savePage() {
        mDispatcher.sendEmptyMessage(1164, 0L);
    }

    @Override
    public final void findInPage() {
        BrowserWindow window = currentWebWindow();
        if (window != null) {
            window.highlightMatches();
        }
    }

    @Override
    public final void copyUrl() {
        String url = getCurrentWindowUrl();
        if (!TextUtils.isEmpty(url)) {
            copyText(url);
        }
    }

    @Override
    public final void refreshTitleBar() {
        BrowserWindow window = currentWebWindow();
        if (window != null && window.titleBar != null) {
            window.titleBar.invalidate();
        }
    }

    @Override
    public final com.uc.browser.core.launcher.model.LauncherItem getLauncherItem() {
        return null;
    }

    @Override
    public final int getWindowCount() {
        return mWindowMgr.getWindowCount();
    }

    @Override
    public final void scrollToTop() {
        pageScrollToEdge(true);
    }

    @Override
    public final void scrollToBottom() {
        pageScrollToEdge(false);
    }

    @Override
    public final void pageUp() {
        pageScroll(true);
    }

    @Override
    public final void pageDown() {
        pageScroll(false);
    }

    @Override
    public final void zoomIn() {
        BrowserWindow window = currentWebWindow();
        if (window != null && window.webView != null) {
            window.webView.zoomIn();
        }
    }

    @Override
    public final void zoomOut() {
        BrowserWindow window = currentWebWindow();
        if (window != null && window.webView != null) {
            window.webView.zoomOut();
        }
    }

    @Override
    public final void resetZoom() {
        BrowserWindow window = currentWebWindow();
        if (window != null && window.webView != null) {
            window.webView.setZoomLevel(1.0d);
        }
    }

    @Override
    public final void onPageStarted() {
        refreshToolbarState();
    }

    @Override
    public final void onPageFinished() {
        refreshToolbarState();
        mMultiWindowMgr.refreshWindows();
    }

    @Override
    public final void onLowMemory() {
        for (Object window : getAllWebWindows()) {
            BrowserWindow browserWindow = (BrowserWindow) window;
            if (browserWindow != currentWebWindow() && browserWindow.webView != null) {
                browserWindow.webView.onLowMemory();
            }
        }
    }

    @Override
    public final boolean isPageLoading() {
        BrowserWindow window = currentWebWindow();
        return window != null && window.isLoading();
    }

    @Override
    public final boolean canZoomIn() {
        return currentWebWindow() != null && currentCanZoomIn();
    }

    @Override
    public final boolean canZoomOut() {
        return currentWebWindow() != null && currentCanZoomOut();
    }

    /** A touch on the floating controls keeps the bars from hiding. */
    @Override
    public final void onControlTouched() {
        startIdleTimer();
    }

    @Override
    public final void onFullScreenClick(boolean handled) {
        if (handled || SettingModel.isFullScreenMode()) {
            exitFullScreen();
        } else {
            enterFullScreen();
        }
    }

    /** The timer button: the timed refresh of the current page starts or stops. */
    @Override
    public final void onRefreshTimerClick() {
        handler.removeCallbacks(refreshTimerTask);
        if (refreshTimerWindow != null) {
            refreshTimerWindow = null;
        } else {
            refreshTimerWindow = currentWebWindow();
            if (refreshTimerWindow != null) {
                handler.postDelayed(refreshTimerTask, REFRESH_TIMER_INTERVAL);
            }
        }
        updateRefreshTimerButton();
    }

    @Override
    public final void onStopClick() {
        stopLoading();
    }

    @Override
    public final void pageScroll(boolean up) {
        BrowserWindow window = currentWebWindow();
        if (window != null) {
            if (up) {
                window.scrollPageUp(false);
            } else {
                window.scrollPageDown(false);
            }
        }
    }

    @Override
    public final void pageScrollToEdge(boolean top) {
        BrowserWindow window = currentWebWindow();
        if (window != null) {
            if (top) {
                window.scrollPageUp(true);
            } else {
                window.scrollPageDown(true);
            }
        }
    }

    /** The timer button shows whether the current page is being refreshed by the timer. */
    @Override
    public final void updateRefreshTimerButton() {
        BrowserWindow window = currentWebWindow();
        if (window != null && window.controlBar instanceof WebWindowControlBar) {
            ((WebWindowControlBar) window.controlBar).setRefreshTimer(refreshTimerWindow == window);
        }
    }

    /** A download the user confirmed in a banner (or retries) starts from the current page. */
    final void startDownload(com.uc.browser.addon.download.DownloadInfo info) {
        BrowserWindow window = currentWebWindow();
        if (info == null || info.url == null || window == null) {
            return;
        }
        addDownload(info.url, window.getUrl(), null, null, info.size, false, true, null, null, window);
    }

    /** The menu's bookmark item: add for a page not yet bookmarked, remove for one that is. */
    final void refreshBookmarkItem() {
        BasePanel panel = getMainMenu().getPanel();
        String[] titleAndUrl = getCurrentTitleAndUrl();
        if (!(panel instanceof MenuPanelBase) || ((MenuPanelBase) panel).menuInfo == null
                || titleAndUrl == null || titleAndUrl.length < 2) {
            return;
        }
        boolean bookmarked = BookmarkModel.checkHasSameBookmarkUrl(0, titleAndUrl[1]);
        MenuItemView item = ((MenuPanelBase) panel).menuInfo.findItem(bookmarked ? 10039 : 10038);
        if (item != null) {
            item.id = bookmarked ? 10038 : 10039;
            ThemeManager.getInstance().getTheme();
            item.setText(Theme.getString(bookmarked ? 190 : 189));
            item.setIcon(bookmarked ? "menu_removebookmark" : "menu_addtobookmark");
            item.refresh();
        }
    }

    /** Some window already shows this address. */
    private boolean isUrlHandled(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        for (Object window : getAllWebWindows()) {
            if (url.equals(((BrowserWindow) window).getUrl())) {
                return true;
            }
        }
        return false;
    }
}
