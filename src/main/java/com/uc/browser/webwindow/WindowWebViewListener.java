/*
 * Receives the web view's callbacks for one browser window and turns them into window state,
 * toolbar changes, dialogs, toasts, statistics and dispatcher messages for the controller. The
 * controller is fixed at construction, but the window field is assigned from outside and must be
 * set before any callback arrives, since nearly every handler dereferences it unchecked. Load
 * handling is split between onPageStarted, onResourceLoad for each resource, onPageFinished for
 * the committed page and onFocusChange for load-end bookkeeping, while failures go through
 * onReceivedError. Several flags set in one handler are cleared in another, such as the error-page
 * flag, pendingRefresh and the cache and prerender flags.
 */
package com.uc.browser.webwindow;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.MelvaLor.Public.Interface.IGenenalSyncResult;
import com.MelvaLor.Public.Interface.IWebViewU3;
import com.MelvaLor.Public.Interface.ResourceLocation;
import com.MelvaLor.Row.R;
import com.MelvaLor.model.AccessControlMgr;
import com.MelvaLor.model.CookieManagerAdpater;
import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.SmartUriModel;
import com.MelvaLor.model.StatsModel;
import com.MelvaLor.model.UrlSafeModel;
import com.uc.AppConfig;
import com.uc.application.analysis.PageInfo;
import com.uc.application.analysis.PageTracker;
import com.uc.base.net.url.UrlInfo;
import com.uc.base.system.NetworkUtil;
import com.uc.base.system.NotificationBuilder;
import com.uc.base.system.SystemHelper;
import com.uc.base.system.SystemUtil;
import com.uc.base.system.app.AppContextHolder;
import com.uc.base.util.assistant.BackgroundTaskExecutor;
import com.uc.base.util.assistant.ErrorReporter;
import com.uc.base.util.encoding.EncodingUtil;
import com.uc.base.util.perf.PerformanceMonitor;
import com.uc.base.util.shellnetwork.URLUtil;
import com.uc.base.util.stats.PaControl;
import com.uc.base.util.temp.TaskScheduler;
import com.uc.base.util.text.StringUtil;
import com.uc.browser.InnerUCMobile;
import com.uc.browser.business.account.login.LoginResponse;
import com.uc.browser.business.account.model.AccountInfo;
import com.uc.browser.business.account.model.AccountManager;
import com.uc.browser.business.account.model.AccountStore;
import com.uc.browser.business.openwifi.WifiHelper;
import com.uc.browser.core.download.DownloadManager;
import com.uc.browser.core.launcher.startup.StartupState;
import com.uc.browser.core.link.UrlHandler;
import com.uc.browser.scheme.LinkTarget;
import com.uc.framework.NamedHandler;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.NotificationIds;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.ToggleButton;
import com.uc.framework.ui.widget.banner.BannerBase;
import com.uc.framework.ui.widget.banner.BannerBuilder;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.DialogTextIds;
import com.uc.framework.ui.widget.dialog.RollDialogBuilder;
import com.uc.framework.ui.widget.dialog.TextInputDialog;
import com.uc.framework.ui.widget.scroller.WebHorizonScroller;
import com.uc.framework.ui.widget.titlebar.BaseTitleBar;
import com.uc.framework.ui.widget.titlebar.TitleBarAnimation;
import com.uc.framework.ui.widget.toast.ToastManager;
import com.uc.jni.bridge.jnibridge.injection.JavascriptInjection;

