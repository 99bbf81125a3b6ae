package com.MelvaLor.Public.Interface;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.Rect;
import android.net.http.SslCertificate;
import android.os.Bundle;
import android.os.Message;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.MelvaLor.Public.Annotation.Reflection;

import java.io.File;
import java.util.Map;
import java.util.Vector;

/**
 * Operations that can be called on a U3 web view.
 */
@Reflection
public interface IWebViewU3Called {

    /**
     * Web view type codes. They are not contiguous: 3 is unused and 4 and 5 follow 2, so never use
     * them as array indexes or as a loop range.
     */
    int WEB_VIEW_TYPE_NORMAL = 0;
    int WEB_VIEW_TYPE_EMBEDDED = 1;
    int WEB_VIEW_TYPE_HOME_PAGE = 2;
    int WEB_VIEW_TYPE_WEB_WINDOW_PAGE = 4;
    int WEB_VIEW_TYPE_HIDDEN = 5;

    /**
     * Both parameters are Strings, feature first and ID second; swapped arguments still compile,
     * so check the order at call sites.
     */
    void setWindowFeature(String windowFeature, String windowID);
    /**
     * Takes the WebViewClient class of this package, not the android.webkit one, since no
     * android.webkit client type is imported.
     */
    void setWebViewClient(WebViewClient client);
    void setOnLongClickListener(View.OnLongClickListener l);
    void setLayoutParams(ViewGroup.LayoutParams params);

    boolean zoomOut();
    boolean zoomIn();
    void clearXhtmlCache(String url);
    boolean canGoBack();
    /**
     * Check whether the history can move by the given number of steps.
     * @param steps back or forward steps
     */
    boolean canGoBackOrForward(int steps);
    /**
     *  Go back or forward in the back/forward list by the given number of steps.
     */
    void goBackOrForward(int steps);
    /**
     * Load a URL with POST data.
     */
    void postUrl(String url, byte[] postData);
    /**
     * Check whether the history can go forward.
     */
    boolean canGoForward();
    /**
     * Go back in back/forward list.
     */
    void goBack();
    /**
     * Go forward in back/forward list.
     */
    void goForward();
    /**
     * Show the zoom picker.
     */
    void invokeZoomPicker();
    /**
     * Clear page loading cache data.
     */
    void clearCache(boolean includeDiskFiles);
    /**
     * Clear the history.
     */
    void clearHistory();
    /**
     * clear page form data.
     */
    void clearFormData();
    /**
     * clear currently backOrForward history.
     */
    void clearBackForwardList();
    /**
     * set webview background color
     * @param color
     */
    void setBackgroundColor(int color);
    /**
     * set webview's visiblity
     */
    void setVisibility(int visibility);
    /**
     * get webview's visiblity
     */
    int getVisibility();
    /**
     * check if webview's mobile type
     */
    boolean isMobileType();
    /**
     * check if webview is visible status
     */
    boolean isVisible();
    /**
     * Whether the horizontal scrollbar overlays the content.
     */
    boolean overlayHorizontalScrollbar();

    /**
     * Set the scrollbar style.
     */
    void setScrollBarStyle(int style);

    void cancelMultiTouchEventHandling();

    void onForegroundChanged(boolean inForeground);

    /**
     * resultCallback is a raw ValueCallback, so the type of the value passed back is not checked
     * at compile time.
     */
    void evaluateJavascript(String script, android.webkit.ValueCallback resultCallback);
    
    /**
     * Get the current scale.
     */
    float getScale();

    /**
     * Whether the vertical scrollbar overlays the content.
     */
    public boolean overlayVerticalScrollbar();

    /**
     * setInitialScale
     * 
     * @param pictureSize
     */
    public void setInitialScale(int pictureSize);

    /**
     * set scroll bar visible
     */
    public void setHorizontalScrollBarEnabled(boolean b);

    /**
     * set scroll bar visible
     */
    public void setVerticalScrollBarEnabled(boolean b);

    /**
     * One of three list box replies, alongside onListBoxCancel and onMultiListBoxSelected below.
     */
    public void onSingleListBoxSelected(int position);

    /**
     * Notifies the WebView that the activity has been paused.
     */
    void onPause();

    /**
     * Notifies the WebView that the activity has been resumed.
     */
    void onResume();

    /**
     * postDataWithForm
     * 
     * @param url
     * @param postData
     * @param formKeyList
     * @param formValueList
     */
    public void postDataWithForm(String url, String postData, Vector formKeyList,
            Vector formValueList);

