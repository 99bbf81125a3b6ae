/*
 * Decides, on each window URL update, whether the floating download-mode button is shown on that
 * window's control bar, and handles what the button and its banner lead to. notify finds the
 * window by key and checks the page URL, a stored opt-out flag, the cloud-configured mode URL, the
 * network, an operator value and a host access check, then shows or hides the button. The url
 * field keeps the last reported page, and one listener instance is created and reused. Taps open
 * the mode URL with the encoded page appended. Drags count toward a banner offering to turn the
 * button off, and the first show ever also schedules a one-time tip bubble.
 */
package com.uc.browser.core.download;

import android.graphics.Point;
import android.os.Message;

import com.MelvaLor.Row.R;
import com.MelvaLor.model.AccessControlMgr;
import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.uc.base.system.NetworkUtil;
import com.uc.base.system.SystemHelper;
import com.uc.base.util.assistant.BackgroundTaskExecutor;
import com.uc.base.util.encoding.EncodingUtil;
import com.uc.base.util.shellnetwork.URLUtil;
import com.uc.base.util.temp.FeatureFlags;
import com.uc.base.util.text.StringUtil;
import com.uc.browser.CloudConfig;
import com.uc.browser.core.guide.GuideMetrics;
import com.uc.browser.webwindow.BrowserWindow;
import com.uc.browser.webwindow.WebWindowControlBar;
import com.uc.business.ucparam.ConfigManager;
import com.uc.framework.AbstractWindow;
import com.uc.framework.PanelMessageData;
import com.uc.framework.NotificationIds;
import com.uc.framework.core.AbstractHandler;
import com.uc.framework.core.FrameworkContext;
import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.theme.Theme;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.ui.widget.banner.BannerBase;
import com.uc.framework.ui.widget.banner.BannerBuilder;

import java.net.URLEncoder;
import java.util.Map;

/**
 * 下载模式管理器
 */
public final class DownloadModeController extends AbstractHandler {
    /**
     * Set by NEW_SESSION and cleared on the first button show after it, so the dl_66 stat is added
     * at most once per session.
     */
    private boolean firstVisit = false;
    // 下载模式的url
    String url;
    // 下载模式按钮的回调
    private DownloadModeListener listener;
    // 下载模式标志
    static final int DOWNLOAD_MODE_ID = FeatureFlags.nextId();

    /**
     * Acts only when the current window is a BrowserWindow that yields both a builder and a built
     * banner; otherwise nothing is shown and no stat is added. DownloadModeListenerImpl calls it
     * on the 8th and 16th drag.
     */
    static void showDownloadModeClosedBanner(DownloadModeController controller) {
        AbstractWindow currentWindow = controller.getCurrentWindow();
        if (currentWindow instanceof BrowserWindow) {
            BrowserWindow browserWindow = (BrowserWindow) currentWindow;
            BannerBuilder builder = browserWindow.createBannerBuilder(DOWNLOAD_MODE_ID);
            if (builder != null) {
                ThemeManager.getInstance().getTheme();
                builder.message = Theme.getString(2691);
                builder.positiveButtonText = Theme.getString(2693);
                builder.negativeButtonText = Theme.getString(2692);
                builder.type = 2;
                // The callback keeps this window so it can hide that window's button if the user
                // turns the feature off.
                builder.listener = new DownloadModeBubbleCallback(controller, browserWindow);
                BannerBase banner = builder.build();
                if (banner != null) {
                    browserWindow.showBanner(banner, 10000);
                    // Counts only banners that were actually shown.
                    StatsModel.addCustomStats("dl_71");
                }
            }
        }
    }

    /**
     * Builds a pinned tip anchored on the button and posts it to this handler; a null button, as
     * when the control bar has none yet, skips it.
     */
    static void showClickTip(DownloadModeController controller, DownloadModeButton button) {
        if (button != null) {
            Message message = Message.obtain();
            message.what = 1369;
            GuideMetrics guideMetrics = new GuideMetrics();
            ThemeManager.getInstance().getTheme();
            guideMetrics.pinned = true;
            guideMetrics.scrollX = 1;
            guideMetrics.pageIndex = (int) Theme.getDimension(R.dimen.bubble_commond_default_width);
            int paddingLeft = (int) Theme.getDimension(R.dimen.bubble_guide_normal_padding_left);
            guideMetrics.enabled = false;
            guideMetrics.scrollY = 3;
            guideMetrics.alpha = 1.0f;
            // The anchor's x is the button's horizontal center shifted right by the guide padding,
            // and its y is the button's top; for example left 100, right 160 and padding 12 give x
            // 142.
            guideMetrics.anchorPoint = new Point(((button.getLeft() + button.getRight()) / 2) + paddingLeft, button.getTop());
            guideMetrics.titleText = Theme.getString(2694);
            message.obj = guideMetrics;
            controller.sendMessage(message);
        }
    }

