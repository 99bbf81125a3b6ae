package com.uc.browser.webwindow;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.text.TextUtils;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import com.MelvaLor.model.AccessControlMgr;
import com.MelvaLor.model.ClipboardModel;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.uc.base.system.NetworkUtil;
import com.uc.base.system.PathManager;
import com.uc.base.system.SystemUtil;
import com.uc.base.util.assistant.BackgroundTaskExecutor;
import com.uc.base.util.shellnetwork.URLUtil;
import com.uc.base.util.temp.FeatureFlags;
import com.uc.base.util.temp.MimeTypeHelper;
import com.uc.base.util.text.StringUtil2;
import com.uc.browser.BrowserController;
import com.uc.browser.business.share.ShareInfo;
import com.uc.browser.business.share.ShareReporter;
import com.uc.browser.core.animation.WindowCountAnimView;
import com.uc.browser.core.download.DownloadTask;
import com.uc.browser.core.tools.panel.ToolPanel;
import com.uc.framework.AbstractWindow;
import com.uc.framework.EmptyWindowListener;
import com.uc.framework.UrlLoadParams;
import com.uc.framework.animation.ValueAnimator;
import com.uc.framework.resource.Theme;
import com.uc.framework.resource.ThemeManager;
import com.uc.framework.ui.widget.contextmenu.ContextMenuItem;
import com.uc.framework.ui.widget.gesture.GestureCallback;
import com.uc.framework.ui.widget.gesture.GestureHandler;
import com.uc.framework.ui.widget.gesture.GestureState;
import com.uc.framework.ui.widget.toast.ToastManager;
import com.uc.framework.ui.widget.toolbar.BottomToolBar;
import com.uc.framework.ui.widget.toolbar.ToolBarItem;
import com.uc.framework.ui.widget.toolbar.ToolBarWindowItem;
import com.uc.util.BitmapUtil;

import java.io.File;
import java.net.URLEncoder;

/**
 * Controller for web windows: it handles window-switch gestures, window snapshots, context-menu
 * actions, and page, text and image sharing.
 */
public final class WebWindowController2 extends EmptyWindowListener implements WebWindowListener, WebWindowController, GestureCallback {
    public static final int DEFAULT_ID_BASE = FeatureFlags.nextId();
    private static final int MENU_ID_BASE = FeatureFlags.nextId();
    private boolean busy = false;
    private DataProvider dataProvider = null;
    private BrowserWindow activeWebWindow;
    private Runnable pendingTask;
    private GestureHandler deviceListener;
    private final int stateReady;
    final Runnable deferredTask;

    /**
     * Records stats for a page open and posts the actual load to a background task. The
     * smart-reader setting is read here, on the calling thread, and handed to the task.
     */
    public final void recordPageOpen(final String urlArg, final boolean append, final boolean record,
                               final boolean useSearchEngine, final boolean requirePrefix) {
        int count;

        // The window-count stat is only recorded for a non-empty URL other than the home marker,
        // and only when no prefix is required. It covers counts 1 to 10, so 3 open windows gives
        // "simein_3". Zero windows, or more than 10, record nothing.
        if (urlArg != null && urlArg.length() != 0) {
            if (!"ext:lp:home".equalsIgnoreCase(urlArg)) {
                if (!requirePrefix) {
                    count = mWindowMgr.getWindowCount();
                    if (count > 0) {
                        if (count <= 10) {
                            StatsModel.addCustomStats("simein_" + count);
                        }
                    }
                }
            }
        }

        final boolean smartReader = SettingModel.getBooleanValueByKey("EnableSmartReader", false);
        BackgroundTaskExecutor.post(new OpenUrlTask(this, urlArg, append, record, useSearchEngine, requirePrefix, smartReader));

        // The cloud-speed stat is only sent for opens that are not appends, and never for the home
        // marker.
        if (!append) {
            if (!"ext:lp:home".equalsIgnoreCase(urlArg)) {
                StatsModel.addCustomCloudSpeedStats(urlArg, SettingModel.getBooleanValueByKey("NetworkCanConnectFoxy", false), NetworkUtil.getVersionInfo(), SettingModel.getBooleanValueByKey("UCProxyMobileNetwork", false), SettingModel.getBooleanValueByKey("UCProxyWifi", false), AccessControlMgr.getAccessible("ResWebAcList", urlArg), AccessControlMgr.getAccessible("ResDirectWap", urlArg));
            }
        }
    }

