/*
 * Receives the platform WebView's chrome events and hands a subset of them to a
 * ChromeClientCallback, wrapping each WebView in a new WebViewAdapter and each dialog, geolocation
 * or quota handle in its own wrapper. Dialog results flow back from the listener to the platform,
 * while several handlers answer the platform with fixed values and never consult the listener. The
 * listener is used without a null check, so the constructor needs a non-null callback.
 */
package com.uc.browser.webwindow;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

public final class WebChromeClientDelegate extends WebChromeClient {
    private ChromeClientCallback listener;

    public WebChromeClientDelegate(ChromeClientCallback cb) {
        this.listener = cb;
    }

    /**
     * Only the progress number reaches the listener; which view reported it is not passed on.
     */
    public final void onProgressChanged(WebView view, int progress) {
        new WebViewAdapter(view);
        this.listener.setProgress(progress);
    }

    /**
     * The title goes into onLoadUrl's url argument; this platform hook supplies no page address.
     */
    public final void onReceivedTitle(WebView view, String title) {
        this.listener.onLoadUrl(new WebViewAdapter(view), title);
    }

    public final void onCloseWindow(WebView window) {
        this.listener.onCloseWindow(new WebViewAdapter(window));
    }

    public final void onHideCustomView() {
        this.listener.onHideCustomView();
    }

    public final void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
        new QuotaUpdaterWrapper(quotaUpdater);
    }

    public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
        new QuotaUpdaterWrapper(quotaUpdater);
        // Answers at once with the current quota, so the database gets no extra space and
        // estimatedSize is ignored.
        quotaUpdater.updateQuota(currentQuota);
    }

    public final View getVideoLoadingProgressView() {
        return this.listener.getVideoLoadingProgressView();
    }

    /**
     * True asks the platform to stop the long-running script.
     */
    public final boolean onJsTimeout() {
        return true;
    }

    /**
     * The page url is dropped and message fills the listener's url slot; the listener's boolean
     * goes back to the platform unchanged.
     */
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return this.listener.onJsAlert(new WebViewAdapter(view), message, new JsResultWrapper(result));
    }

    public final boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return this.listener.onJsPrompt(new WebViewAdapter(view), message, defaultValue, new JsPromptResultWrapper(result));
    }

    public final boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return this.listener.onJsConfirm(new WebViewAdapter(view), message, new JsResultWrapper(result));
    }

    public final void onShowCustomView(View view, CustomViewCallback callback) {
        new CustomViewCallbackWrapper(callback);
    }

    public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        this.listener.onGeolocationPrompt(origin, new GeolocationCallbackWrapper(callback));
    }

    public final void onGeolocationPermissionsHidePrompt() {
    }

    /**
     * False tells the platform no window was created, whatever resultMsg holds; the listener is
     * not asked.
     */
    public final boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        new WebViewAdapter(view);
        return false;
    }

    public final boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        new WebViewAdapter(view);
        new JsResultWrapper(result);
        return false;
    }

    public final void onReceivedIcon(WebView view, Bitmap icon) {
        new WebViewAdapter(view);
    }

    public final Bitmap getDefaultVideoPoster() {
        return null;
    }

    public final void getVisitedHistory(ValueCallback callback) {
    }

    public final void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
        new WebViewAdapter(view);
    }

    public final void onRequestFocus(WebView view) {
        new WebViewAdapter(view);
    }
}
