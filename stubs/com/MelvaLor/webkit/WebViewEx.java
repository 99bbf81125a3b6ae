// Stand-in for the web engine's extended view (a renderer that is not rebuilt here). It answers
// the calls of IWebViewU3 with the android.webkit.WebView that the engine's WebView hosts: pages,
// history, find, zoom and settings go to that view; what it has no counterpart for (plugins, the
// picture mode, list boxes of the engine's own widgets) is kept as state or left undone.
package com.MelvaLor.webkit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.graphics.Rect;
import android.net.http.SslCertificate;
import android.os.Bundle;
import android.os.Message;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;

import com.MelvaLor.Public.Interface.IDownloadListener;
import com.MelvaLor.Public.Interface.IHitTestResult;
import com.MelvaLor.Public.Interface.IPictureCountListener;
import com.MelvaLor.Public.Interface.IPictureInfoListener;
import com.MelvaLor.Public.Interface.IUCWebSettings;
import com.MelvaLor.Public.Interface.IWebBackForwardList;
import com.MelvaLor.Public.Interface.IWebBackForwardListClient;
import com.MelvaLor.Public.Interface.IWebHistoryItem;
import com.MelvaLor.Public.Interface.IWebViewIME;
import com.MelvaLor.Public.Interface.IWebViewU3;
import com.MelvaLor.Public.Interface.IWindowFeatures;
import com.MelvaLor.Public.Interface.WebChromeClient;
import com.MelvaLor.Public.Interface.WebViewClient;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.WeakHashMap;

/**
 * Each instance wraps the hosted engineView. The constructor builds the settings wrapper, zoom
 * controller and frame, installs PageEvents and ChromeEvents on engineView, and adds the view to a
 * weakly held set of live views. The static timer, memory and relayout helpers walk that set, and
 * destroy removes the view from it. Clients set through setWebViewClient and setWebChromeClient
 * are kept on zoomListener and reached only through those two adapters. Script injection, the
 * picture count, picture listeners and the history client are only called from onPageFinished and
 * doUpdateVisitedHistory. Many calls the hosted view has no counterpart for have empty bodies or
 * return false, null or an empty string.
 */
public abstract class WebViewEx extends WebView implements IWebViewU3 {
    private static final Set<WebViewEx> sLiveViews = Collections.newSetFromMap(new WeakHashMap<WebViewEx, Boolean>());
    private static boolean sInputZoomEnabled = true;

    /** Carries the engine's events to the clients. */
    final ZoomListener zoomListener = new ZoomListener(this);
    final ZoomController zoomController;
    final WebViewCore webViewCore = new WebViewCore(this);
    /** The bounds of the focused input in content coordinates, or null. */
    Rect inputBounds;
    int inputMarginLeft;
    int inputMarginRight;
    private IWebBackForwardListClient backForwardListClient;
    private FindListener findListener;
    private PictureListener pictureListener;
    private OnSoftKeyboardListener softKeyboardListener;
    private InjectJSListener injectJSListener;
    private int injectJSFlags;
    private IPictureInfoListener pictureInfoListener;
    private IPictureCountListener pictureCountListener;
    private String windowFeature;
    private int webViewType = WEB_VIEW_TYPE_NORMAL;
    private int activeLayoutStyle = 1;
    private Object currentItemData;
    private Object previousItemData;
    private Object nextItemData;
    private final UCWebSettings settings;
    private final Ime ime = new Ime();

    public WebViewEx(Context context) {
        super(context);
        settings = new UCWebSettings(engineView.getSettings());
        zoomController = new ZoomController(this, zoomListener);
        frame = new BrowserFrameEx(context, webViewCore, zoomListener, settings, new HashMap());
        engineView.setWebViewClient(new PageEvents());
        engineView.setWebChromeClient(new ChromeEvents());
        synchronized (sLiveViews) {
            sLiveViews.add(this);
        }
    }

    /** The engine's performance tests by name; the hosted renderer has none to run. */
    public static void handlePerformanceTests(String item) {
    }

