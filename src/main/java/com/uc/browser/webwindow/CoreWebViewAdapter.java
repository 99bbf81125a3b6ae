/*
 * Wraps one engine web view and answers the ShellWebView calls mostly by forwarding them, turning
 * engine types such as hit results, back-forward lists and download listeners into the shell's
 * wrappers. Page and chrome events reach the window only through the inner Client and Chrome
 * objects, which setWebViewClient and setWebChromeClient install and which read the listener
 * fields anew on each event. Tasks queued with addTask wait for the next page finish and then run
 * once. URL loads go first through the WebViewCallback set by setListener, which can stop them.
 */
package com.uc.browser.webwindow;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;

import com.MelvaLor.Public.Interface.IDownloadListener;
import com.MelvaLor.Public.Interface.IHitTestResult;
import com.MelvaLor.Public.Interface.IMediaControllerListener;
import com.MelvaLor.Public.Interface.IWaitMediaPlayerConfirmCallback;
import com.MelvaLor.Public.Interface.IWebBackForwardList;
import com.MelvaLor.Public.Interface.IWebBackForwardListClient;
import com.MelvaLor.Public.Interface.IWebViewU3;
import com.MelvaLor.Public.Interface.IWebViewU3Called;
import com.MelvaLor.Public.Interface.WebChromeClient;
import com.MelvaLor.Public.Interface.WebViewClient;
import com.MelvaLor.Row.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Presents the engine's web view (IWebViewU3) through ShellWebView, and hands the engine's
 * client callbacks on to the window's WebViewListener and ChromeClientCallback. Calls that the
 * engine's view has no counterpart for keep WebViewAdapter's answers.
 */
public final class CoreWebViewAdapter implements ShellWebView {
    /**
     * Every call is forwarded to this view; it is also cast to View for layout, id, redraw and
     * parent checks, so it must be an Android View.
     */
    private final IWebViewU3 webView;
    /**
     * Set by setWebViewClient; Client checks it for null on every event.
     */
    private WebViewListener listener;
    private ChromeClientCallback chromeListener;
    /**
     * Set by setListener and read by handleUrlLoading; while it is null no URL is taken over.
     */
    private WebViewCallback urlListener;
    /**
     * Set only by destroy and never reset, so isDestroyed and isClosed stay true afterwards.
     */
    private boolean destroyed;
    /**
     * Tasks waiting for the next page finish; onPageFinished empties it, so each task runs at most
     * once.
     */
    private final ArrayList<PageTask> pageTasks = new ArrayList<PageTask>();

    public CoreWebViewAdapter(IWebViewU3 webView) {
        this.webView = webView;
    }

    /** The engine's page events, handed to the window's listener. */
    private final class Client extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(IWebViewU3 view, String url) {
            // With no listener this returns false and the engine loads the URL itself.
            return listener != null && listener.shouldOverrideUrlLoading(CoreWebViewAdapter.this, url);
        }

        @Override
        public void onPageStarted(IWebViewU3 view, String url, Bitmap favicon) {
            // onLoadStart is always called before onPageStarted for the same page.
            if (listener != null) {
                listener.onLoadStart();
                listener.onPageStarted(CoreWebViewAdapter.this, url, favicon);
            }
        }

        @Override
        public void onPageFinished(IWebViewU3 view, String url) {
            // The order is page finished, then page info with the engine's current title, then
            // load end.
            if (listener != null) {
                listener.onPageFinished(CoreWebViewAdapter.this, url);
                listener.onReceivedPageInfo(CoreWebViewAdapter.this, url, view.getTitle());
                listener.onLoadEnd();
            }
            // The list is copied and cleared before anything runs, so a task that calls addTask
            // queues for the following page instead of changing the list while it is iterated.
            ArrayList<PageTask> due = new ArrayList<PageTask>(pageTasks);
            pageTasks.clear();
            for (PageTask task : due) {
                // Queued tasks run whether or not a listener is set.
                task.run(CoreWebViewAdapter.this);
            }
        }

