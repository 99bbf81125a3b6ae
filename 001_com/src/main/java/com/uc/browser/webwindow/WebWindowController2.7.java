package com.uc.browser.webwindow;

import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import com.MelvaLor.model.BookmarkModel;
import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.uc.base.system.SystemUtil;
import com.uc.base.util.assistant.DelayedRunner;
import com.uc.base.util.input.InputTracker;
import com.uc.base.util.temp.AppFlags;
import com.uc.base.util.timing.ElapsedTimer;
import com.uc.base.util.type.TypeUtils;
import com.uc.framework.AbstractController;
import com.uc.framework.AbstractWindow;
import com.uc.framework.MainMenu;
import com.uc.framework.MenuPanel;
import com.uc.framework.Panel;
import com.uc.framework.theme.Theme;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.ui.widget.gesture.GestureListener;
import com.uc.framework.ui.widget.gesture.GestureView;
import com.uc.framework.ui.widget.multiwindowlist.MultiWindowListPanel;
import com.uc.framework.ui.widget.panel.menupanel.MenuItemView;
import com.uc.framework.ui.widget.titlebar.BaseTopBarLayout;
import com.uc.framework.ui.widget.titlebar.TopBarLayout;
import com.uc.framework.ui.widget.toast.ToastManager;
import com.uc.framework.ui.widget.toolbar.ToolBarConfig;
import com.uc.framework.ui.widget.toolbar.ToolBarEvent;
import java.util.List;

public final class WebWindowController2 extends AbstractController implements WebWindowListener, WebWindowController, GestureListener
{
    public static final int DEFAULT_ID_BASE = AppFlags.nextId();
    private static final int MENU_ID_BASE = AppFlags.nextId();
    public static final String[] SAVE_EXTENSIONS = { "html", "txt", "html", "mht" };
    AddonSession controller;
    int navigationState = 0;

    boolean idleTimerEnabled;
    private DelayedRunner idleTimer;

    public boolean fullScreenFlag;
    private boolean allowVisible = true;
    private boolean busy = false;
    private int lastX = 0;
    private int flashState = 0;
    private List listeners = null;
    private GestureView gestureDetector;
    private boolean volumeKeyScrollEnabled = false;
    private boolean allowBack;
    private DataProvider dataProvider = null;
    private Runnable pendingTask;
    private int backPressCount;
    private boolean hasPendingLoad;
    private DelayedRunner delayTimer;
    private boolean mHasLoadedFlag = false;
    private boolean horizontalScrollEnabled;
    private final int anchorId;
    private int hidePanelThreshold;
    private boolean twoFingerGestureEnabled;

    final String getCurrentUrl2() {
        String url;
        // An empty string stands for no window, a blank page or a null URL, so callers never
        // receive null.
        if (this.currentWebWindow() != null && !this.currentWebWindow().isBlankPage()) {
            url = this.currentWebWindow().getUrl();
            if (url == null) {
                url = "";
            }

            return url;
        } else {
            return "";
        }
    }

    @Override
    public final void onNavigationChanged(int state, boolean animated) {
        if (state == 2) {
            Message message = new Message();
            message.what = 1032;
            if (!animated) {
                // The non-animated case is marked only through arg2 4098. An animated change sends
                // the message without arg2.
                message.arg2 = 4098;
            }

            this.mDispatcher.sendMessage(message, 0L);
        } else {
            this.mDispatcher.sendMessageSync(1621);
            this.mDeviceMgr.restoreScreenState();
            if (state == 3) {
                this.currentWebWindow().titleBar.resetState();
            }

            // The pending state is reset once after a load and the flag is cleared, so later
            // navigation changes skip it.
            if (this.mHasLoadedFlag) {
                this.resetPendingState2();
                this.mHasLoadedFlag = false;
            }
        }

    }

    @Override
    public final void onBackKey() {

        BrowserWindow window = this.currentWebWindow();
        if (window != null) {
            // An error page is refreshed through onRefresh, any other non-blank page is reloaded,
            // and a blank page is left alone. The stats at 121 are recorded in all cases.
            if (window.errorPageShown) {
                this.onRefresh();
                StatsModel.addCustomStats("lr_025");
            } else if (!window.isBlankPage()) {
                window.reload();
                StatsModel.addCustomStats("lr_027");
            }
        }

        recordMxyStats();
    }