    /**
     * Load data with a base URL.
     */
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType,
            String encoding, String historyUrl);

    /**
     * set download listener
     * @param listener
     */
    void setDownloadListener(IDownloadListener listener);

    /**
     * Load the given data into the WebView with the given MIME type
     */
    public void loadData(String data, String mimeType, String encoding);

    /**
     * Load the given page
     * @param url
     */
    public void loadUrl(String url);

    public int getProgress();

    public void onWindowFocusChanged(boolean hasWindowFocus);

    /**
     * Set the WebChromeClient that will receive various notifications and
     * requests. This will replace the current handler.
     */
    void setWebChromeClient(WebChromeClient client);

    /**
     * return webview's settings
     */
    IUCWebSettings getSettings();

    /**
     * Find all instances of find on the page and highlight them.
     * @param text  The text to find.
     * @return int  The number of occurances of the String "text"
     *              that were found.
     */
    public int findAll(String text);

    /**
     * get webView type
     */
    int getWebViewType();

    /**
     * check if webview can go zoom in
     */
    public boolean canZoomIn();

    /**
     * check if webview can go zoom out
     */
    public boolean canZoomOut();

    /**
     * Highlight and scroll to the next match.
     * @param forward   If true, scrolls to next match. If false, scroll to previous.
     */
    public void findNext(boolean forward);

    /**
     * Clear the highlighted matches.
     */
    public void clearMatches();

    /**
     * Set the WebView to be in private browsing mode (or not).
     * @param b True if private browsing is being enabled.
     */
    public void setPrivateBrowsing(boolean b);

    public void didAnimationRebound();

    /*
     * Register an object to be exposed to the javascript
     * @param object The interface to bubble up
     * @param name The name used to expose the interface within javascript
     * 
     */
    public void addJavascriptInterface(Object object, String name);

    /**
     * Remove the interface previous added through javascript
     * @param name The name used to expose the interface within javascript
     * */
    public void removeJavascriptInterface(String name);

    /**
     * request backforward list preview
     * @param steps page steps to back or foreard.
     * @return boolean if previewing succeed.
     */
    public boolean requestBackOrForwardPreview(int steps, boolean page, boolean forward,
            Rect size, Bitmap bitmap);

    /**
     * drawCurrentPreview
     * 
     * @param src
     * @param dst
     * @param bitmap
     */
    public boolean drawCurrentPreview(Rect src, Rect dst, Bitmap bitmap);

    /**
     * drawCurrentPreview
     * 
     * @param rct
     * @param dst
     * @param bitmap
     * @param isHTALKeyUp
     * @param steps
     */
    public boolean drawCurrentPreview(Rect rct, Rect dst, Bitmap bitmap, boolean isHTALKeyUp,
            int steps);

    /**
     * hideSoftKeyboard
     */
    public void hideSoftKeyboard();

    public void onListBoxCancel();

    /**
     * Chosen entries are keys set to true in sparseBooleanArray; SparseBooleanArray.get returns
     * false for any key it does not hold.
     */
    public void onMultiListBoxSelected(int menuId, SparseBooleanArray sparseBooleanArray);

    public void setMapTrackballToArrowKeys(boolean setMap);

    /**
     * get the website icon
     */
    public void requestAllIcons();

    /**
     * Capture the current page as a picture.
     */
    public Picture capturePicture();

    /**
     * msg comes before code here, but verifyPluginCallBack puts code before msg.
     */
    public void checkPluginEnableStatusCallBack(String msg, int code);

    /**
     * 
     * @param msg
     * @param code
     */
    public void enablePluginCallBack(String msg, int code);
    /**
     * 
     * @param msg
     * @param code
     */
    public void downloadInstallPluginCallBack(String msg, int code);

    /**
     * Gets the SSL certificate for the main top-level page.
     */
    public SslCertificate getCertificate();

    /**
     * Sets the SSL certificate for the main top-level page.
     */
    public void setCertificate(SslCertificate certificate);

    /**
     * loadNetErrInfoPage
     * 
     * @param urlInfo
     */
    public void loadNetErrInfoPage(String urlInfo);

    public void selectionDone();

    /**
     * get Focused Node Link's Url.
     * @return String  The String represent the Link.
     */
    public String getFocusedNodeLinkUrl();

    /**
     * get Focused Node Image Url.
     * @return String  The String represent the image.
     */
    public String getFocusedNodeImageUrl();

    /**
     * @param text text contains the copied content.
     * @Description
     * Trigger this webview to complete the paste operation.
     */
    public void paste(String text);

    /**
     * get Focused Node Image Alt/Title/Anchor Text.
     * @return String  The String represent the image Alt/Title/Anchor text.
     */
    public String getFocusedNodeAnchorText();

    /**
     * @param text :text to search.
     * @return void 
     * @Description
     * Find all instances of find on the page and highlight them.
     * Notify the caller when the find finished. 
     */
    public void findAllAsync(String text);

    /**
     * getSelection
     */
    public String getSelection();

    /**
     * notifyGetEditorContent
     */
    public void notifyGetEditorContent();

    /**
     * requestShowPreviousPicture
     */
    public void requestShowPreviousPicture();

    /**
     * requestShowNextPicture
     */
    public void requestShowNextPicture(boolean upToDown);

    /**
     * loadAndShowPicture
     * 
     * @param picUrl
     */
    public void loadAndShowPicture(String picUrl);

    /**
     * @Description
     * Webview exit intelligent sorting reading mode.
     */
    public void onExitPictureMode();

    /**
     * requestPictureByUrl
     * 
     * @param picUrl
     */
    public void requestPictureByUrl(String picUrl);

    /**
     * saveFormDataCallBack
     * 
     * @param isSucc
     */
    public void saveFormDataCallBack(boolean isSucc);

    /**
     * handleBackKeyPressed
     */
    public boolean handleBackKeyPressed();

    /**
     * releaseCachedDataAvoidBeingKilled
     * 
     * @param lowMemory
     */
    public void releaseCachedDataAvoidBeingKilled(boolean lowMemory);

    /**
     * freeMemory
     */
    public void freeMemory();

    /**
     * emulateShiftHeld
     */
    public void emulateShiftHeld();

    /**
     * setCurrentItemCustomData,trace a page's custom data for multi-thread feature
     * 
     * @param arg
     */
    public void setCurrentItemCustomData(Object arg);

    /**
     * getCurrentItemCustomData,get a page's custom data for multi-thread feature
     */
    public Object getCurrentItemCustomData();

    /**
     * setPreviousItemCustomData,trace a page's custom data for multi-thread feature
     */
    public void setPreviousItemCustomData(Object arg);

    /**
     * getPreviousItemCustomData,get a page's custom data for multi-thread feature
     */
    public Object getPreviousItemCustomData();

    /**
     * setNextItemCustomData,trace a page's custom data for multi-thread feature
     */
    public void setNextItemCustomData(Object arg);

    /**
     * getNextItemCustomData,get a page's custom data for multi-thread feature
     */
    public Object getNextItemCustomData();

    /**
     * setLayerType
     */
    public void setLayerType(int layerType, Paint paint);

    /**
     * dispatchKeyEvent
     */
    public boolean dispatchKeyEvent(KeyEvent event);

    /**
     * onKeyDown
     */
    public boolean onKeyDown(int keyCode, KeyEvent event);

    /**
     * onKeyMultiple
     */
    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event);

    /**
     * onKeyUp
     */
    public boolean onKeyUp(int keyCode, KeyEvent event);

    /**
     * setPictureInfoListener
     */
    void setPictureInfoListener(IPictureInfoListener listener, int w, int h);

    /**
     * check whether a pre-read page is available
     */
    public boolean canGoPrereadPage();

    /**
     * show or hide input enhance controller
     */
    public void setInputEnhanceControllerHeight(int height);

    /**
     * clearSslPreferences
     */
    void clearSslPreferences();

    /**
     * 
     * @param matches
     */
    void setFindListener(FindListener matches);

    /**
     * pageDown
     * 
     * @param invokePageDown
     */
    boolean pageDown(boolean bottom, boolean invokePageDown);

    /**
     * pageUp
     * 
     * @param invokePageUp
     */
    boolean pageUp(boolean top, boolean invokePageUp);

    /**
     * scheduleV8ExecutionTermination
     */
    void scheduleV8ExecutionTermination();

    /**
     * setEmbeddedTitleBar
     */
    void setEmbeddedTitleBar(View titleBar);

    /**
     * clearView
     */
    void clearView();

    /**
     * getContentWidth
     */
    int getContentWidth();

    /**
     * getContentHeight
     */
    int getContentHeight();

    /**
     * onTouchEvent
     */
    public boolean onTouchEvent(MotionEvent event);
    
    /**
     * onHoverEvent
     */
    public boolean onHoverEvent(MotionEvent event);
    
    /**
     * onGenericMotionEvent
     */
    public boolean onGenericMotionEvent(MotionEvent event);

    void visibleRectChanged();

    /**
     * onTrackballEvent
     * 
     * @param event
     */
    public boolean onTrackballEvent(MotionEvent event);

    /**
     * pageFlippingStart
     * 
     * @param startFlipWorker
     */
    void pageFlippingStart(boolean startFlipWorker);

    /**
     * onChildViewAdded
     * 
     * @param parent
     * @param child
     */
    void onChildViewAdded(View parent, View child);

    /**
     * onChildViewRemoved
     * 
     * @param parent
     * @param child
     */
    void onChildViewRemoved(View parent, View child);

    /**
     * resetCalcSipHeightStatus
     */
    void resetCalcSipHeightStatus();

    /**
     * setSnapScreenPainting
     */
    void setSnapScreenPainting(boolean b);

    /**
     * onWindowCovered
     */
    void onWindowCovered();

    /**
     * onWindowUncovered
     */
    void onWindowUncovered();

    /**
     * UpdateVisitedLink
     */
    public void UpdateVisitedLink(String url);

    int getActiveLayoutStyle();

    /**
     * getWindowFeatures
     */
    IWindowFeatures getWindowFeatures();

    /**
     * requestImageRef
     * 
     * @param msg
     *            This message will be dispatched with the result.
     */
    void requestImageRef(Message msg);

    void onSettingsChange(String settings);

    void onContextMenuExpand(boolean isMenuStrip);

    IHitTestResult getHitTestResult();

    void requestFocusNodeHref(Message msg);

    /**
     * Check whether the webview should capture the touch event.
     */
    boolean shouldCaptureTouchEvent();

    /**
     * Overloaded on String and double: an int or long argument widens to the double form, and a
     * literal null selects the String form.
     */
    boolean setEditorContent(String selection);

    /**
     * setEditorContent(5) resolves here, with 5 widened to 5.0.
     */
    boolean setEditorContent(double val);

    /**
     * Takes the nested PictureListener type, a different interface from the IPictureInfoListener
     * given to setPictureInfoListener.
     */
    void setPictureListener(PictureListener listener);

    boolean selectText();

    void selectAll();
    
    /**
     * getHttpsRemoteCertificate
     */
    String getHttpsRemoteCertificate(String host);

    /**
     * Accepts any int; the WEB_VIEW_TYPE_ constants above are the only named values in this
     * interface.
     */
    void setWebViewType(int webViewType);
    
    void saveSessionCookie();
    
    void pauseTimers();
    
    void resumeTimers();
    
    /**
     * requestChildRectangleOnScreen
     * @param child
     * @param rect
     * @param immediate
     */
    boolean requestChildRectangleOnScreen(View child, Rect rect, boolean immediate);

    /**
     * onGlobalFocusChanged
     * @param oldFocus
     * @param newFocus
     */
    void onGlobalFocusChanged(View oldFocus, View newFocus);

    /**
     * requestFocus
     */
    boolean requestFocus();
    
    /**
     * requestFocus
     */
    boolean requestFocus(int direction,  Rect previouslyFocusedRect);

    /**
     * getTitle
     */
    String getTitle();
    /**
     * getUrl
     */
    String getUrl();

    void refreshPlugins(boolean scrollback);

    void moveCursorToTextInput(int caseType);

    void stopLoading();

    /**
     * data is a plain Object, so caller and implementor must agree on its runtime type for each
     * id.
     */
    void notifyShellStatus(int id, Object data);

    /**
     * getHttpAuthUsernamePassword
     * @param host
     * @param realm
     * @return String[]
     */
    String[] getHttpAuthUsernamePassword(String host, String realm);

    /**
     * setHttpAuthUsernamePassword
     * @param host
     * @param realm
     * @param userName
     * @param pwd
     */
    void setHttpAuthUsernamePassword(String host, String realm, String userName, String pwd);

    /**
     * getIME
     * @return webview input method editor
     */
    IWebViewIME getIME();
    
    void setHorizontalScrollbarOverlay(boolean overlay);

    void setVerticalScrollbarOverlay(boolean overlay);

    /**
     * downloadWebAppIcon
     */
    void downloadWebAppIcon();
    
    void setNetworkAvailable(boolean networkUp);

    String getPageEncoding();

    /**
     * is webview intercepting the touch event or not.
     */
    boolean shouldShellIgnoreThisTouchEvent();

    /**
     * documentHasImages
     */
    void documentHasImages(Message response);

    /**
     * getPageSize
     */
    int getPageSize();
    
    void flingScroll(int vx, int vy);
    
    void exitMultiWindowMode();
    
    void enterMultiWindowMode();

    /**
     * @return back url
     */
    String getBackUrl();
    
    /**
     * @return forward url
     */
    String getForwardUrl();

    void setSoftKeyboardListener(OnSoftKeyboardListener softKeyboardListener);

    /**
     * Returns void, so the web content cannot come back from this call itself.
     */
    public void getWebContent();

    /**
     * The final modifier on outAttrs is not part of the signature and does not bind
     * implementations.
     */
    InputConnection onCreateInputConnection(final EditorInfo outAttrs);

    /**
     * These return ints, like the View scroll metrics of the same names.
     */
    int computeHorizontalScrollOffset();

    int computeHorizontalScrollRange();

    int computeVerticalScrollExtent();

    int computeVerticalScrollOffset();

    int computeVerticalScrollRange();

    /**
     * Returns an IWebBackForwardList, the same type that saveState and restoreState return.
     */
    IWebBackForwardList copyBackForwardList();

    void debugDump();

    void expandSelection();

    Bitmap getFavicon();

    String getOriginalUrl();

    /**
     * Returns the WebChromeClient of this package, whose callbacks do nothing or return fixed
     * defaults unless a subclass overrides them.
     */
    WebChromeClient getWebChromeClient();

    View getZoomControls();

    /**
     * headers, requestParams and extraParams are raw Maps, so their key and value types are
     * unchecked. postData is raw bytes, unlike the String body of postDataWithForm.
     */
    void loadRequest(String url, String method, Map headers, Map requestParams,
            Map extraParams, byte[] postData);

    /**
     * Overload of loadUrl(String) taking extra headers as a raw Map; the single-argument form
     * declares no headers.
     */
    void loadUrl(String url, Map extraHeaders);

    boolean performLongClick();

    void playPotentialFlashVideoCallback(int resultCode, int videoId);

    void reload();

    void removeRequestBackOrForwardPreviewMessage();

    /**
     * Same Bundle and File parameters as savePicture below; both return only a boolean, so failure
     * details are not reported here.
     */
    boolean restorePicture(Bundle bundle, File dest);

    /**
     * Bundle counterpart of saveState below; both hand back an IWebBackForwardList.
     */
    IWebBackForwardList restoreState(Bundle inState);

    void saveAllPictureOfPictureMode(String path);

    /**
     * fileType and flags are both ints and directory and fileName both Strings, so swapped
     * arguments compile; keep this order at call sites.
     */
    void savePage(String directory, String fileName, int fileType, int flags);

    void savePagePicture(String path, String fileName, int fileType);

    /**
     * Overload with url before fileType. A call with two Strings and an int picks the
     * three-argument form, so a url must be the third of four arguments.
     */
    void savePagePicture(String path, String fileName, String url, int fileType);

    void savePageToDiskCache();

    /**
     * host, username and password are all Strings, so a wrong order compiles.
     * setHttpAuthUsernamePassword likewise orders host, realm, userName, pwd.
     */
    void savePassword(String host, String username, String password);

    boolean savePicture(Bundle bundle, File dest);

    IWebBackForwardList saveState(Bundle outState);

    void setDrawingCacheEnabled(boolean enabled);

    void setId(int id);

    void setInjectJSListener(InjectJSListener listener, int flags);

    /**
     * width and height come before count, in the same order setPictureInfoListener uses for w and
     * h.
     */
    void setPictureCountListener(IPictureCountListener listener, int width, int height, int count);

    void setWebBackForwardListClient(IWebBackForwardListClient client);

    /**
     * ads is a raw Vector; its element type is unchecked.
     */
    void showPluginAds(Vector ads);

    /**
     * code comes before msg here, the reverse of the other plugin callbacks above.
     */
    void verifyPluginCallBack(boolean verified, String pluginKey, int code, String msg);

    /** Receives the results of findAllAsync. */
    interface FindListener {
        void onFindResultReceived(int activeMatchOrdinal, int numberOfMatches, boolean isDoneCounting);
    }

    /** Supplies the script that the page asks to inject, by content type. */
    interface InjectJSListener {
        String getInjectJSContent(int content);
    }

    /** Told when a page input shows or hides the soft keyboard, and of its search and banner. */
    interface OnSoftKeyboardListener {
        void onShowInput(String text);

        void onHideInput();

        void onSearch(String text);

        void onBannerViewChanged(View view);
    }

    /** Told when the page has drawn a new picture. */
    interface PictureListener {
        void onNewPicture(IWebViewU3 view, Picture picture);
    }
}
