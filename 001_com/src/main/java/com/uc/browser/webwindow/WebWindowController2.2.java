package com.uc.browser.webwindow;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.uc.base.system.SystemUtil;
import com.uc.base.util.assistant.BackgroundTaskExecutor;
import com.uc.base.util.assistant.ErrorReporter;
import com.uc.base.util.stats.PaControl;
import com.uc.base.util.temp.FeatureFlags;
import com.uc.browser.core.guide.GuideMetrics;
import com.uc.browser.link.LinkTarget;
import com.uc.browser.splashscreen.SplashScreenHelper;
import com.uc.framework.EmptyWindowListener;
import com.uc.framework.PanelMessageData;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.toolbar.BottomToolBar;
import com.uc.framework.ui.widget.toolbar.ToolBarEvent;
import java.util.Map;
import java.util.concurrent.Semaphore;

/**
 * 功能: 页面窗口控制器.
 */
public final class WebWindowController2 extends EmptyWindowListener
        implements IWebWindowDelegate, WebWindowListener, com.uc.framework.ui.widget.common.WidgetEventListener {

    public static final int DEFAULT_ID_BASE = FeatureFlags.generateId();
    private static final int MENU_ID_BASE = FeatureFlags.generateId();

    /** 保存网页格式列表 */
    public static final String[] SAVE_EXTENSIONS = new String[] { "html", "txt", "html", "mht" };

    private BrowserWindow activeWebWindow;

    private Runnable pendingTask;

    LinkTarget currentPage = null;
    TabSessionManager mController = null;
    private boolean allowBack = false;
    private DataProvider dataProvider = null;

    /**
     * Starts with zero permits, so the first acquire under message 1028 blocks until some release
     * is made on this semaphore.
     */
    Semaphore lockSemaphore = new Semaphore(0);
    private com.uc.addon.sdk.AddonHandle addonHandle;

    String mLastUrl;

    @Override
    public final Object handleMessageSync(Message message) {

        Object ret = null;

        if (1671 == message.what) {
            BrowserWindow window = currentWebWindow();
            if (window != null)
                ret = window.getPage();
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
                // After this line the field is null, and the local attached window is the only
                // reference this method kept.
                activeWebWindow.readyNotifier.setReady(true);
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
                    mMultiWindowMgr.container.attach(mMultiWindowMgr.cardPager);
                }
            }
        } else if (message.what == 1113) {
            LinkTarget page = (LinkTarget) message.obj;
            if (page != null) {
                // While allowBack is false the page is only stored for later. Message 1783 returns
                // it only when its type is 15.
                if (!allowBack) {
                    currentPage = page;
                } else {
                    handleWindowRequest(page);
                }
            }
        } else if (message.what == 1313) {
            ret = getCurrentUrl2();
        } else if (message.what == 1341) {
            // BrowserWindow.isReady() is consulted only when a current window exists. Otherwise
            // the result is false.
            ret = (currentWebWindow() != null) ? BrowserWindow.isReady() : false;
        } else if (message.what == 1161) {
            int whatEvent = message.arg1;
            BrowserWindow window = currentWebWindow();
            if (window != null && window.dialogCallback != null) {
                // A positive arg1 activates the dialog callback. Zero or negative deactivates it.
                if (whatEvent > 0) {
                    window.dialogCallback.activate();
                } else {
                    window.dialogCallback.deactivate();
                }
            }
        } else if (message.what == 1562) {
            // Expected layout: [0] String, [1] BitmapCallback, [2] Integer window id. The id is
            // used only when there is no current window or it has no content view.
            Object[] obj = (Object[]) message.obj;
            int windowId = (Integer) obj[2];
            BrowserWindow window = currentWebWindow();
            if (window == null || window.getContentView() == null) {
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
                    toolBar = (currentWebWindow().titleBar != null) ? window.titleBar.toolBar : null;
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
                webWindow.launcherView.selectTab(targetTabIndex);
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
    private Bitmap captureRegion(String str) {
        Bitmap bitmap = null;
        BrowserWindow webwindow = currentWebWindow();
        // Returns null for no current window, a null or empty string, or no dialog callback.
        if (webwindow == null || TextUtils.isEmpty(str)) {
            return bitmap;
        }
        DialogCallback windowCallback = webwindow.dialogCallback;
        if (windowCallback == null) {
            return bitmap;
        }
        // Anything other than exactly four comma-separated parts yields null.
        String[] rectInfo = str.split(",");
        try {
            if (rectInfo != null && rectInfo.length == 4) {
                int sourceX = Integer.parseInt(rectInfo[0]);
                int sourceY = Integer.parseInt(rectInfo[1]);
                int sourceWidth = Integer.parseInt(rectInfo[2]);
                int sourceHeight = Integer.parseInt(rectInfo[3]);

                // Input is x,y,width,height, so right = x + width. For example, "10,20,100,50"
                // with scale 2 gives source (10,20,110,70) and a 200x100 RGB_565 bitmap.
                Rect sourceRect = new Rect(sourceX, sourceY, sourceWidth + sourceX, sourceHeight + sourceY);
                float scale  = windowCallback.getScale();
                Rect dstRect = new Rect(0, 0, (int) (sourceWidth * scale), (int) (sourceHeight * scale));
                bitmap = com.uc.util.BitmapUtil.createBitmap((int) (sourceWidth * scale), (int) (sourceHeight * scale), Bitmap.Config.RGB_565);
                windowCallback.drawRegion(dstRect, sourceRect, bitmap);
            }
        } catch (NumberFormatException e) {
            ErrorReporter.report();
        }
        return bitmap;
    }

}
