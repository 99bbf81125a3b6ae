/*
 * Base class of callbacks that a U3 web view raises toward its host: progress and titles,
 * JavaScript dialogs, new windows, permissions, plugins, picture mode, selection, and file, color
 * and voice choosers. Every method has a body, so a subclass overrides only the callbacks it needs
 * and inherits the rest. Most defaults do nothing, or return false or null. A few complete the
 * callback object they are handed with a fixed answer, and a few overloads forward to a simpler
 * form, so overriding the simpler one covers both.
 */
package com.MelvaLor.Public.Interface;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Message;
import android.view.View;

import com.MelvaLor.Public.Annotation.Reflection;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

@Reflection
public class WebChromeClient {
    static final String LOGTAG = "WebChromeClient";
    /**
     * Event codes numbered 0 through 8 with no gaps, so every value is distinct.
     */
    public static final int WEBVIEW_EVENT_TYPE_BLOCK_WINDOW = 0;
    public static final int WEBVIEW_EVENT_TYPE_HIDE_SOFTKEYBOARD = 1;
    public static final int WEBVIEW_EVENT_TYPE_SHARE_VIDEO = 2;
    public static final int WEBVIEW_EVENT_TYPE_SHOW_VIDEO_GESTURE_GUIDE = 3;
    public static final int WEBVIEW_EVENT_TYPE_LOADING_STATUS_START = 4;
    public static final int WEBVIEW_EVENT_TYPE_LOADING_STATUS_T0 = 5;
    public static final int WEBVIEW_EVENT_TYPE_LOADING_STATUS_T1 = 6;
    public static final int WEBVIEW_EVENT_TYPE_LOADING_STATUS_T2 = 7;
    public static final int WEBVIEW_EVENT_TYPE_LOADING_STATUS_T3 = 8;

    public WebChromeClient() {
    }

    public void onProgressChanged(IWebViewU3 view, int newProgress) {
    }

    public void onReceivedTitle(IWebViewU3 view, String title) {
    }

    public void onReceivedIcon(IWebViewU3 view, Bitmap icon) {
    }

    public void onReceivedTouchIconUrl(IWebViewU3 view, String url, boolean precomposed) {
    }

    public void onShowCustomView(View view, CustomViewCallback callback) {
    }

    /**
     * Does not call the two-argument onShowCustomView, so a subclass that overrides only that form
     * sees nothing when this orientation form is used.
     */
    public void onShowCustomView(View view, int oritentaion, CustomViewCallback callback) {
    }

    public void onHideCustomView() {
    }

    /**
     * Returning false here and in onCreateWindowEx leaves resultMsg unsent.
     */
    public boolean onCreateWindow(IWebViewU3 view, boolean isDialog,
            boolean isUserGesture, Message resultMsg) {
        return false;
    }

    public boolean onCreateWindowEx(IWebViewU3 view, boolean isDialog,
            boolean isUserGesture, Message resultMsg, IWindowFeatures windowFeatures) {
        return false;
    }

    public void onRequestFocus(IWebViewU3 view) {
    }

    public void onCloseWindow(IWebViewU3 window) {
    }

    /**
     * The four JavaScript dialog callbacks all return false and never call result.
     */
    public boolean onJsAlert(IWebViewU3 view, String url, String message, IJsResult result) {
        return false;
    }

    public boolean onJsConfirm(IWebViewU3 view, String url, String message, IJsResult result) {
        return false;
    }

    public boolean onJsPrompt(IWebViewU3 view, String url, String message,
            String defaultValue, IJsPromptResult result) {
        return false;
    }

    public boolean onJsBeforeUnload(IWebViewU3 view, String url, String message,
            IJsResult result) {
        return false;
    }

    public void onExceededDatabaseQuota(String url, String databaseIdentifier,
            long quota, long estimatedDatabaseSize,
            long totalQuota, IQuotaUpdater quotaUpdater) {
        // Hands back the current quota unchanged and ignores the estimated and total sizes: quota
        // 1048576 with estimatedDatabaseSize 2000000 still reports 1048576. A null quotaUpdater
        // throws NullPointerException.
        quotaUpdater.updateQuota(quota);
    }

