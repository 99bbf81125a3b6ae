/*
 * Title-bar window, with no toolbar or status bar, that hosts a ShareDoodleView and one title-bar
 * item with id 1000. Pressing that item makes onStateChanged capture and save the doodle, then
 * hand the listener a share intent built from the incoming shareIntent. Window command 13 arriving
 * before any such press records cancel statistics. The constructor runs setupViews before
 * refreshLayout because refreshLayout uses doodleView.
 */
package com.uc.browser.business.share.doodle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.text.format.DateFormat;
import android.view.KeyEvent;

import com.MelvaLor.model.StatsModel;
import com.uc.base.util.text.StringUtil;
import com.uc.browser.business.share.ShareReporter;
import com.uc.browser.business.share.ShareIntentHelper;
import com.uc.framework.TitleToolbarWindow;
import com.uc.framework.WindowEventListener;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.titlebar.CategoryItemView;
import com.uc.framework.ui.widget.titlebar.TitleBarView;
import com.uc.framework.ui.widget.toast.ToastManager;

import java.io.File;
import java.util.ArrayList;

/**
 * 涂鸦的根容器。
 */
public class ShareWindow extends TitleToolbarWindow {

    public DoodleShareListener listener;
    public Intent shareIntent;
    public ShareDoodleView doodleView;
    // 是否点击了分享，未分享就关闭窗口时发送取消统计
    public boolean shareClicked = false;

    public ShareWindow(Context context, WindowEventListener listener) {
        super(context, listener);
        setupViews();
        refreshLayout();
    }

    protected void setupViews() {
        ThemeManager.getInstance().getTheme();
        setToolbarVisible(false);
        setStatusBarVisible(false);
        setTitle(ThemeResources.getString(2696));
        TitleBarView titleBar = (TitleBarView) this.titleBar;
        ArrayList<CategoryItemView> items = new ArrayList<CategoryItemView>(1);
        CategoryItemView shareItem = new CategoryItemView(getContext());
        shareItem.setText(ThemeResources.getString(2697));
        // This is the id that onStateChanged matches to start sharing.
        shareItem.itemId = 1000;
        items.add(shareItem);
        titleBar.setItems(items);
        doodleView = new ShareDoodleView(getContext());
        contentLayer.addView(doodleView, createContentLayoutParams());
    }

    public final void setListener(DoodleShareListener listener2) {
        listener = listener2;
        // The same listener is also given to the doodle view as its shareSession.
        doodleView.shareSession = listener2;
    }

    public void setShareIntent(Intent intent) {
        // The style cache is cleared before the new intent reaches the doodle view.
        DoodleFileManager.clearStyleCache();
        shareIntent = intent;
        doodleView.handleIntent(intent);
    }

    @Override
    public void onStateChanged(int m) {
        if (m == 1000) {
            // Set even when nothing gets shared, so closing afterwards sends no cancel statistics.
            shareClicked = true;
            DoodleItem item = doodleView.selectedItem;
            // Nothing is shared without both a listener and a selected item. The statistic below
            // needs only the item.
            if (listener != null && item != null) {
                String savedFile = DoodleFileManager.saveBitmapToDownloads(doodleView.captureBitmap());
                // An empty path from saving shows a toast instead of sharing.
                if (StringUtil.isNotEmpty(savedFile)) {
                    ShareIntentHelper shareHelper = ShareIntentHelper.fromIntent(shareIntent);
                    String shareTitle = shareHelper.title;
                    ThemeManager.getInstance().getTheme();
                    // Example: with a template holding #share_title# and #share_doodle_text#, a
                    // page title News and doodle text Hi fill both. A null title becomes an empty
                    // string, and empty doodle text becomes the window's title text.
                    String defContent = ThemeResources.getString(2502).replace("#share_title#",
                        shareTitle == null ? "" : shareTitle);
                    DoodleContainer container = doodleView.contentView;
                    String customContent;
                    if (container.doodleView == null) {
                        customContent = null;
                    } else {
                        customContent = container.doodleView.getDoodleText();
                    }
                    if (StringUtil.isEmpty(customContent)) {
                        customContent = getTitleText();
                    }
                    shareHelper.content = defContent.replace(
                        "#share_doodle_text#", customContent);
                    // The share carries the saved image file instead of the page URL and offers
                    // the six listed receivers, with none preselected.
                    shareHelper.filePath = savedFile;
                    shareHelper.contentType = 2;
                    shareHelper.mimeType = "image/*";
                    shareHelper.url = null;
                    shareHelper.appendUrl = false;
                    shareHelper.receivers = "ShareSinaWeiboReceiver" + ","
                                    + "ShareWechatFriendsReceiver" + ","
                                    + "ShareWechatTimelineReceiver" + ","
                                    + "ShareQQReceiver" + ","
                                    + "ShareQzoneReceiver" + ","
                                    + "ShareSaveReceiver";
                    shareHelper.defaultReceiver = null;
                    shareHelper.sourceType = 1;
                    String shareDir = DoodleFileManager.getShareDir();
                    CharSequence time = DateFormat.format("yyyyMMddkkmmss", System.currentTimeMillis());
                    // The save path is the share directory plus a timestamp down to the second and
                    // .jpg.
                    shareHelper.savePath = shareDir + File.separator + time + ".jpg";
                    listener.onShareRequested(shareHelper.toIntent());
                } else {
                    ToastManager toast = ToastManager.getInstance();
                    ThemeManager.getInstance().getTheme();
                    toast.show(ThemeResources.getString(2698), 0);
                }
            }
            if (item != null && null != item) {
                // Gives a key such as share_g1_7 for group g1 and item 7.
                StatsModel.addCustomStats("share_" + item.group.groupId + "_" + item.itemId);
            }
        }
    }

    @Override
    public final void refreshLayout() {
        // Base layout first, then the doodle view.
        super.refreshLayout();
        doodleView.refreshLayout();
    }

    @Override
    protected final void onWindowStateChange(byte command) {
        super.onWindowStateChange(command);
        // Cancel statistics are sent only when no share was pressed.
        if (command == 13 && !shareClicked) {
            StatsModel.addCustomStats("share_cool2");
            ShareReporter.getInstance().report();
            shareClicked = false;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Each draw, measure, layout and key override sets traceStage to 1 before delegating to
        // the base class.
        traceStage = 1;
        super.draw(canvas);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        traceStage = 1;
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        traceStage = 1;
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        traceStage = 1;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        traceStage = 1;
        super.onLayout(changed, l, t, r, b);
    }
}
