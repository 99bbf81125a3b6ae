package com.uc.browser.webwindow;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.MelvaLor.Public.Interface.IGenenalAsyncCallback;
import com.MelvaLor.Public.Interface.IWebViewU3;
import com.MelvaLor.Public.Interface.WebChromeClient.SelectionMenuPositionInfo;
import com.uc.application.analysis.PageTracker;
import com.uc.application.loadstats.LoadStatsCollector;
import com.uc.framework.PanelMessageData;
import com.uc.framework.TitleToolbarWindow;
import com.uc.framework.ui.widget.banner.BannerBase;
import com.uc.framework.ui.widget.banner.BannerBuilder;
import com.uc.framework.ui.widget.banner.BannerCallback;
import com.uc.framework.ui.widget.banner.BannerManager;
import com.uc.framework.ui.widget.banner.BannerTemplate;
import com.uc.framework.ui.widget.preview.PreviewController;
import com.uc.framework.ui.widget.scroller.WebHorizonScroller;
import com.uc.framework.ui.widget.titlebar.TopBarLayout;
import com.uc.framework.ui.widget.toolbar.BottomToolBar;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;

/**
 * A browser tab: a title bar, the page's web view with its banners and custom views, and a
 * toolbar. It keeps what the controller (WebWindowControllerImpl) and its listeners
 * (WindowWebViewListener, WebWindowClient) know about the page: url, title, progress, load state,
 * read mode, toolbar mode and the many per-page flags they set and read.
 */