        @Override
        public void onReceivedError(IWebViewU3 view, int errorCode, String description, String failingUrl) {
            if (listener != null) {
                listener.onReceivedError(CoreWebViewAdapter.this, errorCode, description, failingUrl);
            }
        }

        @Override
        public void doUpdateVisitedHistory(IWebViewU3 view, String url, boolean isReload) {
            if (listener != null) {
                listener.onUpdateHistory(CoreWebViewAdapter.this, url, isReload);
            }
        }

        @Override
        public void onScaleChanged(IWebViewU3 view, float oldScale, float newScale) {
            // Only the fact of a change is passed on; the old and new scale values go no further.
            if (listener != null) {
                listener.onScaleChanged();
            }
        }

        /** The controllers that watch the windows (UploadInterceptor) may take a page's upload over. */
        @Override
        public boolean shouldInterceptUpload(IWebViewU3 view, String url, String referer, Map header, byte[][] body,
                String[] filePaths) {
            // The shared registry list is locked while it is walked, so code that also locks it
            // cannot add or remove windows mid-loop.
            List windows = WindowRegistry.getInstance().windows;
            synchronized (windows) {
                // The first interceptor that returns true wins and later ones are not asked; with
                // none, this returns false and the engine handles the upload.
                for (Object watcher : windows) {
                    if (watcher instanceof UploadInterceptor
                            && ((UploadInterceptor) watcher).shouldInterceptUpload(view, url, referer, header, body, filePaths)) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /** The engine's progress, title and window events, handed to the window's chrome listener. */
    private final class Chrome extends WebChromeClient {
        @Override
        public void onProgressChanged(IWebViewU3 view, int newProgress) {
            if (chromeListener != null) {
                chromeListener.setProgress(newProgress);
            }
        }

        /** The main frame's loading state (2 its document ready, 3 its load ended), for the window's listener. */
        @Override
        public void onLoadStatisticInformation(int state, int phase, int errorCode, double loadTime, int statusCode) {
            if (chromeListener != null) {
                // Only state, phase and load time are passed; the first and last arguments are
                // always 0, and the error and status codes go no further.
                chromeListener.onLoadingStateChanged(0, state, phase, loadTime, 0);
            }
        }

        @Override
        public void onReceivedTitle(IWebViewU3 view, String title) {
            // The title goes to the chrome listener's history update, while the window's listener
            // gets the engine's current URL with false as its flag.
            if (chromeListener != null) {
                chromeListener.onUpdateVisitedHistory(CoreWebViewAdapter.this, title);
            }
            if (listener != null) {
                listener.onReceivedTitle(CoreWebViewAdapter.this, view.getUrl(), false);
            }
        }

        @Override
        public void onCloseWindow(IWebViewU3 window) {
            if (chromeListener != null) {
                chromeListener.onCloseWindow(CoreWebViewAdapter.this);
            }
        }

        /** The window's file chooser answers the page's file field (type: what kind of file). */
        @Override
        public void openFileChooser(final android.webkit.ValueCallback<String> uploadFile, int type,
                boolean captureOrMultipleSelection, IWebViewU3 view) {
            // With no chrome listener the page's callback is answered with null at once, so the
            // request still gets a reply.
            if (chromeListener == null) {
                uploadFile.onReceiveValue(null);
                return;
            }
            // The page's file type is passed on unchanged, with false as the last argument.
            chromeListener.onRequest(new LoadRequest() {
                @Override
                public void onResult(int code, Object result) {
                    // Only code 0 with a non-null result yields its string form; for example,
                    // onResult(0, path) passes the path text, while onResult(1, path) or
                    // onResult(0, null) passes null.
                    uploadFile.onReceiveValue(code == 0 && result != null ? result.toString() : null);
                }

                @Override
                public boolean supportsNetDisk() {
                    return false;
                }
            }, type, false);
        }

        /** A page's video plays in the browser's player. */
        @Override
        public void playPotentialFlashVideo(IWebViewU3 view, String videoUrl, String posterUrl, int videoDuration) {
            if (chromeListener != null) {
                // The page URL and title are read from the engine view at the moment the video is
                // reported.
                chromeListener.onPlayVideo(view.getUrl(), videoUrl, view.getTitle());
            }
        }

        @Override
        public View getVideoLoadingProgressView() {
            // This is null when no chrome listener is set, and getMediaController below answers
            // the same way.
            return chromeListener != null ? chromeListener.getVideoLoadingProgressView() : null;
        }

        @Override
        public IMediaControllerListener getMediaController(boolean bAudio) {
            return chromeListener != null ? chromeListener.getMediaControllerListener(bAudio) : null;
        }

        @Override
        public boolean onWaitMediaPlayerConfirm(IWaitMediaPlayerConfirmCallback callback) {
            // Returns false when no chrome listener is set.
            return chromeListener != null && chromeListener.onWaitMediaPlayerConfirm(callback);
        }
    }

    @Override
    public final void addJavascriptInterface(Object object, String name) {
        this.webView.addJavascriptInterface(object, name);
    }

    @Override
    public final boolean canGoBack() {
        return this.webView.canGoBack();
    }

    @Override
    public final boolean canGoBackOrForward(int steps) {
        return this.webView.canGoBackOrForward(steps);
    }

    @Override
    public final boolean canGoForward() {
        return this.webView.canGoForward();
    }

    @Override
    public final void clearHistory() {
        this.webView.clearHistory();
    }

    @Override
    public final void clearMatches() {
        this.webView.clearMatches();
    }

    @Override
    public final void clearFormData() {
        this.webView.clearFormData();
    }

    @Override
    public final BackForwardListWrapper getBackForwardList() {
        // A new wrapper is made on every call, around whatever copyBackForwardList returns.
        return new BackForwardListWrapper(this.webView.copyBackForwardList());
    }

    @Override
    public final void destroy() {
        // The flag is set before the engine view is destroyed, so isDestroyed reads true even if
        // the engine call throws.
        this.destroyed = true;
        this.webView.destroy();
    }

    @Override
    public final int findAllMatches(String text) {
        return this.webView.findAll(text);
    }

    @Override
    public final void findNext(boolean forward) {
        this.webView.findNext(forward);
    }

    @Override
    public final int getContentHeight() {
        return this.webView.getContentHeight();
    }

    @Override
    public final HitTestResultApi getHitTestResult() {
        final IHitTestResult result = this.webView.getHitTestResult();
        return new HitTestResultApi() {
            @Override
            public int getType() {
                // The engine result is fetched once, when getHitTestResult runs, not on each
                // getter; a null result reads as UNKNOWN_TYPE (0) with a null extra.
                return result != null ? result.getType() : android.webkit.WebView.HitTestResult.UNKNOWN_TYPE;
            }

            @Override
            public String getExtra() {
                return result != null ? result.getExtra() : null;
            }
        };
    }

    @Override
    public final String getOriginalUrl() {
        return this.webView.getOriginalUrl();
    }

    @Override
    public final float getScale() {
        return this.webView.getScale();
    }

    /** The engine's settings are IUCWebSettings, not the platform's. */
    @Override
    public final WebSettingsWrapper getSettings() {
        // Always null, so callers must cope with a missing settings wrapper.
        return null;
    }

    @Override
    public final String getTitle() {
        return this.webView.getTitle();
    }

    @Override
    public final View getView() {
        return (View) this.webView;
    }

    @Override
    public final void addTask(PageTask task) {
        // Null tasks are dropped. Others run on the next onPageFinished, which arrives only while
        // a Client is installed, that is, after setWebViewClient with a non-null listener.
        if (task != null) {
            this.pageTasks.add(task);
        }
    }

    @Override
    public final void reloadImage(String url) {
        // Sets the src of each page image whose src equals url to empty and then back, so the page
        // fetches it again; the url passes through WebViewAdapter.quote before it is spliced into
        // the script.
        runScript("(function(u){var s=document.images;for(var i=0;i<s.length;i++){if(s[i].src==u){s[i].src='';s[i].src=u;}}})("
                + WebViewAdapter.quote(url) + ")");
    }

    @Override
    public final void exitSelection() {
        this.webView.selectionDone();
    }

    @Override
    public final String getUrl() {
        return this.webView.getUrl();
    }

    @Override
    public final void goBack() {
        this.webView.goBack();
    }

    @Override
    public final void goForward() {
        this.webView.goForward();
    }

    @Override
    public final void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        this.webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    @Override
    public final void loadUrl(String url) {
        // The listener decides first, as WebViewAdapter does.
        if (!handleUrlLoading(this, url)) {
            // Reached only when handleUrlLoading returns false, which includes the case where no
            // callback is set.
            this.webView.loadUrl(url);
        }
    }

    @Override
    public final void pauseTimers() {
        this.webView.pauseTimers();
    }

    @Override
    public final boolean pageDown(boolean bottom) {
        // The engine's second argument is always false, here and in pageUp.
        return this.webView.pageDown(bottom, false);
    }

    @Override
    public final boolean pageUp(boolean top) {
        return this.webView.pageUp(top, false);
    }

    @Override
    public final void postUrl(String url, byte[] postData) {
        this.webView.postUrl(url, postData);
    }

    @Override
    public final void reload() {
        this.webView.reload();
    }

    @Override
    public final BackForwardListWrapper restoreState(Bundle inState) {
        IWebBackForwardList list = this.webView.restoreState(inState);
        // A null engine list stays null rather than becoming an empty wrapper; saveState does the
        // same.
        return list != null ? new BackForwardListWrapper(list) : null;
    }

    @Override
    public final void resumeTimers() {
        this.webView.resumeTimers();
    }

    @Override
    public final BackForwardListWrapper saveState(Bundle outState) {
        IWebBackForwardList list = this.webView.saveState(outState);
        return list != null ? new BackForwardListWrapper(list) : null;
    }

    @Override
    public final void setDownloadListener(final DownloadCallback listener) {
        // A null callback clears the engine's listener; otherwise each download start is passed on
        // with all five values.
        this.webView.setDownloadListener(listener == null ? null : new IDownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                listener.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
            }
        });
    }

    @Override
    public final void setNetworkAvailable(boolean networkAvailable) {
        this.webView.setNetworkAvailable(networkAvailable);
    }

    @Override
    public final void setWebChromeClient(ChromeClientCallback listener) {
        this.chromeListener = listener;
        // A non-null listener gets a fresh Chrome, and null clears the engine's chrome client, so
        // chrome events stop entirely.
        this.webView.setWebChromeClient(listener != null ? new Chrome() : null);
    }

    @Override
    public final void setWebViewClient(WebViewListener listener) {
        this.listener = listener;
        // A null listener removes the engine client, so queued tasks wait until a listener is set
        // again and a page finishes.
        this.webView.setWebViewClient(listener != null ? new Client() : null);
    }

    @Override
    public final boolean handleUrlLoading(ShellWebView webView, String url) {
        // Used by both loadUrl and interceptUrl; with no callback set it returns false.
        return this.urlListener != null && this.urlListener.shouldOverrideUrlLoading(webView, url);
    }

    @Override
    public final void onResumeEvent() {
        this.webView.onResume();
    }

    @Override
    public final void onPauseEvent() {
        this.webView.onPause();
    }

    @Override
    public final void onTrimMemory() {
        this.webView.freeMemory();
    }

    @Override
    public final boolean isLoading() {
        // Any progress below 100 counts as loading, so 99 is loading and 100 is not.
        return this.webView.getProgress() < 100;
    }

    @Override
    public final void stopLoading() {
        this.webView.stopLoading();
    }

    @Override
    public final boolean zoomIn() {
        return this.webView.zoomIn();
    }

    @Override
    public final boolean zoomOut() {
        return this.webView.zoomOut();
    }

    @Override
    public final void setListener(WebViewCallback lis) {
        this.urlListener = lis;
    }

    @Override
    public final void setLayoutParams(ViewGroup.LayoutParams params) {
        this.webView.setLayoutParams(params);
    }

    @Override
    public final void hideTitleBar() {
        // Removes the engine's embedded title bar by setting it to null.
        this.webView.setEmbeddedTitleBar(null);
    }

    @Override
    public final void showTitleBar() {
    }

    @Override
    public final int getScrollOffset() {
        // The theme is fetched first, then the address bar height is negated and cast, which
        // truncates toward zero; for example, a 48.5 px bar gives -48.
        ThemeManager.getInstance().getTheme();
        return (int) -ThemeResources.getDimension(R.dimen.address_bar_height);
    }

    @Override
    public final boolean canForward() {
        return this.webView.canGoForward();
    }

    @Override
    public final void setBackForwardClient(IWebBackForwardListClient client) {
        this.webView.setWebBackForwardListClient(client);
    }

    @Override
    public final void setSoftKeyboardListener(IWebViewU3Called.OnSoftKeyboardListener softKeyboardListener) {
        this.webView.setSoftKeyboardListener(softKeyboardListener);
    }

    @Override
    public final void setId(int id) {
        ((View) this.webView).setId(id);
    }

    @Override
    public final void setJavaScriptEnabled(boolean enabled) {
        // This writes to the engine's own settings object, which getSettings does not expose.
        this.webView.getSettings().setJavaScriptEnabled(enabled);
    }

    @Override
    public final void setInjectJSListener(IWebViewU3Called.InjectJSListener listener) {
        // The listener is registered with 0 as the engine's second argument.
        this.webView.setInjectJSListener(listener, 0);
    }

    @Override
    public final void setJsEnabled(boolean enabled) {
        // Behaves exactly like setJavaScriptEnabled.
        setJavaScriptEnabled(enabled);
    }

    @Override
    public final void loadUrlWithHeaders(String url, HashMap headers) {
        this.webView.loadUrl(url, headers);
    }

    @Override
    public final void setCheckedIndex(int index) {
        this.webView.onSingleListBoxSelected(index);
    }

    @Override
    public final void setPostData(String url, String postData, Vector postType, Vector isFile) {
        this.webView.postDataWithForm(url, postData, postType, isFile);
    }

    @Override
    public final void setCheckedItems(int checked, SparseBooleanArray multiChecked) {
        this.webView.onMultiListBoxSelected(checked, multiChecked);
    }

    @Override
    public final boolean captureArea(Rect bounds, Rect clipRect, Bitmap buffer) {
        // The area capture and the visible-area capture below both draw the engine's current
        // preview with the same arguments.
        return this.webView.drawCurrentPreview(bounds, clipRect, buffer);
    }

    @Override
    public final boolean captureVisibleArea(Rect bounds, Rect clipRect, Bitmap buffer) {
        return this.webView.drawCurrentPreview(bounds, clipRect, buffer);
    }

    @Override
    public final String getCurrentEncoding() {
        return this.webView.getPageEncoding();
    }

    @Override
    public final String getSelectedText() {
        String text = this.webView.getSelection();
        // A null from the engine becomes the empty string, so callers never get null here.
        return text != null ? text : "";
    }

    @Override
    public final int getProgressValue() {
        return this.webView.getProgress();
    }

    @Override
    public final void onLowMemory() {
        // Low memory and trim memory both ask the engine to free memory.
        this.webView.freeMemory();
    }

    @Override
    public final View getWebView() {
        return (View) this.webView;
    }

    @Override
    public final Object getCoreView() {
        return this.webView;
    }

    @Override
    public final void initialize() {
        // JavaScript is the only setting configured here, and it is turned on at start.
        this.webView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public final void setType(int type) {
        this.webView.setWebViewType(type);
    }

    @Override
    public final void setMode(int mode) {
    }

    @Override
    public final void setSource(int source) {
    }

    @Override
    public final void setOpener(ShellWebView opener) {
    }

    @Override
    public final boolean isDestroyed() {
        return this.destroyed;
    }

    @Override
    public final boolean isClosed() {
        // The view counts as closed once it is destroyed or when it has no parent, for example
        // after it is removed from its container.
        return this.destroyed || ((View) this.webView).getParent() == null;
    }

    @Override
    public final void setErrorPage(boolean errorPage) {
    }

    @Override
    public final void recoverFromCrash() {
        // Recovery is a plain reload of the current page.
        this.webView.reload();
    }

    @Override
    public final void loadContent(String html) {
        // Loads the HTML as UTF-8 text/html with no base or history URL.
        this.webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    @Override
    public final boolean interceptUrl(ShellWebView view, String url) {
        // Delegates to handleUrlLoading with the view it is given, not this adapter.
        return handleUrlLoading(view, url);
    }

    @Override
    public final ContextMenuParams getContextMenuParams() {
        IHitTestResult result = this.webView.getHitTestResult();
        // A press on no link or image hits the page itself (UNKNOWN_TYPE, 0).
        if (result == null) {
            return new ContextMenuParams(android.webkit.WebView.HitTestResult.UNKNOWN_TYPE, null);
        }
        // The engine's type and extra go to ContextMenuParams, which keeps the extra as the image
        // URL or the link URL depending on the type.
        return new ContextMenuParams(result.getType(), result.getExtra());
    }

    @Override
    public final void setInputText(String text) {
        // The text goes through the engine's input-method object.
        this.webView.getIME().setText(text);
    }

    @Override
    public final void submitInput(String text) {
        // Sets the value of the focused element if it has one, and submits its form if it belongs
        // to one; the text passes through WebViewAdapter.quote before it joins the script.
        runScript("(function(e,t){if(e&&'value' in e){e.value=t;if(e.form){e.form.submit();}}})(document.activeElement,"
                + WebViewAdapter.quote(text) + ")");
    }

    @Override
    public final void pasteText(String text) {
        this.webView.paste(text);
    }

    @Override
    public final void selectAll() {
        this.webView.selectAll();
    }

    @Override
    public final void selectText() {
        this.webView.selectText();
    }

    @Override
    public final void copyText() {
        // Copying is done by the page's execCommand rather than by an engine call.
        runScript("document.execCommand('copy')");
    }

    /** No plugin state is kept here (nothing reads it), so a delayed result has nothing to do. */
    @Override
    public final void onPluginResultDelayed(String mimeType, int state, String detail) {
    }

    private void runScript(String script) {
        // Scripts run with no result callback, so their return values are discarded.
        this.webView.evaluateJavascript(script, null);
    }

    @Override
    public final int getZoomMode() {
        return 1;
    }

    @Override
    public final boolean isZoomed() {
        // Zoomed means the engine can still zoom out, so this is false at the minimum scale.
        return this.webView.canZoomOut();
    }

    /**
     * A widget callback only asks the engine view to redraw.
     */
    @Override
    public final void onWidgetCallback() {
        ((View) this.webView).invalidate();
    }

    @Override
    public final void updateLayoutParams(ViewGroup.LayoutParams params) {
        this.webView.setLayoutParams(params);
    }

    @Override
    public final boolean isLocalPage() {
        String url = this.webView.getUrl();
        // Only file: URLs count as local; a null URL does not.
        return url != null && url.startsWith("file:");
    }

    @Override
    public final boolean canZoomIn() {
        return this.webView.canZoomIn();
    }

    @Override
    public final boolean canZoomOut() {
        return this.webView.canZoomOut();
    }
}