    public static void prepareWindow() {

    }

    @Override
    public final void refreshGestureState() {

        mPanelManager.hidePanels(false);

        mWindowMgr.beginSwitch();

        GestureHandler listener = deviceListener;

        int nWindows = mWindowMgr.getWindowCount();
        int nIndex = mWindowMgr.getCurrentWindowIndex();

        GestureState state = listener.state;
        state.windowCount = nWindows;
        state.refresh();
        listener.currentIndex = nIndex;

        StatsModel.addFunStateStats("ges_0");
    }

    @Override
    public final void selectWindow2(int window) {

        // Switch mode is ended before the window at that index is removed.
        mWindowMgr.endSwitch();

        removeWindow(window);
    }

    @Override
    public final void previewWindow(int index) {
        switchToWindow(false, index);
    }

    @Override
    public final void onWindowDetach(int index) {
        detachWindow(index);
    }

    @Override
    public final int getActiveWindowIndex() {
        return mWindowMgr.getCurrentWindowIndex();
    }

    @Override
    public final void updateWindowSnapshot(int index, Bitmap bitmap) {
        AbstractWindow window = mWindowMgr.getWindowAt(index);
        if (window instanceof BrowserWindow) {
            BrowserWindow webWindow = (BrowserWindow) window;
            int offset = webWindow.pageType != 0 && webWindow.webView != null ? webWindow.webView.getScrollOffset() : 0;
            webWindow.pageContainer.setOffset(offset);
            webWindow.setSnapshot(bitmap);
        } else {
            window.setSnapshot(bitmap);
        }
    }

    @Override
    public final void drawCurrentWindow(Bitmap bitmap) {
        if (bitmap != null) {
            currentWebWindow().captureTo(bitmap, -1, false, false);
            Canvas canvas = new Canvas(bitmap);
            currentWebWindow().prepareDraw();
            currentWebWindow().drawTitleBar(canvas);
            if (!FeatureFlags.toolbarInPage) {
                currentWebWindow().drawToolBar(canvas);
            }
        }
    }

    @Override
    public final void onGestureFeedback() {
        SystemUtil.vibrate(0L);
    }

    @Override
    public final void onWindowIndexChanged(int index) {}

    @Override
    public final void onVisibilityChanged(boolean show) {
        startVolumeScroll(show);
    }

    @Override
    public final void resetBusyState() {
        busy = false;
    }

    private String getCurrentUrl() {
        // Returns an empty string, not null, when there is no current window.
        BrowserWindow w = currentWebWindow();
        return w == null ? "" : w.getFocusedUrl();
    }

    // Wraps a page into the mobile navigation share link
    public static String buildNaviUrl(String title, String url) {
        // Returns null when either argument is null, or when the URL cannot be made valid.
        if (title == null || url == null) {
            return null;
        }

        url = URLUtil.getValidUrl(url);

        if (url == null) {
            return null;
        }

        // A title longer than 15 characters keeps only its first 12 characters plus "...". A
        // 20-character title therefore becomes 15 characters, and titles of 15 or fewer are kept
        // whole.
        String shortTitle = title;
        if (title.length() > 15) {
            shortTitle = title.substring(0, 12) + "...";
        }

        // The single-argument URLEncoder.encode uses the platform default charset. The same
        // encoded URL is written into both the b and b2 parameters.
        String naviUrl = "http://f.10086.cn/dxbdtr/toTr.do?b=" + URLEncoder.encode(url);
        naviUrl += ("&b2=" + URLEncoder.encode(url));
        naviUrl += ("&c=" + URLEncoder.encode(shortTitle));
        naviUrl += "&tp=wap.ucweb2&nb=1";
        // The internal-scheme prefix is added last, so it wraps the fully built query string.
        naviUrl = "ext:as:lp_navi_awap-652*0*0-U79794:" + naviUrl;

        return naviUrl;
    }