    private void toggleMenu(boolean fromKey) {
    	if (AppFlags.hidePanelsOnScroll) {
    		mDeviceMgr.restoreScreenState();
    	}
        if (this.mPanelManager.isShowing(2)) {
            this.mPanelManager.hide(2, false);
        }

        if (this.mPanelManager.isShowing(5)) {
            this.mPanelManager.hide(5, false);
            this.mDispatcher.sendMessageSync(1311);
        }

        if (this.mPanelManager.isShowing(12)) {
            this.mPanelManager.hide(12, false);
            this.mDispatcher.sendMessageSync(1095);
        }

        // The web contents run at LOW priority while the controller initializes and return to
        // NORMAL afterwards. A controller that is already initialized skips both steps.
        if (!this.getController().isInitialized()) {
            BrowserWindow window = this.currentWebWindow();
            if (window != null && window.getWebContents() != null) {
                window.getWebContents().setPriority("LOW");
            }

            this.getController().initialize();
            if (window != null && window.getWebContents() != null) {
                window.getWebContents().setPriority("NORMAL");
            }
        } 

        this.mPanelManager.hide(6, false);
        if (this.currentWebWindow() != null &&
        		this.currentWebWindow().isFullScreen() &&
        		!this.currentWebWindow().isBlankPage()) {
            // Here isShowing() is the state before the toggle below. A menu about to close
            // restores the bars only for a key press, and a menu about to open hides them in full
            // screen.
            if (this.getController().isShowing()) {
                if (fromKey) {
                    this.currentWebWindow().showBars(true);
                }
            } else {
                this.currentWebWindow().hideBars(true);
            }
        }

        if (this.getController().isShowing()) {
            this.getController().hide(true);
        } else {
            if (this.currentWebWindow() != null) {
                this.getController().prepare();
                this.currentWebWindow().showTitleBar(200L);
            }

            this.getController().show();
            StatsModel.addMenuStats("a79");
        }

        // Setting the flag only when unset avoids rewriting a value that is already true.
        if (!SettingFlags.getFlag("10BDA67177FAE0D7520AE0189CFFFC54")) {
            SettingFlags.setFlag("10BDA67177FAE0D7520AE0189CFFFC54", true);
        }

    }

    @Override
    public final void updateBookmarkMenu() {
        boolean bookmarked = false;
        MainMenu menu = (MainMenu)this.mPanelManager.getPanel(1);
        if (menu == null) {
            menu = (MainMenu)this.mPanelManager.createPanel(1, this);
        }

        String[] titleAndUrl = this.getCurrentTitleAndUrl();
        // The menu is shown only when both title and URL are available. Index 1 is the URL that is
        // checked against the bookmarks.
        if (titleAndUrl != null && titleAndUrl.length >= 2) {
            if (titleAndUrl != null) {
            	boolean hasSameUrl = BookmarkModel.checkHasSameBookmarkUrl(0, titleAndUrl[1]);
            	bookmarked = hasSameUrl;
            }
            
            MenuItemView item;
            // The item id flips between 10039 (add) and 10038 (remove). After a swap, the same
            // item is found under the other id on the next call, so both branches must keep the
            // pair consistent.
            if (!bookmarked) {
            	item = menu.items.findItem(10038);
            	if (item != null) {
            		item.id = 10039;
            		ThemeManager.getInstance().getTheme();
            		item.setText(Theme.getString(189));
            		item.iconName = "menu_addtobookmark";
            		item.refresh();
            	}
            } else {
            	item = menu.items.findItem(10039);
            	if (item != null) {
		            item.id = 10038;
		            ThemeManager.getInstance().getTheme();
		            item.setText(Theme.getString(190));
		            item.iconName = "menu_removebookmark";
		            item.refresh();
            	}
            }

            
            StatsModel.addMenuStats("bmode_m");
            this.mPanelManager.show(1, true);
        }
    }

    @Override
    public final void onWindowCount(int count) {
        // A count of zero or less shows a toast and leaves find mode. This expects a current
        // window in both branches.
        if (count <= 0) {
            ToastManager toast = ToastManager.getInstance();
            ThemeManager.getInstance().getTheme();
            toast.show(Theme.getString(944), 0);
            this.currentWebWindow().exitFindMode();
        } else {
            this.currentWebWindow().highlightMatches();
        }

    }

    private void applyNightMode(boolean leaveNightMode) {
        boolean nightMode = SettingModel.getBooleanValueByKey("IsNightMode");
        if (leaveNightMode) {
            // Message 1090 is sent only when the mode must change: arg1 0 to leave night mode, 1
            // to enter it.
            if (nightMode) {
                this.mDispatcher.sendMessage(1090, 0, 0, null);
            }
        } else if (!nightMode) {
            this.mDispatcher.sendMessage(1090, 1, 0, null);
        }

    }

