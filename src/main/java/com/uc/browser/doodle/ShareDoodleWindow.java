/*
 * Share window whose content is an ImageUploadDoodleView and whose title bar holds a single action
 * item with id 1000. setShareIntent clears the cached styles, keeps the intent and passes it to
 * the doodle view. When title bar state 1000 arrives, the window builds a result intent and hands
 * it to the listener. That intent carries either a freshly saved doodle image or, for the
 * "default" group, the original shared file.
 */
package com.uc.browser.doodle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.MelvaLor.model.StatsModel;
import com.uc.base.util.text.StringUtil;
import com.uc.browser.business.share.ShareIntentHelper;
import com.uc.browser.business.share.doodle.DoodleFileManager;
import com.uc.browser.business.share.doodle.DoodleItem;
import com.uc.browser.business.share.doodle.ShareWindow;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.toast.ToastManager;
import com.uc.framework.ui.widget.titlebar.CategoryItemView;
import com.uc.framework.ui.widget.titlebar.TitleBarView;

import java.io.File;
import java.util.ArrayList;

/**
 * 分享涂鸦主界面，包含一个以DoodleView作为centralView的window。
 */
public final class ShareDoodleWindow extends ShareWindow {
    public ShareDoodleWindow(Context context, PhotoSelectorCallbackBase listener) {
        super(context, listener);
    }

    @Override
    protected final void setupViews() {
        ThemeManager.getInstance().getTheme();
        this.setSwipeEnabled(false);
        this.setAnimationEnabled(false);
        String doodleStr = ThemeResources.getString(2738);
        this.setTitleText(doodleStr);

        TitleBarView titleBar = (TitleBarView) this.titleBar;
        ArrayList items = new ArrayList(1);
        CategoryItemView item = new CategoryItemView(this.getContext());
        doodleStr = ThemeResources.getString(2739);
        item.setItemText(doodleStr);
        // onStateChanged acts only on the value 1000, the same id given to this item.
        item.itemId = 1000;
        items.add(item);
        titleBar.setItems(items);

        this.doodleView = new ImageUploadDoodleView(this.getContext());
        this.contentContainer.addView(this.doodleView, this.getContentLayoutParams());
    }

    @Override
    public final void setShareIntent(Intent intent) {
        DoodleFileManager.clearStyleCache();
        // onStateChanged later reads this stored intent to find the original file.
        this.shareIntent = intent;
        this.doodleView.handleIntent(intent);
    }

    @Override
    public final void onStateChanged(int titleBarState) {
        if(titleBarState == 1000) {
            // Set before the listener and selected-item checks, so it is recorded even when no
            // result is sent.
            this.shareClicked = true;
            DoodleItem item = this.doodleView.selectedItem;
            if(this.listener != null && item != null) {
                Intent resultIntent = new Intent();
                // item.group must be non-null here. For any group other than default, the doodle
                // view is captured to a bitmap and saved to a temporary file. An empty returned
                // path counts as a failure.
                if (!"default".equals(item.group.groupId)) {
                    Bitmap bitmap = this.doodleView.captureBitmap();
                    String tmpPath = DoodleFileManager.saveShareTmpBitmap(bitmap);
                    boolean saved = StringUtil.isNotEmpty(tmpPath);
                    if (saved) {
                        resultIntent.putExtra("bundle_filechoose_return_value", (byte)1);
                        resultIntent.putExtra("bundle_filechoose_return_path", tmpPath);
                    } else {
                        StatsModel.addCustomStats("shuiyin_err");
                        resultIntent.putExtra("bundle_filechoose_return_value", (byte)0);
                        ToastManager toastManager = ToastManager.getInstance();
                        ThemeManager.getInstance().getTheme();
                        String tip = ThemeResources.getString(2744);
                        toastManager.showToast(tip, 0);
                    }
                } else {
                    // The default group shares the original file unchanged. The image check only
                    // picks which stat is recorded; whether the file exists decides the return
                    // value.
                    String path = ShareIntentHelper.getFilePath(this.shareIntent);
                    File file = new File(path);
                    StatsModel.addCustomStats("sticker_no");
                    boolean validImage = ImageSizeChecker.isValidImage(this.shareIntent);
                    if(validImage) {
                        StatsModel.addCustomStats("sticker_no2");
                    } else {
                        StatsModel.addCustomStats("uppic_no2");
                    }
                    if(file.exists()) {
                        resultIntent.putExtra("bundle_filechoose_return_value", (byte) 1);
                        resultIntent.putExtra("bundle_filechoose_return_path", path);
                    } else {
                        resultIntent.putExtra("bundle_filechoose_return_value", (byte) 0);
                        ToastManager toastManager = ToastManager.getInstance();
                        ThemeManager.getInstance().getTheme();
                        String tip = ThemeResources.getString(577);
                        toastManager.showToast(tip, 0);
                    }
                }

                // The listener is called on failure too, with return value 0 and no path, after
                // the toast.
                this.listener.onShareRequested(resultIntent);
            }
        }
    }
}