    // Animates the "+1"/"-1" window count change on the toolbar's window button
    private void animateToolbarBadge(BrowserWindow src, BrowserWindow dst, boolean flag) {

        if (src == null || dst == null) {
            return;
        }

        if (FeatureFlags.getUiLevel() == 2) {
            return;
        }

        if (!SettingModel.getBooleanValueByKey("AnimationIsOpen", false)) {
            return;
        }

        BottomToolBar src_tb = src.getToolBar();

        ToolBarItem item = (FeatureFlags.toolbarInPage ? src.pageContainer.toolbar : src_tb).itemGroup.findItem(30039);

        if (!(item instanceof ToolBarWindowItem))
            return;

        ToolBarWindowItem tb_window_item = (ToolBarWindowItem)item;

        // The background is taken off while the item is drawn into the animation bitmap, so only
        // the item itself is captured. It is put back at the end.
        Drawable backupDrawable = tb_window_item.getBackground();
        tb_window_item.setBackgroundDrawable((Drawable)null);

        // The temporary "+1"/"-1" text must be set before the item is drawn into the bitmap.
        // refreshCount further down restores the real count afterwards, so keep that order.
        if (flag) {

            tb_window_item.setCountText("+1");
        } else {

            tb_window_item.setCountText("-1");
        }


        Rect boundsRect = new Rect();
        tb_window_item.getGlobalVisibleRect(boundsRect);

        int[] location = new int[2];
        src.getLocationOnScreen(location);

        // Converts the item's global rectangle into coordinates relative to the source window's
        // on-screen origin. The animation view is placed in the destination window's overlay using
        // these coordinates.
        boundsRect.offset(0 - location[0], 0 - location[1]);

        WindowCountAnimView anim = new WindowCountAnimView(mContext);

        int w = tb_window_item.getWidth();
        int h = tb_window_item.getHeight();

        if (tb_window_item != null) {
            if (anim.bitmap != null
                    && (anim.bitmap.getWidth() != w || anim.bitmap.getHeight() != h)) {
                if (!anim.bitmap.isRecycled()) {
                    anim.bitmap.recycle();
                }
                anim.bitmap = null;
            }
            if (anim.bitmap == null)
                anim.bitmap = BitmapUtil.createBitmap(w, h, Bitmap.Config.ARGB_8888);

            if (anim.bitmap != null) {
                Canvas c = new Canvas(anim.bitmap);
                tb_window_item.draw(c);
                anim.srcRect.set(0, 0, w, h);
            }
        }

        anim.itemHeight = tb_window_item.getHeight();

        anim.startRect.set(boundsRect);
        anim.currentRect.set(boundsRect);

        tb_window_item.refreshCount();

        tb_window_item.setBackgroundDrawable(backupDrawable);

        dst.overlayLayer.addView(anim);

        // If the bitmap could not be created, the view is still added but no animator starts. The
        // move takes the first 40% of the duration, and shrink and fade take the remaining 60%,
        // after a 40% delay. For example, a duration of 500 gives a move over 0–200 ms and
        // shrink/fade over 200–500 ms. Only the alpha animator gets the lifecycle listener, and it
        // finishes last along with the shrink.
        if (anim.bitmap != null) {
            anim.moveAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
            anim.moveAnimator.setDuration((long)(0.4F * anim.duration));
            anim.moveAnimator.setInterpolator(new DecelerateInterpolator());
            anim.moveAnimator.addUpdateListener(anim);

            anim.shrinkAnimator = ValueAnimator.ofFloat(1.0F, 0.0F);
            anim.shrinkAnimator.setDuration((long)(0.6F * anim.duration));
            anim.shrinkAnimator.setInterpolator(new AccelerateInterpolator());
            anim.shrinkAnimator.addUpdateListener(anim);
            anim.shrinkAnimator.setStartDelay((long)(0.4F * anim.duration));

            anim.alphaAnimator = ValueAnimator.ofInt(255, 50);
            anim.alphaAnimator.setDuration((long)(0.6F * anim.duration));
            anim.alphaAnimator.setInterpolator(new AccelerateInterpolator());
            anim.alphaAnimator.addListener(anim);
            anim.alphaAnimator.addUpdateListener(anim);
            anim.alphaAnimator.setStartDelay((long)(0.4F * anim.duration));
            anim.moveAnimator.start();
            anim.shrinkAnimator.start();
            anim.alphaAnimator.start();
        }
    }