public class BrowserWindow extends TitleToolbarWindow implements BannerCallback,
        com.uc.framework.ui.widget.titlebar.BaseTitleBar.RootLayout {
    /** Told when the window has restored a saved page (its url). */
    public interface RestoreListener {
        void onRestored(ShellWebView view, String url);
    }

    /**
     * Waits for the text the user enters in a dialog the page asked for (a new title, a file
     * name): the controller's callback first, then the title or text.
     */
    public interface TextListener {
        void setCallback(WebWindowControllerImpl controller);

        void setTitle(String title);

        void handleText(String text);

        /** The dialog was closed without text. */
        void onDialogCancelled();
    }

    public static final String HOME_URL = "ext:lp:home";
    /** Page states (getPageState). */
    public static final int PAGE_IDLE = 0;
    public static final int PAGE_LOADING = 1;
    public static final int PAGE_LOADED = 2;

    // Collaborators.
    public WebWindowController windowController;
    public final WebWindowControllerImpl controller;
    public final WindowWebViewListener webListener;
    public ChromeClientCallback webClient;
    public final BackForwardListClient backForwardClient;
    /** The page's web view; webContainer is the same view seen as its container. */
    public ShellWebView webView;
    public ShellWebView webContainer;
    public ShellWebView mainView;
    RelativeLayout pageFrame;
    View customView;
    ViewFeature customViewCallback;
    View loadingView;
    BannerManager bannerManager;
    /** The address bar of the window (the title bar of TitleToolbarWindow). */
    public TopBarLayout titleBar;
    public View controlBar;
    public WindowEntry windowEntry;
    public TitleBarItem titleBarItem;
    public Navigator navigator;
    public PageLoadWatcher loadWatcher;
    public LoadStateListener loadStateListener;
    public RestoreListener restoreListener;
    /** Set while the page waits for text from a dialog; null otherwise. */
    public TextListener listener;
    /** The multi-window list the window switches through. */
    public MultiWindowManager windowSwitcher;
    public LoadStatsCollector statsCollector;
    public PageTracker pageTracker;
    public WebHorizonScroller horizonScroller;
    public PreviewController indicator;
    public IGenenalAsyncCallback asyncCallback;
    public PanelMessageData sourceInfo;
    /** The requests the window makes beside its page, by WebRequest.buildKey. */
    final HashMap<String, WebRequest> requests = new HashMap<String, WebRequest>();

    // The page.
    public String url;
    public String currentTitle;
    public String originalUrl;
    public String referer;
    public String displayUrl;
    public String displayTitle;
    public String anchorText;
    public String barcodeResult;
    public String qrCodeUrl;
    public String scanUrl;
    public String scanResult;
    public String shareUrl;
    public String shareTitle;
    public String sharePageUrl;
    public String savePath;
    public Object homeExtra;
    public Bundle savedState;
    public Bundle pendingState;
    public int progress;
    public int transferId;
    public int safeType;
    public int pageState;
    public int pageType;
    public int state;
    public int windowType;
    public int toolbarMode;
    public int displayMode;
    public int entryMode;
    public int windowCount;
    public int scrollDistance;
    public int pendingTitleBarOffset;
    public int currentPosition;
    public int downloadPosition;
    public float[] touchPoint;
    public float[] lastTouchPoint;
    public Runnable showTitleBarRunnable;
    public Runnable deferredAction;

    // Flags the controller and listeners keep on the window.
    public boolean loaded;
    public boolean hasFinishedLoad;
    public boolean isPageReady;
    public boolean pageReady;
    public boolean contentReady;
    public boolean webViewReady;
    public boolean isPrerendered;
    public boolean prereading;
    public boolean isRestoredFromCache;
    public boolean loadedFromNetwork;
    public boolean restoredFromBundle;
    public boolean pendingRefresh;
    public boolean pendingReload;
    public boolean needsRefresh;
    public boolean needsReload;
    public boolean delayedRefreshPending;
    public boolean pendingTimerReport;
    public boolean notifyLoadState = true;
    public boolean notifyUrlChange = true;
    public boolean suppressNextToast;
    public boolean mimeMatched;
    public boolean readModeOn;
    public boolean isReadModeAvailable;
    public boolean nightMode;
    public boolean incognitoMode;
    public boolean showingHome;
    public boolean homeRequested;
    public boolean isSwitchingHome;
    public boolean homeToolbarLocked;
    public boolean keepToolbarMode;
    public boolean resetToolbarPending;
    public boolean isToolbarHidden;
    public boolean toolbarHidden;
    public boolean titleBarHidden;
    public boolean titleBarVisible = true;
    public boolean titleBarMoved;
    public boolean titleBarAnimating;
    public boolean titleBarFrozen;
    public boolean titleBarSnapped;
    public boolean titleBarOffsetDeferred;
    public boolean progressHidden;
    public boolean fullscreenMode;
    public boolean barsVisible = true;
    public boolean inFindMode;
    public boolean inPanelMode;
    public boolean inPlayerMode;
    public boolean inImmersiveMode;
    public boolean inBackground;
    public boolean interceptTouch;
    public boolean overlayShown;
    public boolean capturing;
    public boolean blocked;
    public boolean errorPageShown;
    public boolean openedExternally;
    public boolean openedByRequest;
    public boolean entryModeSet;
    public boolean temporary;
    public boolean markedForStats;
    public boolean nativeFramePending;
    public boolean pageIconChanged;
    public boolean plotRequested;
    public boolean plotShowing;
    /** The picture plot over the page (drawPlot), or null. */
    View plotView;
    public final PageScrollState pageScrollState = new PageScrollState();
    /** The window's item panel, when one is open over it. */
    public com.uc.framework.ui.widget.panel.ItemPanel itemPanel;
    public ExternCallbacks externCallbacks;
    public final EventHub eventHub = new EventHub();
    public boolean searchPanelShown;
    public boolean searchPanelAnimating;
    public boolean scrollTrackingEnabled;
    public boolean webApp;
    public boolean blockNextDialog;

    public BrowserWindow(Context context, WebWindowControllerImpl controller, WindowWebViewListener listener,
            WebWindowClient client, BackForwardListClient backForward) {
        super(context, controller);
        this.controller = controller;
        this.windowController = controller;
        this.webListener = listener;
        this.webClient = client;
        this.backForwardClient = backForward;
        this.titleBar = (TopBarLayout) ((TitleToolbarWindow) this).titleBar;
        this.titleBar.webWindow = this;
        // The title bar's tool bar (when it holds one) reports to this window.
        this.titleBar.rootLayout = this;
        this.bannerManager = new BannerManager(context, this);
        this.statsCollector = new LoadStatsCollector();
        this.navigator = new Navigator(this);
        this.loadWatcher = new PageLoadWatcher(this);
        this.usageTip = new UsageTip();
        this.titleBarItem = new TitleBarItem(this);
        // The swipe between pages and the snapshots of the pages before and after.
        this.horizonScroller = WebHorizonScroller.getInstance();
        this.indicator = new PreviewController(this);
        // The layer over the page that holds the window's popups; the last one made is in use.
        this.popupLayer = new com.uc.framework.ui.widget.popup.PopupLayer(context);
        this.popupLayer.setVisibility(View.GONE);
        // The layer over the page with its floating controls: add-ons, stop, full screen, zoom.
        this.controlBar = new WebWindowControlBar(context, controller, this);
        baseLayer.addView(this.controlBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The button over the page that switches its pictures on and off (message 1227).
        this.imageFloatButton = new com.uc.framework.ui.widget.floatbutton.FloatImageButton(context);
        this.imageFloatButton.setVisibility(View.GONE);
        baseLayer.addView(this.imageFloatButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM | android.view.Gravity.END));
        baseLayer.addView(this.popupLayer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The address bar at the top. */
    @Override
    public View createTitleBar() {
        TopBarLayout bar = new TopBarLayout(getContext());
        bar.setLayoutParams(createTitleBarLayoutParams());
        baseLayer.addView(bar);
        return bar;
    }

    /** The page area (the placeholder of TitleToolbarWindow) holds the web view. */
    @Override
    public View createPlaceholderView() {
        RelativeLayout frame = new RelativeLayout(getContext());
        baseLayer.addView(frame, createContentLayoutParams());
        this.pageFrame = frame;
        return frame;
    }

    /**
     * The bottom tool bar: back, forward, menu, windows and home, under the ids that the
     * controller looks up (30029 the menu, 30039 the windows, 30040 home). Back and forward wait
     * for a page history. Runs from TitleToolbarWindow's constructor, before this class's fields.
     */
    @Override
    protected void onConfigureToolBar(com.uc.framework.ui.widget.toolbar.ToolBarConfig config) {
        Context context = getContext();
        com.uc.framework.ui.widget.toolbar.ToolBarEvent item =
                new com.uc.framework.ui.widget.toolbar.ToolBarEvent(context, 30035, "controlbar_backward", true);
        item.setEnabled(false);
        config.addItem(item);
        item = new com.uc.framework.ui.widget.toolbar.ToolBarForwardItem(context, "controlbar_forward");
        item.setEnabled(false);
        config.addItem(item);
        config.addItem(new com.uc.framework.ui.widget.toolbar.ToolBarMenuItem(context, 30029, "controlbar_menu", true));
        boolean incognito = com.MelvaLor.model.SettingModel.getBooleanValueByKey("IsNoFootmark");
        com.uc.framework.ui.widget.toolbar.ToolBarWindowItem windows = new com.uc.framework.ui.widget.toolbar.ToolBarWindowItem(
                context, incognito ? "toolbaritem_ext_incognito_on_multiwin_normal" : "controlbar_window", true);
        windows.incognito = incognito;
        config.addItem(windows);
        config.addItem(new com.uc.framework.ui.widget.toolbar.ToolBarEvent(context, 30040, "controlbar_homepage", true));
    }

    /** The tool bar's taps go to the controller that made the window; the rest to the base window. */
    @Override
    public void onToolBarItemClick(com.uc.framework.ui.widget.toolbar.ToolBarEvent item) {
        switch (item.id) {
            case 30035:
                this.controller.goBack();
                return;
            case com.uc.framework.ui.widget.toolbar.ToolBarForwardItem.ID:
                this.controller.goForward();
                return;
            case com.uc.framework.ui.widget.menu.MenuItemIds.MENU:
                this.controller.onMenuClick(item.id);
                this.controller.showMenu();
                return;
            case 30039:
                this.controller.showMultiWindow();
                return;
            case 30040:
                this.controller.openHomePage();
                return;
            default:
                super.onToolBarItemClick(item);
        }
    }

    /**
     * A back press that nothing on the window takes (no panel, mode or page history left) is the
     * controller's back: the exit dialog, or the press-again tip.
     */
    @Override
    public boolean dispatchKeyEvent(android.view.KeyEvent event) {
        return super.dispatchKeyEvent(event) || event.getKeyCode() == android.view.KeyEvent.KEYCODE_BACK
                && event.getAction() == android.view.KeyEvent.ACTION_UP && this.controller.handleBack();
    }

    /**
     * Builds the web view and ties the listeners to it; the controller calls this once the
     * listeners know their window, with the flags of message 1801: loadHomePage opens the home
     * page, createLauncherView builds the home page's view beforehand.
     */
    public final void init(boolean loadHomePage, boolean createLauncherView) {
        initWebView();
        if (createLauncherView) {
            getHomePage();
        }
        if (loadHomePage) {
            loadUrl(HOME_URL);
        }
    }

    /** The home page's view lies over the web view while the window shows ext:lp:home. */
    private void showHomeView(boolean show) {
        View view = show ? getHomePage().pageView : this.homePage != null ? this.homePage.pageView : null;
        if (view == null) {
            return;
        }
        if (show && view.getParent() != this.pageFrame) {
            // One navigation view serves every window: it moves to the window that shows home.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            this.pageFrame.addView(view, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (!show && view.getParent() == this.pageFrame) {
            this.pageFrame.removeView(view);
        }
    }

    public final void initWebView() {
        if (this.webView != null) {
            return;
        }
        ShellWebView view = new ShellWebViewBuilder(getContext()).build();
        view.initialize();
        view.setWebViewListener(this.webListener);
        view.setChromeClientListener(this.webClient);
        view.setDownloadListener(new DownloadStartListener(this));
        // A page's calls to the shell ("UCShellJava") go to the window's controller.
        view.addJavascriptInterface(new ShellJsInterface(new ShellCallback() {
            @Override
            public String onShellCall(String method, String owner, String[] args, String callback) {
                return controller.handleJsCall(BrowserWindow.this, method, owner, args, getUrl());
            }
        }), "UCShellJava");
        View content = view.getWebView();
        WebWindowTouchListener touchListener = new WebWindowTouchListener(this);
        content.setOnTouchListener(touchListener);
        content.setOnLongClickListener(touchListener);
        // RelativeLayout params: WindowWebViewListener.onSizeChangedExt sets the view's bottom margin through them.
        this.pageFrame.addView(content, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        this.webView = view;
        this.externCallbacks = new ExternCallbacks(this);
        this.webContainer = view;
        this.mainView = view;
        this.loadWatcher.view = content;
        this.webViewReady = true;
        engineReady = true;
    }

    /** Makes the window the one the user works in: its web view takes the focus. */
    public final void activate() {
        this.inBackground = false;
        if (this.webView != null) {
            this.webView.getWebView().requestFocus();
        }
    }

    // ---- The page ----

    public final void loadUrl(String target) {
        initWebView();
        this.url = target;
        this.pageState = PAGE_LOADING;
        this.showingHome = HOME_URL.equals(target);
        showHomeView(this.showingHome);
        if (this.showingHome) {
            this.pageState = PAGE_LOADED;
            // The bar is in its home state, as at the start.
            this.titleBar.getAddressBar().reset();
            this.controller.onTitleUpdated();
            return;
        }
        this.webView.loadUrl(target);
    }

    public final void loadUrl(String target, PanelMessageData data) {
        this.sourceInfo = data;
        loadUrl(target);
    }

    public final String getUrl() {
        if (this.showingHome) {
            return HOME_URL;
        }
        String current = this.webView != null ? this.webView.getUrl() : null;
        return current != null ? current : this.url;
    }

    public final String getPageUrl() {
        return getUrl();
    }

    public final String getTitle() {
        String title = this.webView != null && !this.showingHome ? this.webView.getTitle() : null;
        return title != null && title.length() > 0 ? title : this.currentTitle != null ? this.currentTitle : "";
    }

    public final String getPageTitle() {
        return getTitle();
    }

    public final View getWebView() {
        return this.webView != null ? this.webView.getWebView() : null;
    }

    public final boolean isHomePage() {
        return this.showingHome || this.webView == null || HOME_URL.equals(this.url);
    }

    public final boolean isOnHomePage() {
        return isHomePage();
    }

    /** Pages the browser makes itself ("ext:" addresses), which are not counted as visits. */
    public final boolean isSpecialPage() {
        String current = getUrl();
        return current == null || current.startsWith("ext:") || current.startsWith("about:");
    }

    public final boolean isRefreshable() {
        return !isHomePage() && !isSpecialPage();
    }

    public final boolean isLoading() {
        return this.pageState == PAGE_LOADING;
    }

    public final int getPageState() {
        return this.pageState;
    }

    /** The url and title of the page, for the window list (message 1251). */
    public final Bundle getStateData() {
        Bundle data = new Bundle();
        data.putString("url", getUrl());
        data.putString("title", getTitle());
        data.putInt("state", this.pageState);
        return data;
    }

    public final void reloadPage() {
        if (this.webView != null && !this.showingHome) {
            this.pageState = PAGE_LOADING;
            this.webView.reload();
        }
    }

    public final void refresh() {
        reloadPage();
    }

    public final void setSafeType(int type) {
        this.safeType = type;
        refreshPageState();
    }

    public final boolean isReadModeOn() {
        return this.readModeOn;
    }

    public final boolean isPrereading() {
        return this.prereading;
    }

    public final void setPrereadFinished(boolean finished) {
        this.prereading = !finished;
    }

    public final void onPrereadUrl(String target) {
        this.prereading = true;
        this.url = target;
    }

    public final void setLoadedFromCache(boolean fromCache) {
        this.isRestoredFromCache = fromCache;
    }

    public final void setLoadedFromNetwork(boolean fromNetwork) {
        this.loadedFromNetwork = fromNetwork;
    }

    public final void setNightMode(boolean enabled) {
        this.nightMode = enabled;
        invalidate();
    }

    /** Takes the settings of a page request (e.g. "referer"). */
    public final void applySettings(HashMap params) {
        if (params == null) {
            return;
        }
        Object value = params.get("referer");
        if (value instanceof String) {
            this.referer = (String) value;
        }
    }

    /** Runs the action kept for the moment the page is ready, once. */
    public final void runDeferredAction() {
        Runnable action = this.deferredAction;
        this.deferredAction = null;
        if (action != null) {
            action.run();
        }
    }

    public final void onLoadStarted() {
        this.pageState = PAGE_LOADING;
        this.loaded = false;
        this.hasFinishedLoad = false;
        this.progress = 0;
        notifyLoadStateChanged();
    }

    public final void onPageCommitted() {
        this.contentReady = true;
        notifyLoadStateChanged();
    }

    public final void onLoadFinished(String finishedUrl) {
        if (finishedUrl != null) {
            this.url = finishedUrl;
        }
        this.pageState = PAGE_LOADED;
        this.loaded = true;
        this.pageReady = true;
        finishProgress();
        notifyLoadStateChanged();
    }

    public final void onLoadEnded() {
        if (this.pageState == PAGE_LOADING) {
            this.pageState = PAGE_LOADED;
        }
        this.loadWatcher.cancelTimeout();
        notifyLoadStateChanged();
    }

    private void notifyLoadStateChanged() {
        if (this.loadStateListener != null) {
            this.loadStateListener.onLoadStateChanged();
        }
    }

    // ---- Title bar, progress and toolbar ----

    public final void updateUrl(String newUrl) {
        if (newUrl != null) {
            this.url = newUrl;
            if (this.windowEntry != null) {
                this.windowEntry.url = newUrl;
            }
        }
    }

    /** A title of "" with force shows the url instead. */
    public final void updateTitle(String title, boolean force) {
        if (title != null && (title.length() > 0 || force)) {
            this.currentTitle = title;
        }
        String shown = title != null && title.length() > 0 ? title : getUrl();
        if (this.windowEntry != null) {
            this.windowEntry.title = shown;
        }
        showTitleText(shown);
    }

    public final void showTitleText(String text) {
        setTitleText(text);
        this.titleBar.getAddressBar().setText(text, false);
    }

    public final void updateProgress(int newProgress) {
        this.progress = newProgress;
        this.titleBar.setProgress(newProgress / 100F);
        if (newProgress >= 100) {
            finishProgress();
        }
    }

    public final void finishProgress() {
        this.progress = 100;
    }

    public final void showProgressDelayed(long delay) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                progressHidden = false;
                if (progress < 100) {
                    titleBar.resetProgress(true);
                }
            }
        }, delay);
    }

    public final boolean isProgressHidden() {
        return this.progressHidden || this.progress >= 100;
    }

    public final void showLoading() {
        if (this.loadingView == null) {
            this.loadingView = new View(getContext());
            // A plain grey veil while the first page loads.
            this.loadingView.setBackgroundColor(0x80808080);
        }
        if (this.loadingView.getParent() == null) {
            this.pageFrame.addView(this.loadingView);
        }
    }

    public final void hideLoading() {
        if (this.loadingView != null && this.loadingView.getParent() != null) {
            this.pageFrame.removeView(this.loadingView);
        }
    }

    public final View getVideoLoadingView() {
        return this.loadingView;
    }

    public final void updateNetworkState(boolean connected) {
        if (!connected) {
            this.errorPageShown = true;
        } else if (this.errorPageShown) {
            this.errorPageShown = false;
            this.needsRefresh = true;
        }
    }

    /** The vertical offset of the title bar (0 when it is fully shown, negative when it moved up). */
    public final int getTitleBarOffset() {
        return this.webView != null ? Math.max(this.webView.getScrollOffset(), -getTitleBarHeight()) : 0;
    }

    final int getTitleBarHeight() {
        return this.titleBar != null ? this.titleBar.getHeight() : 0;
    }

    public final void setToolbarMode(int mode) {
        this.toolbarMode = mode;
        refreshToolbarState();
    }

    public final boolean isToolbarHidden() {
        return this.isToolbarHidden || this.toolbarHidden;
    }

    public final void showToolbars(long delay) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                isToolbarHidden = false;
                toolbarHidden = false;
                titleBarHidden = false;
                refreshToolbarState();
            }
        }, delay);
    }

    public final boolean isFullScreen() {
        return this.fullscreenMode;
    }

    public final BottomToolBar getBottomToolBar() {
        return getToolBar();
    }

    public final void refreshToolbarState() {
        BottomToolBar toolBar = getToolBar();
        if (toolBar != null) {
            toolBar.setVisibility(isToolbarHidden() || this.fullscreenMode ? View.GONE : View.VISIBLE);
        }
        if (this.titleBar != null) {
            this.titleBar.setVisibility(this.titleBarHidden || this.fullscreenMode ? View.GONE : View.VISIBLE);
        }
    }

    public final void refreshNavigationState() {
        refreshToolbarState();
    }

    public final void refreshPageState() {
        if (this.windowEntry != null) {
            this.windowEntry.loading = isLoading();
            this.windowEntry.url = getUrl();
        }
    }

    public final void setShown(boolean shown) {
        setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
    }

    public final boolean isSuspended() {
        byte state = getWindowState();
        return state == STATE_BACKGROUND || state == STATE_REMOVED;
    }

    /**
     * The id the controller and the pages' scripts know the window by (its entry's id; -1 before it
     * has one). View.getWindowId is Android's own and means something else.
     */
    public final int getWindowKey() {
        return this.windowEntry != null ? this.windowEntry.id : -1;
    }

    /** The number of windows, which the tool bar's windows item shows. */
    public final void setWindowCount(int count) {
        this.windowCount = count;
        BottomToolBar toolBar = getToolBar();
        if (toolBar != null && toolBar.items != null
                && toolBar.items.findItem(com.uc.framework.ui.widget.toolbar.ToolBarWindowItem.ID)
                        instanceof com.uc.framework.ui.widget.toolbar.ToolBarWindowItem) {
            ((com.uc.framework.ui.widget.toolbar.ToolBarWindowItem) toolBar.items.findItem(
                    com.uc.framework.ui.widget.toolbar.ToolBarWindowItem.ID)).setCount(count);
        }
    }

    // ---- Custom views, menus and banners ----

    public final void showCustomView(View view, ViewFeature callback, int requestedOrientation) {
        hideCustomView();
        this.customView = view;
        this.customViewCallback = callback;
        this.fullscreenMode = true;
        addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        refreshToolbarState();
    }

    public final void hideCustomView() {
        if (this.customView == null) {
            return;
        }
        removeView(this.customView);
        this.customView = null;
        this.fullscreenMode = false;
        refreshToolbarState();
        ViewFeature callback = this.customViewCallback;
        this.customViewCallback = null;
        if (callback != null) {
            callback.onCustomViewHidden();
        }
    }

    /** The page asks for its text selection menu; the selection stays with the web view. */
    public final void showSelectionMenu(SelectionMenuPositionInfo position) {
        if (this.webView != null) {
            this.webView.setContextMenuShowing(position != null);
        }
    }

    public final WebRequest findRequest(String key) {
        return this.requests.get(key);
    }

    public final ContextMenuParams getContextMenuParams() {
        return this.webView != null ? this.webView.getContextMenuParams() : null;
    }

    public final BannerBuilder createBannerBuilder(int bannerId) {
        return this.bannerManager.createBuilder(bannerId);
    }

    public final BannerBuilder createBanner(int bannerId) {
        return createBannerBuilder(bannerId);
    }

    public final BannerBuilder getBannerBuilder(int bannerId) {
        return createBannerBuilder(bannerId);
    }

    public final BannerBuilder newBannerBuilder(int bannerId) {
        return createBannerBuilder(bannerId);
    }

    public final BannerTemplate getBannerTemplate(int bannerId) {
        // The banner's clicks go through its manager, as a built banner's do.
        return new BannerTemplate(getContext(), bannerId, this.bannerManager.createBuilder(bannerId).clickListener);
    }

    /** Shows the banner over the page; a positive duration (ms) closes it by itself. */
    public final void showBanner(BannerBase banner, int duration) {
        this.bannerManager.show(banner, duration);
    }

    public final void dismissBanner(int bannerId) {
        this.bannerManager.dismiss(bannerId, true);
    }

    @Override
    public void onBannerRemoved(View bannerView) {
        if (bannerView.getParent() == this.pageFrame) {
            this.pageFrame.removeView(bannerView);
        }
    }

    /** BannerManager hands a dismissed banner here: it leaves the page. */
    @Override
    public boolean canShow(View bannerView) {
        onBannerRemoved(bannerView);
        return true;
    }

    /** BannerManager hands a newly shown banner here: it goes at the bottom of the page. */
    @Override
    public boolean canHide(View bannerView) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        this.pageFrame.addView(bannerView, params);
        return true;
    }

    // ---- Saving ----

    /** Saves the page as a web archive into dir/fileName (".mht" added when missing). */
    public final void savePage(String dir, String fileName, int flags) {
        if (this.webView == null || dir == null || fileName == null) {
            return;
        }
        String name = fileName.toLowerCase(Locale.ENGLISH).endsWith(".mht") ? fileName : fileName + ".mht";
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        this.savePath = dir;
        Object view = this.webView.getCoreView();
        if (view instanceof IWebViewU3) {
            ((IWebViewU3) view).savePage(folder.getAbsolutePath(), name, 0, flags);
        } else {
            ((android.webkit.WebView) view).saveWebArchive(new File(folder, name).getAbsolutePath());
        }
    }

    /** extra: the page's own name when the chosen one is empty. */
    public final void savePage(String dir, String fileName, String extra, int flags) {
        savePage(dir, fileName != null && fileName.length() > 0 ? fileName : extra, flags);
    }

    // ---- Touches ----

    /** Where the finger last was on the page (downloads start their animation there). */
    final void onTouchAt(float x, float y) {
        this.lastTouchPoint = this.touchPoint;
        this.touchPoint = new float[] {x, y};
    }

    /** A pinch on the page: the title bar and toolbar stay where they are while it lasts. */
    final void onMultiTouch(MotionEvent event) {
        int action = event.getActionMasked();
        this.interceptTouch = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL
                && action != MotionEvent.ACTION_POINTER_UP;
    }

    /** Sizes in KB with one decimal, e.g. 1536.0f gives "1536.0". */
    public static String formatSize(float size) {
        return String.format(Locale.ENGLISH, "%.1f", size);
    }

    // ---- More of the page, for the controller ----

    /** Extras the controller keeps on the window, e.g. "extracted_novel_available". */
    final HashMap<String, Object> extras = new HashMap<String, Object>();

    public final void setExtra(String key, boolean value) {
        this.extras.put(key, Boolean.valueOf(value));
    }

    /** The extra under key, or null; flags is kept for the callers' use. */
    public final Object getExtra(String key, int flags) {
        return this.extras.get(key);
    }

    /** No page yet: nothing was loaded, or the view shows about:blank. */
    public final boolean isBlankPage() {
        String current = getUrl();
        return current == null || current.length() == 0 || "about:blank".equals(current);
    }

    public final boolean isBlank() {
        return isBlankPage();
    }

    /** A page the browser draws itself (home page and other "ext:" pages). */
    public final boolean isNativePage() {
        String current = getUrl();
        return current != null && current.startsWith("ext:");
    }

    /** On the home page, the page that was left (which the engine still holds) is one step back. */
    public final boolean canGoBack() {
        return this.webView != null && (this.webView.canGoBack() || this.showingHome && this.webView.getUrl() != null);
    }

    public final void reload() {
        reloadPage();
    }

    public final void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        initWebView();
        this.showingHome = false;
        showHomeView(false);
        this.pageState = PAGE_LOADING;
        this.webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    /** Posts a form (names and values, url-encoded in the charset) to url. */
    public final void postForm(String target, String charset, java.util.Vector names, java.util.Vector values) {
        initWebView();
        StringBuilder body = new StringBuilder();
        try {
            int n = names == null || values == null ? 0 : Math.min(names.size(), values.size());
            for (int i = 0; i < n; i++) {
                if (i > 0) {
                    body.append('&');
                }
                body.append(java.net.URLEncoder.encode(String.valueOf(names.get(i)), charset)).append('=')
                        .append(java.net.URLEncoder.encode(String.valueOf(values.get(i)), charset));
            }
            this.url = target;
            this.showingHome = false;
            showHomeView(false);
            this.pageState = PAGE_LOADING;
            this.webView.postUrl(target, body.toString().getBytes(charset));
        } catch (java.io.UnsupportedEncodingException e) {
            com.uc.base.util.assistant.ErrorReporter.report();
        }
    }

    /** The url is about to be loaded into this window. */
    public final void notifyUrlRequested(String requested) {
        this.url = requested;
        this.openedByRequest = true;
        updateUrl(requested);
    }

    /** The link (or else the image) under the last long press, or "". */
    public final String getFocusedUrl() {
        ContextMenuParams params = getContextMenuParams();
        if (params == null) {
            return "";
        }
        String link = params.getLinkUrl();
        if (link == null) {
            link = params.getImageUrl();
        }
        return link != null ? link : "";
    }

    /** A file name for saving the page: its title, without the characters files can't have. */
    public final String getFileName() {
        String name = getTitle();
        if (name == null || name.length() == 0) {
            name = getUrl();
        }
        if (name == null) {
            return "page";
        }
        name = name.replaceAll("[\\\\/:*?\"<>|]", "_").trim();
        return name.length() > 0 ? name : "page";
    }

    public final void setUrlSafeType(int type) {
        setSafeType(type);
    }

    /** Loads the picture at the address and hands it to the callback (status 0: loaded, -1: failed). */
    public final void requestBitmap(final String address, final BitmapCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                android.graphics.Bitmap bitmap = null;
                try {
                    java.io.InputStream in = new java.net.URL(address).openStream();
                    try {
                        bitmap = android.graphics.BitmapFactory.decodeStream(in);
                    } finally {
                        in.close();
                    }
                } catch (Exception e) {
                    bitmap = null;
                }
                final android.graphics.Bitmap result = bitmap;
                post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onBitmapReady(result, address, result != null ? 0 : -1);
                    }
                });
            }
        }, "RequestBitmap").start();
    }

    // ---- Bars and modes ----

    public final void showTitleBar(long delay) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                titleBarHidden = false;
                titleBarVisible = true;
                refreshToolbarState();
            }
        }, delay);
    }

    public final void showBars(boolean animated) {
        this.barsVisible = true;
        this.titleBarHidden = false;
        this.isToolbarHidden = false;
        this.toolbarHidden = false;
        refreshToolbarState();
    }

    public final void hideBars(boolean animated) {
        this.barsVisible = false;
        this.titleBarHidden = true;
        this.toolbarHidden = true;
        refreshToolbarState();
    }

    /** In full screen the bars hide by themselves after the delay. */
    public final void scheduleAutoHide(final boolean hide, long delay) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (hide && fullscreenMode) {
                    hideBars(true);
                }
            }
        }, delay);
    }

    /** 1: full screen, 0: normal. */
    public final void setFullScreenMode(byte mode) {
        this.fullscreenMode = mode == 1;
        this.barsVisible = !this.fullscreenMode;
        if (!this.fullscreenMode) {
            // Leaving full screen brings back the bars that it hid (hideBars, as the menu opens).
            this.titleBarHidden = false;
            this.toolbarHidden = false;
        }
        refreshToolbarState();
    }

    /** state 1: the window is shown (visible true) or kept behind the current one. */
    public final void setDisplayState(int state, boolean visible) {
        this.displayMode = state;
        this.inBackground = !visible;
    }

    public final void setOverlayState(boolean shown, boolean landscape) {
        this.overlayShown = shown;
    }

    public final void hideOverlays() {
        this.overlayShown = false;
        hideCustomView();
    }

    public final void setMenuShown(boolean shown) {
        this.interceptTouch = shown;
    }

    public final void setMultiWindowListShown(boolean shown) {
        this.interceptTouch = shown;
    }

    public final void exitFindMode() {
        if (this.inFindMode && this.webView != null) {
            this.webView.clearMatches();
        }
        this.inFindMode = false;
    }

    public final void exitPlayerMode() {
        this.inPlayerMode = false;
        hideCustomView();
    }

    public final void exitImmersiveMode() {
        this.inImmersiveMode = false;
        setFullScreenMode((byte) 0);
    }

    public final void setPreloadReadMode(boolean preload) {
        this.isReadModeAvailable = preload;
    }

    /** Read mode is kept for the next load of this window. */
    public final void prepareReadMode() {
        this.readModeOn = this.isReadModeAvailable;
    }

    public final void setLoadType(int type) {
        this.pageType = type;
    }

    public final void setLoadMode(int mode) {
        this.entryMode = mode;
    }

    public final void setEntryMode(int mode) {
        this.entryMode = mode;
    }

    public final void refreshZoomWidget() {
        if (this.controlBar instanceof WebWindowControlBar && this.webView != null) {
            ((WebWindowControlBar) this.controlBar).setZoomEnabled(this.webView.canZoomIn(), this.webView.canZoomOut());
        }
    }

    public final void updateToolBarState() {
        refreshToolbarState();
    }

    public final boolean isReusable() {
        return isBlankPage() || isHomePage();
    }

    // ---- History, selection, saving and state, for the controller ----

    /** The web engine has a window ready for pages (set once a web view was built). */
    private static boolean engineReady;
    android.graphics.Bitmap snapshot;
    boolean active;
    boolean floating;
    boolean expanded;
    boolean panelShowing;
    boolean refreshing;
    boolean focusMode;
    boolean singleLayer = true;
    String iconUrl;

    public final void goBack() {
        if (this.showingHome && canGoBack()) {
            // Back from the home page shows the page that was left again.
            this.showingHome = false;
            showHomeView(false);
            updateUrl(this.webView.getUrl());
            updateTitle(getTitle(), false);
            this.controller.onTitleUpdated();
        } else if (this.webView != null && this.webView.canGoBack()) {
            this.webView.goBack();
        }
    }

    public final boolean hasBackHistory() {
        return canGoBack();
    }

    public final boolean hasForwardHistory() {
        return this.webView != null && this.webView.canGoForward();
    }

    public final boolean isAtHistoryEnd() {
        return !hasForwardHistory();
    }

    public final int getProgress() {
        return this.progress;
    }

    public final void resetProgress() {
        this.progress = 0;
        this.progressHidden = true;
    }

    public final void showProgress(long delay) {
        showProgressDelayed(delay);
    }

    public final boolean isProgressShowing() {
        return !isProgressHidden();
    }

    public final String getSelectedText() {
        return this.webView != null ? this.webView.getSelectedText() : "";
    }

    public final boolean isTextSelecting() {
        return getSelectedText().length() > 0;
    }

    public final void clearSelection() {
        if (this.webView != null) {
            this.webView.setTextSelection(null);
        }
    }

    public final void exitTextSelection() {
        clearSelection();
    }

    public final void pasteText(String text) {
        if (this.webView != null) {
            this.webView.pasteText(text);
        }
    }

    public final void scrollPageUp(boolean toTop) {
        if (this.webView != null) {
            this.webView.pageUp(toTop);
        }
    }

    public final void scrollPageDown(boolean toBottom) {
        if (this.webView != null) {
            this.webView.pageDown(toBottom);
        }
    }

    public final void loadData(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    public final void postUrl(String target, String charset, java.util.Vector names, java.util.Vector values) {
        postForm(target, charset, names, values);
    }

    public final void refreshPage() {
        reloadPage();
    }

    public final void reloadContent() {
        reloadPage();
    }

    /** After a network error the page is loaded again once the network is back. */
    public final void refreshErrorPage() {
        if (this.errorPageShown) {
            this.errorPageShown = false;
            reloadPage();
        }
    }

    /** The title bar takes the new theme's colours. */
    @Override
    protected final void onThemeChange() {
        if (this.titleBar != null) {
            this.titleBar.refresh();
        }
    }

    public final void refreshState() {
        refreshPageState();
        refreshToolbarState();
    }

    public final void putExtra(String key, Boolean value) {
        this.extras.put(key, value);
    }

    /** What is attached to the window under key (e.g. "image_document"), or null. */
    public final Object getAttachment(String key, int flags) {
        return this.extras.get(key);
    }

    public final void pause() {
        if (this.webView != null) {
            this.webView.onPauseEvent();
        }
        this.inBackground = true;
    }

    public final void stop() {
        if (this.webView != null) {
            this.webView.stopLoading();
        }
        onLoadEnded();
    }

    /** A closed window's page goes with it: its web view is destroyed, and loads no more. */
    @Override
    protected void onWindowStateChange(byte state) {
        super.onWindowStateChange(state);
        if (state == STATE_DESTROYED && this.webView != null) {
            this.webView.destroy();
        }
    }

    public final void resumeWindow() {
        if (this.webView != null) {
            this.webView.onResumeEvent();
        }
        this.inBackground = false;
    }

    public final void onForeground() {
        resumeWindow();
        activate();
    }

    public final void setActive(boolean value) {
        this.active = value;
        if (value) {
            activate();
        }
    }

    public final boolean isActive() {
        return this.active;
    }

    /** True once a web view could be built, so pages can be opened. */
    public static boolean isReady() {
        return engineReady;
    }

    public final int getWindowType() {
        return this.windowType;
    }

    public final boolean isStartPage() {
        return isHomePage();
    }

    public final boolean isLauncherVisible() {
        return this.showingHome;
    }

    public final boolean canReuse() {
        return isReusable();
    }

    public final boolean isLocked() {
        return this.windowEntry != null && this.windowEntry.pinned;
    }

    public final boolean isPinned() {
        return isLocked();
    }

    public final void setHidden(boolean hidden) {
        setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    public final void setTemporarilyHidden(boolean hidden) {
        setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
    }

    public final void setSuspended(boolean suspended) {
        if (suspended) {
            pause();
        } else {
            resumeWindow();
        }
    }

    public final void setDisplayMode(byte mode) {
        this.displayMode = mode;
    }

    public final void setRefreshing(boolean value) {
        this.refreshing = value;
    }

    public final void setPanelShowing(boolean showing) {
        this.panelShowing = showing;
    }

    public final boolean isPanelLocked() {
        return this.panelShowing;
    }

    public final void setFocusMode(boolean value) {
        this.focusMode = value;
    }

    public final void onContextMenuShow() {
        if (this.webView != null) {
            this.webView.setContextMenuShowing(true);
        }
    }

    public final void onContextMenuHide() {
        if (this.webView != null) {
            this.webView.setContextMenuShowing(false);
        }
    }

    public final void setIconUrl(String url) {
        this.iconUrl = url;
        this.pageIconChanged = true;
    }

    public final void hideTitleBar(boolean animated) {
        this.titleBarHidden = true;
        this.titleBarVisible = false;
        refreshToolbarState();
    }

    public final boolean isTitleBarAutoHide() {
        return this.fullscreenMode;
    }

    public final int getTitleBarBottom() {
        return this.titleBar != null && !this.titleBarHidden ? this.titleBar.getBottom() : 0;
    }

    public final void hideOverlay() {
        this.overlayShown = false;
    }

    public final boolean hasOverlay() {
        return this.overlayShown;
    }

    public final boolean hasLayers() {
        return this.customView != null;
    }

    public final boolean isLayerSingle() {
        return this.singleLayer;
    }

    public final void showSingleLayer() {
        this.singleLayer = true;
    }

    public final void showAllLayers() {
        this.singleLayer = false;
    }

    public final boolean isFloating() {
        return this.floating;
    }

    public final void setFloating(boolean value) {
        this.floating = value;
    }

    public final void delayFloating(long delay) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                floating = true;
            }
        }, delay);
    }

    public final void setExpanded(boolean value) {
        this.expanded = value;
    }

    public final void setCollapsed(boolean value) {
        this.expanded = !value;
    }

    public final void setSnapshot(android.graphics.Bitmap bitmap) {
        this.snapshot = bitmap;
    }

    /** Draws the window into the bitmap (scaled to its width); flags are the callers'. */
    public final void captureTo(android.graphics.Bitmap bitmap, int flags, boolean withTitleBar, boolean withToolBar) {
        if (bitmap == null || getWidth() <= 0) {
            return;
        }
        android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
        float scale = bitmap.getWidth() / (float) getWidth();
        canvas.scale(scale, scale);
        draw(canvas);
    }

    /** The page's description: its title, else its address. */
    public final String getDescription() {
        String title = getTitle();
        return title != null && title.length() > 0 ? title : getUrl();
    }

    public final Bundle getExtraPageInfo() {
        return getStateData();
    }

    public final void savePageTo(String dir, String fileName, int flags) {
        savePage(dir, fileName, flags);
    }

    public final void saveImageTo(String dir, String fileName, String imageUrl, int flags) {
        if (this.webView != null) {
            this.webView.saveImage(dir, fileName, imageUrl, flags);
        }
    }

    public final void saveResource(String dir, String fileName, String resourceUrl, int flags) {
        saveImageTo(dir, fileName, resourceUrl, flags);
    }

    /** mode 0: the page as a web archive; 1: the page's own file. requestId names the request. */
    public final void saveFile(String dir, String fileName, int mode, int requestId) {
        if (mode == 1) {
            saveResource(dir, fileName, getUrl(), requestId);
        } else {
            savePage(dir, fileName, requestId);
        }
    }

    /** Loads the picture at the address and hands it to the barcode reader. */
    public final void scanImage(String imageUrl, BarcodeCallback callback) {
        this.scanUrl = imageUrl;
        requestBitmap(imageUrl, callback);
    }

    public final void attachRequest(WebRequest request) {
        if (request != null) {
            this.requests.put(request.key, request);
        }
    }

    public final void highlightMatches() {
        this.inFindMode = true;
    }

    // ---- Asked by the controller ----

    /** The window the start builds and attaches first. */
    public boolean isPrimary;
    /** Set once the window stack shows the window. */
    public boolean windowReady;
    /** The layer of the window's popups. */
    public com.uc.framework.ui.widget.popup.PopupLayer popupLayer;
    /** The toolbar marks its menu button as having something new. */
    public boolean toolBarNewTip;
    /** The toolbar's look: 0 the page's, 1 a web app's (WebWindowControllerImpl.appModeToolbarState). */
    public int toolbarState;

    /** The window is shown: what waited for it runs. */
    public final void setReady(boolean ready) {
        this.windowReady = ready;
        if (ready) {
            runDeferredAction();
        }
    }

    public final void showToolBarNewTip() {
        this.toolBarNewTip = true;
        refreshNewTip();
    }

    public final void hideToolBarNewTip() {
        this.toolBarNewTip = false;
        refreshNewTip();
    }

    public final void clearNewTip() {
        hideToolBarNewTip();
    }

    private void refreshNewTip() {
        BottomToolBar toolBar = getToolBar();
        if (toolBar != null) {
            toolBar.invalidate();
        }
    }

    public final void setToolbarState(int state) {
        this.toolbarState = state;
        refreshToolbarState();
    }

    /** The search panel over the page (search mode) and the view that slides; null until made. */
    public View searchPanel;
    public View searchPanelView;
    /** Hears the search panel's slide. */
    public android.view.animation.Animation.AnimationListener searchPanelAnimListener;

    /** The search panel shows over the page. */
    public final void enterSearchMode() {
        this.searchPanelShown = true;
        if (this.searchPanelView != null) {
            this.searchPanelView.setVisibility(View.VISIBLE);
        }
    }

    /** The search panel slides in (animated) or shows at once. */
    public final void setSearchModeAnimated(boolean animated) {
        enterSearchMode();
        if (animated && this.searchPanelView != null) {
            android.view.animation.Animation slide = new android.view.animation.TranslateAnimation(
                    android.view.animation.Animation.RELATIVE_TO_SELF, 0f,
                    android.view.animation.Animation.RELATIVE_TO_SELF, 0f,
                    android.view.animation.Animation.RELATIVE_TO_SELF, 1f,
                    android.view.animation.Animation.RELATIVE_TO_SELF, 0f);
            slide.setDuration(230L);
            slide.setAnimationListener(this.searchPanelAnimListener);
            this.searchPanelAnimating = true;
            this.searchPanelView.startAnimation(slide);
        }
    }

    /**
     * "LOW" while a menu or panel animates over the page: its timers pause; "NORMAL" resumes
     * them.
     */
    public final void setRenderPriority(String priority) {
        if (this.webView == null) {
            return;
        }
        if ("LOW".equals(priority)) {
            this.webView.pauseTimers();
        } else {
            this.webView.resumeTimers();
        }
    }

    public com.uc.framework.ui.widget.floatbutton.FloatImageButton imageFloatButton;
    /** How far the page was scrolled when its snapshot was taken. */
    public int snapshotOffset;

    /** Lays the bars out before they are drawn into a snapshot. */
    public final void prepareDraw() {
        if (this.titleBar != null && this.titleBar.isLayoutRequested()) {
            this.titleBar.measure(View.MeasureSpec.makeMeasureSpec(getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(getTitleBarHeight(), View.MeasureSpec.EXACTLY));
            this.titleBar.layout(0, 0, getWidth(), getTitleBarHeight());
        }
    }

    /** Draws the title bar at the top of the canvas. */
    public final void drawTitleBar(android.graphics.Canvas canvas) {
        if (this.titleBar != null && this.titleBar.getVisibility() == View.VISIBLE) {
            this.titleBar.draw(canvas);
        }
    }

    /** Draws the toolbar at its place at the bottom of the canvas. */
    public final void drawToolBar(android.graphics.Canvas canvas) {
        BottomToolBar toolBar = getToolBar();
        if (toolBar != null && toolBar.getVisibility() == View.VISIBLE) {
            int save = canvas.save();
            canvas.translate(0, toolBar.getTop());
            toolBar.draw(canvas);
            canvas.restoreToCount(save);
        }
    }

    /** The page's native frame (home page, error page) is drawn again. */
    public final void refreshNativeFrame() {
        requestLayout();
        invalidate();
    }

    /** The address bar shows the page's state again. */
    public final void updateTopBar() {
        if (this.titleBar != null) {
            this.titleBar.invalidate();
        }
        refreshToolbarState();
    }

    /** The home page holds the favorites. */
    public final boolean hasFavoriteContainer() {
        return isHomePage();
    }

    /** The favorites of the home page are laid out again. */
    public final void fixupFavoriteContainer() {
        refreshNativeFrame();
    }

    /** Read mode follows its setting, and the page shows it. */
    public final void applyReadModeSettings() {
        this.readModeOn = com.MelvaLor.model.SettingModel.getBooleanValueByKey("IsReadMode");
        refresh();
    }

    /** The no-footmark (incognito) setting applies to this window. */
    public final void updateNoFootmark() {
        this.incognitoMode = com.MelvaLor.model.SettingModel.getBooleanValueByKey("IsNoFootmark");
        updateTopBar();
    }

    /** Pages of web apps are shown as apps (the "WebAppMode" setting). */
    public static boolean isWebAppModeEnabled() {
        return com.MelvaLor.model.SettingModel.getBooleanValueByKey("WebAppMode");
    }

    /** The load that waited for the window to be active (web app mode changed): the page again. */
    public final void performPendingLoad() {
        reload();
    }

    /** The window's size changed while it was away. */
    public final boolean needsRelayout() {
        return isLayoutRequested();
    }

    /** The window lays its bars and page out again. */
    public final void updateLayout() {
        requestLayout();
        refreshToolbarState();
    }

    /** Leaves panel mode (a panel over the page took the menu key). */
    public final void exitPanelMode(boolean animated) {
        this.inPanelMode = false;
        refreshToolbarState();
    }

    /** The settings reset: the window's bars and modes go back to their defaults. */
    public final void resetState() {
        this.fullscreenMode = false;
        this.isToolbarHidden = false;
        this.toolbarHidden = false;
        this.titleBarHidden = false;
        this.inPanelMode = false;
        refreshToolbarState();
    }

    /** The view the page's requests are tied to: the page's own view. */
    public final View getAnchorView() {
        return this.webView != null ? this.webView.getView() : null;
    }

    /** A banner shows over the page: the bars come into view with it. */
    public final void onBannerShown() {
        if (!this.fullscreenMode) {
            showToolbars(0L);
        }
    }

    /** The address bar's search box shows (the title bar comes back). */
    public final void showSearchBox(boolean animated) {
        this.titleBarHidden = false;
        if (animated) {
            showToolbars(0L);
        } else {
            refreshToolbarState();
        }
    }

    /** The address bar's search box goes away (the title bar is hidden). */
    public final void hideSearchBox(boolean animated) {
        this.titleBarHidden = true;
        refreshToolbarState();
    }

    /** The content of the panel shown as the window's menu panel (panel 2); null when none. */
    public View menuPanelContent;

    public final void setMenuPanelContent(View content) {
        this.menuPanelContent = content;
    }

    /** The window is in the foreground (true) or waits behind the current one (false). */
    public final void setForeground(boolean foreground) {
        this.inBackground = !foreground;
    }

    /** Lays the window out again; force also asks its views to measure again. */
    public final void refreshLayout(boolean force) {
        if (force) {
            requestLayout();
        }
        refreshLayout();
    }

    /** The window shows a page of its own (not a blank one). */
    public final boolean hasContent() {
        return this.webView != null && !isBlankPage();
    }

    /** The title bar's tool bar reports its buttons to this window, as the bottom one does. */
    @Override
    public final com.uc.framework.ui.widget.toolbar.ToolBarListener getToolBarListener() {
        return this;
    }

    /** The bad-network tip, due after a page of this window timed out. */
    UsageTip usageTip;

    /** The home page's native view of this window; made when first asked for. */
    com.uc.browser.core.homepage.HomePage homePage;

    public final com.uc.browser.core.homepage.HomePage getHomePage() {
        if (this.homePage == null) {
            this.homePage = new com.uc.browser.core.homepage.HomePage();
        }
        return this.homePage;
    }

    /** The control bar's float download button, or null before it is laid out. */
    public final View getManagerButton() {
        return controlBar instanceof WebWindowControlBar ? ((WebWindowControlBar) controlBar).floatButton : null;
    }

    /** arg 1 lays a module's view over the page; any other value takes it away (message 1410). */
    public final void operateModuleContent(View view, int operation) {
        if (operation == 1) {
            if (view.getParent() == null) {
                this.pageFrame.addView(view);
            }
        } else if (view.getParent() == this.pageFrame) {
            this.pageFrame.removeView(view);
        }
    }

    /**
     * Message 1343: a barcode read from the page opens when it is an address and shows otherwise;
     * with no result the page was itself the blocked image and loads again.
     */
    public final void openLocalHistory() {
        String result = this.barcodeResult;
        if (result == null) {
            reloadPage();
        } else if (android.webkit.URLUtil.isNetworkUrl(result)) {
            loadUrl(result);
        } else {
            com.uc.framework.ui.widget.toast.ToastManager.getInstance().show(result);
        }
    }

    /** Tells of an image of the page (message 1559); the tip's button saves it. */
    public final void showImageTips(String url, ImageTipsCallback callback) {
        callback.url = url;
        BannerBuilder builder = createBannerBuilder(1559);
        builder.setMessage(android.webkit.URLUtil.guessFileName(url, null, null));
        builder.setPositiveButtonText(com.uc.framework.theme.ThemeResources.getString(625));
        builder.setListener(callback);
        BannerBase banner = builder.build();
        if (banner != null) {
            showBanner(banner, 5000);
        }
    }

    /** Marks on the page the tag at index start of the list; null clears the marks (1560, 1582). */
    public final void analyzeTextTags(TextTagList tags, int start, int end) {
        if (this.webView == null) {
            return;
        }
        if (tags == null || start < 0 || start >= tags.size()) {
            this.webView.clearMatches();
        } else {
            this.webView.findAllMatches(tags.get(start));
        }
    }

    /** Shows the count of the page's pictures at (x, y) when there are at least minPictureCount. */
    public final void drawPlot(PlotData data, int x, int y, int minPictureCount) {
        if (data == null || data.pictureUrls.size() < minPictureCount) {
            return;
        }
        hidePlot();
        android.widget.TextView label = new android.widget.TextView(getContext());
        label.setText(com.uc.framework.theme.ThemeResources.getString(599) + " (" + data.pictureUrls.size() + ")");
        label.setBackgroundColor(0xCC333333);
        label.setTextColor(0xFFFFFFFF);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = x;
        lp.topMargin = y;
        this.pageFrame.addView(label, lp);
        this.plotView = label;
        this.plotShowing = true;
    }

    public final void hidePlot() {
        if (this.plotView != null) {
            this.pageFrame.removeView(this.plotView);
            this.plotView = null;
        }
    }

    /** Puts an add-on's tab on the title bar, or hides it (message 1612). */
    public final void setTopBarTabVisible(TopBarTab tab, boolean visible) {
        if (tab == null) {
            return;
        }
        if (visible && tab.getParent() == null) {
            this.titleBar.addView(tab);
        }
        tab.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
