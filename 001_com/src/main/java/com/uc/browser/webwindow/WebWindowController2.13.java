package com.uc.browser.webwindow;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.MelvaLor.Public.Interface.IWebViewU3;
import com.MelvaLor.Row.R;
import com.MelvaLor.model.ClipboardModel;
import com.MelvaLor.model.IconCache;
import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.uc.AppConfig;
import com.uc.addon.adapter.AdapterManager;
import com.uc.addon.engine.Addon;
import com.uc.base.system.SystemUtil;
import com.uc.base.util.assistant.ResetTimer;
import com.uc.base.util.file.FileIconUtils;
import com.uc.base.util.temp.FeatureFlags;
import com.uc.base.util.text.StringUtil2;
import com.uc.browser.business.adfilter.TrafficHandler;
import com.uc.browser.core.guide.GuideMetrics;
import com.uc.browser.core.launcher.LauncherController;
import com.uc.browser.link.LinkTarget;
import com.uc.framework.AbstractContainer;
import com.uc.framework.AddonManager;
import com.uc.framework.EmptyWindowListener;
import com.uc.framework.theme.Theme;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.ui.prompt.ExitDialog;
import com.uc.framework.ui.widget.ToggleButton;
import com.uc.framework.ui.widget.banner.BannerBase;
import com.uc.framework.ui.widget.banner.BannerBuilder;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.DialogIds;
import com.uc.framework.ui.widget.dialog.RollDialogBuilder;
import com.uc.framework.ui.widget.panel.ItemPanel;
import com.uc.framework.ui.widget.scroll.ScrollTracker;
import com.uc.framework.ui.widget.scroll.ScrollTrackerListener;
import com.uc.framework.ui.widget.toast.ToastManager;
import com.uc.framework.ui.widget.toolbar.BottomToolBar;
import com.uc.framework.ui.widget.toolbar.ToolBarEvent;
import com.uc.util.CollectionUtils;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class WebWindowController2 extends EmptyWindowListener implements DownloadModel, WebWindowController, ScrollTrackerListener {
    public static final int BANNER_ID = FeatureFlags.generateId();
    private static final int MENU_ID_BASE = FeatureFlags.generateId();
    private static final int AD_BLOCK_BANNER_ID = FeatureFlags.generateId();
    private ScrollTracker scrollTracker;
    private WebWindowDialogs panel;
    private LauncherController launcherController;
    private Runnable pendingTask;
    AddonSession controller;
    WebWindowHelper webWindowHelper;
    int navigationState = 0;
    LinkTarget currentPage = null;
    private boolean busy = false;
    private int savedIndex = 0;
    private int savedCount = 0;
    private boolean allowBack = false;
    final AdapterManager adapterManager = new AdapterManager();
    Map extraParams = new HashMap<>();
    private final int instanceId;
    private final long createTime;
    private boolean started;
    private ResetTimer exitTipTimer;
    private TrafficHandler homeStore;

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
                    exitDialog.setListener(new ExitDialogListener(dialogs, exitDialog));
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

    public static void copyText(String str) {
        // Null and empty text are ignored. Other text goes both to the system clipboard and to the
        // clipboard history.
        if (str != null && !str.equals("")) {
            SystemUtil.setClipboardText(str);
            ClipboardModel.getInstance().addClipboardData(str);
        }
    }

    private void checkAdBlock() {
        BrowserWindow currentWebWindow = currentWebWindow();
        addBlockedAd(currentWebWindow, currentWebWindow.getWebView(), null);
    }

    final void addBlockedAd(BrowserWindow browserWindow, View view, String str) {
        if (browserWindow != null && view != null) {
            // A window that is not current, or is in the background, only has the ad name stored.
            // The banner appears only for the current foreground window.
            if (currentWebWindow() != browserWindow || browserWindow.inBackground) {
                // Not on screen: remember the blocked ad for the view, dropping views already collected.
                TrafficHandler trafficHandler = this.homeStore;
                // Nothing is stored in this branch when str is null or empty.
                if (!StringUtil2.isEmpty(str)) {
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
                            ((ArrayList) trafficHandler.adRecords.get(reference)).add(str);
                        }
                    }
                    // Each view gets at most one entry; when a live entry already exists, the name
                    // is appended to it instead.
                    if (!found) {
                        ArrayList newRecords = new ArrayList();
                        newRecords.add(str);
                        trafficHandler.adRecords.put(new WeakReference(view), newRecords);
                    }
                    if (staleReferences.size() > 0) {
                        Iterator it2 = staleReferences.iterator();
                        while (it2.hasNext()) {
                            trafficHandler.adRecords.remove(it2.next());
                        }
                    }
                }
            } else {
                TrafficHandler trafficHandler2 = this.homeStore;
                // Names stored earlier for this view are shown together with the new one.
                // checkAdBlock passes null, so only the stored names are shown.
                ArrayList blockedAds = trafficHandler2.getBlockedAds(view);
                if (blockedAds == null) {
                    blockedAds = new ArrayList();
                }
                if (!StringUtil2.isEmpty(str)) {
                    blockedAds.add(str);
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

    public final AddonSession getController() {
        // Created on first use and reused afterwards.
        if (this.controller == null) {
            this.controller = new ReadModeController(this, new OpenReaderAction(this), new CloseReaderAction(this));
        }
        return this.controller;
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
                icon = FileIconUtils.getApkIcon(this.mContext, filePath);
                if (icon == null) {
                    icon = FileIconUtils.getFileIcon(filePath);
                    StatsModel.addCustomStats("dl_apk_3");
                } else {
                    StatsModel.addCustomStats("dl_apk_2");
                }
                ThemeManager.getInstance().getTheme().applyTheme(icon);
            } else {
                icon = FileIconUtils.getFileIcon(filePath);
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
            bannerBuilder.listener = new DownloadResultListener(this, success, type, bundle, actionText);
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
        return currentWebWindow != null && currentWebWindow.getVisibility() == 0;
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
                        boolean visible = view != null && view.getVisibility() == 0;
                        if (visible) {
                            // The walk stops at the first parent that is not a ViewGroup, which is
                            // the top of the view hierarchy.
                            for (ViewParent parent = view.getParent(); parent != null && parent instanceof ViewGroup; parent = parent.getParent()) {
                                visible = ((ViewGroup) parent).getVisibility() == 0;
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
    public final void onScrollBy(int i, int i2) {
        BrowserWindow currentWebWindow = currentWebWindow();
        if (currentWebWindow != null) {
            // A positive delta pushes the bar out. scrollDistance sums the deltas since
            // onScrollBegin reset it to 0.
            int i3 = i - i2;
            currentWebWindow.scrollDistance += i3;
            // A running animation owns the bar. Tracking stays off for the rest of this gesture,
            // since only onScrollBegin can turn it back on.
            if (currentWebWindow.titleBar.isAnimating()) {
                currentWebWindow.scrollTrackingEnabled = false;
                currentWebWindow.titleBarMoved = false;
            }
            // A negative delta moves the bar back in only once the gesture as a whole has a
            // negative sum. A short reversal after a longer positive scroll leaves the bar where
            // it is.
            if (currentWebWindow.scrollTrackingEnabled && i3 != 0 && (i3 >= 0 || currentWebWindow.scrollDistance < 0)) {
                currentWebWindow.titleBarMoved = true;
                // Moving the bar back in by hand cancels any queued delayed show, so the two do
                // not compete for the position.
                if (i3 < 0 && currentWebWindow.showTitleBarRunnable != null) {
                    currentWebWindow.removeCallbacks(currentWebWindow.showTitleBarRunnable);
                }
                int barHeight = currentWebWindow.titleBar.getBarHeight();
                int top = currentWebWindow.titleBar.getTop();
                // Keeps the bar top within [-barHeight, 0], so the bar never moves past fully
                // hidden or fully shown. With barHeight 120, top -30 and a delta of 50, the new
                // top is max(-120, -80) = -80.
                int min = Math.min(0, Math.max(-barHeight, top - i3));
                if (min != top) {
                    currentWebWindow.titleBar.setBarTop(min);
                }
            }
        }
    }

    private void showConfirmDialog2() {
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

    private void showAddonTip(String str, int i) {
        // Tips appear only over a browser window and only while allowBack is set.
        if ((this.mWindowMgr.getTopWindow() instanceof BrowserWindow) && this.allowBack) {
            ThemeManager.getInstance().getTheme();
            String tipText;
            // A positive i is taken as a string id. Otherwise the tip is the add-on name followed
            // by a fixed suffix. An unknown add-on, or one without info, shows nothing.
            if (i > 0) {
                tipText = Theme.getString(i);
            } else {
                Addon addon = AddonManager.getInstance().findAddon(str);
                if (addon == null || addon.getInfo() == null) {
                    return;
                }
                tipText = addon.getInfo().name + " " + Theme.getString(405);
            }
            GuideMetrics createBubbleConfig = createBubbleConfig();
            if (createBubbleConfig != null) {
                createBubbleConfig.titleText = tipText;
                showGuideBubble(createBubbleConfig, null);
            }
        }
    }

    final void deferTip(String str, int i) {
        // Only one task is held, so a later deferTip or deferAction replaces one that has not run
        // yet. The task runs at once only when allowBack is set; otherwise it waits in
        // pendingTask.
        this.pendingTask = new DeferredTipRunnable(this, str, i);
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
                    toolBar = currentWebWindow.titleBar.toolBar;
                } else {
                    toolBar = null;
                }
            } else {
                toolBar = currentWebWindow.getToolBar();
            }
            if (!(toolBar == null || toolBar.itemContainer == null || (menuItem = toolBar.itemContainer.findItem(30029)) == null)) {
                Rect rect = new Rect();
                menuItem.getGlobalVisibleRect(rect);
                GuideMetrics guideMetrics2 = new GuideMetrics();
                ThemeManager.getInstance().getTheme();
                guideMetrics2.pinned = true;
                guideMetrics2.scrollX = 0;
                // pageIndex holds the bubble width here, and it is used below to centre the bubble
                // over the item.
                guideMetrics2.pageIndex = (int) Theme.getDimension(R.dimen.bubble_commond_default_width);
                int y;
                int x;
                if (FeatureFlags.toolbarInTitleBar) {
                    guideMetrics2.enabled = true;
                    y = (int) (((float) currentWebWindow().getTitleBarHeight()) + Theme.getDimension(R.dimen.bubble_commond_topgap));
                    guideMetrics2.scrollY = 2;
                    int paddingLeft = (int) Theme.getDimension(R.dimen.bubble_guide_normal_padding_left);
                    guideMetrics2.scrollX = 1;
                    // With the toolbar in the title bar, the bubble sits below the title bar, and
                    // x is the item's centre plus the left padding.
                    x = paddingLeft + (rect.left + rect.right) / 2;
                    guideMetrics2.alpha = 1.0f;
                } else {
                    guideMetrics2.enabled = false;
                    guideMetrics2.scrollY = 3;
                    y = (int) (((float) currentWebWindow().getToolBar().getTop()) - Theme.getDimension(R.dimen.bubble_commond_topgap));
                    // Otherwise the bubble sits above the bottom toolbar, centred on the item. A
                    // width of 300 with the item at left 600 and width 100 gives x = 600 - 100 =
                    // 500.
                    x = rect.left - (guideMetrics2.pageIndex - rect.width()) / 2;
                    guideMetrics2.alpha = 0.5f;
                }
                // A translucent status bar that is not hidden overlaps the window, so its height
                // is added to y.
                if (SystemUtil.isStatusBarTranslucent() && !SystemUtil.isStatusBarHidden()) {
                    y += SystemUtil.getStatusBarHeight(this.mContext);
                }
                guideMetrics2.anchorPoint = new Point(x, y);
                guideMetrics = guideMetrics2;
            }
        }
        return guideMetrics;
    }

    private void deferAction(String str, boolean z) {
        // Shares pendingTask with deferTip, so whichever is called last is the task that waits.
        this.pendingTask = new DeferredActionRunnable(this, z, str);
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
        ToggleButton toggleButton = new ToggleButton(this.mContext);
        ToggleButton toggleButton2 = new ToggleButton(this.mContext);
        ImageView imageView = new ImageView(this.mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        Theme theme = ThemeManager.getInstance().getTheme();
        Resources resources = this.mContext.getResources();
        toggleButton.setPadding(0, (int) resources.getDimension(R.dimen.toggle_button_paddingtop), 0, (int) resources.getDimension(R.dimen.toggle_button_paddingBottom));
        toggleButton2.setPadding(0, (int) resources.getDimension(R.dimen.toggle_button_paddingtop), 0, (int) resources.getDimension(R.dimen.toggle_button_paddingBottom));
        AnimationDrawable animationDrawable = new AnimationDrawable();
        animationDrawable.addFrame(Theme.getDrawable("wifi_off.png"), 500);
        animationDrawable.addFrame(Theme.getDrawable("Wifi_1.png"), 500);
        animationDrawable.addFrame(Theme.getDrawable("Wifi_2.png"), 500);
        animationDrawable.addFrame(Theme.getDrawable("Wifi_3.png"), 500);
        animationDrawable.setOneShot(false);
        toggleButton.iconView.setBackgroundDrawable(Theme.getDrawable("wifi_off.png"));
        toggleButton.setToggled(false);
        toggleButton.setLabel(Theme.getString(1428));
        toggleButton.setOnTouchListener(new WifiTouchListener(this, toggleButton, animationDrawable, rollDialogBuilder, theme));
        AnimationDrawable animationDrawable2 = new AnimationDrawable();
        animationDrawable2.addFrame(Theme.getDrawable("network_1.png"), 500);
        animationDrawable2.addFrame(Theme.getDrawable("network_2.png"), 500);
        animationDrawable2.addFrame(Theme.getDrawable("network_3.png"), 500);
        animationDrawable2.addFrame(Theme.getDrawable("network_on.png"), 500);
        animationDrawable2.setOneShot(false);
        toggleButton2.iconView.setBackgroundDrawable(Theme.getDrawable("network_off.png"));
        toggleButton2.setToggled(false);
        toggleButton2.setLabel(Theme.getString(1430));
        toggleButton2.setOnTouchListener(new NetworkTouchListener(this, toggleButton2, animationDrawable2, rollDialogBuilder, theme));
        imageView.setImageDrawable(Theme.getDrawable("divid_line.png"));
        rollDialogBuilder.addTextById(DialogIds.TIP_TEXT, Theme.getString(1431));
        rollDialogBuilder.useTitleBar();
        rollDialogBuilder.setTitle((CharSequence) Theme.getString(1429));
        rollDialogBuilder.setTitleRes(17);
        rollDialogBuilder.addView(toggleButton);
        rollDialogBuilder.addView(imageView);
        rollDialogBuilder.addView(toggleButton2);
        rollDialogBuilder.useTitleBar();
        rollDialogBuilder.setMessageString(Theme.getString(262));
        rollDialogBuilder.show();
        // The layout params are read after show(), once the views are in the dialog. Width 0 with
        // weight 1 splits the row equally between the two buttons, and the divider is 2 px wide
        // and fills the height.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) toggleButton.getLayoutParams();
        layoutParams.width = 0;
        layoutParams.weight = 1.0f;
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) toggleButton2.getLayoutParams();
        layoutParams2.width = 0;
        layoutParams2.weight = 1.0f;
        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams3.width = 2;
        layoutParams3.height = -1;
        layoutParams3.topMargin = (int) resources.getDimension(R.dimen.toggle_devide_margin_top);
        rollDialogBuilder.setOnCancelListener(new CancelListener(this, animationDrawable, animationDrawable2));
        rollDialogBuilder.lifecycleListener = new DialogDismissListener(this, animationDrawable, animationDrawable2);
    }

    @Override
    public final void refreshIconSize() {
        // Icons are refreshed only while the cached icon size is 0.
        if (IconCache.getInstance().getIconSize() == 0) {
            BrowserWindow currentWebWindow = currentWebWindow();
            if (currentWebWindow != null && currentWebWindow.contentWindow != null) {
                currentWebWindow.contentWindow.refreshIcons();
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

    private void forwardToPage(String str, int i, String str2) {
        // A null or empty str does nothing, and an id that matches no window does nothing either.
        if (!StringUtil2.isEmpty(str)) {
            // A window id of -1 targets the current window.
            BrowserWindow currentWebWindow = null;
            if (i == -1) {
                currentWebWindow = currentWebWindow();
            } else {
                Iterator iterator = getAllWebWindows().iterator();
                while (iterator.hasNext()) {
                    BrowserWindow window = (BrowserWindow) iterator.next();
                    if (window.getWindowId() == i) {
                        currentWebWindow = window;
                        break;
                    }
                }
            }
            if (currentWebWindow != null) {
                DownloadWebWindow downloadWebWindow = currentWebWindow.contentWindow;
                // An empty expected URL matches any page. Otherwise str is executed only if the
                // content window still shows that URL.
                if (downloadWebWindow != null && (TextUtils.isEmpty(str2) || str2.equals(downloadWebWindow.getUrl()))) {
                    downloadWebWindow.execute(str);
                }
            }
        }
    }

    @Override
    public final void addListener(String str, WindowEventListener listener) {
        List list = (List) this.extraParams.get(str);
        if (list == null) {
            list = new ArrayList();
            this.extraParams.put(str, list);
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
            // whose read mode controller is showing. Calling getController here creates that
            // controller if it does not exist yet.
            if ((webView instanceof IWebViewU3) && webView.getScrollY() > 0) {
                return getController().isShowing();
            }
        }
        return false;
    }
}
