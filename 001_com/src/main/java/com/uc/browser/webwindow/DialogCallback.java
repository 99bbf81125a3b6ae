package com.uc.browser.webwindow;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;

import com.MelvaLor.Public.Interface.IWebBackForwardListClient;
import com.MelvaLor.Public.Interface.IWebViewU3Called;

import java.util.HashMap;
import java.util.Vector;

/**
 * A web view as the browser's windows, clients and plug-ins drive it (WebViewAdapter presents an
 * Android WebView this way).
 */
public interface DialogCallback {
    void addJavascriptInterface(Object object, String name);
    boolean canGoBack();
    boolean canGoBackOrForward(int steps);
    boolean canGoForward();
    void clearHistory();
    void clearMatches();
    void clearFormData();
    BackForwardListWrapper getBackForwardList();
    void destroy();
    void setEncoding(String encoding);
    int findAllMatches(String text);
    void findNext(boolean forward);
    Object getJsContext();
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
    String getUserAgentOverride();
    void goBack();
    void goForward();
    void setLoadsImages(boolean loadsImages);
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
    boolean handleUrlLoading(DialogCallback webView, String url);
    void onLayoutPass();
    void onLoadEnd();
    void onLoadStart();
    void onResumeEvent();
    void onPauseEvent();
    void onDestroyEvent();
    void onTrimMemory();
    void onHideEvent();
    void onStartAnimation();
    void onShowEvent();
    boolean isLoading();
    void setImageDisplay(boolean show);
    void stopLoading();
    boolean zoomIn();
    void onWindowFocusLost();
    boolean zoomOut();
    void setListener(WebViewCallback lis);
    void setJavaBridge(Object bridge);
    void setLayoutParams(ViewGroup.LayoutParams params);
    void hideTitleBar();
    void showTitleBar();
    int getScrollOffset();
    void onScrollCallback(ScrollCallback callback, int x, int y);
    void onOverScroll(OverScrollListener callback, int scrollX, int scrollY, int maxOverScrollY);
    boolean canForward();
    String getHeaderValue(String name);
    boolean isRestoring();
    void setBackForwardClient(IWebBackForwardListClient client);
    void setCacheEnabled(boolean enabled);
    void onSoftKeyboardShow();
    void setMinimumFontSize(int minFontSize);
    void onConfigChange();
    void setSoftKeyboardListener(IWebViewU3Called.OnSoftKeyboardListener softKeyboardListener);
    void onSoftKeyboardHide();
    void setId(int id);
    void setJavaScriptEnabled(boolean enabled);
    void setTextZoom(int i);
    void setDomStorageEnabled(boolean enabled);
    void setDatabasePath(String databasePath);
    void setAppCachePath(String path);
    void setInjectJSListener(IWebViewU3Called.InjectJSListener listener);
    void onSelectionChanged(String url, int line, String text);
    void setJsEnabled(boolean enabled);
    boolean setZoomLevel(double scale);
    void setCookieValue(String url);
    void loadUrlWithHeaders(String url, HashMap headers);
    void setScrollTo(String url, int scrollPosition);
    void setAllowFileAccess(boolean allowFileAccess);
    boolean isPrivate();
    void setCheckedIndex(int index);
    void setTextSelection(String text);
    void onFocusEvent();
    void onSelectionFinished(String selectedText, int selectionBounds, String lineInfo);
    void setPostData(String url, String postData, Vector postType, Vector isFile);
    void setCheckedItems(int checked, SparseBooleanArray multiChecked);
    boolean isSaving();
    void onStop();
    void setSelectionOffset(String text, int offset);
    void setHistoryEnabled(boolean enabled);
    int getSaveCount();
    void onSaveInstance();
    boolean isHistoryEnabled();
    boolean captureArea(Rect bounds, Rect clipRect, Bitmap buffer);
    boolean captureVisibleArea(Rect bounds, Rect clipRect, Bitmap buffer);
    boolean captureRegion(int x, boolean includeX, boolean includeY, Rect region, Bitmap buffer);
    String getCertificateInfo();
    String getCurrentEncoding();
    String getFavicon();
    Object getNativeHandle();
    String getOriginalTitle();
    Object getPluginObject();
    String getPageTitleOverride();
    String getSelectedText();
    int getProgressValue();
    boolean isReady();
    boolean canPrint();
    boolean isFullscreen();
    boolean isUrlAllowed(String url);
    void onFindProgress(String searchText, String replaceText, int percentage);
    void onFindResult(String searchText, String replaceText, int matches, int index);
    void onDownloadProgress(String filePath, String contentType, String contentDisposition, int flags);
    void setSavePath(String savePath);
    void setTitleOverride(String title);
    void setRenderCallback(DownloadModel model);
    void onPrintEvent();
    void onViewAttached();
    void onViewDetached();
    void setJsBridge(Object bridge);
    void onLowMemory();
    void setSaveFormData(boolean saveFormData);

    View getWebView();

    /** The engine's own view (the platform WebView here). */
    Object getCoreView();

    /** Sets the view up for pages: scripts and page storage on. */
    void initialize();

    void setup();

    void setWebViewListener(WebViewListener listener);

    void setChromeClientListener(ChromeClientCallback listener);

    /** 5: a background shell view; other values are the owner's own. */
    void setType(int type);

    void setMode(int mode);

    void setSource(int source);

    void setOpener(DialogCallback opener);

    boolean isDestroyed();

    boolean isClosed();

    void setErrorPage(boolean errorPage);

    /** Reloads the page after the engine lost it. */
    void recoverFromCrash();

    /** Shows the given HTML as the page. */
    void loadContent(String html);

    boolean interceptUrl(DialogCallback view, String url);

    /** The answer of the save dialog opened for this view. */
    void onChoice(boolean save);

    /** The answer of the delete dialog opened for this view. */
    void onResult(boolean delete);

    void setContextMenuShowing(boolean showing);

    /** What the last long press hit, or null when it hit nothing. */
    ContextMenuParams getContextMenuParams();

    void setInputText(String text);

    void submitInput(String text);

    void pasteText(String text);

    void selectAll();

    void selectText();

    void copyText();

    void setPluginState(String mimeType, int state);

    void onPluginResult(String mimeType, int state, String detail);

    void onPluginResultDelayed(String mimeType, int state, String detail);

    void onDownloadStateChanged(String moduleName, int state);

    /** Downloads the image at url into path/fileName. */
    void saveImage(String path, String fileName, String url, int flags);

    /** Saves the image the last long press hit. */
    void saveLoadedImage(String path, String fileName, int flags);

    /** 1 when a double tap zooms the page, else 0. */
    int getZoomMode();

    /** True while the page is shown larger than its initial scale. */
    boolean isZoomed();

    /** A widget over the page changed: the page is drawn again. */
    void onWidgetCallback();

    /** How the page is drawn; 4 for a page shown in read mode. */
    int getRenderType();

    void updateLayoutParams(ViewGroup.LayoutParams params);

    /** True for a page from the device (file:) and not from the network. */
    boolean isLocalPage();

    boolean canZoomIn();

    boolean canZoomOut();
}
