package com.uc.browser.webwindow;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import com.MelvaLor.Public.Interface.IWebViewU3;
import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.uc.GlobalState;
import com.uc.addon.adapter.AddonAdapter;
import com.uc.addon.adapter.AddonHost;
import com.uc.addon.adapter.BrowserAdapter;
import com.uc.addon.adapter.DefaultAddonHost;
import com.uc.addon.adapter.DefaultBrowserAdapter;
import com.uc.addon.adapter.DefaultWindowSwitcher;
import com.uc.addon.adapter.WindowSwitcher;
import com.uc.addon.sdk.AddonCallback;
import com.uc.base.system.SystemHelper;
import com.uc.base.util.assistant.TaskTimer;
import com.uc.base.util.temp.FeatureFlags;
import com.uc.browser.BrowserConfig;
import com.uc.browser.addon.config.AddonHostConfig;
import com.uc.browser.addon.manager.AddonManager;
import com.uc.browser.business.share.ShareIntentBuilder;
import com.uc.browser.business.adfilter.TrafficHandler;
import com.uc.browser.core.ad.helper.AdHelper;
import com.uc.browser.core.launcher.LauncherPanel;
import com.uc.browser.core.prompt.PromptInfo;
import com.uc.browser.link.LinkTarget;
import com.uc.framework.EmptyWindowListener;
import com.uc.framework.Logger;
import com.uc.framework.NotificationIds;
import com.uc.framework.core.FrameworkContext;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.banner.Banner;
import com.uc.framework.ui.widget.banner.BannerBuilder;
import com.uc.framework.ui.widget.panel.WidgetPanel;
import com.uc.framework.ui.widget.panel.WidgetPanelListener;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;

/**
 * Controller for browser web windows. It registers for many dispatcher message ids and
 * notifications and owns the primary window, tool panel and addon host.
 */
public final class WebWindowController2 extends EmptyWindowListener implements WebWindowListener, WebWindowController, WidgetPanelListener {

    private static boolean promptShown;
    public static final int DEFAULT_ID_BASE;
    public static final int EXTRA_ID;
    private static final int MENU_ID_BASE;
    private static final int STATS_ITEM_ID;
    private static final int INTERNAL_ID;
    static final int SHARED_ID;
    private static final int ADB_DIALOG_ID;
    private static final int FAVORITE_ITEM_ID;
    private static final int BUBBLE_ITEM_ID;
    private static final int POPUP_ITEM_ID;
    public static boolean advancedEnabled;
    public static final int OPTION_ID;
    public static final String[] SAVE_EXTENSIONS;

    private WidgetPanel panel;
    private boolean loadingFlag;
    private UiHandler uiHandler;
    private LauncherPanel launcher;
    private Runnable pendingTask;
    ToolPanel toolPanel;
    PageAdapter pageAdapter;
    private BrowserWindow activeWebWindow;
    private boolean pausedFlag;
    private Handler widgetHandler;
    WindowStore windowStore;
    public AddonManager addonManager;
    int navigationState;
    boolean enabled;
    private boolean allowVisible;
    LinkTarget currentPage;
    TabSessionManager mController;
    private boolean fullScreenFlag;
    private int lastX;
    private int flashState;
    private FileChooser fileChooser;
    private AdHelper adHelper;
    private List listeners;
    boolean resumed;
    private boolean allowBack;
    private boolean destroyed;
    boolean allowReObtain;
    boolean needSuperviseTouch;
    HashMap mPendingDownloads;
    int delayMillis;
    final AddonAdapter addonAdapter;
    Map extraParams;
    private DataProvider dataProvider;
    private boolean hasFocus;
    private boolean mHasLoadedFlag;
    boolean fetched;
    Semaphore lockSemaphore;
    private final int stateIdle;
    private final int stateLoading;
    private final int stateReady;
    private final int callbackId;
    String mLastUrl;
    String mAppName;
    String mPendingUrl;
    String mPendingTitle;
    int mAppMode;
    final Handler handler;
    final Runnable dismissTask;
    private final String cancelTimeKey;
    private final String cancelCountKey;
    private final int anchorId;
    private final long startTime;
    private boolean isFirstRun;
    boolean idleTimerEnabled;
    private TaskTimer idleTimer;
    private int backPressCount;
    private TaskTimer delayTimer;
    private boolean horizontalScrollEnabled;
    BrowserAdapter browserAdapter;
    public boolean pendingFlag;
    private WindowSwitcher mWindowSwitcher;
    private AddonCallback addonHandle;
    private TrafficHandler homeStore;
    private int hidePanelThreshold;
    AddonHost addonHost;
    private boolean twoFingerGestureEnabled;

    static {
        // Each id is taken from FeatureFlags.nextId() in this order during class initialization,
        // so moving a line changes which call supplies which constant.
        DEFAULT_ID_BASE = FeatureFlags.nextId();
        EXTRA_ID = FeatureFlags.nextId();
        MENU_ID_BASE = FeatureFlags.nextId();
        STATS_ITEM_ID = FeatureFlags.nextId();
        INTERNAL_ID = FeatureFlags.nextId();
        SHARED_ID = FeatureFlags.nextId();
        ADB_DIALOG_ID = FeatureFlags.nextId();
        FAVORITE_ITEM_ID = FeatureFlags.nextId();
        BUBBLE_ITEM_ID = FeatureFlags.nextId();
        POPUP_ITEM_ID = FeatureFlags.nextId();
        advancedEnabled = false;
        OPTION_ID = FeatureFlags.nextId();
        SAVE_EXTENSIONS = new String[] {
                "html", "txt", "html", "mht"
        };
    }