    static void openDownloadModeUrl(DownloadModeController controller, String pageUrl) {
        // The button is tapped on the shown window, whose page need not be the last one reported.
        AbstractWindow currentWindow = controller.getCurrentWindow();
        if (currentWindow instanceof BrowserWindow) {
            pageUrl = ((BrowserWindow) currentWindow).getUrl();
        }
        String modeUrl = CloudConfig.getValue("downloadmodeurl");
        // A null or whitespace-only configured URL opens nothing, and a null result from either
        // encode call also stops before any message is sent.
        if (!(modeUrl == null || modeUrl.trim().length() == 0)) {
            byte[] encodedUrl = SystemHelper.getInstance().nativeM9Encode(pageUrl.getBytes());
            if (encodedUrl != null) {
                // The encoded page is appended directly after the configured URL, so that value
                // must end where the page parameter's value begins; the language and cp values
                // follow as separate parameters.
                String target = (modeUrl + URLEncoder.encode(EncodingUtil.encodeToString(encodedUrl))) + "&la=" + SettingModel.getValueByKey("UBISiLang");
                byte[] encodedCp = SystemHelper.getInstance().nativeM9Encode(SettingModel.getValueByKey("UBICpParam").getBytes());
                if (encodedCp != null) {
                    target = target + "&cp=" + URLEncoder.encode(EncodingUtil.encodeToString(encodedCp));
                    PanelMessageData params = new PanelMessageData();
                    params.url = target;
                    params.openType = 40;
                    controller.mDispatcher.sendMessageSync(1154, 0, 0, params);
                }
            }
        }
    }

    public DownloadModeController(FrameworkContext frameworkContext) {
        super(frameworkContext);
    }

    @Override
    public final void notify(NotificationEvent notificationEvent) {
        // A new session re-arms the once-per-session stat.
        if (NotificationIds.NEW_SESSION == notificationEvent.id) {
            this.firstVisit = true;
        } else if (notificationEvent.id == NotificationIds.WINDOW_URL_UPDATED) {
            Map map = (Map) notificationEvent.data;
            // The notification data must be a map holding an Integer under windowID and the page
            // under url.
            int intValue = ((Integer) map.get("windowID")).intValue();
            int index = 0;
            BrowserWindow browserWindow;
            // Scans the windows in order for the BrowserWindow whose key matches; if none matches,
            // browserWindow ends null and the update is ignored.
            while (true) {
                if (index >= this.mWindowMgr.getWindowCount()) {
                    browserWindow = null;
                    break;
                }
                AbstractWindow window = this.mWindowMgr.getWindowAt(index);
                if (window instanceof BrowserWindow) {
                    browserWindow = (BrowserWindow) window;
                    if (browserWindow.getWindowKey() == intValue) {
                        break;
                    }
                }
                index++;
            }
            if (browserWindow != null) {
                WebWindowControlBar webWindowControlBar = (WebWindowControlBar) browserWindow.controlBar;
                if (webWindowControlBar != null) {
                    // Stored before any check, so url follows the latest update even when the
                    // button ends up hidden; taps fall back to it when the current window is not a
                    // BrowserWindow.
                    this.url = (String) map.get("url");
                    boolean showButton;
                    String modeUrl;
                    String operValue;
                    // Cheaper checks come first. An empty URL, the home page, the opt-out flag set
                    // by the banner's secondary button, a blank cloud URL or no network each hide
                    // the button without reading the operator value.
                    if (!StringUtil.isEmpty(this.url) && !"ext:lp:home".equalsIgnoreCase(this.url) && !SettingFlags.getFlag("EA3650694CDA9B16DBD7394DB62B94C2") && (modeUrl = CloudConfig.getValue("downloadmodeurl")) != null && modeUrl.trim().length() != 0 && NetworkUtil.isNetworkAvailable()) {
                        operValue = ConfigManager.getInstance().getValue("dlmode_btn_oper");
                        // The operator value must be non-empty and not "0", and the access manager
                        // must return 0 for the page host; the same value is then passed to the
                        // button.
                        showButton = !StringUtil.isEmpty(operValue) && !operValue.equals("0") && AccessControlMgr.getAccessible("ResDownloadModeList", URLUtil.getHostFromUrl(this.url)) == 0;
                    } else {
                        operValue = null;
                        showButton = false;
                    }
                    if (showButton) {
                        // Created once and reused, so every window's button shares one listener
                        // bound to this controller.
                        if (this.listener == null) {
                            this.listener = new DownloadModeListenerImpl(this);
                        }
                        webWindowControlBar.showDownloadModeButton(this.listener, operValue);
                        if (this.firstVisit) {
                            StatsModel.addCustomStats("dl_66");
                            this.firstVisit = false;
                        }
                        // The flag is set right after posting, so the tip bubble is scheduled once
                        // across all shows, even before it has run.
                        if (!SettingFlags.getFlag("C104C0DA2CA2689D8BDE782E6017C99A")) {
                            BackgroundTaskExecutor.post(2, new ShowBubbleRunnable(this, webWindowControlBar));
                            SettingFlags.setFlag("C104C0DA2CA2689D8BDE782E6017C99A", true);
                            return;
                        }
                        return;
                    }
                    // Reached whenever a matching window with a control bar fails any check.
                    webWindowControlBar.hideDownloadModeButton();
                }
            }
        }
    }
}
