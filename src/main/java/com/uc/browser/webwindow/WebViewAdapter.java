/*
 * Forwards each ShellWebView call to one BrowserWebView and keeps every piece of page state on
 * that view, not in the adapter. That state covers type, mode, source, opener, the flags, the
 * plugin and download maps and queued tasks. Because of this, the short-lived adapters that
 * WebViewClientAdapter creates for each callback all see the same state. Loads made through
 * loadUrl ask the view's listener first through handleUrlLoading. Text editing and selection
 * commands are sent to the page as JavaScript through runScript, and quote turns each string
 * argument into a literal. Tasks given to addTask wait on the view until
 * WebViewClientAdapter.onPageFinished runs them.
 */
package com.uc.browser.webwindow;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.MelvaLor.Public.Interface.IWebBackForwardListClient;
import com.MelvaLor.Public.Interface.IWebViewU3Called;

import java.util.HashMap;
import java.util.Vector;

/**
 * Presents a BrowserWebView through ShellWebView. Calls with no counterpart here do nothing or
 * return a fixed answer. isLoading, canForward and isPrivate return false. isReady, isUrlAllowed
 * and setZoomLevel return true. getSelectedText returns an empty string, and most other getters
 * return null.
 */
public final class WebViewAdapter implements ShellWebView {
    /**
     * The adapter's only field. Every call reads or writes this view, so two adapters over the
     * same view behave the same way.
     */
    private BrowserWebView webView;

    /**
     * Any WebView that is not a BrowserWebView throws ClassCastException here, including every
     * view that WebViewClientAdapter passes in.
     */
    public WebViewAdapter(WebView view) {
        this.webView = (BrowserWebView) view;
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
    }

    @Override
    public final void clearMatches() {
        this.webView.clearMatches();
    }

    @Override
    public final void clearFormData() {
    }

    @Override
    public final BackForwardListWrapper getBackForwardList() {
        // Each call builds a new wrapper around a copy of the list, so later navigation does not
        // change it.
        return new BackForwardListWrapper(this.webView.copyBackForwardList());
    }

    @Override
    public final void destroy() {
        // The flag is set before the platform destroy, so isDestroyed and isClosed report true
        // from this point on, even if destroy throws.
        this.webView.destroyed = true;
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
        // A new wrapper is built on every call, so results are not shared between calls.
        return new PlatformHitTestResult(this.webView.getHitTestResult());
    }

    @Override
    public final String getOriginalUrl() {
        return this.webView.getOriginalUrl();
    }

    @Override
    public final float getScale() {
        return this.webView.getScale();
    }

    @Override
    public final WebSettingsWrapper getSettings() {
        // Each call wraps the view's settings in a fresh wrapper.
        return new WebSettingsWrapper(this.webView.getSettings());
    }

    @Override
    public final String getTitle() {
        return this.webView.getTitle();
    }

    @Override
    public final View getView() {
        return this.webView;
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
        // The listener decides first. The page loads only when no listener is set or the listener
        // returns false.
        if (!this.webView.handleUrlLoading(this, url)) {
            this.webView.loadUrl(url);
        }
    }

    @Override
    public final void pauseTimers() {
    }

    @Override
    public final boolean pageDown(boolean bottom) {
        return this.webView.pageDown(bottom);
    }

    @Override
    public final boolean pageUp(boolean top) {
        return this.webView.pageUp(top);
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
        // Wraps the list that the platform returns. When restoring fails the platform returns
        // null, and that null is passed into the wrapper as it is.
        return new BackForwardListWrapper(this.webView.restoreState(inState));
    }

    @Override
    public final void resumeTimers() {
    }

    @Override
    public final BackForwardListWrapper saveState(Bundle outState) {
        // The platform returns null when the state could not be saved, and that null is wrapped
        // here as it is.
        return new BackForwardListWrapper(this.webView.saveState(outState));
    }

    @Override
    public final void setDownloadListener(DownloadCallback listener) {
        this.webView.setDownloadListener(listener);
    }

    @Override
    public final void setNetworkAvailable(boolean networkAvailable) {
    }

    @Override
    public final void setWebChromeClient(ChromeClientCallback listener) {
        // Null clears the chrome client. Any other listener is wrapped in a new adapter on each
        // call.
        this.webView.setWebChromeClient(listener != null ? new WebChromeClientDelegate(listener) : null);
    }

    @Override
    public final void setWebViewClient(WebViewListener listener) {
        // Same rule as setWebChromeClient: null clears the client.
        this.webView.setWebViewClient(listener != null ? new WebViewClientAdapter(listener) : null);
    }

    @Override
    public final boolean handleUrlLoading(ShellWebView webView, String url) {
        // Forwards the given view, not this adapter, to the listener.
        return this.webView.handleUrlLoading(webView, url);
    }

    @Override
    public final void addTask(PageTask task) {
        if (task != null) {
            // Null tasks are dropped so the run loop in onPageFinished never meets one. A task
            // added while that loop is running goes into the emptied list and waits for the next
            // finish.
            this.webView.pageTasks.add(task);
        }
    }

