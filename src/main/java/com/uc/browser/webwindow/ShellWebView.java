/*
 * Describes the web view operations that the browser's windows, clients and plug-ins call: loading
 * and navigation, history and state, find, zoom, capture, text selection and input, lifecycle
 * events and plug-in results. Many members have default bodies that do nothing or return a fixed
 * answer (null, false, true or 0), so an implementation overrides only what it supports. A few
 * defaults route to abstract members: setup to initialize, setWebViewListener and
 * setChromeClientListener to the client setters, onPluginResult to setPluginState, and
 * saveLoadedImage through getContextMenuParams to saveImage.
 */
package com.uc.browser.webwindow;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;

import com.MelvaLor.Public.Interface.IWebBackForwardListClient;
import com.MelvaLor.Public.Interface.IWebViewU3Called;

import java.io.File;
import java.util.HashMap;
import java.util.Vector;

/**
 * A web view as the browser's windows, clients and plug-ins drive it (WebViewAdapter presents an
 * Android WebView this way).
 */
public interface ShellWebView {
    void addJavascriptInterface(Object object, String name);
    boolean canGoBack();
    boolean canGoBackOrForward(int steps);
    boolean canGoForward();
    void clearHistory();
    void clearMatches();
    void clearFormData();
    BackForwardListWrapper getBackForwardList();
    void destroy();
    /**
     * Does nothing unless overridden, so a caller cannot count on the encoding changing;
     * getCurrentEncoding has no default.
     */
    default void setEncoding(String encoding) {
    }
    int findAllMatches(String text);
    void findNext(boolean forward);
    /**
     * Null unless overridden, so a caller must cope with a view that offers no script context.
     */
    default Object getJsContext() {
        return null;
    }
    int getContentHeight();
    HitTestResultApi getHitTestResult();
    String getOriginalUrl();
    float getScale();
    WebSettingsWrapper getSettings();
    String getTitle();
    View getView();

    /** Queues work for the page to get once it has finished loading. */
    void addTask(PageTask task);

    /** Loads the page's image with this address again. */
    void reloadImage(String url);

