package com.uc.browser.webwindow;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;
import com.MelvaLor.model.BookmarkModel;
import com.MelvaLor.model.FirstActionStatistics;
import com.MelvaLor.model.FirstActionStatistics.MainMenuFirstClickStatistics;
import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.SmartNoImageModel;
import com.MelvaLor.model.StatsModel;
import com.uc.addon.adapter.AddonBridge;
import com.uc.addon.adapter.AddonHost;
import com.uc.addon.sdk.AddonHandle;
import com.uc.base.util.stats.PaStats;
import com.uc.base.util.stats.PaSwitch;
import com.uc.base.util.shellnetwork.URLUtil;
import com.uc.base.util.temp.FeatureFlags;
import com.uc.base.util.timing.ElapsedTimer;
import com.uc.browser.business.share.ShareManager;
import com.uc.browser.business.adfilter.TrafficHandler;
import com.uc.framework.AbstractContainer;
import com.uc.framework.EmptyWindowListener;
import com.uc.framework.NotificationIds;
import com.uc.framework.WindowStackManager;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.contextmenu.ContextMenuListener;
import com.uc.framework.ui.widget.dialog.BaseKeyDialog;
import com.uc.framework.ui.widget.dialog.DialogIds;
import com.uc.framework.ui.widget.panel.menupanel.MenuItemView;
import com.uc.framework.ui.widget.popup.PopupLayer;
import com.uc.framework.ui.widget.toast.ToastManager;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Semaphore;

/**
 * Routes menu-panel clicks, context-menu show and hide, and home or site-box events into
 * dispatcher messages and stats records. Each handled case returns on its own, so one click
 * triggers at most one action.
 */
public final class WebWindowController2 extends EmptyWindowListener implements WebWindowListener, WebWindowController, ContextMenuListener {
    
  	private static boolean promptShown = false;
    private Runnable pendingTask;
    private TrafficHandler homeStore;
    public static final int DEFAULT_ID_BASE;
    private static final int MENU_ID_BASE;
    
    AddonSession controller;
    
    int delayMillis = 3000;
    
    private final int launchMode;
    
    private final long anchorId;

	final AddonBridge addonAdapter = new AddonBridge();
	
	Map extraParams = new HashMap<>();
  	
  	private DataProvider dataProvider = null;
  	
  	private boolean hasFocus = false;
  	
  	AddonHost addonHost;

  	/**
  	 * The semaphore starts with zero permits, so any acquire blocks until something releases it
  	 * first.
  	 */
  	Semaphore lockSemaphore = new Semaphore(0);
  	private AddonHandle addonHandle; //插件
  	String mLastUrl;
  	
    /**
     * Walks the window stack in order and skips containers that are not BrowserWindow. Returns the
     * first window whose id matches, or null when none does.
     */
    public final BrowserWindow getWindowById(int i) {
		BrowserWindow window;
        for (int i2 = 0; i2 < mWindowMgr.getWindowCount(); i2++) {
            AbstractContainer container = mWindowMgr.getWindowAt(i2);
            if (!(container instanceof BrowserWindow)) {
                continue;
            }
            window = (BrowserWindow) container;
            if (window.getWindowId() == i) {
                return window;
            }
        }
        return null;
    }
    