    public void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota,
            IQuotaUpdater quotaUpdater) {
        // Always reports a quota of zero, whatever spaceNeeded is: spaceNeeded 5000 still yields
        // updateQuota(0). As in the database case, quotaUpdater must not be null.
        quotaUpdater.updateQuota(0L);
    }

    public void onGeolocationPermissionsShowPrompt(String origin, IGeolocationPermissions.Callback callback) {
    }

    public void onGeolocationPermissionsHidePrompt() {
    }

    public void onGeneralPermissionsShowPrompt(Map params, IGeneralPermisionCallback callback) {
    }

    public void onGeneralPermissionsHidePrompt() {
    }

    public boolean onNotificationPermissionsShowPrompt(String url) {
        return false;
    }

    public boolean onNotificationPermissionsHidePrompt() {
        return false;
    }

    public boolean onJsTimeout() {
        // The only boolean callback in this class whose default is true; every other one defaults
        // to false.
        return true;
    }

    /**
     * @deprecated This method is replaced by
     *     {@link #onConsoleMessage(IConsoleMessage)}.
     */
    @Deprecated
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
    }

    public boolean onConsoleMessage(IConsoleMessage consoleMessage) {
        // Unpacks the message, line number and source id and passes them to the deprecated
        // three-argument form. A subclass that overrides only that form still receives messages
        // routed through here. consoleMessage must be non-null.
        onConsoleMessage(consoleMessage.message(), consoleMessage.lineNumber(),
                consoleMessage.sourceId());
        return false;
    }

    public Bitmap getDefaultVideoPoster() {
        // Both video hooks default to null: no poster bitmap and no loading view.
        return null;
    }

    public View getVideoLoadingProgressView() {
        return null;
    }

    /**
     * Leaves callback uncalled, whereas openFileChooser answers its callback at once.
     */
    public void getVisitedHistory(android.webkit.ValueCallback<String[]> callback) {
    }

    public void openFileChooser(android.webkit.ValueCallback<String> uploadFile) {
        // Completes the upload at once with null and shows nothing. uploadFile must be non-null.
        uploadFile.onReceiveValue(null);
    }

    /**
     * The plugin callbacks below do nothing by default and call nothing back on webview.
     */
    public void downloadInstallPlugin(IWebViewU3 webview, String pluginKey) {
    };

    public void enablePlugin(IWebViewU3 webview, String pluginKey, String reason){
    }

    public void checkPluginEnableStatus(IWebViewU3 webview, String pluginKey, String LoadingUrl){
    }

    public void verifyPlugin(IWebViewU3 webview, boolean isJSCalled, String pluginKey,
            Vector pluginID, Vector pluginVersion, String pluginType, String downLoadUrl) {
    }

    public void onInvokePlugin(IWebViewU3 webview, String pluginKeyName,String url){
    };

    public void onPluginDetected(IWebViewU3 webview, String callBackID,  String url, Vector pluginID, Vector pluginVersion) {
    }

    public void onCreatePluginInstance(IWebViewU3 webview, String pluginKeyName,String url){
    };

    public void checkPluginUpgrade(IWebViewU3 webview, String pluginKey,
            String loadingURL){
    }

    public void didPluginFailed(IWebViewU3 webview, int errorCode, String key, String url) {
    }

    public void playPotentialFlashVideo(IWebViewU3 webView, String videoUrl, String posterUrl, int videoDuration) {
    }

    public void onShowPicture(Bitmap bitmap, String url, int result, int bitmapType) {
    }

    public void reportGuidablePictureCount(int guidablePictures) {
    }

    public void reportGuidablePictureCount(int guidablePictures, String url) {
    }

    public void onEnterPictureMode() {
    }

    public void hasSavedPictureCountOfPictureMode(int result) {
    }

    public void hasSavedPictureCountOfPictureMode(String url, int result) {
    }

    public void receivePicture(Bitmap bitmap, String mPageLink, int index) {
    }

    public void onReceivedMIMEType(IWebViewU3 view, String mimeType) {
    }

    public void onWebViewEvent(IWebViewU3 view, int event, Object obj) {
    }

    /**
     * 
     * @param soFar
     *            number of bytes send so far
     * @param total
     *            total number of bytes to send.
     */
    public void onPostUploadProgress(IWebViewU3 view, int postID, int totalCount,
            long soFar, long total) {
    }

    public void sendWebContent(String fileName, String webContent) {
    }

    public void sendSomeStuff(String options) {
    }

    public void onSavePagePictureResult(String path, String fileType, boolean isSucc,
            int status) {
    }

    public void onSavePageResult(boolean isSucc, int status) {
    }

    public void onFormSavePrompt(int method) {
    }

    public void onFaviconChanged(String url, String jsonIcon) {
    }

    public void onFaviconChanged(IWebViewU3 view, String url, String jsonIcon) {
        // Drops the view and forwards url and jsonIcon to the two-argument form, so one override
        // of that form handles both overloads.
        onFaviconChanged(url, jsonIcon);
    }

    public void onAllIconsReceived(HashMap iconMap) {
    }

    public void onShowSelectionMenu(IWebViewU3 view, boolean isBlockBox) {
    }

    public void onSetSelectionMenuPosition(IWebViewU3 view,
            SelectionMenuPositionInfo menuInfo) {
        // Debug message; built but never logged.
        StringBuilder sb = new StringBuilder();
        sb.append("onSetSelectionMenuPosition: ");
        sb.append(" lefttop:").append(menuInfo.leftTop);
        sb.append(" ;rightbottom:").append(menuInfo.rightBottom);
        sb.append(" ;lefhandle:").append(menuInfo.leftHandle);
        sb.append(";righthandle:").append(menuInfo.rightHandle);
    }

    public void openFileChooser(android.webkit.ValueCallback<String> uploadFile, int type, boolean captureOrMultipleSelection, IWebViewU3 view) {
        // Ignores type, captureOrMultipleSelection and view and falls through to the one-argument
        // form, which by default answers null.
        openFileChooser(uploadFile);
    }

    public void openColorChooser(android.webkit.ValueCallback<Integer> uploadColor, int channel, boolean type) {
        // Echoes channel back as the chosen value: channel 3 makes uploadColor receive 3. The
        // boolean type is not read.
        uploadColor.onReceiveValue(channel);
    }

    public void openVoiceInput(android.webkit.ValueCallback<String> uploadString) {
        // Answers null straight away, as openFileChooser does.
        uploadString.onReceiveValue(null);
    }

    public void openVoiceCandidatePopup(android.webkit.ValueCallback<Integer> uploadString,
            String[] candidateStr, Rect popupRect) {
        // Reports -1, which can never be an index into candidateStr; popupRect is not read.
        uploadString.onReceiveValue(-1);
    }

    public void onReceivedPageResponse(double requestExtractedTime) {
    }

    public void onReceivedError(String[] elseInfo) {
        new StringBuilder("abctest onReceivedError error=").append(elseInfo);
    }

    public void onLoadStatisticInformation(int total, int contentLength, int failed,
            double loadTime,int error_code) {
    }

    public void onWebAppIconObtained(IWebViewU3 view, Vector icons, Vector iconTypes) {
    }

    public void onDispatchWillSendRequest(HashMap urlRequestType) {
    }

    public void onDispatchDidReceiveResponse(HashMap urlRequestType) {
    }

    public void onPageUIControlParamsChanged(HashMap result) {
    }

    public void handleUCFMessage(String ucfType, String ucfValue) {
        StringBuilder stb = new StringBuilder();
        stb.append("WebChromeClient handleUCFMessage:  ucfType:").append(ucfType);
        stb.append("ucfValue:").append(ucfValue);
    }

    public void showToastMessage(String message) {
    }

    public void startLayoutTests(String blankCallback) {
    }

    public void enterVideoFullScreen(boolean startNow) {
    }

    public void onVideoPlay() {
    }

    public void reportMediaTypeNotSupport() {
    }

    public void requestListBox(IWebViewU3 view, String[] optionString, int[] optionID, int[] maxSelect) {
    }

    /**
     * This overload and the maxSelect overload both do nothing, and neither calls the other.
     */
    public void requestListBox(IWebViewU3 view, String[] optionStrings, int[] optionIds, int selectedIndex) {
    }

    public void onShowDateTimeSelector(IWebViewU3 view, boolean bPopup, DateType dateType,
            double oldDate) {
    }

    public void onMoveCursorToTextInput(MoveCursorToTextInputResult result) {
    }

    public void onCopyToClipboard(String text) {
    }

    public void notifyLoadInfo(String msg) {

    }

    public IMediaControllerListener getMediaController(boolean bAudio) {
        // No media controller is supplied by default.
        return null;
    }

    public boolean onWaitMediaPlayerConfirm(IWaitMediaPlayerConfirmCallback callback) {
        // A null callback is skipped. A non-null one is confirmed with true before the method
        // returns false, so the confirmation and the return value differ.
        if (callback != null) {
            callback.confirm(true);
        }
        return false;
    }

    /** Lets the shell end a custom (full-screen) view that the page showed. */
    public interface CustomViewCallback {
        /**
         * The default onShowCustomView overloads never call this, because they keep no reference
         * to the callback.
         */
        void onCustomViewHidden();
    }

    /** Where the selection menu should go: the selection's corners and its two handles. */
    public static class SelectionMenuPositionInfo {
        /**
         * All four start null. onSetSelectionMenuPosition appends each one, and a null Point
         * appends as the text null.
         */
        public Point leftTop;
        public Point rightBottom;
        public Point leftHandle;
        public Point rightHandle;
    }

    /** The engine's answer to moveCursorToTextInput. */
    public static class MoveCursorToTextInputResult {
    }

    /** A popup window that the engine blocked: its url, frame name and the features asked for. */
    public static class BlockWindowMsg {
        /**
         * Plain public fields with no checks, so any of them may be null when read.
         */
        public String url;
        public String frameName;
        public String windowFeatures;
    }
}