    @Override
    public final void showStatusBar() {
        this.mDeviceMgr.showStatusBar();
    }

    @Override
    public final void applyStatusBarSetting() {
        boolean showOnFullScreen = SettingModel.getBooleanValueByKey("ShowStatusBarOnFullScreen");
        boolean statusBarShown = this.mDeviceMgr.isStatusBarShown();
        // With ShowStatusBarOnFullScreen off, the bar is always hidden. Otherwise it is shown only
        // if it is not already visible.
        if (!showOnFullScreen) {
            this.mDeviceMgr.hideStatusBar();
        } else if (!statusBarShown) {
            this.mDeviceMgr.showStatusBar();
        }

    }

    @Override
    public final void hideStatusBar() {
        this.mDeviceMgr.hideStatusBar();
    }

    @Override
    public final void onFullScreenToggled() {
        boolean isActive;
        label34: {
            boolean fullScreen = SettingModel.isFullScreenMode();
            boolean noOtherWindow = true;
            // The status bar is adjusted when the current web window is the active window, or when
            // either of them is null. When both exist and differ, nothing changes.
            if (this.currentWebWindow() != null && this.mWindowMgr.getActiveWindow() != null) {
                if (this.currentWebWindow() == this.mWindowMgr.getActiveWindow()) {
                    isActive = true;
                    if (!fullScreen) {
                        this.mDeviceMgr.showStatusBar();
                    } else {
                        this.applyStatusBarSetting();
                    }
                    break label34;
                }

                noOtherWindow = false;
            }

            isActive = noOtherWindow;

            if (isActive) {
                if (!fullScreen) {
                    this.mDeviceMgr.showStatusBar();
                } else {
                    this.applyStatusBarSetting();
                }
            }
        }

    }

    private void setFullScreen(boolean fullScreen, boolean save) {
        this.getController().setFullScreen(fullScreen);
        // The window mode byte is 1 for full screen and 0 otherwise. The setting is persisted only
        // when save is true.
        if (fullScreen) {
            this.currentWebWindow().setFullScreenMode((byte)1);
            this.applyStatusBarSetting();
        } else {
            this.currentWebWindow().setFullScreenMode((byte)0);
            this.mDeviceMgr.showStatusBar();
        }

        if (save) {
            SettingModel.setBooleanValueByKey("FullScreen", fullScreen);
        }

        this.currentWebWindow().titleBar.invalidate();
        this.currentWebWindow().getToolBar().invalidate();
    }

    private void startIdleTimer() {
        if (this.idleTimerEnabled) {
            // The runner is created on first use. Each call reschedules it 500 ms ahead, and the
            // call does nothing while idleTimerEnabled is false.
            if (this.idleTimer == null) {
                this.idleTimer = new DelayedRunner(new WindowRectUpdater(this));
            }

            this.idleTimer.schedule(500L);
        }

    }

