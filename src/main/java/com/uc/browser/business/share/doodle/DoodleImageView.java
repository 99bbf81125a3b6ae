package com.uc.browser.business.share.doodle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.MelvaLor.Row.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

/**
 * 背景涂鸦图像显示控件。
 */
public class DoodleImageView extends ImageView {

    /**
     * Starts true so the first draw sizes the view to the image's aspect ratio. Every new drawable
     * sets it again.
     */
    private boolean needsResize = true;
    final DoodleView owner;

    public DoodleImageView(final DoodleView doodleView, Context context) {
        super(context);
        owner = doodleView;
        setScaleType(ScaleType.CENTER_INSIDE);
        setWillNotDraw(false);
    }

    /**
     * 涂鸦变了，更新图像。
     */
    public final void setDoodleDrawable(Drawable drawable) {
        setImageDrawable(drawable);
        needsResize = true;
    }

    /**
     * The width follows the height, e.g. height 1000 at ratio 0.5625 gives 562 (truncated). If the
     * current width is 600, dw is -38 and the owner shrinks by the same amount. A wide picture takes
     * at most the current width less the doodle's horizontal margin on each side, so it stays in the
     * window.
     */
    protected void resizeToAspect() {
        int height = getHeight();
        int width = getWidth();
        ThemeManager.getInstance().getTheme();
        int newWidth = Math.min((int) (height * owner.aspectRatio),
                width - 2 * (int) ThemeResources.getDimension(R.dimen.share_doodle_view_marginHorizontal));
        int dw = newWidth - width;
        if (dw != 0) {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = height;
                layoutParams.width = newWidth;
                requestLayout();
            }
            owner.resizeWidth(width, newWidth, dw);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Resizing runs after the drawable has been drawn, once per drawable. requestLayout then
        // triggers a new layout pass.
        if (needsResize) {
            resizeToAspect();
            needsResize = false;
        }
    }
}
