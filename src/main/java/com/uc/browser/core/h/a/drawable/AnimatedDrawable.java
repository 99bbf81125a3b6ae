/*
 * Draws one bitmap through a source rectangle into a destination rectangle, and animates that
 * placement. A float ValueAnimator running from 0 to 1 calls onAnimationUpdate on each frame. That
 * call moves srcRect linearly from fromRect toward toRect, moves dstRect from baseRect toward
 * offsetRect, and fades the paint alpha from startAlpha to endAlpha. updateRects sets the resting
 * rectangles from the bitmap and the base rectangle, and draw paints the bitmap using them.
 * Subclasses override updateRects, drawContent, the size getters and the selection methods, and
 * copy chains scenes by starting a new drawable at the state where the source ends.
 */
package com.uc.browser.core.h.a.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.uc.base.util.device.ScreenMetrics;
import com.uc.browser.core.userguide.BitmapLoader;
import com.uc.browser.core.guide.layout.ScreenUtil;
import com.uc.framework.animation.ValueAnimator;
import com.uc.framework.animation.ValueAnimator.AnimatorUpdateListener;

/**
 * 可动画播放的Drawable类
 */
public class AnimatedDrawable implements AnimatorUpdateListener {

    /**
     * 默认插值器
     */
    public static final Interpolator DEFAULT_INTERPOLATOR = new DecelerateInterpolator();

    /** 从资源管理器中获取的资源名称 */
    protected String resourceName;
    /**
     * 图片
     */
    protected Bitmap bitmap;

    /**
     * 裁剪之后的图像，从原图中的那个矩形进行裁剪。如果为空，则不进行裁剪
     */
    protected Rect fromRect;

    /**
     * 动画结束时的源矩形，与fromRect一起用于插值计算srcRect
     */
    protected Rect toRect;

    /**
     * 绘制区域。若此rect不存在，则采用屏幕宽/高作为绘制区域
     */
    protected Rect baseRect;

    /**
     * 针对baseRect的偏移，只有运动时才有用
     */
    protected Rect offsetRect;

    /**
     * 旋转角度
     */
    protected int rotation = 0;

