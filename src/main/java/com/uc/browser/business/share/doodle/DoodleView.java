/*
 * Base doodle view. It holds one DoodleImageView, the share data and intent, and the picture's
 * aspect ratio. loadDoodle decodes the picture from the intent's image path and records the ratio.
 * The image view's resize reads that ratio, then calls back resizeWidth to widen or narrow this
 * view. Subclasses hook onRefresh, onShow, onHide, getDoodleText and getBoundsRect, and
 * DoodleContainer adds this view with createLayoutParams.
 */
package com.uc.browser.business.share.doodle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.MelvaLor.Row.R;
import com.uc.base.util.device.ScreenMetrics;
import com.uc.base.util.text.StringUtil;
import com.uc.base.util.temp.DoodleImageLoader;
import com.uc.browser.business.share.ShareIntentHelper;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

/**
 * 涂鸦视图的基类。
 */
public abstract class DoodleView extends FrameLayout {

    protected DoodleShareListener listener;
    public DoodleImageView imageView;
    public BitmapDrawable doodleDrawable;
    // 涂鸦原图的纵横比（宽/高）
    public float aspectRatio = 1.0f;
    public DoodleItem shareData;
    public Intent intent;

    public DoodleView(Context context) {
        super(context);
        imageView = createImageView();
        // A subclass may return null from createImageView to show no picture; each later use of
        // imageView here checks for that.
        if (imageView != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            addView(imageView, params);
        }
    }

    protected DoodleImageView createImageView() {
        return new DoodleImageView(this, getContext());
    }

    public final void setListener(DoodleShareListener l) {
        listener = l;
    }

    /**
     * 加载涂鸦子窗口需要显示的背景图片。
     */
    public void loadDoodle(DoodleItem data, Intent intent) {
        this.intent = intent;
        this.shareData = data;
        String path = ShareIntentHelper.getImagePath(intent);
        // With an empty path or a failed decode, doodleDrawable and aspectRatio keep their
        // previous values, and that drawable is still handed to the image view.
        if (StringUtil.isNotEmpty(path)) {
            int dimension = ShareIntentHelper.getImageType(intent);
            // Decoding is bounded by the screen size.
            Bitmap bitmap = DoodleImageLoader.decodeBitmap(path, ScreenMetrics.width, ScreenMetrics.height);
            if (bitmap != null) {
                doodleDrawable = new BitmapDrawable(getResources(), bitmap);
                // For image type 2 the current theme transforms the drawable.
                if (dimension == 2) {
                    ThemeManager.getInstance().getTheme().transformDrawable(doodleDrawable);
                }
                // Width over height, e.g. a 1080x1920 bitmap gives 0.5625. The float multiply
                // avoids integer division.
                aspectRatio = (1.0f * bitmap.getWidth()) / bitmap.getHeight();
            }
        }
        if (imageView != null) {
            imageView.setDoodleDrawable(doodleDrawable);
        }
    }

    public void showDoodle(BitmapDrawable drawable, DoodleItem data, Intent intent) {
        this.intent = intent;
        this.shareData = data;
        // A given drawable is shown as it is. doodleDrawable and aspectRatio are not updated, so
        // the image view resizes to the previous ratio.
        if (drawable == null) {
            loadDoodle(data, intent);
        } else {
            if (imageView != null) {
                imageView.setDoodleDrawable(drawable);
            }
        }
    }

    public void bindDoodle(DoodleItem data, Intent intent) {
        this.intent = intent;
        this.shareData = data;
        // Stores the data without loading any picture, then lets the subclass refresh.
        onRefresh();
    }

    /**
     * 子类需要做自身刷新工作时，需要重写这个方法。
     */
    public void onRefresh() {
    }

    /**
     * 涂鸦视图显示时调用，子类可重写。
     */
    public void onShow() {
    }

    /**
     * 涂鸦视图隐藏时调用，子类可重写。
     */
    public void onHide() {
    }

    public FrameLayout.LayoutParams createLayoutParams() {
        ThemeManager.getInstance().getTheme();
        // A fresh object on each call, filled from theme dimensions. DoodleContainer reads its
        // topMargin for the outline.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        params.setMargins(0, (int) ThemeResources.getDimension(R.dimen.share_doodle_view_marginTop), 0,
            (int) ThemeResources.getDimension(R.dimen.share_doodle_view_marginBottom));
        return params;
    }

    /**
     * 返回涂鸦中的文字内容。
     */
    public String getDoodleText() {
        // The base view has no text, so ShareWindow falls back to its title text.
        return null;
    }

    /**
     * 待分享的涂鸦的分享标题，来自 shareData。
     */
    public final String getShareTitle() {
        // Assumes shareData.group is set whenever shareData is.
        return shareData != null ? shareData.group.groupId : null;
    }

    /**
     * 待分享的涂鸦的 Url，来自 shareData。
     */
    public final String getShareUrl() {
        return shareData != null ? shareData.itemId : null;
    }

    /**
     * 计算涂鸦窗口中显示涂鸦的矩形区域，用来对涂鸦描边。
     * 如果子类有自定义，需要覆盖这个方法。
     */
    public Rect getBoundsRect() {
        ThemeManager.getInstance().getTheme();
        ThemeResources.getDimension(R.dimen.share_doodle_view_marginHorizontal);
        Rect bounds = new Rect();
        // Left comes from the view's position in its parent, while top is 0. DoodleContainer
        // replaces the top and bottom anyway.
        bounds.left = getLeft();
        bounds.right = bounds.left + getWidth();
        bounds.top = 0;
        bounds.bottom = getHeight();
        return bounds;
    }

    protected void resizeWidth(int oldWidth, int newWidth, int changedWidth) {
        // Grows this view's width by changedWidth and pins its height to the current height. For
        // example, width 600 with changedWidth -38 becomes 562.
        if (changedWidth != 0) {
            int height = getWidth();
            int width = getHeight();
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = height + changedWidth;
                layoutParams.height = width;
                requestLayout();
            }
        }
    }
}