    @Override
    public final void onWindowStateChange(byte state) {
        super.onWindowStateChange(state);
        switch(state) {
            case 0:
                BrowserWindow shownWindow = this.currentWebWindow();
                if (shownWindow != null && this.flashState == 1 && shownWindow.contentReady) {
                    this.flashState = 2;
                }
                break;
            case 1:
                if (this.hasPendingLoad) {
                    AbstractWindow activeWindow = this.mWindowMgr.getActiveWindow();
                    // hasPendingLoad is cleared before the load runs, so the pending load is
                    // performed once. If the active window is not a BrowserWindow, it stays set
                    // for a later state change.
                    if (activeWindow != null && activeWindow instanceof BrowserWindow) {
                        this.hasPendingLoad = false;
                        ((BrowserWindow)activeWindow).performPendingLoad();
                    }
                }

                this.checkAdBlock();
                BrowserWindow current = this.currentWebWindow();
                // The callback is one-shot: it is cleared right after it is invoked. This branch
                // expects currentWebWindow() to be non-null.
                if (current.pendingCallback != null) {
                    current.pendingCallback.onCallback(0, 0);
                    current.pendingCallback = null;
                }

                this.currentWebWindow().setHidden(false);
                this.currentWebWindow().invalidate();
                this.startIdleTimer();
                this.recordDailyUsage();
                break;
            case 2:
                this.currentWebWindow().refreshLayout(true);
                this.checkAdBlock();
                this.startIdleTimer();
                this.recordDailyUsage();
                break;
            case 3:
            case 5:
                this.hideAllPanels(false);
                if (this.idleTimer != null && this.idleTimerEnabled) {
                    this.idleTimer.cancel();
                }

                if (this.mMultiWindowMgr.isShowing()) {
                    MultiWindowManager manager = this.mMultiWindowMgr;
                    boolean keepShowing;
					// The multi-window list is kept open only while it is animating in state 1. In
					// any other case it is closed when the window goes to state 3 or 5.
					if (manager.windowList != null && manager.windowList.getState() == 1 && manager.windowList.isAnimating()) {
						keepShowing = true;
					} else {
						keepShowing = false;
					}
                    if (!keepShowing) {
                        this.mMultiWindowMgr.close();
                    }
                }
                break;
            case 4:
            case 6:
            case 7:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            default:
                break;
            case 8:
                BrowserWindow resumedWindow = this.currentWebWindow();
                if (resumedWindow != null) {
                    resumedWindow.onForeground();
                    Object novelAvailable = this.currentWebWindow().getExtra("extracted_novel_available", 0);
                    if (novelAvailable instanceof Boolean && true == (Boolean)novelAvailable) {
						Object novelBackground = resumedWindow.getExtra("extracted_novel_background", 0);
						if (novelBackground instanceof Boolean && true == (Boolean)novelBackground) {
							Bundle bundle = new Bundle();
							bundle.putBoolean("extracted_webview_switch_in", true);
							// The background flag is cleared before the message is sent, so the
							// switch-in message 1536 fires once per background episode.
							resumedWindow.putExtra("extracted_novel_background", Boolean.valueOf(false));
	                        Message message = Message.obtain();
	                        message.setData(bundle);
	                        message.what = 1536;
	                        mDispatcher.sendMessage(message, 0L);
						}

						updateNovelEntry(false);
                    }
                }

                this.checkAdBlock();
                if (this.currentWebWindow().delayedRefreshPending) {
                    this.currentWebWindow().postDelayed(new DispatchTask2(this), 50L);
                }
                break;
            case 14:
                BrowserWindow modeWindow = this.currentWebWindow();
                if (modeWindow != null) {
                    // In portrait, player mode is left. In landscape, immersive mode is left.
                    if (!SystemUtil.isLandscape()) {
                        if (modeWindow.inPlayerMode) {
                            InputTracker.onInput();
                            modeWindow.exitPlayerMode();
                        }
                    } else if (modeWindow.inImmersiveMode) {
                        modeWindow.exitImmersiveMode();
                    }
                }
        }

        // Listeners are told about every state, including those the switch ignores, and only after
        // this controller has acted on it.
        if (this.listeners != null) {
            this.currentWebWindow();
            for (NavigationEvent listener : (List<NavigationEvent>) this.listeners) {
                listener.onWindowStateChange(state);
            }
        }
    }

    private boolean hideAllPanels(boolean animated) {
        // The sync messages 1311 and 1095 are the same ones sent when panels 5 and 12 are hidden
        // one by one. They are sent here before all panels are dropped at once.
        this.mDispatcher.sendMessageSync(1311);
        this.mDispatcher.sendMessageSync(1095);
        return this.mPanelManager.hideAll(animated);
    }

    private void refreshWindowIfIdle() {
        BrowserWindow window = this.currentWebWindow();
        if (window != null) {
            // The title bar is shown for 200 ms and auto-hidden after 3200 ms, but only on a
            // loaded, non-blank page outside full screen.
            if (!window.isBlankPage() && !window.isFullScreen() && !window.isLoading()) {
                window.showTitleBar(200L);
                window.scheduleAutoHide(true, 3200L);
            }
        }
    }