    @Override
    public final void onResumeEvent() {
    }

    @Override
    public final void onPauseEvent() {
    }

    @Override
    public final void onTrimMemory() {
    }

    @Override
    public final boolean isLoading() {
        return false;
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
        // This one listener receives both the scroll offsets from computeScroll and the
        // URL-loading decisions.
        this.webView.scrollListener = lis;
    }

    @Override
    public final void setLayoutParams(ViewGroup.LayoutParams params) {
        // Goes straight to the view, the same as updateLayoutParams. No listener or flag is
        // involved.
        this.webView.setLayoutParams(params);
    }

    @Override
    public final void hideTitleBar() {
        // The flag changes before the reflective call. It stays changed even if embedding fails,
        // because that failure is only reported silently.
        this.webView.titleBarEmbedded = false;
        // Embedding null detaches any embedded bar. computeTitleBarOffset then returns minus the
        // address bar height, whatever the scroll position.
        this.webView.embedTitleBar(null);
    }

    @Override
    public final void showTitleBar() {
        this.webView.titleBarEmbedded = true;
        // Embeds whatever titleBar holds. If it was never assigned, null is embedded while the
        // flag still reads true.
        this.webView.embedTitleBar(this.webView.titleBar);
    }

    @Override
    public final int getScrollOffset() {
        // Ranges from minus the address bar height up to minus the scroll position; see
        // computeTitleBarOffset.
        return this.webView.computeTitleBarOffset();
    }

    @Override
    public final boolean canForward() {
        return false;
    }

    @Override
    public final void setBackForwardClient(IWebBackForwardListClient client) {
    }

    @Override
    public final void setSoftKeyboardListener(IWebViewU3Called.OnSoftKeyboardListener softKeyboardListener) {
    }

    @Override
    public final void setId(int id) {
        // Sets the id on the view itself, so lookups such as findViewById in its parent find the
        // BrowserWebView.
        this.webView.setId(id);
    }

    @Override
    public final void setJavaScriptEnabled(boolean enabled) {
    }

    @Override
    public final void setInjectJSListener(IWebViewU3Called.InjectJSListener listener) {
    }

    @Override
    public final void setJsEnabled(boolean enabled) {
    }

    @Override
    public final void loadUrlWithHeaders(String url, HashMap headers) {
        // Unlike loadUrl, this path does not ask the listener first.
        this.webView.loadUrl(url, headers);
    }

    @Override
    public final void setCheckedIndex(int index) {
    }

    @Override
    public final void setPostData(String url, String postData, Vector postType, Vector isFile) {
    }

    @Override
    public final void setCheckedItems(int checked, SparseBooleanArray multiChecked) {
    }

    @Override
    public final boolean captureArea(Rect bounds, Rect clipRect, Bitmap buffer) {
        return false;
    }

    @Override
    public final boolean captureVisibleArea(Rect bounds, Rect clipRect, Bitmap buffer) {
        return false;
    }

    @Override
    public final String getCurrentEncoding() {
        return null;
    }

    @Override
    public final String getSelectedText() {
        // Never null.
        return "";
    }

    @Override
    public final int getProgressValue() {
        return 0;
    }

    @Override
    public final void onLowMemory() {
    }

    @Override
    public final View getWebView() {
        return this.webView;
    }

    @Override
    public final Object getCoreView() {
        return this.webView;
    }

    @Override
    public final void initialize() {
        // Changes the view's own settings object, so the change lasts for the view. The wrapper
        // that getSettings returns is not involved. JavaScript is turned on here, and the scripts
        // sent by runScript depend on it. DOM storage is turned on too.
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }

    @Override
    public final void setType(int type) {
        // Stored on the view so that any adapter over it sees the value. This class never reads
        // type, mode, source or opener back.
        this.webView.type = type;
    }

    @Override
    public final void setMode(int mode) {
        this.webView.mode = mode;
    }

    @Override
    public final void setSource(int source) {
        this.webView.source = source;
    }

    @Override
    public final void setOpener(ShellWebView opener) {
        this.webView.opener = opener;
    }

    @Override
    public final boolean isDestroyed() {
        return this.webView.destroyed;
    }

    @Override
    public final boolean isClosed() {
        // True after destroy, and also while the view has no parent. For example, a view removed
        // from its window but not yet destroyed counts as closed.
        return this.webView.destroyed || this.webView.getParent() == null;
    }

    @Override
    public final void setErrorPage(boolean errorPage) {
        this.webView.errorPage = errorPage;
    }

    @Override
    public final void recoverFromCrash() {
        // Recovery is only a reload of the current page. No saved state is restored.
        this.webView.reload();
    }