    /** Ends the text selection on the page. */
    void exitSelection();
    String getUrl();
    /**
     * Null unless overridden, so by default a caller finds no user agent override.
     */
    default String getUserAgentOverride() {
        return null;
    }
    void goBack();
    void goForward();
    /**
     * Like setImageDisplay below, this does nothing by default, so image loading stays as the
     * implementation sets it.
     */
    default void setLoadsImages(boolean loadsImages) {
    }
    void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl);
    void loadUrl(String url);
    void pauseTimers();
    boolean pageDown(boolean bottom);
    boolean pageUp(boolean top);
    void postUrl(String url, byte[] postData);
    void reload();
    BackForwardListWrapper restoreState(Bundle inState);
    void resumeTimers();
    BackForwardListWrapper saveState(Bundle outState);
    void setDownloadListener(DownloadCallback listener);
    void setNetworkAvailable(boolean networkAvailable);
    void setWebChromeClient(ChromeClientCallback listener);
    void setWebViewClient(WebViewListener listener);
    boolean handleUrlLoading(ShellWebView webView, String url);
    /**
     * The load, layout, show, hide and other event hooks with bodies do nothing by default.
     * onResumeEvent, onPauseEvent, onTrimMemory and onLowMemory have no default, and each
     * implementation must handle them.
     */
    default void onLayoutPass() {
    }
    default void onLoadEnd() {
    }
    default void onLoadStart() {
    }
    void onResumeEvent();
    void onPauseEvent();
    default void onDestroyEvent() {
    }
    void onTrimMemory();
    default void onHideEvent() {
    }
    default void onStartAnimation() {
    }
    default void onShowEvent() {
    }
    boolean isLoading();
    default void setImageDisplay(boolean show) {
    }
    void stopLoading();
    boolean zoomIn();
    default void onWindowFocusLost() {
    }
    boolean zoomOut();
    void setListener(WebViewCallback lis);
    default void setJavaBridge(Object bridge) {
    }
    void setLayoutParams(ViewGroup.LayoutParams params);
    void hideTitleBar();
    void showTitleBar();
    int getScrollOffset();
    /**
     * Both scroll hooks ignore their callback and offsets by default.
     */
    default void onScrollCallback(ScrollCallback callback, int x, int y) {
    }
    default void onOverScroll(OverScrollListener callback, int scrollX, int scrollY, int maxOverScrollY) {
    }
    boolean canForward();
    /**
     * Null unless overridden, so by default a header lookup finds nothing for any name.
     */
    default String getHeaderValue(String name) {
        return null;
    }
    /**
     * isRestoring, isPrivate, isSaving and isHistoryEnabled all answer false by default, so a view
     * reports none of these states unless it overrides them.
     */
    default boolean isRestoring() {
        return false;
    }
    void setBackForwardClient(IWebBackForwardListClient client);
    default void setCacheEnabled(boolean enabled) {
    }
    default void onSoftKeyboardShow() {
    }
    default void setMinimumFontSize(int minFontSize) {
    }
    default void onConfigChange() {
    }
    void setSoftKeyboardListener(IWebViewU3Called.OnSoftKeyboardListener softKeyboardListener);
    default void onSoftKeyboardHide() {
    }
    void setId(int id);
    void setJavaScriptEnabled(boolean enabled);
    default void setTextZoom(int textZoom) {
    }
    default void setDomStorageEnabled(boolean enabled) {
    }
    default void setDatabasePath(String databasePath) {
    }
    default void setAppCachePath(String path) {
    }
    void setInjectJSListener(IWebViewU3Called.InjectJSListener listener);
    default void onSelectionChanged(String url, int line, String text) {
    }
    void setJsEnabled(boolean enabled);
    /**
     * Reports success by default without changing the scale, so a true result does not show that
     * the zoom changed.
     */
    default boolean setZoomLevel(double scale) {
        return true;
    }
    default void setCookieValue(String url) {
    }
    void loadUrlWithHeaders(String url, HashMap headers);
    default void setScrollTo(String url, int scrollPosition) {
    }
    default void setAllowFileAccess(boolean allowFileAccess) {
    }
    default boolean isPrivate() {
        return false;
    }
    void setCheckedIndex(int index);
    default void setTextSelection(String text) {
    }
    default void onFocusEvent() {
    }
    default void onSelectionFinished(String selectedText, int selectionBounds, String lineInfo) {
    }
    void setPostData(String url, String postData, Vector postType, Vector isFile);
    void setCheckedItems(int checked, SparseBooleanArray multiChecked);
    default boolean isSaving() {
        return false;
    }
    default void onStop() {
    }
    default void setSelectionOffset(String text, int offset) {
    }
    default void setHistoryEnabled(boolean enabled) {
    }
    default int getSaveCount() {
        return 0;
    }
    default void onSaveInstance() {
    }
    default boolean isHistoryEnabled() {
        return false;
    }
    boolean captureArea(Rect bounds, Rect clipRect, Bitmap buffer);
    boolean captureVisibleArea(Rect bounds, Rect clipRect, Bitmap buffer);
    /**
     * captureArea and captureVisibleArea have no default, so each implementation must fill the
     * buffer itself; this method instead returns false and leaves the buffer untouched unless
     * overridden.
     */
    default boolean captureRegion(int x, boolean includeX, boolean includeY, Rect region, Bitmap buffer) {
        return false;
    }
    /**
     * Like getFavicon, getNativeHandle, getOriginalTitle, getPluginObject and getPageTitleOverride
     * below, this returns null unless overridden, so callers must check for null.
     */
    default String getCertificateInfo() {
        return null;
    }
    String getCurrentEncoding();
    default String getFavicon() {
        return null;
    }
    default Object getNativeHandle() {
        return null;
    }
    default String getOriginalTitle() {
        return null;
    }
    default Object getPluginObject() {
        return null;
    }
    default String getPageTitleOverride() {
        return null;
    }
    String getSelectedText();
    int getProgressValue();
    /**
     * True by default, so a view counts as ready unless it overrides this.
     */
    default boolean isReady() {
        return true;
    }
    /**
     * canPrint and isFullscreen default to false.
     */
    default boolean canPrint() {
        return false;
    }
    default boolean isFullscreen() {
        return false;
    }
    /**
     * Every url passes by default; only an override can refuse one.
     */
    default boolean isUrlAllowed(String url) {
        return true;
    }
    default void onFindProgress(String searchText, String replaceText, int percentage) {
    }
    default void onFindResult(String searchText, String replaceText, int matches, int index) {
    }
    default void onDownloadProgress(String filePath, String contentType, String contentDisposition, int flags) {
    }
    default void setSavePath(String savePath) {
    }
    default void setTitleOverride(String title) {
    }
    default void setRenderCallback(DownloadModel model) {
    }
    default void onPrintEvent() {
    }
    default void onViewAttached() {
    }
    default void onViewDetached() {
    }
    default void setJsBridge(Object bridge) {
    }
    void onLowMemory();
    default void setSaveFormData(boolean saveFormData) {
    }

    View getWebView();

    /** The engine's own view (the platform WebView here). */
    Object getCoreView();

    /** Sets the view up for pages: scripts and page storage on. */
    void initialize();

    /**
     * Unless overridden, setup only calls initialize, so either call prepares the view the same
     * way.
     */
    default void setup() {
        initialize();
    }

    /**
     * By default both names install the same listener, because setWebViewListener just calls
     * setWebViewClient.
     */
    default void setWebViewListener(WebViewListener listener) {
        setWebViewClient(listener);
    }

    /**
     * Likewise, this passes the listener to setWebChromeClient.
     */
    default void setChromeClientListener(ChromeClientCallback listener) {
        setWebChromeClient(listener);
    }

    /** 5: a background shell view; other values are the owner's own. */
    void setType(int type);

    void setMode(int mode);

    void setSource(int source);

    void setOpener(ShellWebView opener);

    boolean isDestroyed();

    boolean isClosed();

    void setErrorPage(boolean errorPage);

    /** Reloads the page after the engine lost it. */
    void recoverFromCrash();

    /** Shows the given HTML as the page. */
    void loadContent(String html);

    boolean interceptUrl(ShellWebView view, String url);

    /** The answer of the save dialog opened for this view. */
    default void onChoice(boolean save) {
    }

    /** The answer of the delete dialog opened for this view. */
    default void onResult(boolean delete) {
    }

    /**
     * Ignored by default; getContextMenuParams below has no default and must come from the
     * implementation.
     */
    default void setContextMenuShowing(boolean showing) {
    }

    /** What the last long press hit, or null when it hit nothing. */
    ContextMenuParams getContextMenuParams();

    void setInputText(String text);

    void submitInput(String text);

    void pasteText(String text);

    void selectAll();

    void selectText();

    void copyText();

    default void setPluginState(String mimeType, int state) {
    }

    /**
     * Forwards mimeType and state to setPluginState and drops detail. Since setPluginState does
     * nothing unless overridden, an implementation that overrides neither ignores plug-in results.
     * onPluginResultDelayed has no default.
     */
    default void onPluginResult(String mimeType, int state, String detail) {
        setPluginState(mimeType, state);
    }

    void onPluginResultDelayed(String mimeType, int state, String detail);

    default void onDownloadStateChanged(String moduleName, int state) {
    }

    /** Downloads the image at url into path/fileName. */
    default void saveImage(String path, String fileName, String url, int flags) {
        // When url, path or fileName is null, nothing happens and nothing is reported. Otherwise
        // the download runs on a new thread named "SaveImage", so this returns before the file is
        // written.
        if (url != null && path != null && fileName != null) {
            // The target is fileName inside path: for example, path "downloads" and name "a.jpg"
            // give "downloads/a.jpg".
            new Thread(new ImageSaveTask(url, new File(path, fileName)), "SaveImage").start();
        }
    }

    /** Saves the image the last long press hit. */
    default void saveLoadedImage(String path, String fileName, int flags) {
        // Goes through getContextMenuParams, so nothing is saved when the last long press hit
        // nothing or hit no image. Otherwise saveImage gets the same path, name and flags.
        ContextMenuParams params = getContextMenuParams();
        if (params != null && params.getImageUrl() != null) {
            saveImage(path, fileName, params.getImageUrl(), flags);
        }
    }

    /** 1 when a double tap zooms the page, else 0. */
    int getZoomMode();

    /** True while the page is shown larger than its initial scale. */
    boolean isZoomed();

    /** A widget over the page changed: the page is drawn again. */
    void onWidgetCallback();

    /** How the page is drawn; 4 for a page shown in read mode. */
    default int getRenderType() {
        // Returns 0, not 4, by default, so no view reports read-mode drawing unless it overrides
        // this.
        return 0;
    }

    void updateLayoutParams(ViewGroup.LayoutParams params);

    /** True for a page from the device (file:) and not from the network. */
    boolean isLocalPage();

    boolean canZoomIn();

    boolean canZoomOut();
}