    @Override
    public final void onScrollChanged(View view, int oldOffset, int newOffset) {
        if (oldOffset != newOffset) {
            BrowserWindow window = this.currentWebWindow();
            if (window != null) {
                ToolBarHost host = window.toolBarHost;
                if (host != null) {
                    View content = host.getContentView();
                    if (content != null && content == view) {
                        BaseTopBarLayout topBar = window.titleBar;
                        if (topBar != null) {
                            // Clamp the offset to the range in which the title bar can move.
                            int offset = Math.min(Math.max(newOffset, -topBar.getBarHeight()), 0);
                            // Two rules decide whether panels are hidden. With
                            // AppFlags.hidePanelsOnScroll set, they are hidden on every change.
                            // Otherwise they are hidden only when the clamped offset moved at
                            // least hidePanelThreshold from oldOffset. With a bar height of 120, a
                            // newOffset of -300 clamps to -120 and a newOffset of 40 clamps to 0.
                            // With a threshold of 10, a move from -5 to -20 (15) hides the panels
                            // and a move from -5 to -12 (7) does not.
                            boolean hidePanels = !AppFlags.hidePanelsOnScroll;
                            if (hidePanels && Math.abs(oldOffset - offset) < this.hidePanelThreshold) {
                                hidePanels = false;
                            } else {
                                hidePanels = true;
                            }
                            if (hidePanels) {
                                if (this.mPanelManager.isShowing(5)) {
                                    this.mPanelManager.hide(5, true);
                                    this.mDispatcher.sendMessageSync(1311);
                                }

                                if (this.mPanelManager.isShowing(12)) {
                                    this.mPanelManager.hide(12, true);
                                    this.mDispatcher.sendMessageSync(1095);
                                }

                                if (this.mPanelManager.isShowing(6)) {
                                    this.mPanelManager.hide(6, true);
                                }

                                if (this.mPanelManager.isShowing(10)) {
                                    this.mPanelManager.hide(10, true);
                                }

                                if (AppFlags.hidePanelsOnScroll) {
                                    if (this.mPanelManager.isShowing(2)) {
                                        this.mPanelManager.hide(2, true);
                                    }

                                    if (this.getController().isShowing()) {
                                        this.getController().hide(true);
                                    }
                                }
                            }

                            if (window.eventHub != null) {
                                window.eventHub.bus.post("WebHorizonScroller", Integer.valueOf(offset));
                            }

                            if (!window.titleBarFrozen) {
                                // While the bar animates, the offset is only recorded. The pending
                                // flag and value are left for the window to apply once the
                                // animation ends.
                                if (window.titleBar.isAnimating()) {
                                    window.titleBarOffsetDeferred = true;
                                    window.pendingTitleBarOffset = offset;
                                } else {
                                    window.titleBarOffsetDeferred = false;
                                    int top = window.titleBar.getTop();
                                    // Moves the title bar only in the direction of the scroll.
                                    // When scrolling down (offset below oldOffset) its top must
                                    // not already be above the new offset, and when scrolling up
                                    // its top must not already be below it. For example, old -10,
                                    // offset -30 and top -20 moves the bar, but a top of -40
                                    // leaves it where it is. Equal offsets pass both tests.
                                    if ((offset <= oldOffset || top <= offset) &&
                                    		(offset >= oldOffset || top >= offset)) {
                                        window.titleBarAnimating = false;
                                        window.titleBar.setOffset(offset);
                                        window.titleBarSnapped = false;
                                    }
                                    
                                }
                            }

                            if (window.needsRelayout()) {
                                window.refreshLayout(true);
                            }

                            // A drag that left the bar at a different offset than the one just
                            // computed is committed, so the bar and the scroll position agree
                            // again.
                            if (topBar.dragging && topBar.offset != offset) {
                                topBar.commitOffset();
                            }
                        }
                    }
                }
            }
        }
    }

	public final boolean sendUploadRequest(LoadRequest loadRequest, int srcUrlHostCode, boolean isSpdch) {
		Message message = new Message();
		Bundle params = new Bundle();
		message.what = 1071;
		message.obj = loadRequest;
		// Both values are narrowed to a byte, so a srcUrlHostCode outside -128..127 wraps: 300 is
		// sent as 44. The extra type is 1 for isSpdch and 0 otherwise. The method always returns
		// true because the message is sent asynchronously.
		params.putByte("upload_type", (byte) srcUrlHostCode);
		params.putByte("upload_exta_type", (byte) (isSpdch ? 1 : 0));
		message.setData(params);
		mDispatcher.sendMessage(message, 0L);
		return true;
	}