    /** The engine's timers are global: pausing them through any live view pauses them all. */
    static void setAllTimersPaused(boolean paused) {
        synchronized (sLiveViews) {
            Iterator<WebViewEx> it = sLiveViews.iterator();
            if (it.hasNext()) {
                WebViewEx view = it.next();
                if (paused) {
                    view.pauseTimers();
                } else {
                    view.resumeTimers();
                }
            }
        }
    }

    /** Frees what every live view can spare; critical drops their caches too. */
    static void freeAllMemory(boolean critical) {
        synchronized (sLiveViews) {
            for (WebViewEx view : sLiveViews) {
                view.releaseCachedDataAvoidBeingKilled(critical);
            }
        }
    }

    static void relayoutAll() {
        synchronized (sLiveViews) {
            for (WebViewEx view : sLiveViews) {
                view.requestLayout();
            }
        }
    }

    static boolean isInputZoomEnabled() {
        return sInputZoomEnabled;
    }

    @Override
    public void destroy() {
        synchronized (sLiveViews) {
            sLiveViews.remove(this);
        }
        super.destroy();
    }

    // View declares these protected; IWebViewU3Override needs them public.

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    @Override
    public void onConfigurationChanged(android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
            int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    // ---- clients and listeners

    @Override
    public void setWebViewClient(WebViewClient client) {
        zoomListener.webViewClient = client;
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        zoomListener.webChromeClient = client;
    }

    /** Hands the hosted view's page events to the clients set on this view. */
    private final class PageEvents extends android.webkit.WebViewClient {
        @Override
        public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
            WebViewClient client = zoomListener.webViewClient;
            if (client != null) {
                client.onPageStarted(WebViewEx.this, url, favicon);
            }
        }

        @Override
        public void onPageFinished(android.webkit.WebView view, String url) {
            InjectJSListener inject = injectJSListener;
            String script = inject != null ? inject.getInjectJSContent(injectJSFlags) : null;
            if (script != null && script.length() > 0) {
                view.evaluateJavascript(script, null);
            }
            final IPictureCountListener counter = pictureCountListener;
            if (counter != null) {
                view.evaluateJavascript("document.images.length", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        try {
                            counter.onPictureCount(Integer.parseInt(value));
                        } catch (NumberFormatException ignored) {
                        }
                    }
                });
            }
            PictureListener pictures = pictureListener;
            if (pictures != null) {
                pictures.onNewPicture(WebViewEx.this, capturePicture());
            }
            WebViewClient client = zoomListener.webViewClient;
            if (client != null) {
                client.onPageFinished(WebViewEx.this, url);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
            WebViewClient client = zoomListener.webViewClient;
            return client != null && client.shouldOverrideUrlLoading(WebViewEx.this, url);
        }

        @Override
        public void onReceivedError(android.webkit.WebView view, int errorCode, String description, String failingUrl) {
            WebViewClient client = zoomListener.webViewClient;
            if (client != null) {
                client.onReceivedError(WebViewEx.this, errorCode, description, failingUrl);
            }
        }

        @Override
        public void onScaleChanged(android.webkit.WebView view, float oldScale, float newScale) {
            zoomListener.onScaleChanged(oldScale, newScale);
        }