    @Override
    public final void loadContent(String html) {
        // With a null base URL the platform uses about:blank, so relative links in html do not
        // resolve against any site. A null history URL leaves no real URL in the history entry.
        this.webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    @Override
    public final boolean interceptUrl(ShellWebView view, String url) {
        // Only asks the listener and never loads anything. Without a listener the answer is false.
        return this.webView.handleUrlLoading(view, url);
    }

    @Override
    public final void onChoice(boolean save) {
        // Only records the answer on the view. Nothing in this class acts on lastChoice or
        // lastResult.
        this.webView.lastChoice = save;
    }

    @Override
    public final void onResult(boolean delete) {
        this.webView.lastResult = delete;
    }

    @Override
    public final void setContextMenuShowing(boolean showing) {
        this.webView.contextMenuShowing = showing;
    }

    @Override
    public final ContextMenuParams getContextMenuParams() {
        // A press on no link or image hits the page itself (UNKNOWN_TYPE, 0).
        WebView.HitTestResult result = this.webView.getHitTestResult();
        if (result == null) {
            return new ContextMenuParams(WebView.HitTestResult.UNKNOWN_TYPE, null);
        }
        // getExtra is the link URL or image source for link and image hits, and it can be null for
        // other types.
        return new ContextMenuParams(result.getType(), result.getExtra());
    }

    @Override
    public final void setInputText(String text) {
        // Only the focused element is changed, and only if it has a value property, such as an
        // input or textarea. Setting value from script fires no input event, so the page's own
        // listeners are not told.
        runScript("(function(e,t){if(e&&'value' in e){e.value=t;}})(document.activeElement," + quote(text) + ")");
    }

    @Override
    public final void submitInput(String text) {
        // form.submit() sends the form without firing its submit event or running its validation.
        runScript("(function(e,t){if(e&&'value' in e){e.value=t;if(e.form){e.form.submit();}}})(document.activeElement,"
                + quote(text) + ")");
    }

    @Override
    public final void pasteText(String text) {
        // insertText puts the text at the caret of the focused editable element and replaces any
        // selection there.
        runScript("document.execCommand('insertText',false," + quote(text) + ")");
    }

    @Override
    public final void selectAll() {
        runScript("document.execCommand('selectAll')");
    }

    @Override
    public final void selectText() {
        // Works only when the focused element has a select method, as text inputs and textareas
        // do. Otherwise nothing happens.
        runScript("(function(e){if(e&&e.select){e.select();}})(document.activeElement)");
    }

    @Override
    public final void copyText() {
        runScript("document.execCommand('copy')");
    }

    @Override
    public final void reloadImage(String url) {
        // Compares the given url with each image's src, which the browser reports in absolute
        // form, so url must be absolute to match. Clearing src and then setting it again makes
        // each matching image load again.
        runScript("(function(u){var s=document.images;for(var i=0;i<s.length;i++){if(s[i].src==u){s[i].src='';s[i].src=u;}}})("
                + quote(url) + ")");
    }

    @Override
    public final void exitSelection() {
        runScript("window.getSelection().removeAllRanges()");
    }

    @Override
    public final void setPluginState(String mimeType, int state) {
        // A later state for the same MIME type replaces the earlier one in the view's map.
        this.webView.pluginStates.put(mimeType, Integer.valueOf(state));
    }

    @Override
    public final void onPluginResultDelayed(final String mimeType, final int state, final String detail) {
        // Posted to the view's queue, so onPluginResult runs later on the UI thread, after this
        // call has returned.
        this.webView.post(new Runnable() {
            @Override
            public void run() {
                onPluginResult(mimeType, state, detail);
            }
        });
    }

    @Override
    public final void onDownloadStateChanged(String moduleName, int state) {
        // Keyed by module name, so only the latest state of each module is kept.
        this.webView.downloadStates.put(moduleName, Integer.valueOf(state));
    }

    private void runScript(String script) {
        // The result callback is null, so whatever the script returns is thrown away.
        // evaluateJavascript must be called on the UI thread.
        this.webView.evaluateJavascript(script, null);
    }

    /** The text as a JavaScript string literal. */
    static String quote(String text) {
        // The result is always a single-quoted literal that the scripts above can include
        // directly. Example: it's becomes 'it\'s'.
        if (text == null) {
            // Null becomes an empty literal, so setInputText(null) empties the field.
            return "''";
        }
        StringBuilder sb = new StringBuilder("'");
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\\' || c == '\'') {
                sb.append('\\').append(c);
            } else if (c == '\n') {
                sb.append("\\n");
            } else if (c == '\r') {
                sb.append("\\r");
            } else if (c < 0x20 || c == 0x2028 || c == 0x2029) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.append('\'').toString();
    }

    @Override
    public final int getZoomMode() {
        // Maps the platform zoom-support setting to 1 when on and 0 when off. No other value is
        // returned.
        return this.webView.getSettings().supportZoom() ? 1 : 0;
    }

    @Override
    public final boolean isZoomed() {
        // Counts as zoomed whenever the view can still zoom out, so a page at its smallest scale
        // reads as not zoomed.
        return this.webView.canZoomOut();
    }

    @Override
    public final void onWidgetCallback() {
        this.webView.invalidate();
    }

    @Override
    public final void updateLayoutParams(ViewGroup.LayoutParams params) {
        this.webView.setLayoutParams(params);
    }

    @Override
    public final boolean isLocalPage() {
        String url = this.webView.getUrl();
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