    @Override
    public final boolean onWindowKeyEvent(int keyCode, KeyEvent event) {
        // While the multi-window list is shown, every key is consumed and only a back up (action
        // 1, KEYCODE_BACK 4) closes it.
        if (this.mMultiWindowMgr.isShowing()) {
        	InputTracker.onInput();
            if (event.getAction() == 1 && keyCode == 4) {
                this.mMultiWindowMgr.hide();
            }

            return true;
        } else {
            BrowserWindow window = this.currentWebWindow();
            if (window != null) {
                if (window.inPlayerMode) {
                    if (event.getAction() == 1) {
                    	InputTracker.onInput();
                        switch(keyCode) {
                            case 4:
                                // In player mode, back first goes to the 1807 handler, and the
                                // player mode is exited only if that handler does not report true.
                                if (!TypeUtils.isTrue(this.mDispatcher.sendMessageSync(1807, event))) {
                                    window.exitPlayerMode();
                                }

                                return true;
                            case 82:
                                if (TypeUtils.isTrue(this.mDispatcher.sendMessageSync(1807, event))) {
                                    return true;
                                }
                        }
                    } else if (keyCode == 25 || keyCode == 24) {
                        this.mDispatcher.sendMessageSync(1807, event);
                        return true;
                    }
                } else if (window.inImmersiveMode) {
                    if (keyCode == 25 || keyCode == 24) {
                        Boolean consumed = (Boolean)this.mDispatcher.sendMessageSync(1807, event);
                        if (consumed != null && consumed) {
                            return true;
                        }

                        return false;
                    }

                    if (event.getAction() == 1) {
                    	InputTracker.onInput();
                        switch(keyCode) {
                            case 4:
                                window.exitImmersiveMode();
                                return true;
                        }
                    }
                } else if (event.getAction() == 0) {
                    switch(keyCode) {
                        case 4:
                            ++this.backPressCount;
                            break;
                        case 24:
                        case 25:
                            if (window == this.getCurrentWindow()) {
                                if (this.volumeKeyScrollEnabled && SettingModel.getBooleanValueByKey("VolumeKeyScrollMode")) {
                                    StatsModel.addCustomStats("wei_7");

                                    // A held key sends repeated downs. busy keeps them from
                                    // restarting a scroll that is already running, but they are
                                    // still consumed.
                                    if (!this.busy) {
                                        this.startVolumeScroll(keyCode == 24);
                                    }

                                    return true;
                                }
                            }
                    }
                } else if (event.getAction() == 1) {
                    switch(keyCode) {
                        case 4:
                            // Only the up of a single press, or an up that InputTracker does not
                            // report as repeating, runs the back handling. backPressCount is reset
                            // at 668, which a handled back returns before reaching.
                            if (this.backPressCount == 1 || !InputTracker.isRepeating()) {
                            	InputTracker.onInput();

                                boolean handled;
                                BrowserWindow current = this.currentWebWindow();
								if (current != null) {
									// When back navigation is disabled, back is swallowed here.
									// Otherwise the first matching state wins, in this order: find
									// mode, text selection, page history, then the multi-window
									// list.
									if (!AppFlags.backNavigationEnabled) {
										handled = true;
									} else if (current.inFindMode) {
										current.exitFindMode();
										handled = true;
									} else if (current.isTextSelecting()) {
										current.exitTextSelection();
										StatsModel.addCustomStats("kn_3");
										handled = true;
									} else if (!current.isBlankPage() && current.canGoBack()) {
										current.goBack();
										this.navigationState = 0;
										handled = true;
									} else if (this.mMultiWindowMgr.isShowing()) {
										this.mMultiWindowMgr.hide();
										handled = true;
									} else {
										handled = false;
									}
								} else {
									handled = false;
								}

                                if (handled) {
                                    return true;
                                }
                            }

                            this.backPressCount = 0;
                            StatsModel.addCustomStats("bl_80");
                            break;
                        case 24:
                        case 25:
                            if (window == this.getCurrentWindow()) {
                                if (SettingModel.getBooleanValueByKey("VolumeKeyScrollMode")) {
                                    this.busy = false;
                                    return true;
                                }
                            }
                            break;
                        case 82:
                        	InputTracker.onInput();
                            // The menu key is consumed even when it is ignored in find mode or
                            // while allowVisible is false.
                            if (!window.inFindMode && this.allowVisible) {
                                if (window.inPanelMode) {
                                    window.exitPanelMode(true);
                                } else {
                                    this.toggleMenu(true);
                                }
                            }

                            StatsModel.addCustomStats("bl_81");
                            return true;
                        case 84:
                            InputTracker.onInput();

							if (!this.currentWebWindow().inPanelMode) {
								Boolean searchShown = (Boolean) this.mDispatcher.sendMessageSync(1401);
								boolean openSearch;
								if (searchShown == null || !searchShown.booleanValue()) {
									openSearch = true;
								} else {
									openSearch = false;
								}

								// Opening search ends with break and so returns false at 718. When
								// search is already shown, or the window is in panel mode, the key
								// is consumed.
								if (openSearch) {
									Message message = new Message();
									message.what = 1032;
									message.arg1 = 4097;
									this.mDispatcher.sendMessage(message, 0L);
									window.titleBar.getAddressBar().setState(2, false);
									break;
								}
							}

							return true;
                    }
                }

                return false;
            }

            // With no browser window, every key is consumed.
            return true;
        }
    }