    @Override
    public final void onContextMenuItemClick(ContextMenuItem item, Object data) {
        String qrCodeUrl = null;
        // The data passed with every item must be a HitTestInfo, because the cast happens before
        // the switch.
        HitTestInfo hitInfo = (HitTestInfo) data;
        switch (item.getItemId()) {
            case 20002:
                {
                    String linkUrl = hitInfo.getLinkUrl();
                    String pageUrl = currentWebWindow().getUrl();
                    // Internal or local links may not be opened from an ordinary web page
                    if (linkUrl != null && !currentWebWindow().isHomePage() && (URLUtil.isExtURI(linkUrl) && !URLUtil.isLocalFileURI(pageUrl)
                            && !URLUtil.isUrlHasPrefix(pageUrl, "file:///android_asset/")
                            && !AccessControlMgr.isHostInUCInternalDomain(URLUtil.getHostFromUrl(pageUrl))
                            || URLUtil.isFileUrl(linkUrl) && !URLUtil.isFileUrl(pageUrl))) {
                        break;
                    }
                    if (linkUrl != null) {
                        UrlLoadParams params = new UrlLoadParams();
                        params.newWindow = true;
                        params.foreground = true;
                        params.fromUser = true;
                        params.url = linkUrl;
                        Message message = new Message();
                        message.what = 1155;
                        message.obj = params;
                        mDispatcher.sendMessageSync(message);
                    }
                    StatsModel.addMenuStats("c10");
                    break;
                }
            case 20003:
                {
                    String linkUrl = hitInfo.getLinkUrl();
                    String pageUrl = currentWebWindow().getUrl();
                    // Same guard as the foreground case above. This branch opens the link in the
                    // background and posts the message asynchronously instead of sending it
                    // synchronously.
                    if (linkUrl != null && !currentWebWindow().isHomePage() && (URLUtil.isExtURI(linkUrl) && !URLUtil.isLocalFileURI(pageUrl)
                            && !URLUtil.isUrlHasPrefix(pageUrl, "file:///android_asset/")
                            && !AccessControlMgr.isHostInUCInternalDomain(URLUtil.getHostFromUrl(pageUrl))
                            || URLUtil.isFileUrl(linkUrl) && !URLUtil.isFileUrl(pageUrl))) {
                        break;
                    }
                    if (linkUrl != null) {
                        UrlLoadParams params = new UrlLoadParams();
                        params.newWindow = true;
                        params.url = linkUrl;
                        params.fromUser = true;
                        params.background = true;
                        Message message = new Message();
                        message.what = 1155;
                        message.obj = params;
                        mDispatcher.sendMessage(message, 0L);
                    }
                    StatsModel.addMenuStats("c09");
                    break;
                }
            case 20004:
                {
                    BrowserWindow window = currentWebWindow();
                    String imageUrl = hitInfo.getImageUrl();
                    if (window.webView != null) {
                        window.webView.reloadImage(imageUrl);
                    }
                    // The reload stat is only counted while image mode is on.
                    if (SettingModel.isImageMode()) {
                        StatsModel.addCustomStats("pic_reload");
                    }
                    break;
                }
            case 20005:
                {
                    mDispatcher.sendMessageWithArgs(1250, 0, 0, "pic_enter2");
                    break;
                }
            case 20006:
                addBookmark(null);
                StatsModel.addMenuStats("c29");
                break;
            case 20007:
                {
                    String saveDir = PathManager.getSavePageDir();
                    ThemeManager.getInstance().getTheme();
                    String path = saveDir + Theme.getString(1055);
                    ThemeManager.getInstance().getTheme();
                    String fileName = Theme.getString(1056);
                    currentWebWindow().savePageTo(path, fileName, 3);
                    StatsModel.addMenuStats("c165");
                    break;
                }
            case 20008:
                handleHitTypeAction(hitInfo.getType());
                // Types 1 and 7 share one stat, and types 6 and 8 share another. Any other type
                // records no extra stat, but the c24 menu stat is still counted.
                switch (hitInfo.getType()) {
                    case 0:
                        StatsModel.addCustomStats("moon_09");
                        break;
                    case 1:
                    case 7:
                        StatsModel.addCustomStats("moon_06");
                        break;
                    case 5:
                        StatsModel.addCustomStats("moon_08");
                        break;
                    case 6:
                    case 8:
                        StatsModel.addCustomStats("moon_07");
                        break;
                    default:
                        break;
                }
                StatsModel.addMenuStats("c24");
                break;
            case 20009:
                saveImage(hitInfo.getImageUrl());
                break;
            case 20011:
                {
                    String url = URLUtil.checkUrlFromSpecialProtocol(URLUtil.getValidUrl(getCurrentUrl()));
                    DownloadTask task = new DownloadTask(url);
                    float[] touch = currentWebWindow().lastTouchPoint;
                    // The last touch point is cut down to whole pixels.
                    task.touchPoint = new Point((int) touch[0], (int) touch[1]);
                    // An APK is recognised by the MIME type guessed from the URL. Only then does
                    // the task keep the source window and carry the APK flag.
                    if (MimeTypeHelper.getInstance().getMimeTypeFromUrl(url).equalsIgnoreCase("application/vnd.android.package-archive")) {
                        task.sourceWindow = currentWebWindow();
                        task.isApk = true;
                    }
                    setDownloadReferer(currentWebWindow().getUrl(), task);
                    dispatchDownload(task);
                    StatsModel.addCustomStats("moon_03");
                    break;
                }
            // Records the menu stat, then continues into 20021 to start text selection.
            case 20012:
                StatsModel.addMenuStats("c20");
                // falls through
            case 20021:
                {
                    BrowserWindow window = currentWebWindow();
                    if (window.webView != null) {
                        window.webView.startSelection();
                    }
                    break;
                }
            case 20013:
                {
                    ShareInfo share = ShareInfo.create();
                    ThemeManager.getInstance().getTheme();
                    BrowserWindow window = currentWebWindow();
                    String selectedText;
                    if (window != null && window.webView != null) {
                        selectedText = window.webView.getSelectedText();
                    } else {
                        selectedText = "";
                    }
                    share.subject = selectedText;
                    String content;
                    // With no selection, the link text in the template is replaced by nothing, and
                    // that text is also used as the subject instead of an empty one. The
                    // screenshot is attached when it could be saved, but the MIME type stays
                    // text/plain here.
                    if (StringUtil2.isEmpty(selectedText)) {
                        content = Theme.getString(2479).replace("#link_text#", "");
                        share.subject = content;
                    } else {
                        content = Theme.getString(2479).replace("#link_text#", selectedText);
                    }
                    share.content = content;
                    share.mimeType = "text/plain";
                    share.url = getCurrentUrl();
                    share.shareType = 1;
                    share.chooserTitle = Theme.getString(1596);
                    String path = SystemUtil.saveBitmapToTempFile(BrowserController.getInstance().getScreenshot());
                    if (path != null) {
                        share.imagePath = path;
                    }
                    Message message = Message.obtain();
                    message.what = 1140;
                    message.obj = share.toIntent();
                    ShareReporter.getInstance().setFrom("7");
                    ShareReporter.getInstance().setShareHost(URLUtil.getRootHostFromUrl(getCurrentUrl2()));
                    mDispatcher.sendMessage(message, 0L);
                    StatsModel.addMenuStats("c25");
                    StatsModel.addCustomStats("lfz_004");
                    break;
                }
            case 20015:
                {
                    mDispatcher.sendEmptyMessage(1164, 0L);
                    StatsModel.addCustomStats("moon_04");
                    break;
                }
            case 20016:
                showPageInfo();
                StatsModel.addCustomStats("moon_05");
                break;
            case 20017:
                ShareReporter.getInstance().setFrom("4");
                StatsModel.addCustomStats("lfz_008");
                sharePage(null);
                break;
            case 20019:
                currentWebWindow().pasteText(ClipboardModel.getInstance().getFirstClipboardData());
                StatsModel.addMenuStats("a71");
                break;
            case 20020:
                {
                    Message message = new Message();
                    message.what = 1103;
                    message.arg1 = 1106;
                    mDispatcher.sendMessage(message, 0L);
                    StatsModel.addCustomStats("c22");
                    break;
                }
            case 20022:
                {
                    BrowserWindow window = currentWebWindow();
                    if (window.webView != null) {
                        window.webView.selectAll();
                    }
                    StatsModel.addCustomStats("moon_01");
                    break;
                }
            case 20023:
                {
                    BrowserWindow window = currentWebWindow();
                    if (window.webView != null) {
                        window.webView.copySelection();
                    }
                    StatsModel.addCustomStats("moon_02");
                    break;
                }
            case 20081:
                {
                    BrowserWindow window = currentWebWindow();
                    if (window.webView != null) {
                        window.webView.exitSelection();
                    }
                    break;
                }
            case 20082:
                {
                    BrowserWindow window = currentWebWindow();
                    if (window != null) {
                        if (window.qrCodeUrl != null) {
                            qrCodeUrl = window.qrCodeUrl;
                        }
                        // The QR stat is counted whenever a window exists, even when no QR URL was
                        // found.
                        if (qrCodeUrl != null) {
                            UrlLoadParams params = new UrlLoadParams();
                            params.newWindow = true;
                            params.url = qrCodeUrl;
                            params.fromUser = true;
                            Message message = new Message();
                            message.what = 1155;
                            message.obj = params;
                            mDispatcher.sendMessage(message, 0L);
                        }
                        StatsModel.addCustomStats("erwm_13");
                    }
                    break;
                }
            case 20084:
                {
                    String url = getCurrentUrl();
                    // An empty URL skips the copy and the toast, but the stat is still recorded.
                    if (!StringUtil2.isEmpty(url)) {
                        SystemUtil.copyToClipboard(url);
                        ClipboardModel.getInstance().addClipboardData(url);
                        ToastManager toast = ToastManager.getInstance();
                        ThemeManager.getInstance().getTheme();
                        toast.showToast(Theme.getString(938), 0);
                    }
                    StatsModel.addCustomStats("url_lp_cp");
                    break;
                }
            case 20085:
                openSecondaryPanel();
                StatsModel.addCustomStats("te_lp_ft");
                break;
            case 20086:
                {
                    mDispatcher.sendEmptyMessage(1473, 0L);
                    StatsModel.addCustomStats("te_lp_tls");
                    break;
                }
            case 20087:
                {
                    mDispatcher.sendEmptyMessage(1473, 0L);
                    StatsModel.addCustomStats("menu_lp_tls");
                    break;
                }
            case com.MelvaLor.Row.R.string.webview_context_fetion_share:
                {
                    BrowserWindow window = currentWebWindow();
                    if (window != null) {
                        String title = "";
                        String url = "";
                        if (window != null) {
                            title = window.getTitle();
                            url = window.getUrl();
                        }
                        String naviUrl = buildNaviUrl(title, url);
                        // A null or empty share link is not loaded. The stat is counted
                        // regardless, even without a window.
                        if (!TextUtils.isEmpty(naviUrl)) {
                            UrlLoadParams params = new UrlLoadParams();
                            params.url = naviUrl;
                            Message message = new Message();
                            message.what = 1154;
                            message.obj = params;
                            mDispatcher.sendMessageSync(message);
                        }
                    }
                    StatsModel.addCustomStats("feixinshare_1");
                    break;
                }
            default:
                break;
        }
    }

