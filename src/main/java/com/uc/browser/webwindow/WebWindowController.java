package com.uc.browser.webwindow;

import android.view.MotionEvent;

import com.uc.browser.core.launcher.model.LauncherItem;
import com.uc.framework.PanelManager;
import com.uc.framework.WindowEventListener;
import com.uc.framework.ui.widget.WidgetListener;
import com.uc.framework.ui.widget.contextmenu.ContextMenuListener;
import com.uc.framework.ui.widget.panel.event.PanelEventListener;
import com.uc.framework.ui.widget.titlebar.TitleBarListener;

/**
 * Contract between a BrowserWindow and its owner, covering navigation, window list, full screen,
 * night and incognito modes, menus, toolbar, title bar, zoom and page commands. It also combines
 * the window event, widget, panel and title bar listener roles (the web view's listener is
 * WindowWebViewListener, a WebViewListener).
 */
public interface WebWindowController extends WindowEventListener, WidgetListener,
        PanelEventListener, TitleBarListener {
    boolean isFullScreenMode();

    boolean isNightMode();

    boolean isIncognito();

    @Override
    void onThemeChanged();

    void goBack();

    boolean canGoBack();

    void goForward();

    void reload();

    void stopLoading();

    void openHomePage();

    boolean canGoForward();

    void showMenu();

    void hideMenu();

    void showToolbar();

    boolean isHomePageShowing();

    boolean isMenuShowing();

    void hideToolbar();

    void enterFullScreen();

    void exitFullScreen();

    void closeCurrentWindow();

    BrowserWindow createWindow(boolean createBackground, boolean fireCreateWindow);

    String requestUserInput(BrowserWindow window, String url, String message, String[] options, String defaultValue);

    void showContextMenu(ContextMenuParams params, BrowserWindow window, String pageUrl, String pageTitle);

    void showCustomContextMenu(ContextMenuParams params, ContextMenuListener listener, String pageUrl);

    void switchToWindow(BrowserWindow window);

    void closeWindow(BrowserWindow window, int reason);

    void loadUrl(String url);

    void requestImage(String url, BitmapCallback callback);

    /**
     * DownloadStartListener passes the last url of the redirect chain as finalUrl and the first as
     * originalUrl, so the two are equal for a single-url chain. The calling window is passed last.
     */
    void startDownload(String finalUrl, String url, String userAgent, String contentDisposition, long contentLength,
            boolean fromUser, boolean background, String referer, String originalUrl, BrowserWindow window);

    void setFullScreen(boolean fullScreen);

    boolean handleTouchEvent(MotionEvent event);

    void setProgress(int progress);

    void onScrollChanged(int dx, int dy);

    void showDialog(ShellWebView webView, String message);

    void removeWindow(BrowserWindow window);

    void openUrlInNewWindow(String url);

    void setToolbarVisible(boolean visible);

    boolean handleInterceptTouchEvent(MotionEvent event);

    void onOrientationChanged(int orientation);

    void setProgressBarVisible(boolean visible);

    void openNewWindow();

    void setNightMode(boolean enabled);

    void showWindowList();

    void setIncognito(boolean enabled);

    void addBookmark();

    void setMenuVisible(boolean visible);

    void sharePage();

    void setTitleBarVisible(boolean visible);

    PanelManager getPanelManager();

    void savePage();

    void findInPage();

    void showPageInfo();

    void copyUrl();

    void refreshTitleBar();

    LauncherItem getLauncherItem();

    void updateProgress();

    int getWindowCount();

    void scrollToTop();

    void scrollToBottom();

    void pageUp();

    void pageDown();

    void zoomIn();

    void zoomOut();

    void resetZoom();

    void onPageStarted();

    void onPageFinished();

    void onLowMemory();

    boolean isPageLoading();

    // The control bar over the page (WebWindowControlBar) asks these.

    boolean canZoomIn();

    boolean canZoomOut();

    /** The user touched one of the floating controls. */
    void onControlTouched();

    /** handled: the full screen button asks to leave full screen. */
    void onFullScreenClick(boolean handled);

    void onRefreshTimerClick();

    void onStopClick();

    /** One page up (true, the up button) or down (false). */
    void pageScroll(boolean up);

    /** To the top (true, a long press on the up button) or the bottom (false) of the page. */
    void pageScrollToEdge(boolean top);

    void updateRefreshTimerButton();
}