    /**
     * Looks up the BrowserWindow whose key equals the callback's key and selects it. Nothing is
     * closed here.
     */
    public final void closeWindowForEvent(DialogCallback dialogCallback) {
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
                if (window.getWindowKey() == dialogCallback.getWindowKey()) {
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
        DownloadGroupView.updateUpgradeTip();
        if (SettingFlags.getFlag("flag_webwindow_toolbar_new_tip_already_show")) {
            SettingFlags.setFlag("flag_upgrade_has_new_ucbrowser", true);
            NotificationCenter.getInstance().post(NotificationEvent.obtain(NotificationIds.UPGRADE_TIP_CHANGED));
        }
        SettingFlags.setFlag("flag_upgrade_has_new_ucbrowser", true);
        hideToolbarButton(10024);
    }
    
    /**
     * New tips are cleared in every window first. The upgrade flag is reset only while the
     * controller is showing, but button 10024 is shown again either way.
     */
    private void dismissUpgradeTip() {
        DownloadGroupView.updateUpgradeTip();
        clearNewTips();
        if (getController().isShowing()) {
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
                DownloadGroupView.getInstance();
                // Sends 1077 when the toggle is on and 1076 when it is off.
                boolean toggledOn = DownloadGroupView.isToggledOn();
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
                DownloadGroupView.getInstance();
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
    
    private void handleMenuSync() {
        this.mDispatcher.sendMessage(1051, 0L);
        StatsModel.addMenuStats("a32");
        DownloadGroupView.getInstance();
    }
    
    final void onAccountMenuClick() {
        DownloadGroupView.getInstance();
        if (DownloadGroupView.hasAccountTip()) {
            SettingFlags.setFlag("flag_account_item_menupanel_show_new_tip", false);
            NotificationCenter.getInstance().post(new NotificationEvent(NotificationIds.ACCOUNT_TIP_CHANGED));
        }

		// The null check on controller comes first, so getController() is reached only when that
		// field is set.
		if (controller != null && getController().isShowing()) {
			getController().dismiss();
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
        ShareManager.getInstance().setEntry("0");
        DownloadGroupView.getInstance();
        DownloadGroupView.onShareUsed();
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
        getController().setNoFootmark(booleanValueByKey);
        Iterator it = getAllWebWindows().iterator();
        while (it.hasNext()) {
            BrowserWindow browserWindow = (BrowserWindow) it.next();
            browserWindow.updateNoFootmark();
            if (browserWindow.pageView != null) {
                // Re-applies the page view's current style so the page reflects the new state.
                // Windows without a page view are skipped.
                browserWindow.pageView.applyStyle(browserWindow.pageView.style);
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
        getController().refreshImageMode();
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
            getController().setZoomLayout(false);
	        } else if (SettingModel.isAdaptedScreen()) {
	            SettingModel.setValueByKey("LayoutStyle", "1");
	            ToastManager toastManager2 = ToastManager.getInstance();
	            ThemeManager.getInstance().getTheme();
	            toastManager2.showToast(ThemeResources.getString(208), 0);
	            getController().setZoomLayout(true);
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
                // The title falls back from the window title to pageInfo.title and then to the url
                // itself. For example, an empty title and pageInfo.title on a loaded page give
                // {url, url}.
                if (TextUtils.isEmpty(title)) {
                    BrowserWindow currentWebWindow2 = currentWebWindow();
                    if (!(currentWebWindow2 == null || TextUtils.isEmpty(currentWebWindow2.pageInfo.title))) {
                        title = currentWebWindow2.pageInfo.title;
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
  	public final void onPageEvent(int i, boolean z) {
        // Event 0 sends the input-box url. Event 1 sends 1622 synchronously, hides the keyboard
        // and restores page focus. Other values are ignored.
        if (i == 0) {
            sendInputBoxUrl(z);
        } else if (i == 1) {
        	this.mDispatcher.sendMessageSync(1622);
            mDeviceMgr.hideSoftKeyboard();
            currentWebWindow().pageView.restoreFocus();
            // The pending state is reset only once per focus gain, because hasFocus is cleared
            // right after.
            if (hasFocus) {
                resetPendingState2();  
                hasFocus = false;
            }
        }
    }   
  	
    @Override
  	public final void sendInputBoxUrl(boolean z) {
        Message message = new Message();
        message.what = 1030;
        String currentUrl = getCurrentUrl2();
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
  	
  	static {
        // Ids are taken from FeatureFlags.nextId in this order, so DEFAULT_ID_BASE gets the
        // earlier value and MENU_ID_BASE the next one.
        DEFAULT_ID_BASE = FeatureFlags.nextId();
        MENU_ID_BASE = FeatureFlags.nextId();
    }

}