    private static void showErrorToast() {
        // Resets the share reporter so that the source and host set before a failed share do not
        // carry over to the next one.
        ShareReporter.getInstance().reset();
        ToastManager toast = ToastManager.getInstance();
        ThemeManager.getInstance().getTheme();
        toast.showToast(Theme.getString(1582), 1);
    }

    private void openSecondaryPanel() {
        new ToolPanel(mContext, mDispatcher).show();
    }

    private void sharePage(String content) {

        ThemeManager.getInstance().getTheme();

        BrowserWindow ww = currentWebWindow();
        if (ww == null) {
            showErrorToast();
            return;
        }

        String address = ww.getUrl();
        if (address != null && address.startsWith("file://")) {
            showErrorToast();
            return;
        }

        ShareInfo share = ShareInfo.create();

        if (StringUtil2.isEmpty(content)) {
            content = Theme.getString(2479).replace("#link_text#", ww.getPageTitle());
        }

        String subject;

        // The home page replaces the content, address and subject with the download link and the
        // app name, even when content was passed in. Internal-scheme addresses are only rejected
        // for other pages.
        if (ww.isHomePage()) {

            content = Theme.getString(1594).replaceAll("#downloadurl#", ShareInfo.getDownloadUrl());
            address = ShareInfo.getDownloadUrl();
            subject = Theme.getAppName();
            StatsModel.addCustomStats("lfz_005");
        } else {

            if (address != null && address.startsWith("ext")) {
                showErrorToast();
                return;
            }

            subject = ww.getPageTitle();
        }

        share.content = content;
        share.mimeType = "text/plain";
        share.url = address;
        share.subject = subject;
        share.shareType = 0;
        share.chooserTitle = Theme.getString(1596);

        Bitmap screenshot = BrowserController.getInstance().getScreenshot();
        String path = SystemUtil.saveBitmapToTempFile(screenshot);
        // The MIME type only changes to an image type when the screenshot was saved to a temporary
        // file.
        if (path != null) {
            share.imagePath = path;
            share.mimeType = "image/*";
            share.withImage = true;
        }

        Intent intent = share.toIntent();

        Message msg = Message.obtain();
        ShareReporter.getInstance().setShareHost(URLUtil.getRootHostFromUrl(getCurrentUrl2()));
        msg.what = 1140;
        msg.obj = intent;
        mDispatcher.sendMessage(msg, 0L);
    }