    @Override
    public final void onWindowActivated() {
        this.selectWindow(this.mWindowMgr.getCurrentIndex());
        this.animateToolbarBadge(this.currentWebWindow(), this.currentWebWindow(), false);
    }

    private void startVolumeScroll(boolean up) {
        this.busy = true;
        this.lastX = 0;
        this.continueVolumeScroll(up);
    }

    // Repeats the volume-key scroll, faster after the first step, and stops after a few steps.
    private void continueVolumeScroll(boolean up) {
        if (this.busy) {
            // The first step waits 300 ms and later steps 120 ms. lastX counts steps, so the step
            // taken at lastX 11 is the twelfth and last one and clears busy. A key up also clears
            // busy to stop the repeat early.
            int delay = this.lastX > 0 ? 120 : 300;
            boolean lastStep = false;
            if (this.lastX > 10) {
                lastStep = true;
                this.busy = false;
            }

            if (up) {
                this.currentWebWindow().scrollPageUp(lastStep);
            } else {
                this.currentWebWindow().scrollPageDown(lastStep);
            }

            this.currentWebWindow().postDelayed(new ToggleTask(this, up), (long)delay);
            ++this.lastX;
        }
    }

    private boolean isDispatcherFlagSet() {
        Object result = this.mDispatcher.sendMessageSync(1855);
        // A null or non-Boolean reply counts as false.
        return result instanceof Boolean ? (Boolean)result : false;
    }

    final void beginNavigation() {
        ElapsedTimer.init();
        this.navigationState = 2;
        // Cancelling first makes every call restart the 2000 ms timer rather than queue a second
        // run.
        this.delayTimer.cancel();
        this.delayTimer.schedule(2000L);
        this.mDispatcher.sendMessage(1275, 0L);
    }

    @Override
    public final void onPanelHidden(Panel panel, boolean animated) {
        if (panel instanceof MultiWindowListPanel) {
            if (this.currentWebWindow() != null) {
                this.currentWebWindow().setMultiWindowListShown(false);
            }
        } else if (panel instanceof MenuPanel) {
            BrowserWindow window = this.currentWebWindow();
            if (window != null) {
                window.setMenuShown(false);
                boolean autoHide;
                if (window.titleBar != null) {
                    autoHide = !window.titleBar.isFixed();
                } else {
                    autoHide = true;
                }

                // A fixed title bar is not auto-hidden when the menu closes. A missing title bar
                // counts as not fixed.
                if (autoHide) {
                    window.scheduleAutoHide(true, 200L);
                }

                if (!this.currentWebWindow().inPanelMode) {
                    this.currentWebWindow().getToolBar().switchTo(0, animated);
                }
            }
        }

        this.deactivateOtherWindows();
    }

    @Override
    public final void onPanelClosed(Panel panel) {
        BrowserWindow window = this.currentWebWindow();
        if (window != null && window.getWebContents() != null) {
            window.getWebContents().setPriority("NORMAL");
        }

    }

    @Override
    public final boolean onKeyShortcut(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Back up hides all panels and menu up toggles the menu. Any other key goes to the
        // superclass.
        if (event.getAction() == 1 && event.getKeyCode() == 4) {
            this.hideAllPanels(true);
            handled = true;
        } else if (event.getKeyCode() == 82 && event.getAction() == 1) {
            this.toggleMenu(true);
            handled = true;
        }

        return handled ? handled : super.onKeyShortcut(keyCode, event);
    }

    @Override
    public final void onMenuHide() {
        this.hideAllPanels(true);
        BrowserWindow window = this.currentWebWindow();
        if (window != null) {
            TopBarLayout titleBar = window.titleBar;
            TopBarLayout.clearStaticState();
        }

    }

    @Override
    public final void onMenuDismiss() {
        this.hideAllPanels(true);
        BrowserWindow window = this.currentWebWindow();
        if (window != null) {
            TopBarLayout titleBar = window.titleBar;
            TopBarLayout.clearStaticState();
        }

    }

    @Override
    public final void onTitleBarSwitched() {
        BrowserWindow window = this.currentWebWindow();
        if (window != null) {
            window.titleBar.isSwitched = true;
            TopBarLayout titleBar = window.titleBar;
        }

    }