        @Override
        public void doUpdateVisitedHistory(android.webkit.WebView view, String url, boolean isReload) {
            WebViewClient pageClient = zoomListener.webViewClient;
            if (pageClient != null) {
                pageClient.doUpdateVisitedHistory(WebViewEx.this, url, isReload);
            }
            IWebBackForwardListClient client = backForwardListClient;
            if (client != null) {
                WebBackForwardList list = view.copyBackForwardList();
                IWebHistoryItem item = BackForwardList.wrap(list.getCurrentItem());
                if (isReload) {
                    client.onIndexChanged(item, list.getCurrentIndex());
                } else {
                    client.onNewHistoryItem(item);
                }
            }
        }
    }

    /** Hands the hosted view's progress, title and icon to the chrome client set on this view. */
    private final class ChromeEvents extends android.webkit.WebChromeClient {
        @Override
        public void onProgressChanged(android.webkit.WebView view, int newProgress) {
            WebChromeClient client = zoomListener.webChromeClient;
            if (client != null) {
                client.onProgressChanged(WebViewEx.this, newProgress);
            }
        }

        @Override
        public void onReceivedTitle(android.webkit.WebView view, String title) {
            WebChromeClient client = zoomListener.webChromeClient;
            if (client != null) {
                client.onReceivedTitle(WebViewEx.this, title);
            }
        }

        @Override
        public void onReceivedIcon(android.webkit.WebView view, Bitmap icon) {
            WebChromeClient client = zoomListener.webChromeClient;
            if (client != null) {
                client.onReceivedIcon(WebViewEx.this, icon);
            }
        }

        /**
         * A page's file field: the chrome client picks the file, whose uri goes back to the page. The
         * chooser's type is the kind the field accepts: -1 pictures (image/...), 0 any file.
         */
        @Override
        public boolean onShowFileChooser(android.webkit.WebView view, final ValueCallback<android.net.Uri[]> files,
                FileChooserParams params) {
            WebChromeClient client = zoomListener.webChromeClient;
            if (client == null) {
                return false;
            }
            boolean pictures = params.getAcceptTypes().length > 0;
            for (String type : params.getAcceptTypes()) {
                pictures &= type.startsWith("image/");
            }
            client.openFileChooser(new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String uri) {
                    files.onReceiveValue(uri != null ? new android.net.Uri[] {android.net.Uri.parse(uri)} : null);
                }
            }, pictures ? -1 : 0, params.isCaptureEnabled(), WebViewEx.this);
            return true;
        }
    }

    @Override
    public WebChromeClient getWebChromeClient() {
        return zoomListener.webChromeClient;
    }

    @Override
    public void setDownloadListener(IDownloadListener listener) {
        zoomListener.downloadListener = listener;
        engineView.setDownloadListener(listener == null ? null : new android.webkit.DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                zoomListener.downloadListener.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
            }
        });
    }

    @Override
    public void setFindListener(FindListener listener) {
        findListener = listener;
        engineView.setFindListener(listener == null ? null : new android.webkit.WebView.FindListener() {
            @Override
            public void onFindResultReceived(int activeMatchOrdinal, int numberOfMatches, boolean isDoneCounting) {
                findListener.onFindResultReceived(activeMatchOrdinal, numberOfMatches, isDoneCounting);
            }
        });
    }

    @Override
    public void setPictureListener(PictureListener listener) {
        pictureListener = listener;
    }

    @Override
    public void setSoftKeyboardListener(OnSoftKeyboardListener listener) {
        softKeyboardListener = listener;
    }

    @Override
    public void setInjectJSListener(InjectJSListener listener, int flags) {
        injectJSListener = listener;
        injectJSFlags = flags;
    }

    @Override
    public void setWebBackForwardListClient(IWebBackForwardListClient client) {
        backForwardListClient = client;
    }

    @Override
    public void setPictureInfoListener(IPictureInfoListener listener, int w, int h) {
        pictureInfoListener = listener;
    }

    @Override
    public void setPictureCountListener(IPictureCountListener listener, int width, int height, int count) {
        pictureCountListener = listener;
    }

    // ---- loading and history

    @Override
    public void loadUrl(String url) {
        engineView.loadUrl(url);
    }

    @Override
    public void loadUrl(String url, Map extraHeaders) {
        engineView.loadUrl(url, extraHeaders);
    }

    @Override
    public void loadData(String data, String mimeType, String encoding) {
        engineView.loadData(data, mimeType, encoding);
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        engineView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    @Override
    public void postUrl(String url, byte[] postData) {
        engineView.postUrl(url, postData);
    }

    /** Posts the form's fields url-encoded; postData, when given, is sent as it is. */
    @Override
    public void postDataWithForm(String url, String postData, Vector formKeyList, Vector formValueList) {
        StringBuilder body = new StringBuilder();
        if (postData != null) {
            body.append(postData);
        } else if (formKeyList != null && formValueList != null) {
            try {
                for (int i = 0; i < formKeyList.size() && i < formValueList.size(); i++) {
                    if (body.length() > 0) {
                        body.append('&');
                    }
                    body.append(URLEncoder.encode(String.valueOf(formKeyList.get(i)), "UTF-8")).append('=')
                            .append(URLEncoder.encode(String.valueOf(formValueList.get(i)), "UTF-8"));
                }
            } catch (UnsupportedEncodingException ignored) {
            }
        }
        engineView.postUrl(url, body.toString().getBytes());
    }

    @Override
    public void loadRequest(String url, String method, Map headers, Map requestParams, Map extraParams, byte[] postData) {
        if ("POST".equalsIgnoreCase(method)) {
            engineView.postUrl(url, postData != null ? postData : new byte[0]);
        } else {
            engineView.loadUrl(url, headers != null ? headers : new HashMap());
        }
    }

    @Override
    public void loadNetErrInfoPage(String urlInfo) {
        engineView.loadDataWithBaseURL(null, "<pre>" + android.text.TextUtils.htmlEncode(urlInfo) + "</pre>",
                "text/html", "UTF-8", null);
    }

    @Override
    public void reload() {
        engineView.reload();
    }

    @Override
    public void stopLoading() {
        engineView.stopLoading();
    }

    @Override
    public boolean canGoBack() {
        return engineView.canGoBack();
    }

    @Override
    public boolean canGoForward() {
        return engineView.canGoForward();
    }

    @Override
    public boolean canGoBackOrForward(int steps) {
        return engineView.canGoBackOrForward(steps);
    }

    @Override
    public void goBack() {
        engineView.goBack();
    }

    @Override
    public void goForward() {
        engineView.goForward();
    }

    @Override
    public void goBackOrForward(int steps) {
        engineView.goBackOrForward(steps);
    }

    @Override
    public boolean handleBackKeyPressed() {
        if (engineView.canGoBack()) {
            engineView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public boolean canGoPrereadPage() {
        return false;
    }

    @Override
    public void clearHistory() {
        engineView.clearHistory();
    }

    @Override
    public void clearBackForwardList() {
        engineView.clearHistory();
    }

    @Override
    public IWebBackForwardList copyBackForwardList() {
        return new BackForwardList(engineView.copyBackForwardList());
    }

    @Override
    public IWebBackForwardList saveState(Bundle outState) {
        WebBackForwardList list = engineView.saveState(outState);
        return list == null ? null : new BackForwardList(list);
    }

    @Override
    public IWebBackForwardList restoreState(Bundle inState) {
        WebBackForwardList list = engineView.restoreState(inState);
        return list == null ? null : new BackForwardList(list);
    }

    @Override
    public String getBackUrl() {
        return itemUrl(-1);
    }

    @Override
    public String getForwardUrl() {
        return itemUrl(1);
    }

    private String itemUrl(int step) {
        WebBackForwardList list = engineView.copyBackForwardList();
        int index = list.getCurrentIndex() + step;
        return index >= 0 && index < list.getSize() ? list.getItemAtIndex(index).getUrl() : null;
    }

    @Override
    public String getUrl() {
        return engineView.getUrl();
    }

    @Override
    public String getOriginalUrl() {
        return engineView.getOriginalUrl();
    }

    @Override
    public String getTitle() {
        return engineView.getTitle();
    }

    @Override
    public Bitmap getFavicon() {
        return engineView.getFavicon();
    }

    @Override
    public int getProgress() {
        return engineView.getProgress();
    }

    @Override
    public String getPageEncoding() {
        return engineView.getSettings().getDefaultTextEncodingName();
    }

    @Override
    public int getPageSize() {
        return engineView.getContentHeight();
    }

    // ---- per-page data kept for the shell

    @Override
    public void setCurrentItemCustomData(Object arg) {
        currentItemData = arg;
    }

    @Override
    public Object getCurrentItemCustomData() {
        return currentItemData;
    }

    @Override
    public void setPreviousItemCustomData(Object arg) {
        previousItemData = arg;
    }

    @Override
    public Object getPreviousItemCustomData() {
        return previousItemData;
    }

    @Override
    public void setNextItemCustomData(Object arg) {
        nextItemData = arg;
    }

    @Override
    public Object getNextItemCustomData() {
        return nextItemData;
    }

    @Override
    public void setWindowFeature(String windowFeature, String windowID) {
        this.windowFeature = windowFeature;
    }

    @Override
    public IWindowFeatures getWindowFeatures() {
        return new IWindowFeatures() {
            @Override
            public String getUrl() {
                return windowFeature;
            }
        };
    }

    @Override
    public void setWebViewType(int webViewType) {
        this.webViewType = webViewType;
    }

    @Override
    public int getWebViewType() {
        return webViewType;
    }

    @Override
    public int getActiveLayoutStyle() {
        return activeLayoutStyle;
    }

    @Override
    public boolean isMobileType() {
        return !engineView.getSettings().getUseWideViewPort();
    }

    @Override
    public boolean isVisible() {
        return getVisibility() == View.VISIBLE;
    }

    @Override
    public void setPrivateBrowsing(boolean b) {
        engineView.getSettings().setCacheMode(b ? WebSettings.LOAD_NO_CACHE : WebSettings.LOAD_DEFAULT);
    }

    @Override
    public IUCWebSettings getSettings() {
        return settings;
    }

    @Override
    public IWebViewIME getIME() {
        return ime;
    }

    // ---- zoom, scroll and find

    @Override
    public boolean zoomIn() {
        return engineView.zoomIn();
    }

    @Override
    public boolean zoomOut() {
        return engineView.zoomOut();
    }

    @Override
    public boolean canZoomIn() {
        return engineView.canZoomIn();
    }

    @Override
    public boolean canZoomOut() {
        return engineView.canZoomOut();
    }

    @Override
    public void invokeZoomPicker() {
        engineView.invokeZoomPicker();
    }

    @Override
    public float getScale() {
        return engineView.getScale();
    }

    @Override
    public void setInitialScale(int scaleInPercent) {
        engineView.setInitialScale(scaleInPercent);
    }

    @Override
    public View getZoomControls() {
        return null;
    }

    @Override
    public boolean pageDown(boolean bottom, boolean invokePageDown) {
        return engineView.pageDown(bottom);
    }

    @Override
    public boolean pageUp(boolean top, boolean invokePageUp) {
        return engineView.pageUp(top);
    }

    @Override
    public void flingScroll(int vx, int vy) {
        engineView.flingScroll(vx, vy);
    }

    @Override
    public boolean overlayHorizontalScrollbar() {
        return engineView.overlayHorizontalScrollbar();
    }

    @Override
    public boolean overlayVerticalScrollbar() {
        return engineView.overlayVerticalScrollbar();
    }

    @Override
    public void setHorizontalScrollbarOverlay(boolean overlay) {
        engineView.setHorizontalScrollbarOverlay(overlay);
    }

    @Override
    public void setVerticalScrollbarOverlay(boolean overlay) {
        engineView.setVerticalScrollbarOverlay(overlay);
    }

    @Override
    public int computeHorizontalScrollOffset() {
        return super.computeHorizontalScrollOffset();
    }

    @Override
    public int computeHorizontalScrollRange() {
        return super.computeHorizontalScrollRange();
    }

    @Override
    public int computeVerticalScrollExtent() {
        return super.computeVerticalScrollExtent();
    }

    @Override
    public int computeVerticalScrollOffset() {
        return super.computeVerticalScrollOffset();
    }

    @Override
    public int computeVerticalScrollRange() {
        return super.computeVerticalScrollRange();
    }

    @Override
    public int findAll(String text) {
        return engineView.findAll(text);
    }

    @Override
    public void findAllAsync(String text) {
        engineView.findAllAsync(text);
    }

    @Override
    public void findNext(boolean forward) {
        engineView.findNext(forward);
    }

    @Override
    public void clearMatches() {
        engineView.clearMatches();
    }

    // ---- scripts, caches, timers

    @Override
    public void evaluateJavascript(String script, ValueCallback resultCallback) {
        engineView.evaluateJavascript(script, resultCallback);
    }

    @Override
    public void addJavascriptInterface(Object object, String name) {
        engineView.addJavascriptInterface(object, name);
    }

    @Override
    public void removeJavascriptInterface(String name) {
        engineView.removeJavascriptInterface(name);
    }

    @Override
    public void clearCache(boolean includeDiskFiles) {
        engineView.clearCache(includeDiskFiles);
    }

    @Override
    public void clearXhtmlCache(String url) {
        engineView.clearCache(false);
    }

    @Override
    public void clearFormData() {
        engineView.clearFormData();
    }

    @Override
    public void clearSslPreferences() {
        engineView.clearSslPreferences();
    }

    @Override
    public void clearView() {
        engineView.loadUrl("about:blank");
    }

    @Override
    public void freeMemory() {
        engineView.freeMemory();
    }

    @Override
    public void releaseCachedDataAvoidBeingKilled(boolean lowMemory) {
        if (lowMemory) {
            engineView.clearCache(false);
        }
        engineView.freeMemory();
    }

    @Override
    public void onPause() {
        engineView.onPause();
    }

    @Override
    public void onResume() {
        engineView.onResume();
    }

    @Override
    public void pauseTimers() {
        engineView.pauseTimers();
    }

    @Override
    public void resumeTimers() {
        engineView.resumeTimers();
    }

    @Override
    public void onForegroundChanged(boolean inForeground) {
        if (inForeground) {
            engineView.onResume();
        } else {
            engineView.onPause();
        }
    }

    @Override
    public void setNetworkAvailable(boolean networkUp) {
        engineView.setNetworkAvailable(networkUp);
    }

    @Override
    public void saveSessionCookie() {
        android.webkit.CookieManager.getInstance().flush();
    }

    // ---- certificates and passwords

    @Override
    public SslCertificate getCertificate() {
        return engineView.getCertificate();
    }

    @Override
    public void setCertificate(SslCertificate certificate) {
        engineView.setCertificate(certificate);
    }

    @Override
    public String getHttpsRemoteCertificate(String host) {
        SslCertificate certificate = engineView.getCertificate();
        return certificate != null && engineView.getUrl() != null && engineView.getUrl().contains(host)
                ? certificate.toString() : null;
    }

    @Override
    public String[] getHttpAuthUsernamePassword(String host, String realm) {
        return android.webkit.WebViewDatabase.getInstance(getContext()).getHttpAuthUsernamePassword(host, realm);
    }

    @Override
    public void setHttpAuthUsernamePassword(String host, String realm, String userName, String pwd) {
        android.webkit.WebViewDatabase.getInstance(getContext()).setHttpAuthUsernamePassword(host, realm, userName, pwd);
    }

    @Override
    public void savePassword(String host, String username, String password) {
        setHttpAuthUsernamePassword(host, "", username, password);
    }

    // ---- hit test, focus node, images

    @Override
    public IHitTestResult getHitTestResult() {
        final android.webkit.WebView.HitTestResult result = engineView.getHitTestResult();
        return new IHitTestResult() {
            @Override
            public int getType() {
                return result.getType();
            }

            @Override
            public String getExtra() {
                return result.getExtra();
            }
        };
    }

    @Override
    public String getFocusedNodeLinkUrl() {
        android.webkit.WebView.HitTestResult result = engineView.getHitTestResult();
        int type = result.getType();
        return type == android.webkit.WebView.HitTestResult.SRC_ANCHOR_TYPE
                || type == android.webkit.WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE ? result.getExtra() : null;
    }

    @Override
    public String getFocusedNodeImageUrl() {
        android.webkit.WebView.HitTestResult result = engineView.getHitTestResult();
        int type = result.getType();
        return type == android.webkit.WebView.HitTestResult.IMAGE_TYPE
                || type == android.webkit.WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE ? result.getExtra() : null;
    }

    @Override
    public String getFocusedNodeAnchorText() {
        return null;
    }

    @Override
    public void requestImageRef(Message msg) {
        engineView.requestImageRef(msg);
    }

    @Override
    public void requestFocusNodeHref(Message msg) {
        engineView.requestFocusNodeHref(msg);
    }

    @Override
    public void documentHasImages(Message response) {
        engineView.documentHasImages(response);
    }

    @Override
    public Picture capturePicture() {
        Picture picture = new Picture();
        Canvas canvas = picture.beginRecording(Math.max(1, engineView.getWidth()), Math.max(1, engineView.getHeight()));
        engineView.draw(canvas);
        picture.endRecording();
        return picture;
    }

    @Override
    public boolean drawCurrentPreview(Rect src, Rect dst, Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        Canvas canvas = new Canvas(bitmap);
        if (dst != null && src != null && src.width() > 0 && src.height() > 0) {
            canvas.translate(dst.left, dst.top);
            canvas.scale((float) dst.width() / src.width(), (float) dst.height() / src.height());
            canvas.translate(-src.left, -src.top);
        }
        engineView.draw(canvas);
        return true;
    }

    @Override
    public boolean drawCurrentPreview(Rect rct, Rect dst, Bitmap bitmap, boolean isHTALKeyUp, int steps) {
        return drawCurrentPreview(rct, dst, bitmap);
    }

    @Override
    public boolean requestBackOrForwardPreview(int steps, boolean page, boolean forward, Rect size, Bitmap bitmap) {
        return false;
    }

    @Override
    public void removeRequestBackOrForwardPreviewMessage() {
    }

    @Override
    public boolean savePicture(Bundle bundle, File dest) {
        return false;
    }

    @Override
    public boolean restorePicture(Bundle bundle, File dest) {
        return false;
    }

    @Override
    public void savePage(String directory, String fileName, int fileType, int flags) {
        engineView.saveWebArchive(new File(directory, fileName).getPath());
    }

    @Override
    public void savePageToDiskCache() {
    }

    @Override
    public void savePagePicture(String path, String fileName, int fileType) {
    }

    @Override
    public void savePagePicture(String path, String fileName, String url, int fileType) {
    }

    @Override
    public void saveAllPictureOfPictureMode(String path) {
    }

    // ---- input and selection

    @Override
    public void hideSoftKeyboard() {
        ime.hideSoftKeyboard();
    }

    @Override
    public void paste(String text) {
        ime.setText(text);
    }

    @Override
    public String getSelection() {
        return "";
    }

    @Override
    public boolean selectText() {
        return false;
    }

    @Override
    public void selectAll() {
    }

    @Override
    public void selectionDone() {
    }

    @Override
    public void expandSelection() {
    }

    @Override
    public void emulateShiftHeld() {
    }

    @Override
    public boolean setEditorContent(String selection) {
        return false;
    }

    @Override
    public boolean setEditorContent(double val) {
        return false;
    }

    @Override
    public void notifyGetEditorContent() {
    }

    @Override
    public void moveCursorToTextInput(int caseType) {
    }

    @Override
    public void resetCalcSipHeightStatus() {
    }

    @Override
    public void setInputEnhanceControllerHeight(int height) {
    }

    @Override
    public void setMapTrackballToArrowKeys(boolean setMap) {
    }

    @Override
    public void onSingleListBoxSelected(int position) {
    }

    @Override
    public void onMultiListBoxSelected(int menuId, SparseBooleanArray sparseBooleanArray) {
    }

    @Override
    public void onListBoxCancel() {
    }

    @Override
    public boolean shouldCaptureTouchEvent() {
        return false;
    }

    @Override
    public boolean shouldShellIgnoreThisTouchEvent() {
        return false;
    }

    @Override
    public void cancelMultiTouchEventHandling() {
    }

    // ---- the engine's own features, which the hosted view lacks

    @Override
    public void didAnimationRebound() {
    }

    @Override
    public void requestAllIcons() {
    }

    @Override
    public void downloadWebAppIcon() {
    }

    @Override
    public void checkPluginEnableStatusCallBack(String msg, int code) {
    }

    @Override
    public void enablePluginCallBack(String msg, int code) {
    }

    @Override
    public void downloadInstallPluginCallBack(String msg, int code) {
    }

    @Override
    public void verifyPluginCallBack(boolean verified, String pluginKey, int code, String msg) {
    }

    @Override
    public void refreshPlugins(boolean scrollback) {
    }

    @Override
    public void showPluginAds(Vector ads) {
    }

    @Override
    public void playPotentialFlashVideoCallback(int resultCode, int videoId) {
    }

    @Override
    public void requestShowPreviousPicture() {
    }

    @Override
    public void requestShowNextPicture(boolean upToDown) {
    }

    @Override
    public void loadAndShowPicture(String picUrl) {
    }

    @Override
    public void onExitPictureMode() {
    }

    @Override
    public void requestPictureByUrl(String picUrl) {
    }

    @Override
    public void saveFormDataCallBack(boolean isSucc) {
    }

    @Override
    public void scheduleV8ExecutionTermination() {
    }

    @Override
    public void setEmbeddedTitleBar(View titleBar) {
        setTitleBar(titleBar);
    }

    @Override
    public void visibleRectChanged() {
    }

    @Override
    public void pageFlippingStart(boolean startFlipWorker) {
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
    }

    @Override
    public void setSnapScreenPainting(boolean b) {
    }

    @Override
    public void onWindowCovered() {
    }

    @Override
    public void onWindowUncovered() {
    }

    @Override
    public void UpdateVisitedLink(String url) {
    }

    @Override
    public void onSettingsChange(String settings) {
    }

    @Override
    public void onContextMenuExpand(boolean isMenuStrip) {
    }

    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
    }

    @Override
    public void notifyShellStatus(int id, Object data) {
    }

    @Override
    public void exitMultiWindowMode() {
    }

    @Override
    public void enterMultiWindowMode() {
    }

    @Override
    public void getWebContent() {
    }

    @Override
    public void debugDump() {
    }

    // ---- what the engine's focus zoom asks of the view

    WebViewCore.WebKitHitTest getLastHitTest() {
        return webViewCore.lastHitTest;
    }

    /** Tells the core where the focused input's caret is shown (type as zoomToFocus has it). */
    void notifyFocusPosition(int x, int y, int type, int bottom) {
        webViewCore.focusX = x;
        webViewCore.focusY = y;
        webViewCore.visibleBottom = bottom;
    }

    void scrollToPosition(int x, int y, boolean animate, int duration) {
        updateScrollCoordinates(x, y);
    }

    boolean isZoomDisabled() {
        return !engineView.getSettings().supportZoom();
    }

    int getTopBarHeight() {
        return getTitleHeight();
    }

    // ---- helpers

    /** The soft keyboard of the page's inputs. */
    private final class Ime implements IWebViewIME {
        @Override
        public void setText(String text) {
            if (text != null) {
                engineView.evaluateJavascript("(function(t){var e=document.activeElement;if(e&&'value' in e){e.value=t;}})("
                        + org.json.JSONObject.quote(text) + ")", null);
            }
        }

        @Override
        public void hideSoftKeyboard() {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getWindowToken(), 0);
            }
            if (softKeyboardListener != null) {
                softKeyboardListener.onHideInput();
            }
        }

        @Override
        public void selectInputMethod() {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showInputMethodPicker();
            }
        }
    }

    /** IWebBackForwardList over a copy of the hosted view's list. */
    private static final class BackForwardList implements IWebBackForwardList {
        private final WebBackForwardList list;

        BackForwardList(WebBackForwardList list) {
            this.list = list;
        }

        @Override
        public IWebHistoryItem getCurrentItem() {
            return wrap(list.getCurrentItem());
        }

        @Override
        public int getCurrentIndex() {
            return list.getCurrentIndex();
        }

        @Override
        public IWebHistoryItem getItemAtIndex(int index) {
            return wrap(list.getItemAtIndex(index));
        }

        @Override
        public int getSize() {
            return list.getSize();
        }

        private static IWebHistoryItem wrap(final WebHistoryItem item) {
            if (item == null) {
                return null;
            }
            return new IWebHistoryItem() {
                @Override
                public String getUrl() {
                    return item.getUrl();
                }

                @Override
                public String getOriginalUrl() {
                    return item.getOriginalUrl();
                }

                @Override
                public String getTitle() {
                    return item.getTitle();
                }

                @Override
                public Bitmap getFavicon() {
                    return item.getFavicon();
                }
            };
        }
    }
}
