package com.uc.browser.webwindow;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Message;
import android.text.TextUtils;

import com.MelvaLor.Public.Interface.CoreFactory;
import com.MelvaLor.model.ClipboardModel;
import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.SmartUriModel;
import com.MelvaLor.model.StatsModel;
import com.uc.addon.adapter.AddonEventAdapter;
import com.uc.addon.adapter.WindowStateAdapter;
import com.uc.addon.engine.Addon;
import com.uc.application.desktopwidget.DesktopWidgetGuide;
import com.uc.application.search.SearchStats;
import com.uc.base.debug.tools.DebugManager;
import com.uc.base.debug.tools.DebugMode;
import com.uc.base.debug.tools.DebugService;
import com.uc.base.net.url.ParsedUrl;
import com.uc.base.util.assistant.ErrorReporter;
import com.uc.base.util.shellnetwork.URLUtil;
import com.uc.base.util.stats.PaControl;
import com.uc.base.util.temp.FeatureFlags;
import com.uc.base.util.text.StringUtil2;
import com.uc.browser.CloudConfig;
import com.uc.browser.business.adfilter.TrafficHandler;
import com.uc.browser.business.traffic.TrafficQueryType;
import com.uc.browser.business.traffic.TrafficStats;
import com.uc.browser.core.link.UrlHandler;
import com.uc.browser.external.LinkTarget;
import com.uc.browser.urlrewrite.UrlRewriter;
import com.uc.build.BuildInfo;
import com.uc.framework.AbstractContainer;
import com.uc.framework.AddonManager;
import com.uc.framework.AnimationLayer;
import com.uc.framework.EmptyWindowListener;
import com.uc.framework.PanelMessageData;
import com.uc.framework.resources.InputUrl;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.contextmenu.ContextMenuBuilder;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.BaseKeyDialog;
import com.uc.framework.ui.widget.listener.ContextMenuListener;
import com.uc.framework.ui.widget.popup.PopupManager;
import com.uc.framework.ui.widget.toast.ToastManager;
import com.uc.framework.ui.widget.toolbar.BottomToolBar;
import com.uc.framework.ui.widget.toolbar.ToolBarItem;
import java.util.ArrayList;
import java.util.Objects;

public final class WebWindowController2 extends EmptyWindowListener implements WebWindowListener, WebWindowController, ContextMenuListener {
    /**
     * Both ids are taken from FeatureFlags.nextId() when the class loads, so they differ from each
     * other.
     */
    public static final int DEFAULT_ID_BASE = FeatureFlags.nextId();
    private static final int MENU_ID_BASE = FeatureFlags.nextId();
    AddonHelper addonHelper;
    final AddonEventAdapter addonAdapter = new AddonEventAdapter();
    private DataProvider dataProvider = null;
    private Runnable pendingTask;
    private WindowStateAdapter mWindowSwitcher;
    private int flashState = 0;
    private TrafficHandler homeStore;

    /**
     * Wraps raw text as a default request, so debug commands and URL resolution both apply.
     */
    private void loadUrlText(String text) {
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

    private void loadRequest(PanelMessageData data) {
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
                    data.referrer = getCurrentUrl2();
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
                    SearchStats.record(3, url);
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
                        ParsedUrl parsed;
                        try {
                            parsed = new ParsedUrl(url);
                        } catch (Exception e) {
                            ErrorReporter.report();
                            parsed = null;
                        }
                        // An unparsable or invalid URL, or one starting with "ext:", is replaced
                        // by a default-search URL for that text.
                        if (StringUtil2.startsWith(url, "ext:") || parsed == null || !parsed.isValid()) {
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
    private static void deliverRequest(Object obj) {
        if (obj != null) {
            PanelMessageData data = (PanelMessageData) obj;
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
                        ToolBarItem barItem = (FeatureFlags.useEmbeddedToolbar ? current.container.toolBar : toolBar).itemGroup
                                .findItem(30039);
                        // The animation flies from the last context-menu touch point to the centre
                        // of toolbar item 30039. With animations off, a toast is shown instead.
                        if (SettingModel.getBooleanValueByKey("AnimationIsOpen", false)) {
                            Point anchor = getContextMenuManager().menuInfo.touchPoint;
                            Rect rect = new Rect();
                            barItem.getGlobalVisibleRect(rect);
                            Point point = new Point(rect.centerX(), rect.centerY());
                            if (dataProvider == null) {
                                dataProvider = new DataProvider();
                            }
                            DataProvider provider = dataProvider;
                            provider.from.set(anchor.x, anchor.y);
                            provider.to.set(point.x, point.y);
                            if (provider.from == null || provider.to == null) {
                                throw new IllegalStateException("Please invoke from() and to() first before start open in background animation!");
                            } else if (current == null) {
                                throw new IllegalArgumentException("webWindow can't be null");
                            } else if (animLayer == null) {
                                throw new IllegalArgumentException("animLayer can't be null");
                            } else {
                                provider.window = current;
                                // Only a window with real content is suspended during the
                                // animation; a blank one is left running.
                                if (!provider.window.isBlank() && provider.window.hasContent()) {
                                    current.setSuspended(true);
                                }
                                animLayer.startAnimation(provider);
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
     * The current window's container gets action 10 before the help page opens. A blank window is
     * reused instead of opening another.
     */
    final void loadHelpPage() {
        BrowserWindow current = currentWebWindow();
        if (current != null) {
            current.container.dispatchAction(10);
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
                if (window.popup != null) {
                    PopupManager.getInstance().dismiss();
                }
                mWindowMgr.addForegroundWindow(window, index);
            }
            window.windowEntry.visible = !background;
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
            WindowStateAdapter switcher = mWindowSwitcher;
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
        WebWindowListener2 listener = new WebWindowListener2(this);
        WebWindowClient client = new WebWindowClient(this);
        BackForwardListClient backForward = new BackForwardListClient(this);
        BrowserWindow window = new BrowserWindow(mContext, this, listener, client, backForward);
        DownloadGroupView.init();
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
        mMultiWindowMgr.setCurrentIndex(mMultiWindowMgr.windowStack.getCurrentIndex());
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
    private BrowserWindow openBackgroundWindow(boolean background, boolean appendAtEnd) {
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
     * The cast fails if the top window is not a BrowserWindow.
     */
    public final BrowserWindow currentWebWindow() {
        return (BrowserWindow) mWindowMgr.getTopWindow();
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
}