import java.lang.reflect.Method;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public final class WindowWebViewListener extends WebViewListener {

    /**
     * Holds the dispatcher, handlers, app-mode fields and visit record that these handlers read
     * and write.
     */
    final WebWindowControllerImpl controller;
    /**
     * One instance is kept so that onPageFinished can remove an earlier post of the same task with
     * removeCallbacks before posting it again.
     */
    Runnable delayedLoadTask = new LoadFinishedTask(this);
    /**
     * This is the window whose web view reports here. It is package-visible, is set from outside
     * and must be non-null before the first callback.
     */
    BrowserWindow window;

    public WindowWebViewListener(WebWindowControllerImpl controller) {
        this.controller = controller;
    }

    @Override
    public final void onResourceLoad(ResourceLocation resLocation) {
        WebWindowControllerImpl controller = this.controller;
        BrowserWindow win = this.window;
        // A cache hit only counts as cached when the window was prerendered or restored from
        // cache. A network resource never sets this flag.
        boolean fromCache = false;
        if (resLocation == ResourceLocation.APPCACHE || resLocation == ResourceLocation.LOCALCACHE) {
            fromCache = win.isPrerendered || win.isRestoredFromCache;
        }
        // A prerendered window records one of two counters for every resource, split on network
        // versus any other location.
        if (win.isPrerendered) {
            if (resLocation == ResourceLocation.NETWORK) {
                StatsModel.addCustomStats("tr00");
            } else {
                StatsModel.addCustomStats("tr01");
            }
        }
        // This only ever sets the flag to true. onFocusChange clears it when the load ends.
        if (fromCache) {
            win.setLoadedFromCache(fromCache);
        }
        if (resLocation == ResourceLocation.NETWORK) {
            // The mobile-data download warning needs a running download on a mobile network and no
            // earlier warning. Setting searchShown afterwards makes later network resources skip
            // it for as long as the flag stays set.
            if (!(controller.searchShown || DownloadManager.getInstance() == null || !DownloadManager.getInstance().isDownloading || !NetworkUtil.isMobileNetwork())) {
                ThemeManager.getInstance().getResources();
                ToastManager.getInstance().show(ThemeResources.getString(504), 0);
                controller.searchShown = true;
            }
            // A network resource during a load in progress (progress 0 to 99) brings the toolbars
            // back unless the window is full screen, passing 200, and restarts the title bar
            // progress at 0. Progress 100 or a negative value skips this.
            if (win.progress != 100 && win.progress >= 0 && win.titleBar != null) {
                if (!win.isFullScreen()) {
                    win.showToolbars(200L);
                }
                win.titleBar.setProgress(0);
            }
            // Every network resource marks the window as network-loaded and updates its network
            // state.
            win.setLoadedFromNetwork(true);
            win.updateNetworkState(true);
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(ShellWebView iShellWebView, String url) {
        // The web view's own interceptor wins. When it claims the url, nothing else here runs, not
        // even openUrl or page tracking.
        if (iShellWebView.interceptUrl(iShellWebView, url)) {
            return true;
        }
        // The controller is told about every url that is not intercepted, before the scheme checks
        // below decide the return value. A false return lets the web view load the url itself.
        this.controller.openUrl(iShellWebView, url);
        // In app mode 3, navigation from the current window puts its toolbar back to the shared
        // app-mode state.
        if (this.window == this.controller.currentWebWindow() && this.controller.mAppMode == 3) {
            this.window.setToolbarState(WebWindowControllerImpl.appModeToolbarState);
        }
        // Page tracking skips null and about:blank.
        if (!(url == null || url.equals("about:blank"))) {
            PageTracker tracker = this.window.pageTracker;
            if (tracker != null && tracker.isActive()) {
                tracker.reset();
                tracker.setCurrentUrl(url);
                String referrer = tracker.lastUrl;
                String originalUrl = iShellWebView.getOriginalUrl();
                // The referrer is chosen in this order: the tracker's last url, then the web
                // view's original url, then the fixed ext:lp:lp_navi marker. For example, a
                // navigation with no last url and no original url gets the marker.
                if (!StringUtil.isNotEmpty(referrer)) {
                    if (StringUtil.isNotEmpty(originalUrl)) {
                        referrer = originalUrl;
                    } else {
                        referrer = "ext:lp:lp_navi";
                    }
                }
                tracker.setReferrer(referrer);
            }
        }
        boolean handled;
        // Market and Play detail links take the market branch unless they equal the current
        // window's url. Every other url, null included, goes through the scheme checks.
        if (url == null || url.equals(this.controller.getCurrentWindowUrl()) || (!url.startsWith("https://market.android.com/details?id=") && !url.startsWith("https://play.google.com/store/apps/details?id="))) {
            // Schemes on this list are left to the web view (false). The one exception is the help
            // marker, which the controller loads and which is reported as handled.
            if (url != null && (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file://") || url.startsWith("about:") || url.startsWith("content://") || url.startsWith("javascript:") || url.startsWith("ext:") || url.startsWith("rtsp://") || url.startsWith("data:") || url.startsWith("uc://"))) {
                if (url.equalsIgnoreCase("ext:lp:lp_help")) {
                    this.controller.loadHelpPage();
                    handled = true;
                } else {
                    handled = false;
                }
            } else if (url != null && url.startsWith("UCCloud://ext:cs:userlogin:")) {
                AccountManager loginManager = AccountManager.getInstance();
                if (url == null) {
                    AccountManager.notifyResult(100000001);
                } else {
                    int index = url.indexOf("UCCloud://ext:cs:userlogin:");
                    if (index >= 0) {
                        url = url.substring(index + 27);
                    }
                    // A null from the first decode reports 100000001. A null native result or a
                    // failed parse reports 100000002.
                    byte[] encoded = EncodingUtil.decode(url);
                    if (encoded == null) {
                        AccountManager.notifyResult(100000001);
                    } else {
                        byte[] decoded = SystemHelper.getInstance().nativeM9Decode(encoded);
                        if (decoded == null) {
                            AccountManager.notifyResult(100000002);
                        } else {
                            LoginResponse response = new LoginResponse();
                            // On a good parse the account is saved before listeners hear its
                            // result code, and then the manager is told of the login.
                            if (response.parseFrom(decoded)) {
                                AccountInfo loginInfo = new AccountInfo(response);
                                AccountStore.save(loginInfo);
                                AccountManager.notifyResult(loginInfo.resultCode);
                                loginManager.onLogin(loginInfo);
                            } else {
                                AccountManager.notifyResult(100000002);
                            }
                        }
                    }
                }
                handled = true;
            } else if (TextUtils.isEmpty(url) || !url.toLowerCase().startsWith("ucweb://")) {
                handled = new UrlHandler(null).handleUrl(this.window, url, this.controller.mContext, 1) ? true : SystemHelper.getInstance().openUrlByOtherApp(this.controller.mContext, url);
            } else if (url.toLowerCase().contains("javascript:") || url.toLowerCase().contains("file:") || url.toLowerCase().contains("ext:")) {
                handled = true;
            } else {
                // Any other ucweb url is resolved to a target, which the controller loads as typed
                // text, returning true. An empty target or a thrown exception falls through to
                // false.
                try {
                    String target = LinkTarget.resolve(Uri.parse(url));
                    if (!TextUtils.isEmpty(target)) {
                        this.controller.loadUrlText(target);
                        return true;
                    }
                } catch (Exception e) {
                    ErrorReporter.reportCaught();
                }
                handled = false;
            }
        } else if (UrlHandler.isMarketRedirectEnabled()) {
            StatsModel.addCustomStats("apkdl_1");
            handled = UrlHandler.openMarketUrl(this.controller.mContext, url, true);
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public final void onReceivedError(ShellWebView iShellWebView, int errorCode, String description, String failingUrl) {
        StatsModel.addErrorPage(errorCode, description, failingUrl);
        // Error code -2 also schedules the task with no delay.
        if (-2 == errorCode) {
            TaskScheduler.getInstance().schedule(0L);
        }
        // The controller's pending state is reset for every error, before any error UI is shown.
        WebWindowControllerImpl.resetPendingState();
        if (this.window.titleBar != null) {
            this.window.titleBar.setProgressVisible(false);
            // The failed page has no title: the bar shows its address.
            this.window.updateTitle(null, false);
        }
        // This marks the web view as showing an error page. onPageFinished clears the mark.
        if (this.window.webView != null) {
            this.window.webView.setErrorPage(true);
        }
        try {
            // With airplane mode on, a dialog offers a switch. The four frames show for 500 ms
            // each and loop, so one cycle takes 2 s. The toggle starts checked, with the static
            // airplane icon.
            if (SystemHelper.isAirplaneModeOn(this.controller.mContext)) {
                final WebWindowControllerImpl controller = this.controller;
                final BaseDialog rollDialogBuilder = new RollDialogBuilder(controller.mContext);
                final ToggleButton toggleButton = new ToggleButton(controller.mContext);
                final ThemeResources themeResources = ThemeManager.getInstance().getResources();
                final AnimationDrawable animationDrawable = new AnimationDrawable();
                animationDrawable.addFrame(ThemeResources.getDrawable("airplane_1.png"), 500);
                animationDrawable.addFrame(ThemeResources.getDrawable("airplane_2.png"), 500);
                animationDrawable.addFrame(ThemeResources.getDrawable("airplane_3.png"), 500);
                animationDrawable.addFrame(ThemeResources.getDrawable("airplane_4.png"), 500);
                animationDrawable.setOneShot(false);
                toggleButton.setChecked(true);
                toggleButton.iconView.setBackgroundDrawable(ThemeResources.getDrawable("airplane_on.png"));
                // The touch listener shares the same animation and dialog that the dialog's
                // listeners receive below.
                toggleButton.setOnTouchListener(new AirplaneModeTouchListener(controller, toggleButton, animationDrawable, rollDialogBuilder, themeResources));
                toggleButton.setText(ThemeResources.getString(1432));
                Resources resources = controller.mContext.getResources();
                toggleButton.setPadding(0, 
                        (int) resources.getDimension(R.dimen.toggle_button_paddingtop), 0, 
                        (int) resources.getDimension(R.dimen.toggle_button_paddingBottom));
                rollDialogBuilder.addTextById(DialogTextIds.HEADER, ThemeResources.getString(1431));
                rollDialogBuilder.useTitleBar();
                rollDialogBuilder.setTitle((CharSequence) ThemeResources.getString(1433));
                rollDialogBuilder.useTitleBar();
                LinearLayout linearLayout = new LinearLayout(controller.mContext);
                linearLayout.setGravity(Gravity.CENTER);
                linearLayout.addView(toggleButton);
                rollDialogBuilder.addView(linearLayout);
                rollDialogBuilder.useTitleBar();
                rollDialogBuilder.setMessage(ThemeResources.getString(262));
                rollDialogBuilder.show();
                // Both listeners are attached after show() and receive the same animation object
                // the toggle uses.
                rollDialogBuilder.setOnCancelListener(new AirplaneDialogCancelListener(controller, animationDrawable));
                rollDialogBuilder.lifecycleListener = new AirplaneDialogListener(controller, animationDrawable);
            } else if (!(NetworkUtil.isNetworkConnected() || NetworkUtil.isConnecting())) {
                this.controller.showNetworkErrorTip();
            }
        } catch (NoSuchMethodError e) {
            ErrorReporter.reportCaught();
        } catch (SecurityException e) {
            ErrorReporter.reportCaught();
        } catch (Throwable e) {
            ErrorReporter.reportCaught();
        }
        super.onReceivedError(iShellWebView, errorCode, description, failingUrl);
    }

    @Override
    public final void onLoadStart() {
        BrowserWindow browserWindow = this.window;
        if (browserWindow.horizonScroller != null) {
            WebHorizonScroller scroller = browserWindow.horizonScroller;
            // A horizontal scroller left in a non-zero state is put back to 0 and its callback is
            // told, so the new load starts from rest.
            if (scroller.scrollState != 0) {
                scroller.scrollState = 0;
                scroller.callback.onReset();
            }
        }
        // The pending timer is reported once and the flag is cleared, so later load starts do not
        // report it again.
        if (browserWindow.pendingTimerReport) {
            PaControl.reportTimer("c14");
            browserWindow.pendingTimerReport = false;
        }
    }

    @Override
    public final void onPageFinished(ShellWebView iShellWebView, String url) {
        this.window.onLoadEnded();
        // For http(s) pages, once startup has finished, the delayed task is posted at once after
        // removing any queued copy. Before that, it is posted 10 s later without removing earlier
        // posts.
        if (StringUtil.startsWith(url, "http://") || StringUtil.startsWith(url, "https://")) {
            if (StartupState.isFinished) {
                this.controller.getWorkHandler().removeCallbacks(this.delayedLoadTask);
                this.controller.getWorkHandler().post(this.delayedLoadTask);
            } else {
                this.controller.getWorkHandler().postDelayed(this.delayedLoadTask, 10000L);
            }
        }
        // A non-home page that is not already in mode 1 and not flagged to keep its mode switches
        // to mode 1. The home page switches to mode 0 unless it is already 0, locked or in the
        // middle of a home switch.
        boolean isHome = "ext:lp:home".equals(this.window.getUrl());
        if (isHome || this.window.toolbarMode == 1 || this.window.keepToolbarMode) {
            if (isHome && this.window.toolbarMode != 0 && !this.window.homeToolbarLocked && !this.window.isSwitchingHome) {
                this.window.setToolbarMode(0);
            }
        } else {
            this.window.setToolbarMode(1);
        }
        // keepToolbarMode lasts for a single finished page. A pending reset then forces mode 0,
        // overriding the choice above.
        this.window.keepToolbarMode = false;
        if (this.window.resetToolbarPending) {
            this.window.setToolbarMode(0);
            this.window.resetToolbarPending = false;
        }
        // Leaving the home page drops its extra data and unlocks its toolbar.
        if (!isHome) {
            this.window.homeExtra = null;
            this.window.homeToolbarLocked = false;
        }
        // Ad-block guidance and the guide task run only for http(s), ext:e: and ext:a: pages whose
        // window entry is visible.
        if ((StringUtil.startsWith(url, "http://") || StringUtil.startsWith(url, "https://") || StringUtil.startsWith(url, "ext:e:") || StringUtil.startsWith(url, "ext:a:")) && this.window.windowEntry.visible) {
            WebWindowControllerImpl controller = this.controller;
            if (SettingModel.getBooleanValueByKey("EnableAdBlock", false)) {
                int intValueByKey = SettingModel.getIntValueByKey("AdvFilterTotal", 0);
                // The guide tip is deferred once, after AdvFilterTotal first exceeds 0, and the
                // guided flag is then stored as "1" so later pages skip it.
                if (intValueByKey > 0 && !SettingModel.getBooleanValueByKey("flag_adv_filter_has_guided")) {
                    controller.deferTip("adb", 2601);
                    SettingModel.setValueByKey("flag_adv_filter_has_guided", "1");
                }
                if (SettingModel.getBooleanValueByKey("AdvFilterShow", false) && intValueByKey < 10000) {
                    System.currentTimeMillis();
                    SettingModel.getLongValueByKey("AdvFilterLastTime", 0L);
                    SettingModel.getIntValueByKey("AdvFilterLastTotal", 0);
                }
            }
            BackgroundTaskExecutor.execute(new FacebookGuideTask(this));
        }
        WebWindowControllerImpl controller = this.controller;
        BrowserWindow window = this.window;
        String pageTitle = iShellWebView.getTitle();
        // Uses the same url filter as above to refresh the window with its current page state.
        if (StringUtil.startsWith(url, "http://") || StringUtil.startsWith(url, "https://") || StringUtil.startsWith(url, "ext:e:") || StringUtil.startsWith(url, "ext:a:")) {
            controller.refreshWindow(window, window.getPageState(), null);
        }
        // The home page always commits. Other pages clear the home flags and commit, except on a
        // new install before the first report: that page is skipped once if skipFirstPage is set,
        // or otherwise counted as cc_6, marked reported and committed.
        if ("ext:lp:home".equals(url)) {
            window.onPageCommitted();
        } else {
            window.showingHome = false;
            window.homeRequested = false;
            if (AppConfig.firstPageReported || !AppConfig.isNewInstall) {
                window.onPageCommitted();
            } else if (AppConfig.skipFirstPage) {
                AppConfig.skipFirstPage = false;
            } else {
                StatsModel.addCustomStats("cc_6");
                AppConfig.firstPageReported = true;
                window.onPageCommitted();
            }
        }
        // The tracker's start url is filled only when empty, so it keeps the first finished url.
        // lastUrl always becomes this url, and shouldOverrideUrlLoading later reads it as the
        // referrer.
        PageTracker tracker = window.pageTracker;
        if (tracker != null) {
            String startUrl = null;
            if (tracker.pageInfo != null) {
                startUrl = tracker.pageInfo.startUrl;
            }
            if (TextUtils.isEmpty(startUrl)) {
                tracker.setStartUrl(url);
            }
            tracker.lastUrl = url;
            tracker.setLoading(false);
        }
        int windowId = window.getWindowKey();
        // Observers receive the url, title, window key and the current window's url. An empty url
        // posts nothing.
        if (!StringUtil.isEmpty(url)) {
            String currentUrl = controller.getCurrentWindowUrl();
            Map hashMap = new HashMap();
            hashMap.put("url", url);
            hashMap.put("title", pageTitle);
            hashMap.put("windowID", Integer.valueOf(windowId));
            hashMap.put("curUrl", currentUrl);
            NotificationCenter.getInstance().post(new NotificationEvent(NotificationIds.PAGE_URL_CHANGED, hashMap));
        }
        // The client's cached response parameters are used once. The title is filled in only when
        // newLocation, or the url when newLocation is empty, equals the window's url, and it is
        // otherwise blank. A report and an input-uri entry follow, and the map is then cleared and
        // dropped.
        if (window.webClient != null) {
            WebWindowClient webWindowClient = (WebWindowClient) window.webClient;
            if (webWindowClient != null) {
                if (webWindowClient.cachedParams != null) {
                    String location = (String) webWindowClient.cachedParams.get("newLocation");
                    if (TextUtils.isEmpty(location)) {
                        location = (String) webWindowClient.cachedParams.get("url");
                    }
                    String windowUrl = webWindowClient.window.getUrl();
                    String title;
                    if (location != null && windowUrl != null && location.equals(windowUrl)) {
                        title = webWindowClient.window.getTitle();
                    } else {
                        title = "";
                    }
                    webWindowClient.cachedParams.put("title", title);
                }
                if (webWindowClient.cachedParams != null) {
                    String loadedUrl = (String) webWindowClient.cachedParams.get("url");
                    String referer = (String) webWindowClient.cachedParams.get("referer");
                    String httpCode = (String) webWindowClient.cachedParams.get("httpcode");
                    String newLocation = (String) webWindowClient.cachedParams.get("newLocation");
                    String title = (String) webWindowClient.cachedParams.get("title");
                    if (webWindowClient.shouldReport(loadedUrl, referer)) {
                        Date date = new Date(System.currentTimeMillis());
                        StatsModel.addAliUrlStats(SystemUtil.getDateFormat("yyyyMMddHHmmss").format(date), loadedUrl, referer, httpCode, newLocation, title);
                    }
                }
                if (webWindowClient.cachedParams != null) {
                    SmartUriModel.addInputUri((String) webWindowClient.cachedParams.get("url"), (String) webWindowClient.cachedParams.get("title"), -10000, -10000);
                }
                if (webWindowClient.cachedParams != null) {
                    webWindowClient.cachedParams.clear();
                    webWindowClient.cachedParams = null;
                }
            }
        }
        // While Wi-Fi is connected, each finished page counts one of six security-type counters,
        // with net_16 for any type outside 1 to 5.
        if (!WifiHelper.isDisconnected(AppContextHolder.getContext())) {
            switch (WifiHelper.getSecurityType(WifiHelper.getWifiInfo(AppContextHolder.getContext()))) {
                case 1:
                    StatsModel.addCustomStats("net_11");
                    break;
                case 2:
                    StatsModel.addCustomStats("net_12");
                    break;
                case 3:
                    StatsModel.addCustomStats("net_13");
                    break;
                case 4:
                    StatsModel.addCustomStats("net_14");
                    break;
                case 5:
                    StatsModel.addCustomStats("net_15");
                    break;
                default:
                    StatsModel.addCustomStats("net_16");
                    break;
            }
        }
        // App mode follows pendingUrl. In mode 1, a matching url moves to mode 2 and schedules
        // dismissTask 3 s later. In modes 1 to 3, a url not starting with pendingUrl resets the
        // mode. An empty pendingUrl matches every url but leaves mode 1 as it is.
        if (!TextUtils.isEmpty(url)) {
            switch (controller.mAppMode) {
                case 1:
                    if (url.startsWith(controller.pendingUrl)) {
                        if (controller.mAppMode == 1 && !TextUtils.isEmpty(controller.pendingUrl)) {
                            controller.handler.postDelayed(controller.dismissTask, 3000L);
                            controller.mAppMode = 2;
                        }
                        break;
                    }
                    controller.resetAppMode();
                    break;
                case 2:
                    if (!url.startsWith(controller.pendingUrl)) {
                        controller.resetAppMode();
                    }
                    break;
                case 3:
                    if (!url.startsWith(controller.pendingUrl)) {
                        controller.resetAppMode();
                    }
                    break;
                default:
                    break;
            }
        }
        // Message 1598 goes out for every page. 1251 and 1253 go out only when this window is
        // current and its matching notify flag is set.
        controller.sendMessage(1598, 0, 0, url);
        if (window.notifyUrlChange && controller.currentWebWindow() == window) {
            controller.mDispatcher.dispatch(1251, 0, 0, url);
        }
        if (!(window == null || controller.currentWebWindow() != window || !window.notifyLoadState)) {
            controller.mDispatcher.dispatchEmpty(1253, 0L);
        }
        controller.sendNovelStatus(true);
        this.controller.mDispatcher.dispatch(1845, 0, 0, url);
        PerformanceMonitor.checkpoint();
        // Read-mode preread for this url is handed to the background executor on every finished
        // page.
        BackgroundTaskExecutor.execute(new ReadModePrereadTask(this, url));
        // Scripts registered for the page's host, fetched with argument 3, are forwarded to this
        // window one by one, each prefixed with "javascript: ". onFocusChange does the same with
        // argument 1.
        if (!StringUtil.isEmpty(url)) {
            String[] scripts = JavascriptInjection.getScripts(Uri.parse(url).getHost(), 3);
            if (scripts != null) {
                for (int i = 0; i < scripts.length; i++) {
                    this.controller.forwardToPage("javascript: " + scripts[i], this.window.getWindowKey(), url);
                }
            }
        }
        // Clears the error-page flag that onReceivedError set.
        iShellWebView.setErrorPage(false);
        this.controller.mDispatcher.dispatchSync(1187);
        // The controller's single visit record is refilled and recorded for each non-ext page. Its
        // status is then set to "0" and its extra cleared, ready for the next page.
        if (!StringUtil.startsWith(url, "ext:")) {
            this.controller.visitRecord.url = url;
            this.controller.visitRecord.windowId = this.window.getWindowKey();
            this.controller.visitRecord.type = this.window.pageType;
            this.controller.visitRecorder.record(this.controller.visitRecord);
            this.controller.visitRecord.status = "0";
            this.controller.visitRecord.extra = null;
        }
        CookieCacheManager.getInstance().onCookieUpdated(url);
        WindowEntry windowEntry = this.window.windowEntry;
        // The entry's referrer survives only on the home page. An unpinned entry loses its
        // original url. A pinned entry on a non-home page keeps the original url this time but is
        // unpinned, so the next finished page clears it.
        if (!isHome) {
            windowEntry.referrer = null;
        }
        if (!windowEntry.pinned) {
            windowEntry.originalUrl = null;
        } else if (!isHome) {
            windowEntry.pinned = false;
        }
    }

    @Override
    public final void onPageStarted(ShellWebView iShellWebView, String url, Bitmap bitmap) {
        // Stores the url under the view's hash code, then removes any queued restore task before
        // posting it with no delay, so a burst of starts leads to one run.
        if (iShellWebView.getView() != null) {
            TabSessionManager sessionManager = this.controller.mController;
            int hashCode = iShellWebView.getView().hashCode();
            sessionManager.positionMap.put(hashCode, url);
            sessionManager.uiHandler.removeCallbacks(sessionManager.restoreStateTask);
            sessionManager.uiHandler.postDelayed(sessionManager.restoreStateTask, 0L);
        }
        // Message 1436 carries the current window's entry id, not necessarily this listener's
        // window, together with the url.
        BrowserWindow currentWebWindow = this.controller.currentWebWindow();
        if (currentWebWindow != null) {
            WindowEntry windowEntry = currentWebWindow.windowEntry;
            WebWindowControllerImpl controller = this.controller;
            int entryId = windowEntry.id;
            Message message = new Message();
            message.what = 1436;
            message.arg1 = entryId;
            message.obj = url;
            controller.mDispatcher.postMessage(message, 0L);
        }
        BrowserWindow browserWindow = this.window;
        // The entry gets the new favicon and its loading flag, and then notifyRemoved is called.
        if (browserWindow.windowEntry != null) {
            browserWindow.windowEntry.favIcon = bitmap;
            browserWindow.windowEntry.loading = true;
            browserWindow.windowEntry.notifyRemoved();
        }
        // Restarts the load timeout by cancelling any pending one and posting a fresh one 12 s
        // from now.
        if (browserWindow.loadWatcher != null) {
            PageLoadWatcher loadWatcher = browserWindow.loadWatcher;
            if (loadWatcher.view != null) {
                loadWatcher.cancelTimeout();
                loadWatcher.view.getHandler().postDelayed(loadWatcher.timeoutTask, 12000L);
            }
        }
        this.window.isPageReady = false;
        this.window.onLoadStarted();
        PerformanceMonitor.checkpoint();
        this.controller.mDispatcher.dispatchSync(1186);
        CookieCacheManager cookieCache = CookieCacheManager.getInstance();
        // When cookie listeners watch this host, the cookie for the url is stored with the host as
        // the load starts. A url that fails to parse leaves host null and skips this.
        if (!StringUtil.isEmpty(url) && cookieCache.listenerMap != null) {
            String host = null;
            try {
                host = new UrlInfo(url).host;
            } catch (Exception e) {
                ErrorReporter.reportIgnored();
            }
            if (!StringUtil.isEmpty(host) && cookieCache.listenerMap.containsKey(host)) {
                cookieCache.cookiePair = new Pair<>(host, CookieManagerAdpater.getInstance().getCookie(url));
            }
        }
        // Visit timing starts only for non-ext urls and uses the current window's entry id.
        if (currentWebWindow != null) {
            WindowEntry windowEntry = currentWebWindow.windowEntry;
            if (!StringUtil.startsWith(url, "ext:")) {
                this.controller.visitRecorder.recordStart(windowEntry.id, url);
            }
        }
    }

    @Override
    public final void onPrereadFinished(String url, boolean readModeAvailable) {
        int showBanner = 0;
        // Nothing happens while the window is still prereading.
        if (!this.window.isPrereading()) {
            this.window.isReadModeAvailable = readModeAvailable;
            this.window.setPrereadFinished(true);
            // Compares the render type with 4 and passes the result to updateLoadState, with true
            // as the last argument.
            boolean renderTypeMatched = 4 == this.window.webView.getRenderType();
            this.controller.updateLoadState(url, this.window.pendingRefresh, this.window.isReadModeOn(), renderTypeMatched, true);
            this.window.onPrereadUrl(url);
            // The first-time read-mode tip needs read mode to be available and the flag unset, and
            // the flag below makes it a one-time attempt.
            if (readModeAvailable && !SettingFlags.getFlag("flag_shown_first_finish_read_mode")) {
                int prereadOptions = 0;
                int readModeEnabled;
                try {
                    // Both settings are parsed as ints and ANDed, and the tip needs the result to
                    // equal 1. For example, 1 & 1 and 3 & 1 pass, while 2 & 3 = 2 fails. A parse
                    // failure sets readModeEnabled to 0, which blocks the tip.
                    prereadOptions = Integer.parseInt(SettingModel.getValueByKey("PrereadOptions"));
                    readModeEnabled = Integer.parseInt(SettingModel.getValueByKey("EnablePreloadReadMode"));
                } catch (Exception e) {
                    readModeEnabled = 0;
                }
                if ((prereadOptions & readModeEnabled) == 1
                        && AccessControlMgr.isDomainAndKeywordInReadModeWhiteList(URLUtil.getHostFromUrl(url) + "&*") == 0) {
                    WebWindowDialogs panel = this.controller.getPanel();
                    int tipType = ReadModeTipType.FINISHED;
                    BrowserWindow currentWebWindow = panel.controller.currentWebWindow();
                    if (currentWebWindow != null) {
                        BannerBuilder builder = currentWebWindow.createBanner(WebWindowDialogs.readModeBannerId);
                        ThemeManager.getInstance().getResources();
                        // TYPE_INDEX maps the tip type to a style. Style 1 fills in the banner
                        // message and enables the banner, style 2 shows a toast with 3000 and no
                        // banner, and any other style shows nothing.
                        switch (ReadModeTipSwitch.TYPE_INDEX[tipType - 1]) {
                            case 1:
                                builder.message = ThemeResources.getString(1446);
                                showBanner = 1;
                                break;
                            case 2:
                                ToastManager.getInstance().show(ThemeResources.getString(1447), 3000);
                                break;
                            default:
                                break;
                        }
                        // Only the banner style gets confirm and cancel texts and a listener, and
                        // a built banner is shown with 10000.
                        if (showBanner != 0) {
                            if (tipType == ReadModeTipType.FINISHED) {
                                builder.confirmText = ThemeResources.getString(1449);
                                builder.cancelText = ThemeResources.getString(1451);
                                builder.listener = new ReadModeBannerListener(panel);
                            }
                            BannerBase banner = builder.build();
                            if (banner != null) {
                                currentWebWindow.showBanner(banner, 10000);
                            }
                        }
                    }
                    // The flag is set even when there was no current window, so the tip is not
                    // tried again.
                    SettingFlags.setFlag("flag_shown_first_finish_read_mode", true);
                }
            }
        }
    }

    @Override
    public final void onPrereadPageOpened(ShellWebView iShellWebView, String url) {
        // Opening a preread page resets read-mode availability and the preread-finished flag.
        this.window.isReadModeAvailable = false;
        this.window.setPrereadFinished(false);
        // The toast shows while the counter is 0 or less, then the counter is increased, so it
        // normally appears once.
        if (SettingFlags.getCounter("counter_preread_page_opened_toast") <= 0) {
            ToastManager toastManager = ToastManager.getInstance();
            ThemeManager.getInstance().getResources();
            toastManager.show(ThemeResources.getString(750), 0);
            SettingFlags.increase("counter_preread_page_opened_toast");
        }
        WebWindowControllerImpl.handlePrereadPageOpened(iShellWebView, url);
        this.controller.postStringPair(iShellWebView.getTitle(), url);
    }

    @Override
    public final void onUnhandledKey() {
        WebWindowControllerImpl.resetState();
    }

    @Override
    public final void onReceivedTitle(ShellWebView iShellWebView, String title, boolean fromCache) {
        // Titles from cache are ignored. The web view's own title is preferred, the received title
        // is the fallback, and the received title is posted as the second value.
        if (!fromCache) {
            String pageTitle = iShellWebView.getTitle();
            if (TextUtils.isEmpty(pageTitle)) {
                pageTitle = title;
            }
            this.controller.postStringPair(pageTitle, title);
        }
    }

    @Override
    public final void onReceivedPageInfo(ShellWebView iShellWebView, String url, String title) {
        WebWindowControllerImpl controller = this.controller;
        String pageTitle = iShellWebView.getTitle();
        Message message = new Message();
        message.what = 1044;
        // The array order is the web view title, the url, then the received title, posted with no
        // delay.
        message.obj = new String[] { pageTitle, url, title };
        controller.mDispatcher.postMessage(message, 0L);
    }

    @Override
    public final void onStateRefresh() {
        WebWindowControllerImpl.refreshState();
    }

    @Override
    public final void onHeadersReceived(HashMap hashMap) {
        WebWindowControllerImpl.setUploadCdParams(hashMap);
    }

    @Override
    public final void onHistoryItems(Vector vector) {
        WebWindowControllerImpl.saveFoxyParams(vector);
    }

    @Override
    public final boolean shouldInterceptRequest(String url) {
        WebWindowControllerImpl controller = this.controller;
        BrowserWindow browserWindow = this.window;
        // UrlHandler sees every request, but its result is ignored. Only urls containing
        // ext:open_novel_web: are reported as intercepted.
        new UrlHandler(null).handleUrl(browserWindow, url, controller.mContext, 1);
        return !TextUtils.isEmpty(url) && url.contains("ext:open_novel_web:");
    }

    @Override
    public final void onRenderCrash() {
        ShellWebView webView = this.window.webView;
        if (webView != null) {
            webView.recoverFromCrash();
        }
    }

    @Override
    public final void onRenderState(int requestId, boolean isBackOrForward, boolean previewEnabled, Bitmap frameBuffer, boolean newBitmap) {
        WebHorizonScroller scroller;
        BrowserWindow browserWindow = this.window;
        if (browserWindow.horizonScroller != null) {
            scroller = browserWindow.horizonScroller;
            new StringBuilder("WebHorizonScroller::onResponeBackOrForwardPreview==>> isBack = ").append(previewEnabled).append(", bitmap = ").append(frameBuffer).append(", hasPreview = ").append(newBitmap);
            // For back/forward previews, the request id picks slot 0 or slot 2 of the shared
            // preview cache. A new bitmap marks that slot ready, visible and refreshed, and
            // otherwise the slot is hidden. Ids matching neither slot are ignored.
            if (isBackOrForward) {
            	if (newBitmap) {
            		if (WebHorizonScroller.previewCache.getRequestId(0) == requestId) {
                        WebHorizonScroller.previewCache.setPreviewReady(0, true);
                        WebHorizonScroller.previewCache.setPreviewVisible(0, true);
                        WebHorizonScroller.previewCache.refreshPreview(0);
                    } else if (WebHorizonScroller.previewCache.getRequestId(2) == requestId) {
                        WebHorizonScroller.previewCache.setPreviewReady(2, true);
                        WebHorizonScroller.previewCache.setPreviewVisible(2, true);
                        WebHorizonScroller.previewCache.refreshPreview(2);
                    }
            	} else if (WebHorizonScroller.previewCache.getRequestId(0) == requestId) {
                    WebHorizonScroller.previewCache.setPreviewVisible(0, false);
                } else if (WebHorizonScroller.previewCache.getRequestId(2) == requestId) {
                    WebHorizonScroller.previewCache.setPreviewVisible(2, false);
                }
            	
            } else {
                // Any other preview result goes straight to the scroller callback.
                scroller.callback.onPreviewResult(Boolean.valueOf(previewEnabled), frameBuffer, Boolean.valueOf(newBitmap));
            }
        }
    }

    @Override
    public final void onFocusChange(boolean z, String url) {
        BrowserWindow browserWindow = this.window;
        // A saved state is restored only when the window is shown and has a web view. It is
        // removed from the pending set first and set to null at the end, so it is applied once.
        if (!(browserWindow.savedState == null || !browserWindow.isShown() || browserWindow.webView == null)) {
            TabSessionManager.removeFromPending(browserWindow.savedState);
            browserWindow.webView.restoreState(browserWindow.savedState);
            try {
                // Walk up the class hierarchy to reach the hidden dispatchVisibilityChanged method.
                Class cls = browserWindow.webView.getView().getClass();
                // Each class from the view's own class upward is tried until one declares the
                // method, which is then invoked with visibility 0 (View.VISIBLE). Any failure is
                // ignored.
                while (cls != null) {
                    try {
                        Method declaredMethod = cls.getDeclaredMethod("dispatchVisibilityChanged", new Class[]{View.class, Integer.TYPE});
                        declaredMethod.setAccessible(true);
                        declaredMethod.invoke(browserWindow.webView.getView(), new Object[]{browserWindow.webView.getView(), Integer.valueOf(0)});
                        break;
                    } catch (NoSuchMethodException e) {
                        cls = cls.getSuperclass();
                    }
                }
            } catch (Throwable th) {
            }
            String string = browserWindow.savedState.getString("url");
            // restoreListener hears the saved url only when that url is non-empty.
            if (browserWindow.restoreListener != null && StringUtil.isNotEmpty(string)) {
                browserWindow.restoreListener.onRestored(browserWindow.webView, string);
            }
            browserWindow.savedState = null;
        }
        this.window.onLoadFinished(url);
        // hasFinishedLoad is set after onLoadFinished has run for this url.
        this.window.hasFinishedLoad = true;
        WebWindowControllerImpl controller = this.controller;
        BrowserWindow window = this.window;
        this.window.isReadModeOn();
        if (window != null) {
            // Every known request kind keyed to this window is cancelled once loading ends.
            String[] keys = WebRequest.getRequestKeys();
            for (String key : keys) {
                WebRequest request = window.findRequest(WebRequest.buildKey(key, window));
                if (request != null) {
                    request.cancel();
                }
            }
            if (controller.currentWebWindow() == window && window.notifyLoadState) {
                controller.mDispatcher.dispatchEmpty(1253, 0L);
            }
            controller.mDispatcher.dispatchEmpty(1272, 0L);
            // Video script injection is posted to the work handler for every non-home page with a
            // web view.
            boolean isHome = "ext:lp:home".equalsIgnoreCase(url);
            controller.sendNovelStatus(false);
            ShellWebView webView = window.webView;
            if (webView != null && !isHome) {
                controller.getWorkHandler().post(new InjectVideoScriptTask(controller, webView));
            }
            BrowserWindow currentWindow = controller.currentWebWindow();
            if (currentWindow != null) {
                currentWindow.refreshToolbarState();
            }
            if (window != null) {
                // Local pages, pages with safety checks switched off, and prereading non-web pages
                // get safe type 10 directly. http(s) pages get 10 first and are then passed to
                // checkUrlSafe. An empty url leaves the type as it is.
                if (window.webView != null && window.webView.isLocalPage()) {
                    window.setSafeType(10);
                } else {
                    String pageUrl = window.getUrl();
                    if (pageUrl != null && !"".equals(pageUrl)) {
                        if (UrlSafeModel.isCloseUrlSafeCheck()) {
                            window.setSafeType(10);
                        } else {
                            String toLowerCase = pageUrl.toLowerCase();
                            if (toLowerCase.startsWith("http://") || toLowerCase.startsWith("https://")) {
                                window.setSafeType(10);
                                UrlSafeModel.checkUrlSafe(window, pageUrl);
                            } else if (window.isPrereading()) {
                                window.setSafeType(10);
                            }
                        }
                    }
                }
            }
            BrowserWindow currentWebWindow = controller.currentWebWindow();
            if (currentWebWindow != null && !currentWebWindow.isPrereading() && (controller.getCurrentWindow() instanceof BrowserWindow)) {
                // The zoom-mode toast appears once, for a current non-prereading browser window
                // with read mode off and zoom mode on.
                if (!SettingFlags.getFlag("F56B56A4027BD5AADA5B9474B6F792E8") && !currentWebWindow.isReadModeOn() && SettingModel.isZoomModel()) {
                    ToastManager toastManager = ToastManager.getInstance();
                    ThemeManager.getInstance().getResources();
                    toastManager.show(ThemeResources.getString(766), 1);
                    SettingFlags.setFlag("F56B56A4027BD5AADA5B9474B6F792E8", true);
                }
            }
            PerformanceMonitor.checkpoint();
            Map hashMap = new HashMap();
            hashMap.put("url", url);
            hashMap.put("windowID", Integer.valueOf(window.getWindowKey()));
            NotificationCenter.getInstance().post(new NotificationEvent(NotificationIds.PAGE_LOAD_FINISHED, hashMap));
        }
        // Same render-type test as onPrereadFinished, but z is passed as the last argument.
        boolean renderTypeMatched = 4 == this.window.webView.getRenderType();
        this.controller.updateLoadState(url, this.window.pendingRefresh, this.window.isReadModeOn(), renderTypeMatched, z);
        // Resets the per-load flags: pendingRefresh (set by onDetach), the cache flag set in
        // onResourceLoad, and the prerender flag.
        this.window.pendingRefresh = false;
        this.window.setLoadedFromCache(false);
        this.window.isPrerendered = false;
        if (!StringUtil.isEmpty(url)) {
            String[] scripts = JavascriptInjection.getScripts(Uri.parse(url).getHost(), 1);
            if (scripts != null) {
                for (int index = 0; index < scripts.length; index++) {
                    this.controller.forwardToPage("javascript: " + scripts[index], this.window.getWindowKey(), url);
                }
            }
        }
        this.controller.mController.postCheckState();
    }

    @Override
    public final void onSizeChangedExt(int scrollX, int scrollY, int bottomMargin) {
        BrowserWindow browserWindow = this.window;
        // Negative margins are ignored. A positive margin is used as given. Zero gives 0 when full
        // screen or with the toolbar hidden, and the toolbar height otherwise.
        if (bottomMargin >= 0 && browserWindow.webView != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) browserWindow.webView.getView().getLayoutParams();
            if (bottomMargin > 0) {
                layoutParams.bottomMargin = bottomMargin;
            } else if (browserWindow.isFullScreen() || browserWindow.isToolbarHidden) {
                layoutParams.bottomMargin = 0;
            } else {
                ThemeManager.getInstance().getResources();
                layoutParams.bottomMargin = (int) ThemeResources.getDimension(R.dimen.toolbar_height);
            }
            browserWindow.webView.updateLayoutParams(layoutParams);
            // The scroll to scrollX and scrollY is sent as a message after the layout update
            // rather than done in this call.
            new NamedHandler(browserWindow.getClass().getName() + "4718", new ScrollMessageHandler(browserWindow, scrollX, scrollY)).sendEmptyMessageDelayed(0, 0L);
        }
    }

    @Override
    public final void onSizeChanged(int tipType, int duration) {
        BrowserWindow browserWindow = this.window;
        if (duration == 0) {
            duration = 0;
        }
        ToastManager toastManager;
        // Types 1 to 3 show different toasts and any other type does nothing. Type 1 also cancels
        // a horizontal scroll, type 2 can be suppressed once through suppressNextToast, and only
        // type 3 uses the given duration and counts sjsf_05.
        switch (tipType) {
            case 1:
                if (browserWindow.horizonScroller != null) {
                    WebHorizonScroller.getInstance().cancelScroll();
                }
                toastManager = ToastManager.getInstance();
                ThemeManager.getInstance().getResources();
                toastManager.show(ThemeResources.getString(741), 0);
                return;
            case 2:
                if (browserWindow.suppressNextToast) {
                    browserWindow.suppressNextToast = false;
                    return;
                }
                toastManager = ToastManager.getInstance();
                ThemeManager.getInstance().getResources();
                toastManager.show(ThemeResources.getString(742), 0);
                return;
            case 3:
                toastManager = ToastManager.getInstance();
                ThemeManager.getInstance().getResources();
                toastManager.show(ThemeResources.getString(885), duration);
                StatsModel.addCustomStats("sjsf_05");
                return;
            default:
                return;
        }
    }

    @Override
    public final void onProgress(String url, int safeType) {
        if (this.window != null) {
            // The window's safe type follows each report, and the controller records the url's
            // type as well.
            this.window.setSafeType(safeType);
        }
        WebWindowControllerImpl.addHttpsSafeType(url, safeType);
    }

    @Override
    public final void onTitleChanged(String title) {
        WebWindowDialogs panel = this.controller.getPanel();
        // Opens a text input dialog prefilled with the title, whose callback forwards its result
        // to the panel.
        TextInputDialog dialog = new TextInputDialog(panel.context, true, title);
        dialog.callback = new TextCallbackForwarder(panel);
        dialog.show();
    }

    @Override
    public final void onSyncResult(IGenenalSyncResult iGenenalSyncResult) {
        this.controller.getPanel().showSyncResultDialog(iGenenalSyncResult);
    }

    @Override
    public final String resolveRedirect(String name, String url, String[] args) {
        return WebWindowControllerImpl.dispatchShellCommand(name, url, args, this.window.getWindowKey());
    }

    @Override
    public final void onDetach() {
        // Marks a pending refresh, which onFocusChange passes to updateLoadState and then clears.
        this.window.pendingRefresh = true;
    }

    @Override
    public final void onScaleChanged() {
        BrowserWindow browserWindow = this.window;
        // Keeps the zoom buttons in step with whether the web view can still zoom in or out.
        if (browserWindow.webView != null) {
            ((WebWindowControlBar) browserWindow.controlBar).setZoomEnabled(browserWindow.webView.canZoomIn(), browserWindow.webView.canZoomOut());
        }
    }

    @Override
    public final void onProgressChanged(int fullscreen) {
        WebWindowControllerImpl controller = this.controller;
        if (controller.mContext != null) {
            NotificationManager notificationManager = (NotificationManager) controller.mContext.getSystemService("notification");
            if (notificationManager != null) {
                // Value 1 posts a notification under id 65025, and any other value cancels that
                // id. The notification opens the main activity as single-top.
                if (fullscreen == 1) {
                    ThemeManager.getInstance().getResources();
                    String ticker = ThemeResources.getString(1115);
                    ThemeManager.getInstance().getResources();
                    String title = ThemeResources.getString(1116);
                    ThemeManager.getInstance().getResources();
                    String text = ThemeResources.getString(1117);
                    Intent intent = new Intent(controller.mContext, InnerUCMobile.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    PendingIntent activity = PendingIntent.getActivity(controller.mContext, 0, intent, 0);
                    NotificationBuilder builder = new NotificationBuilder(controller.mContext);
                    builder.ticker = ticker;
                    builder.when = System.currentTimeMillis();
                    builder.title = title;
                    builder.text = text;
                    builder.contentIntent = activity;
                    Notification notification = builder.build();
                    if (notification != null) {
                        // Adds the default sound (1) and vibration (2), and flag 32
                        // (FLAG_NO_CLEAR) keeps the notification from being cleared with the
                        // others.
                        notification.defaults |= 1;
                        notification.defaults |= 2;
                        notification.flags |= 32;
                        notificationManager.notify(65025, notification);
                    }
                } else {
                    notificationManager.cancel(65025);
                }
            }
        }
    }

    @Override
    public final void onReload() {
        this.window.reloadPage();
    }

    @Override
    public final int getErrorCode() {
        BaseTitleBar baseTitleBar = this.window.titleBar;
        Animation animation = baseTitleBar.getAnimation();
        // With no animation, the top is the view's top, or fixedTop while floating. While
        // animating, it is fixedOffset when useFixedOffset is set, the view's top plus the
        // animation offset when floating with a TitleBarAnimation, and fixedTop otherwise. For
        // example, a still, non-floating bar at top 48 with a window offset of 0 returns 48.
        int top = animation == null ? !baseTitleBar.isFloating ? baseTitleBar.getTop() : baseTitleBar.fixedTop : baseTitleBar.useFixedOffset ? baseTitleBar.fixedOffset : (baseTitleBar.isFloating && (animation instanceof TitleBarAnimation)) ? baseTitleBar.getTop() + ((TitleBarAnimation) animation).offset : baseTitleBar.fixedTop;
        return top + this.window.getTitleBarOffset();
    }

    @Override
    public final void onIconReceived(String key, String value) {
        PageTracker tracker = this.window.pageTracker;
        // The tracker's data changes only when it has pageInfo and the key is non-empty.
        if (!(tracker.pageInfo == null || TextUtils.isEmpty(key))) {
            if ("anchortext".equals(key)) {
                tracker.anchorTexts.add(value);
            }
            PageInfo pageInfo = tracker.pageInfo;
            if (!(TextUtils.isEmpty(key) || TextUtils.isEmpty(value) || !"keywords".equals(key))) {
                // Keywords are capped at 30 characters, so a 45-character value keeps its first
                // 30.
                pageInfo.keywords = value.length() < 30 ? value : value.substring(0, 30);
            }
        }
        // Any anchortext value also becomes the window's anchor text, even without pageInfo.
        if (!TextUtils.isEmpty(key) && "anchortext".equals(key)) {
            this.window.anchorText = value;
        }
    }

    @Override
    public final boolean onPostRequest(IWebViewU3 webView, String url, String method, HashMap headers, byte[][] data, String[] headerParams) {
        // Every post request goes to the shared interceptor, and its answer is returned unchanged.
        return PostRequestInterceptor.getInstance().intercept(webView, url, method, headers, data, headerParams);
    }
}
