package com.uc.browser.webwindow;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.Window;
import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.uc.base.system.SystemUtil;
import com.uc.base.util.assistant.BackgroundTaskExecutor;
import com.uc.base.util.lang.ObjectUtil;
import com.uc.base.util.reflect.ReflectionHelper;
import com.uc.base.util.temp.FeatureFlags;
import com.uc.base.util.temp.ShortcutUtil;
import com.uc.base.util.text.StringUtil2;
import com.uc.browser.business.picview.PicViewPaths;
import com.uc.browser.business.share.ShareReporter;
import com.uc.browser.core.feature.ad.AdHelper;
import com.uc.browser.shell.ShellCallDispatcher;
import com.uc.framework.BasePanel;
import com.uc.framework.EmptyWindowListener;
import com.uc.framework.PanelMessageData;
import com.uc.framework.ThemeApplier;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.banner.BannerBase;
import com.uc.framework.ui.widget.banner.BannerBuilder;
import com.uc.framework.ui.widget.dialog.BaseKeyDialog;
import com.uc.framework.ui.widget.menu.MenuItemIds;
import com.uc.framework.ui.widget.toolbar.ToolbarActionListener;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 网页窗口控制器
 * 包含菜单提示、沉浸模式、小说识别、添加到桌面提示、分享等 UI 交互功能
 */
public final class WebWindowController2 extends EmptyWindowListener implements WebWindowListener, WebWindowController, ToolbarActionListener {

    // =========================================================
    // 常量
    // =========================================================

    public static final int DEFAULT_ID_BASE = FeatureFlags.generateId();

    private static final int MENU_ID_BASE = FeatureFlags.generateId();

    // =========================================================
    // 静态字段
    // =========================================================

    private static boolean isMenuShow;

    // =========================================================
    // 成员字段
    // =========================================================

    private FileChooser mFileChooser = null;
    private AdHelper mAdHelp = null;
    private List mAdvertiseWebViews = null;

    boolean mIsRefresh = false;

    private boolean mIsBackGroundShowPage = false;

    private boolean mDisableHandleEvent = false;

    private final int mCurrentEngine;

    private final long startTime;

    private int mPropertyRetryCount;

    // =========================================================
    // 任务与缓冲
    // =========================================================

    private Runnable mShowMenuPopupTask;

    @Override
    public final void onMenuClick(int id) {
        boolean m = (id == MenuItemIds.MENU);
        if (m) {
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
                    BannerBase topToast2 = topToast.build();
                    if (topToast2 != null) {
                        topWindow.showBanner(topToast2, 10000);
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
            ThemeApplier deviceMgr = mDeviceMgr;
            if (ThemeApplier.available) {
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
        ThemeApplier deviceMgr = this.mDeviceMgr;
        if (ThemeApplier.available) {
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
            boolean hasPanel = getController().isShowing();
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
        boolean extractedNovel = StringUtil2.isEqual("extracted_novel", from);
        if (extractedNovel) {
            BrowserWindow bw = getWindowById(windowId);
            if (bw == null) {
                return false;
            }
            bw.setExtra("extracted_novel_available", true);
            boolean currentNovel = bw == currentWebWindow();
            if (currentNovel) {
                Bundle bundle1 = new Bundle();
                bundle1.putString("ext", callbackId);
                bundle1.putStringArray("args", params);
                DialogCallback callback = bw.mainView;
                // The url is empty when the window has no main view. "from" is added only when
                // source info exists.
                String s = (callback != null) ? callback.getUrl() : "";
                bundle1.putString("url", s);
                PanelMessageData mgr2 = bw.sourceInfo;
                if (mgr2 != null) {
                    bundle1.putInt("from", mgr2.source);
                }
                sendNovelStatus(false);
                if (mDispatcher != null) {
                    Message msg = Message.obtain();
                    msg.what = 1533;
                    msg.setData(bundle1);
                    mDispatcher.sendMessage(msg, 0L);
                }
            } else {
                bw.setExtra("extracted_novel_background", true);
            }
            return true;
        } else {
            extractedNovel = StringUtil2.isEqual("getMetaContent", from);
            if (!extractedNovel) {
                return false;
            }
            BrowserWindow bw2 = getWindowById(windowId);
            if (bw2 == null) {
                return false;
            }
            checkReaderAvailable(params, bw2);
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
                hasNovel = StringUtil2.isEqual(s, "reader");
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
    private static Map parseKeyValueMap(String str, String entrySeparator, String keyValueSeparator) {
        // Returns null, not an empty map, for null or blank input. Both separators are regular
        // expressions. An entry whose value contains the key-value separator is dropped, and so is
        // "k=", because split discards trailing empty strings. A repeated key keeps its last
        // value. Example: "a=1;b=2;c;d=" gives {a=1, b=2}.
        Map properties = null;
        if (str != null && str.trim().length() != 0) {
            properties = new HashMap();
            String[] entries = str.split(entrySeparator);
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
                && !ShortcutUtil.hasShortcut(mContext)) {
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
                    boolean nowInterval2 = nowInterval < 864000000;
                    if (nowInterval2) {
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
                    boolean nowInterval2 = nowInterval < 864000000;
                    if (nowInterval2) {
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
        BaseKeyDialog dialog = getDialogFactory().createIconDialog(2603, "uc_add_to_desktop.png");
        dialog.setListener(listener);
        dialog.show();
    }

    @Override
    public final boolean isFeatureEnabled() {
        return ObjectUtil.toBoolean(mDispatcher.sendMessageSync(1809));
    }

    @Override
    public final boolean isPanelShown() {
        return getController().isShowing();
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
}