    @Override
    public final void onPanelShown(Panel panel, boolean animated) {
        BrowserWindow window = this.currentWebWindow();
		if (window != null) {
			if (window.getWebContents() != null) {
				window.getWebContents().setPriority("LOW");
			}

			if (panel instanceof MultiWindowListPanel) {
				window.setMultiWindowListShown(true);
				this.getAnimState().reset();
			} else if (panel instanceof MenuPanel) {
				window.setMenuShown(true);
				this.getAnimState().reset();
				// In panel mode the toolbar is not switched to config 3, and the forward button is
				// not updated either.
				if (!this.currentWebWindow().inPanelMode) {
					this.currentWebWindow().getToolBar().switchTo(3, animated);
					this.UpdateForwardButton();
				}
			}

			this.activateOtherWindows();
		}
    }

    public final void UpdateForwardButton() {
        BrowserWindow window = this.currentWebWindow();
        if (window != null) {
            ToolBarConfig config = window.getToolBar().getConfig(3);
            if (config != null) {
                ToolBarEvent button = config.findItem(30071);
                if (button != null) {
                    // Forward stays disabled while the page is at the end of its history.
                    button.setEnabled(!window.isAtHistoryEnd());
                }
            }
        }

    }

    @Override
    public final void onPanelOpened(Panel panel) {
        if (this.getController().isInitialized() && panel.equals(this.getController().getPanel())) {
            ActionTracker.onMenuShown();
        }

    }

    private void activateOtherWindows() {
        BrowserWindow current = this.currentWebWindow();
        if (current != null) {
            int count = this.mWindowMgr.getWindowCount();

            for(int i = 0; i < count; ++i) {
                AbstractWindow other = this.mWindowMgr.getWindowAt(i);
                if (other instanceof BrowserWindow && other != current) {
                    ((BrowserWindow)other).setOverlayState(true, false);
                }
            }

            // The current window gets the landscape flag while the other browser windows get
            // false. deactivateOtherWindows mirrors this with true for the current window.
            current.setOverlayState(true, SystemUtil.isLandscape());
        }

    }

    private void deactivateOtherWindows() {
        BrowserWindow current = this.currentWebWindow();
        if (current != null) {
            int count = this.mWindowMgr.getWindowCount();

            for(int i = 0; i < count; ++i) {
                AbstractWindow other = this.mWindowMgr.getWindowAt(i);
                if (other instanceof BrowserWindow && other != current) {
                    ((BrowserWindow)other).setOverlayState(false, false);
                }
            }

            current.setOverlayState(false, true);
        }

    }

    @Override
    public final void setHorizontalScrollEnabled(boolean enabled) {
        this.horizontalScrollEnabled = enabled;
    }

    @Override
    public final boolean onMultiTouch(MotionEvent event) {
        boolean consumed = false;
        if (!this.twoFingerGestureEnabled) {
            consumed = false;
                return consumed;
        } else {
            BrowserWindow window = this.currentWebWindow();
            if (this.horizontalScrollEnabled && (window == null || !window.inFindMode)) {
                // The gesture is left to the toolbar host only for a move (action 2) with more
                // than one pointer, on a non-blank page whose host exists and reports it handles
                // multi-touch. Every other event goes to the gesture detector.
                if (event.getAction() != 2 || event.getPointerCount() <= 1 || window == null
                        || (!window.isBlankPage() && window.toolBarHost != null ? !window.toolBarHost.handlesMultiTouch() : true)) {
                    // allowBack is cleared on down (0) and up (1), so a long-press cancel happens
                    // at most once per touch sequence.
                    if (event.getAction() == 0 || event.getAction() == 1) {
                        this.allowBack = false;
                    }

                    // The gesture view is created on the first multi-pointer event only, added as
                    // an overlay and kept GONE (8), so it detects gestures without drawing.
                    if (this.gestureDetector == null && event.getPointerCount() > 1) {
                        this.gestureDetector = new GestureView(this.mContext, this);
                        this.mWindowMgr.addOverlay(this.gestureDetector);
                        this.gestureDetector.setVisibility(8);
                    }

                    // On the first consumed event of a sequence, the host's pending long press is
                    // cancelled so a two-finger gesture does not also trigger it.
                    if (this.gestureDetector != null && (consumed = this.gestureDetector.onTouchEvent(event)) && !this.allowBack) {
                        if (window != null && window.toolBarHost != null) {
                            window.toolBarHost.cancelLongPress();
                        }

                        this.allowBack = true;
                        return consumed;
                    }
                    return consumed;
                } else {
                    consumed = false;
                        return consumed;
                }
            } else {
                consumed = false;
                    return consumed;
            }
        }
    }

}
