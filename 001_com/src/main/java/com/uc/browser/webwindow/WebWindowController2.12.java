package com.uc.browser.webwindow;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import com.MelvaLor.model.AccessControlMgr;
import com.MelvaLor.model.BookmarkModel;
import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.MelvaLor.model.UrlSafeModel;
import com.uc.addon.sdk.remote.protocol.RemoteFloatView;
import com.uc.base.system.NetworkUtil;
import com.uc.base.system.SystemHelper;
import com.uc.base.system.SystemUtil;
import com.uc.base.util.shellnetwork.URLUtil;
import com.uc.base.util.temp.FeatureFlags;
import com.uc.base.util.temp.ShellCommandHandler;
import com.uc.browser.addon.remote.AddonManager;
import com.uc.browser.business.traffic.TrafficStatsInfo;
import com.uc.browser.business.traffic.TrafficStatsManager;
import com.uc.browser.core.guide.BubblePanel;
import com.uc.browser.core.guide.GuideMetrics;
import com.uc.browser.bookmarkedit.FootmarkRecorder;
import com.uc.framework.AbstractContainer;
import com.uc.framework.BasePanel;
import com.uc.framework.EmptyWindowListener;
import com.uc.framework.PanelMessageData;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.banner.BannerBase;
import com.uc.framework.ui.widget.banner.BannerBuilder;
import com.uc.framework.ui.widget.panel.PanelCallback;
import com.uc.framework.ui.widget.toast.ToastManager;
import com.uc.framework.ui.widget.toolbar.ToolBarMenuItem;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class WebWindowController2 extends EmptyWindowListener implements DownloadModel, WebWindowController, PanelCallback {
    public static final int DEFAULT_ID_BASE = FeatureFlags.nextId();
    private static final int MENU_ID_BASE = FeatureFlags.nextId();
    private static final int STATS_ITEM_ID = FeatureFlags.nextId();
    private static final int FAVORITE_ITEM_ID = FeatureFlags.nextId();
    private static final int BUBBLE_ITEM_ID = FeatureFlags.nextId();
    private static final int POPUP_ITEM_ID = FeatureFlags.nextId();
    private boolean hasPendingLoad;
    private boolean allowVisible = true;
    AddonSession controller;
    public AddonManager addonManager;
    private List listeners = null;
    private Runnable pendingTask;
    final Runnable dismissTask;
    private final String cancelCountKey;
    private final int anchorId;
    private boolean twoFingerGestureEnabled;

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
        if (event.getAction() == 3) {
            return false;
        }
        boolean z;
        BrowserWindow current = currentWebWindow();
        if (current != null && !current.contentView.locked && current.hideOverlays()) {
            z = true;
        } else {
            z = false;
        }
        if (event.getAction() == 0 && this.mPanelManager.dismissPanels(true)) {
            z = true;
        }
        if (current != null && current.fullscreenMode && !current.barsVisible) {
            current.showBars(true);
        }
        if (current == null || !current.interceptTouch) {
            handled = z;
        }
        return handled;
    }

    // Builds the network error description and hands it to the current page.
    private void reportNetError(String str) {
        int errorCode = 0;
        if (str.trim().length() > 23) {
            boolean network = NetworkUtil.isWifiActive();
            boolean netError = false;
            int index = str.indexOf("ErrorCode=");
            if (index > 0) {
                int endIndex = str.indexOf(";", index + 10);
                if (endIndex > 0) {
                    try {
                        errorCode = Integer.valueOf(str.substring(index + 10, endIndex));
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
                config = parseKeyValueMap(str.substring(23), ";", "=");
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
                current.webView.loadErrorInfo(info);
                current.refreshErrorPage();
            }
        }
    }

    // Listed shell commands are handled for any page; all others only for pages on internal hosts.
    public static String dispatchShellCommand(String name, String arg1, String[] arg2, int arg3) {
        if ("shell.isFullscreen".equals(name) || "shell.setURLAndTitle".equals(name) || "shell.set_uc_param".equals(name)
                || "shell.videoBox".equals(name) || "shell.page_share".equals(name)
                || "shell.pp.imageloadstart".equals(name) || "shell.gouwu.detailJifen".equals(name)
                || "shell.pp.imageloadfinished".equals(name) || "shell.pp.check".equals(name)
                || "shell.debugcmd.sysdata".equals(name)
                || "shell.picview.set_previous_and_next_page_title_and_url".equals(name)
                || AccessControlMgr.isHostInUCInternalDomain(URLUtil.getHostFromUrl(arg1))
                || "shell.ac_type_tips_text".equals(name) || "shell.ac_type_tips_text_push".equals(name)
                || "shell.google.exit_custom_page".equals(name)) {
            return ShellCommandHandler.getInstance().handle(name, arg2, arg1, arg3);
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
    public final boolean isDispatcherFlagSet() {
        Object obj = mDispatcher.sendMessageSync(1398);
        if (obj == null || !(obj instanceof Boolean)) {
            return false;
        }
        return ((Boolean) obj).booleanValue();
    }

    public static void resetState() {
    }

    static int readSavedCount() {
        int i = (int) SettingFlags.getLongValue("878e6e042490028f2665ced53e45c0de");
        if (i < 0) {
            return 0;
        }
        return i;
    }

    private void showGuideBanner() {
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
        String e = ThemeResources.getString(746);
        dataTrafficStr = ThemeResources.getString(751);
        BannerBuilder bannerBuilder = currentWebWindow().createBannerBuilder(STATS_ITEM_ID);
        bannerBuilder.style = 2;
        bannerBuilder.message = string;
        bannerBuilder.positiveText = dataTrafficStr;
        bannerBuilder.negativeText = e;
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
            AddonManager addonMgr = this.addonManager;
            AbstractContainer wm = addonMgr.host.getActiveWindow();
            if (wm != null) {
                ((WebWindowControlBar) wm.controlBar).addonLayout.removeAllViews();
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
                ((VideoQuality) listener).notifyWindowClosed();
            }
        }
        if (this.controller != null && this.getController().isShowing()) {
            this.getController().dismiss();
        }
        this.updateForwardButton();
    }

    private void refreshToolbarState() {
        BrowserWindow current = currentWebWindow();
        if (current != null) {
            ActionTracker.getInstance();
            boolean flag = ActionTracker.isBackEnabled();
            if (current.toolbarUpdater != null) {
                ToolbarUpdater callback = current.toolbarUpdater;
                if (callback.backEnabled != flag) {
                    callback.backEnabled = flag;
                    if (callback.toolbar != null) {
                        ToolBarMenuItem item = (ToolBarMenuItem) callback.toolbar.findItem(30070);
                        if (item != null) {
                            item.setItemEnabled(callback.backEnabled);
                        }
                    }
                }
            }
            ActionTracker.getInstance();
            boolean canGoForward = ActionTracker.isForwardEnabled();
            if (current.toolbarUpdater != null) {
                ToolbarUpdater callback = current.toolbarUpdater;
                if (callback.toolbar != null) {
                    ToolBarMenuItem item = (ToolBarMenuItem) callback.toolbar.findItem(30068);
                    if (item != null) {
                        item.setItemEnabled(canGoForward);
                    }
                }
            }
            if (!SettingFlags.getFlag("10BDA67177FAE0D7520AE0189CFFFC54")) {
                this.stopAllWindows();
            }
        }
    }

    private void recordDailyUsage() {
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
}