    private void saveImage(String url) {
        // A null image URL only shows a toast.
        if (url == null) {
            ToastManager toast = ToastManager.getInstance();
            ThemeManager.getInstance().getTheme();
            toast.showToast(Theme.getString(8), 0);

        } else {
            // The save path is split into its parent directory and file name, because saveImageTo
            // takes them separately.
            String path = SystemUtil.getImageSavePath();

            SystemUtil.makeDirs(path);
            File f = new File(path);
            path = f.getParent();
            String filename = f.getName();

            currentWebWindow().saveImageTo(path, filename, url, 2);
        }
    }

    public final void shareImage(boolean success, String path, String title) {

        if (!success && path != null) {
            ShareInfo share = ShareInfo.create();

            ThemeManager.getInstance().getTheme();
            String content = Theme.getString(1583) + Theme.getString(1586);

            BrowserWindow w = currentWebWindow();
            String subject = w != null ? w.getTitle() : null;

            share.content = content;
            share.mimeType = "image/*";
            share.imagePath = path;
            share.shareType = 2;
            share.subject = subject;

            Intent intent = share.toIntent();

            Message msg = Message.obtain();
            msg.what = 1140;
            msg.obj = intent;

            // A null title marks the share source as "9", and any title marks it "3". The share
            // host is set the same way in both cases.
            if (title == null) {
                ShareReporter.getInstance().setFrom("9");
                ShareReporter.getInstance().setShareHost(URLUtil.getRootHostFromUrl(getCurrentUrl2()));
            } else {
                ShareReporter.getInstance().setFrom("3");
                ShareReporter.getInstance().setShareHost(URLUtil.getRootHostFromUrl(getCurrentUrl2()));
            }

            mDispatcher.sendMessage(msg, 0L);
            StatsModel.addCustomStats("lfz_002");
        } else {
            ToastManager toast = ToastManager.getInstance();
            ThemeManager.getInstance().getTheme();
            toast.showToast(Theme.getString(8), 0);
        }
    }
}
