package com.uc.browser.webwindow;

import android.graphics.Bitmap;

import com.MelvaLor.Public.Interface.IGenenalSyncResult;
import com.MelvaLor.Public.Interface.IWebViewU3;
import com.MelvaLor.Public.Interface.ResourceLocation;

import java.util.HashMap;
import java.util.Vector;

/**
 * Base listener whose callbacks all do nothing; subclasses override what they need. The default
 * answers are no request interception, no URL override, a null redirect and error code 0.
 */
public class WebViewListener {
    public boolean shouldInterceptRequest(String url) {
        return false;
    }

    public void onLoadStart() {
    }

    public void onLoadEnd() {
    }

    public boolean onPostRequest(IWebViewU3 webview, String url, String requestMethod, HashMap headers, byte[][] dataContainer, String[] headerParams) {
        return false;
    }

    public void onProgress(String url, int progress) {
    }

    public void onIconReceived(String url, String iconUrl) {
    }

    public void onTitleChanged(String url) {
    }

    public void onPageFlag(String url, boolean render) {
    }

    public void onLoadStateChanged(boolean state, String url) {
    }

    public void onSyncResult(IGenenalSyncResult syncResult) {
    }

    public void onResourceLoad(ResourceLocation resourceLoc) {
    }

    public void onHistoryItems(Vector historyItems) {
    }

    public void onUnhandledKey() {
    }

    public void onSizeChanged(int oldw, int oldh) {
    }

    public void onSizeChangedExt(int oldw, int oldh, int orientation) {
    }

    public void onDetach() {
    }

    public void onReload() {
    }

    public void onProgressChanged(int progress) {
    }

    /**
     * False lets the view load the URL. True stops the platform load through WebViewClientAdapter
     * and skips loadUrl in WebViewAdapter.
     */
    public boolean shouldOverrideUrlLoading(ShellWebView webView, String url) {
        return false;
    }

    public void onPageStarted(ShellWebView webView, String url, Bitmap favicon) {
    }

    public void onPageFinished(ShellWebView webView, String url) {
    }

    public void onReceivedError(ShellWebView webView, int errorCode, String description, String failingUrl) {
    }

    public void onFormResubmit() {
    }

    public int getErrorCode() {
        return 0;
    }

    public void onUpdateHistory(ShellWebView webView, String url, boolean isReload) {
    }

    public void onScaleChanged() {
    }

    public String resolveRedirect(String url, String frameUrl, String[] headers) {
        return null;
    }

    public void onPageCommitted(ShellWebView webView, String url) {
    }

    public void onRenderState(int state, boolean crashed, boolean minimized, Bitmap snapshot, boolean killed) {
    }

    public void onHeadersReceived(HashMap hashMap) {
    }

    public void onRenderCrash() {
    }

    public void onReceivedTitle(ShellWebView webView, String title, String url) {
    }

    /** The next page was read ahead; readModeAvailable when it can be shown in read mode. */
    public void onPrereadFinished(String url, boolean readModeAvailable) {
    }

    /** A page read ahead was opened. */
    public void onPrereadPageOpened(ShellWebView webView, String url) {
    }

    /** The title arrived; fromCache when it is the title kept for the page. */
    public void onReceivedTitle(ShellWebView webView, String title, boolean fromCache) {
    }

    public void onReceivedPageInfo(ShellWebView webView, String url, String title) {
    }

    /** The page asks the window to take its state again. */
    public void onStateRefresh() {
    }

    /** An input field of the page got (focused) or lost the focus. */
    public void onFocusChange(boolean focused, String url) {
    }

    /** "HH:mm:ss" of a time in seconds since the epoch, for log lines. */
    public static String formatTime(long seconds) {
        return new java.text.SimpleDateFormat("HH:mm:ss", java.util.Locale.US).format(new java.util.Date(seconds * 1000L));
    }
}
