/*
 * Defines the shell's web-engine event hooks as do-nothing defaults, so a subclass, such as one
 * handed to WebChromeClientDelegate, overrides only the events it needs. Callers reach it with
 * ShellWebView handles, wrapped callbacks and raw maps or vectors. When nothing is overridden,
 * each boolean handler returns false except onWaitMediaPlayerConfirm, which returns true, and the
 * view and media-listener getters return null. Overloads of the same name are separate hooks whose
 * defaults do not call each other, so each one must be overridden on its own.
 */
package com.uc.browser.webwindow;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;

import com.MelvaLor.Public.Interface.IGenenalAsyncCallback;
import com.MelvaLor.Public.Interface.IGeneralPermisionCallback;
import com.MelvaLor.Public.Interface.IMediaControllerListener;
import com.MelvaLor.Public.Interface.IWaitMediaPlayerConfirmCallback;
import com.MelvaLor.Public.Interface.IWebViewU3;
import com.MelvaLor.Public.Interface.IWindowFeatures;
import com.MelvaLor.Public.Interface.WebChromeClient.MoveCursorToTextInputResult;
import com.MelvaLor.Public.Interface.WebChromeClient.SelectionMenuPositionInfo;
import com.uc.browser.business.adfilter.AdFilterResult;
import com.uc.browser.business.adfilter.BusinessEvent;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class ChromeClientCallback {
    /**
     * WebChromeClientDelegate sends the platform's progress value here unchanged.
     */
    public void setProgress(int progress) {
    }

    /**
     * WebChromeClientDelegate calls this from onReceivedTitle, so there url holds the page title,
     * not an address.
     */
    public void onLoadUrl(ShellWebView loadedWebView, String url) {
    }

    public void onShowCustomView(View view, int requestedOrientation, ViewFeature viewFeature) {
    }

    public void onHideCustomView() {
    }

    /**
     * Not reached from WebChromeClientDelegate, whose own onCreateWindow answers false without
     * asking the listener.
     */
    public boolean onCreateWindow(ShellWebView openeredByWv, Message resultMsg, IWindowFeatures winFeatures) {
        return false;
    }

    /**
     * Each call gets a freshly built WebViewAdapter, so the object differs between calls even for
     * the same WebView.
     */
    public void onCloseWindow(ShellWebView closedWv) {
    }

    /**
     * WebChromeClientDelegate passes the dialog message in url and returns this result to the
     * platform, where false leaves the platform's default dialog handling in place.
     */
    public boolean onJsAlert(ShellWebView shownDialogOnWv, String url, JsDialogCallback callback) {
        return false;
    }

    public boolean onJsConfirm(ShellWebView shownDialogOnWv, String url, JsDialogCallback callback) {
        return false;
    }

    /**
     * Same argument mapping as onJsAlert, with the prompt's default value in defaultText.
     */
    public boolean onJsPrompt(ShellWebView shownDialogOnWv, String url, String defaultText, JsPromptCallback callback) {
        return false;
    }

    /**
     * The default never answers callback, so an override must call it for the origin to get a
     * decision.
     */
    public void onGeolocationPrompt(String origin, GeolocationPrompt callback) {
    }

    /**
     * Params arrive as a raw Map, so keys and values are unchecked at compile time; the default
     * leaves callback unanswered.
     */
    public void onPermissionRequest(Map params, IGeneralPermisionCallback callback) {
    }

    /**
     * Null by default; WebChromeClientDelegate returns this value straight to the platform.
     */
    public View getVideoLoadingProgressView() {
        return null;
    }

    public void onDownloadStart(String url, String userAgent, boolean isKeyDown, int isKeyStrDown) {
    }

    public void onFullscreenChanged(boolean isFullScreen, int hashCode) {
    }

    public void onProgressStateChanged(int state) {
    }

    public void onTitleChanged(String newTitle) {
    }

    public void onResourceEvent(LoadRequest request, int resourceType, boolean isResponseStage) {
    }

    /**
     * errCode comes with the wrapper, whose own onResult drops the code and forwards only the
     * value.
     */
    public void onValueResult(ValueCallbackWrapper cb, int errCode) {
    }

    public void onReceivedTitle(ShellWebView forWv, String url, String newTitle) {
    }

    public void onReceivedIcon(ShellWebView forWv, String url, String newIcon) {
    }

    public boolean onReceivedTouchIcon(ShellWebView forWv, String url) {
        return false;
    }

    public void onExceededQuota(ShellWebView forWv, String origin, String currentQuota, String totalUsedQuota) {
    }

    public void onReachedAppCacheLimit(ShellWebView forWv, String requiredStorage, String totalUsedQuota, String quotaUpdater) {
    }

    public void onPageLoadInfo(String url, String noPicMode) {
    }

    public void onUrlChanged(String oldurl) {
    }

    public void onReceivedError(ShellWebView forWv, String failingUrl, String description) {
    }

    public void onLoadingChanged(boolean isLoading) {
    }

    public void onSelectionMenu(SelectionMenuPositionInfo pos) {
    }

    public void onWebStatus(String url, String onTime) {
    }

    public void onFormData(HashMap params) {
    }

    public void onDataChanged(String data, String reason) {
    }

    public void onMessage(String level, String levelNum) {
    }

    public void onHistoryUpdate(Vector pageIDs, Vector fnCallIds) {
    }

    public void onThumbnailReady(Bitmap bm, String url, int width, int height) {
    }

    public void onExtraData(HashMap params) {
    }

    public void onPageMeta(HashMap params) {
    }

    public void onSettingsChanged(HashMap params) {
    }

    public void onShareRequest(String url) {
    }

    public void onRefresh() {
    }

    public void onNightModeChanged(boolean nightMode) {
    }

    public void onTransferProgress(int mimetype, long length, long downloadSpeed) {
    }

    public void onResourcesLoaded(String[] downloadTime, int[] resourceUrls, int[] resourceCounts) {
    }

    public void onResourceCountChanged(String[] resourceUrls, int[] urlResources, int domainDictSize) {
    }

    /**
     * The three-argument onRequest below is a separate hook; overriding this one does not catch
     * its calls.
     */
    public void onRequest(LoadRequest request) {
    }

    public void onRequestHeaders(LoadRequest request, String[] urlHeader) {
    }

    public void onPerformanceSample(int iDownloadSpeed, int eDownloadSpeed, int avgDownloadSpeed, double avgResponseSpeed, int totalRequest) {
    }

    public void onCursorMoved(MoveCursorToTextInputResult result) {
    }

    public void onScaleChanged(boolean reload, int oldScale, double newScale) {
    }

    public void onScriptResult(String result) {
    }

    public void onBusinessEvent(BusinessEvent eventParam) {
    }

    public void onStop() {
    }

    public void onAsyncRequest(IWebViewU3 enigine, IGenenalAsyncCallback callback) {
    }

    public void onStatusCode(int type, String newUrl) {
    }

    public void onResume() {
    }

    public void onErrorCode(int errcode, String description) {
    }

    public void onAppEvent(String subType, int eventId) {
    }

    public void onIconReady(Bitmap bm, String url, int icontype) {
    }

    public IMediaControllerListener getMediaControllerListener(boolean webAllAudioStatus) {
        return null;
    }

    /** A video of the page at pageUrl, titled title, is to be played. */
    public void onPlayVideo(String pageUrl, String videoUrl, String title) {
    }

    public void onPause() {
    }

    public void onWindowEvent(ShellWebView forWv, int action, String params) {
    }

    public void onDestroy() {
    }

    public void onWebViewEvent(IWebViewU3 forWv, String subType, String url, int id) {
    }

    /**
     * The one boolean hook whose default is true; callback is not touched.
     */
    public boolean onWaitMediaPlayerConfirm(IWaitMediaPlayerConfirmCallback callback) {
        return true;
    }

    public void onPageStarted(Bitmap favicon, String pageUrl, int id, int duration) {
    }

    public void onLoadingStateChanged(int frameId, int state, int subState, double loadTime, int loadMode) {
    }

    /** With the default false, the engine handles the missing plug-in itself. */
    public boolean onPluginDownload(ShellWebView view, String mimeType) {
        return false;
    }

    /**
     * onRequestIntercepted with args below is a separate hook from this one.
     */
    public void onRequestIntercepted(LoadRequest request) {
    }

    /** eventCode: what the request asks for; useBrowser: the browser (not the page) answers. */
    public void onRequest(LoadRequest request, int eventCode, boolean useBrowser) {
    }

    public void onRequestIntercepted(LoadRequest request, String[] args) {
    }

    public void onResponseInfo(HashMap params) {
    }

    public void onUpdateVisitedHistory(ShellWebView view, String title) {
    }

    public void onAdFilterResult(AdFilterResult result) {
    }

    /** A message the page's engine sends to the shell. */
    public void onMessage(String message) {
    }
}