    public WebWindowController2(FrameworkContext context) {
        super(context);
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
        dataProvider = null;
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
        mPendingUrl = null;
        mPendingTitle = null;
        mAppMode = 0;
        handler = new Logger(getClass().getName() + "1672");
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
        delayTimer = new TaskTimer(new DelayTask(this));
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
        NotificationCenter.getInstance().register(this, NotificationIds.IDLE);
        NotificationCenter.getInstance().register(this, NotificationIds.CONFIG_UPDATE);
        NotificationCenter.getInstance().register(this, NotificationIds.THEME_CHANGED);
        NotificationCenter.getInstance().register(this, NotificationIds.SKIN_CHANGED);
        NotificationCenter.getInstance().register(this, NotificationIds.SETTING_CHANGE);
        NotificationCenter.getInstance().register(this, NotificationIds.WINDOW_CREATED);
        NotificationCenter.getInstance().register(this, NotificationIds.WINDOW_DESTROY);
        NotificationCenter.getInstance().register(this, NotificationIds.INIT_FLASH_PLUGIN);
        NotificationCenter.getInstance().register(this, NotificationIds.RECEIVE_WAP_PUSH);
        NotificationCenter.getInstance().register(this, NotificationIds.RECEIVE_SPARE_SMS);
        NotificationCenter.getInstance().register(this, NotificationIds.FIRST_KEYWORDS_SEARCH_ENDED);
        NotificationCenter.getInstance().register(this, NotificationIds.MENU_PANEL_SHOW);
        NotificationCenter.getInstance().register(this, NotificationIds.MENU_PANEL_HIDE);
        NotificationCenter.getInstance().register(this, NotificationIds.ON_MMS_PROCESS_FINISHED);
        NotificationCenter.getInstance().register(this, NotificationIds.ON_MMS_SEND_DONE);
        NotificationCenter.getInstance().register(this, NotificationIds.CONTROLLER_EVENT);
        NotificationCenter.getInstance().register(this, NotificationIds.CONTENT_EVENT);
        NotificationCenter.getInstance().register(this, NotificationIds.STATE_EVENT);
        NotificationCenter.getInstance().register(this, NotificationIds.SERVICE_EVENT);
        NotificationCenter.getInstance().register(this, NotificationIds.SESSION_EVENT);
        NotificationCenter.getInstance().register(this, NotificationIds.DISPLAY_EVENT);
        NotificationCenter.getInstance().register(this, NotificationIds.SYSTEM_EVENT);
        NotificationCenter.getInstance().register(this, NotificationIds.LIFECYCLE_EVENT);
        NotificationCenter.getInstance().register(this, NotificationIds.EXTENSION_EVENT);

        // ensurePanel dereferences mController, so it must not run before this assignment.
        mController = TabSessionManager.init(this);
        // Called before the static ThemeResources lookup. This class makes the same call before
        // every ThemeResources read.
        ThemeManager.getInstance().getResources();
        hidePanelThreshold = (int) ThemeResources.getDimension(com.MelvaLor.Row.R.dimen.search_and_url_bar_hidepanel_threshold);

        AddonHostConfig settings = new AddonHostConfig();
        settings.dispatcher = mDispatcher;
        addonHost = new DefaultAddonHost(settings);

        // Binds the inherited multi-window manager to this controller and to the switcher created
        // above.
        mMultiWindowMgr.listener = this;
        mMultiWindowMgr.windowSwitcher = mWindowSwitcher;
        // Read once at construction time. Nothing in this constructor refreshes it later.
        twoFingerGestureEnabled = SettingModel.getBooleanValueByKey("TwoFingerGestureSwitch");
    }

    // Plays a potential flash video in the given view, or in the current window's web view when none is given.
    private void playFlashVideo(View view, int videoId) {
        View targetView;
        if (view == null) {
            targetView = getCurrentWindow().getWebView();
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
    private void showFlashInstallBanner(PageHost page, String url) {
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
                BrowserWindow window = getCurrentWindow();
                ThemeManager.getInstance().getResources();
                String message = ThemeResources.getString(2033);
                BannerBuilder builder = getCurrentWindow().createBannerBuilder(111);
                builder.confirmText = ThemeResources.getString(418);
                builder.cancelText = ThemeResources.getString(652);
                builder.closable = true;
                builder.message = message;
                builder.listener = new FlashBannerListener(this, page, url);
                Banner banner = builder.build();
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
        ShareIntentBuilder builder = ShareIntentBuilder.create();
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

    private ToolPanel getToolPanel() {
        // Created on first use and reused after that. There is no synchronization, so this is
        // meant for single-thread access.
        if (toolPanel == null) {
            toolPanel = new ToolPanel(mContext, this);
        }
        return toolPanel;
    }

    private static void consumeOffNetFlag() {
        // Skipped while the app is in the background or the screen is locked, so the flag survives
        // until a foreground call consumes it.
        if (SettingModel.isCdOffNetSwitchOpen() && !SystemHelper.isRunnningInBackgroundOrScreenLock()
                && StateFlags.getInstance().isEnabled("OFFNET_ON")) {
            // Clearing the flag makes the stat below count once for each time the flag is set.
            StateFlags.getInstance().setEnabled("OFFNET_ON", false);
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
            String command = "ext:app_dl_id:" + appId + "|" + BrowserConfig.getValue("webapp_server_url") + "|newItem|";
            mDispatcher.sendMessage(1278, 0, 0, command);
        }
    }

    // Shows the recommendation prompt if it was cancelled fewer than two times and not within the last week.
    private void showRecommendationPrompt() {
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
            activeWebWindow.properties.isPrimary = true;
        }
    }

}
