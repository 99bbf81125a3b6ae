/*
 * Passes platform WebViewClient callbacks on to a WebViewListener, wrapping the view in a new
 * WebViewAdapter each time. The adapter keeps all of its state on the BrowserWebView, so a new one
 * per callback loses nothing. onPageFinished also runs the view's queued PageTasks after the
 * listener has been told. Callbacks that are not passed on still build an adapter and then do
 * nothing further, or return a fixed answer.
 */
package com.uc.browser.webwindow;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Forwards some WebViewClient callbacks to a WebViewListener, which must be non-null. Each
 * callback wraps the view in a new WebViewAdapter, which throws unless the view is a
 * BrowserWebView.
 */
public final class WebViewClientAdapter extends WebViewClient {
    /**
     * Called without a null check in every forwarding callback.
     */
    private WebViewListener listener;

    public WebViewClientAdapter(WebViewListener listener) {
        this.listener = listener;
    }

    @Override
    public final void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        this.listener.onUpdateHistory(new WebViewAdapter(view), url, isReload);
    }

    @Override
    public final void onFormResubmission(WebView view, Message dontResend, Message resend) {
        new WebViewAdapter(view);
        // Resubmission is always declined, and the listener is not asked.
        dontResend.sendToTarget();
    }

    @Override
    public final void onLoadResource(WebView view, String url) {
        // The adapter built here is thrown away. Its only effect is the cast in its constructor.
        new WebViewAdapter(view);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        WebViewAdapter page = new WebViewAdapter(view);
        this.listener.onPageFinished(page, url);
        // The list is copied and then cleared before any task runs. A task that queues another one
        // therefore adds it for the next finish instead of extending this loop.
        if (view instanceof BrowserWebView) {
            java.util.ArrayList<PageTask> tasks = ((BrowserWebView) view).pageTasks;
            java.util.ArrayList<PageTask> due = new java.util.ArrayList<PageTask>(tasks);
            tasks.clear();
            for (PageTask task : due) {
                task.run(page);
            }
        }
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        this.listener.onPageStarted(new WebViewAdapter(view), url, favicon);
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        this.listener.onReceivedError(new WebViewAdapter(view), errorCode, description, failingUrl);
    }

    @Override
    public final void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        new WebViewAdapter(view);
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        new WebViewAdapter(view);
    }

    @Override
    public final void onScaleChanged(WebView view, float oldScale, float newScale) {
        WebViewListener webViewListener = this.listener;
        new WebViewAdapter(view);
        // The listener receives only the notice, not the old or new scale.
        webViewListener.onScaleChanged();
    }

    @Override
    public final void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        new WebViewAdapter(view);
    }

    @Override
    public final boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        new WebViewAdapter(view);
        // False lets the WebView handle the key itself.
        return false;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true tells the WebView not to load the URL.
        return this.listener.shouldOverrideUrlLoading(new WebViewAdapter(view), url);
    }
}