    /**
     * 动画播放程序
     */
    protected ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);

    /**
     * 播放开始时的透明度
     */
    protected int startAlpha = -1;
    /**
     * 播放结束时的透明度
     */
    protected int endAlpha = -1;

    /**
     * 画笔，用于设置透明度
     */
    public Paint paint;
    /**
     * 数据源矩形，根据fromRect计算得来
     */
    protected Rect srcRect;

    /**
     * 目的地矩形，根据baseRect和offsetRect计算得来
     */
    protected Rect dstRect;

    /**
     * Stored by setSelected and returned by isSelected; TextDrawable uses it as is, while the
     * button and check box subclasses override both methods and derive selection from the current
     * image.
     */
    private boolean selected;

    protected AnimatedDrawable() {
        super();
        // The animator field is initialised before this body runs, so it can be configured here:
        // decelerating by default, reporting to this object, and lasting 1000 ms.
        animator.setInterpolator(DEFAULT_INTERPOLATOR);
        animator.addUpdateListener(this);
        animator.setDuration(1000);

        // These rectangles are allocated once and changed in place on every frame, so getDstRect
        // hands out a live object.
        srcRect = new Rect();
        dstRect = new Rect();
        paint = new Paint();
    }

    /**
     * 根据设置的成员计算srcRect和dstRect
     */
    protected void updateRects() {

        // Without a bitmap neither rectangle is touched, so both stay at whatever they held
        // before, which is all zeros after construction.
        if (bitmap != null) {
            // 更新源矩形
            if (fromRect == null || fromRect.isEmpty()) {
                // A null or empty fromRect means the whole bitmap; for example, a 200x100 bitmap
                // gives (0,0,200,100).
                srcRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            } else {
                srcRect.set(fromRect);
            }
            // 更新目的地矩形
            if (baseRect == null || baseRect.isEmpty()) {
                // With no base rectangle the bitmap is stretched over the full screen width and
                // usable height.
                dstRect.set(0, 0, ScreenMetrics.width, ScreenUtil.getUsableHeight());
            } else {
                dstRect.set(baseRect);
            }
        }
    }

    /**
     * 让动画跳转到指定时间
     *
     * @param playTime
     */
    public final void seekTo(long playTime) {
        // playTime is in the same unit as setDuration, so with the 1000 ms default, 500 is halfway
        // through before the interpolator is applied.
        animator.setCurrentPlayTime(playTime);
    }

    /**
     * @see {@link android.graphics.drawable.Drawable#draw }
     */
    public void draw(Canvas canvas) {

        // Drawing a recycled bitmap makes Canvas throw, so such a bitmap is skipped, just like a
        // missing one.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }

        // The rotation turns around the canvas origin, not around the drawable's centre, and the
        // canvas is saved and restored only when a rotation is set.
        if (rotation != 0) {
            canvas.save();
            canvas.rotate(rotation);
        }

        drawContent(canvas);

        if (rotation != 0) {
            canvas.restore();
        }

    }

    /**
     * 绘制操作
     */
    protected void drawContent(Canvas canvas) {
        canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {

        // The animator was built with ofFloat(0, 1), so the value is the interpolated fraction;
        // with the decelerate interpolator it rises quickly at first.
        float fraction = (float) animator.getAnimatedValue();

        // 更新源矩形
        if (fromRect != null && toRect != null) {
            // Each edge moves linearly and the cast truncates; for example, left 0 toward 100 at
            // fraction 0.25 gives 25. Both rectangles must be set, or srcRect keeps its resting
            // value.
            srcRect.left = (int) (fromRect.left + (toRect.left - fromRect.left) * fraction);
            srcRect.top = (int) (fromRect.top + (toRect.top - fromRect.top) * fraction);
            srcRect.right = (int) (fromRect.right + (toRect.right - fromRect.right) * fraction);
            srcRect.bottom = (int) (fromRect.bottom + (toRect.bottom - fromRect.bottom) * fraction);
        }

        // 更新目标矩形
        if (baseRect != null && offsetRect != null) {
            // offsetRect holds the end position set by offset(); for example, base left 50 with
            // offset x 200 ends at 250, and at fraction 0.5 the left edge is 150.
            dstRect.left = (int) (baseRect.left + (offsetRect.left - baseRect.left) * fraction);
            dstRect.top = (int) (baseRect.top + (offsetRect.top - baseRect.top) * fraction);
            dstRect.right = (int) (baseRect.right + (offsetRect.right - baseRect.right) * fraction);
            dstRect.bottom = (int) (baseRect.bottom + (offsetRect.bottom - baseRect.bottom) * fraction);
        }

        // 计算透明度
        int alpha = (int) (startAlpha + (endAlpha - startAlpha) * fraction);

        // With both alphas at their -1 default the result is -1, so the paint alpha is left alone.
        // After resetStartAlpha() and setEndAlpha(255), fraction 0.5 gives (int)(0 + 255 * 0.5) =
        // 127.
        if (alpha >= 0 && alpha <= 255) {
            paint.setAlpha(alpha);
        }

    }

    /**
     * 根据资源名称创建Drawable
     */
    public static AnimatedDrawable create(String resourceName) {

        AnimatedDrawable drawable = new AnimatedDrawable();
        drawable.resourceName = resourceName;

        // The bitmap is loaded by name first, because updateRects sizes srcRect from it.
        drawable.bitmap = BitmapLoader.load(resourceName);
        // 更新矩形数据
        drawable.updateRects();

        return drawable;

    }

    /**
     * 设置插值器
     *
     * @param interpolator
     * @return
     */
    public final AnimatedDrawable setInterpolator(Interpolator interpolator) {
        animator.setInterpolator(interpolator);

        return this;
    }

    /**
     * 以source动画结束时的状态作为起始状态复制一个Drawable
     */
    public static AnimatedDrawable copy(AnimatedDrawable source) {

        // A null source gives null.
        AnimatedDrawable drawable = null;
        if (source != null) {
            // The new drawable starts where the source ends: the source's toRect becomes fromRect,
            // offsetRect becomes baseRect and endAlpha becomes startAlpha. Its own targets stay
            // unset, so it holds still until it is given new ones, and updateRects is run again
            // because create computed the rectangles before these fields were set.
            drawable = create(source.resourceName);
            if (source.toRect != null) {
                drawable.fromRect = new Rect(source.toRect);
            }
            if (source.offsetRect != null) {
                drawable.baseRect = new Rect(source.offsetRect);
            }
            drawable.startAlpha = source.endAlpha;
            drawable.updateRects();
        }

        return drawable;
    }

    public Rect getDstRect() {
        return dstRect;
    }

    /**
     * 设置用于运动的偏移
     *
     * @param x
     *            横坐标偏移
     * @param y
     *            纵坐标偏移
     * @return
     */
    public final AnimatedDrawable offset(int x, int y) {

        // The end position is a copy of baseRect shifted by x and y, so setBaseRect must come
        // first for the move to start from the intended place.
        offsetRect = new Rect(baseRect);
        offsetRect.offset(x, y);

        return this;
    }

    /**
     * @see {@link AnimatedDrawable#baseRect}
     * @param baseRect
     */
    public final AnimatedDrawable setBaseRect(Rect baseRect) {
        // The rectangle is copied, so later changes to the caller's Rect do not move this
        // drawable.
        this.baseRect = new Rect(baseRect);
        // 更新矩形数据
        updateRects();
        return this;
    }

    /**
     * 重置起始透明度为0
     *
     * @return
     */
    public final AnimatedDrawable resetStartAlpha() {
        // Combined with setEndAlpha, this makes the drawable fade in from fully transparent.
        startAlpha = 0;

        return this;
    }

    /**
     * 设置结束时的透明度
     *
     * @see {@link AnimatedDrawable#endAlpha}
     * @param endAlphaValue
     */
    public final AnimatedDrawable setEndAlpha(int endAlphaValue) {
        // Any int is accepted, but a frame whose interpolated alpha falls outside 0 to 255 leaves
        // the paint alpha unchanged.
        this.endAlpha = endAlphaValue;

        return this;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Only resourceName is hashed, matching equals, so two drawables of one resource hash
        // alike whatever their position.
        result = prime * result + ((resourceName == null) ? 0 : resourceName.hashCode());

        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null) {
            return false;
        }

        // The classes must match exactly, so a subclass never equals a base drawable that has the
        // same resource name.
        if (getClass() != obj.getClass()) {
            return false;
        }

        AnimatedDrawable other = (AnimatedDrawable) obj;
        if (resourceName == null) {
            if (other.resourceName != null) {
                return false;
            }

        } else if (!resourceName.equals(other.resourceName)) {
            return false;
        }

        return true;
    }

    public int getWidth() {
        // This is the raw bitmap size, not the size of dstRect, and it is 0 when no bitmap is
        // loaded.
        return bitmap == null ? 0 : bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap == null ? 0 : bitmap.getHeight();
    }

    /**
     * 是否可点击
     *
     * @return
     */
    public boolean isClickable() {
        // The base drawable cannot be clicked, and its performClick does nothing.
        return false;
    };

    /**
     * 是否处于选中状态
     *
     * @return
     */
    public boolean isSelected() {
        return selected;
    }

    public void performClick() {

    }

    public void setSelected(boolean b) {
        this.selected = b;
    }

}
