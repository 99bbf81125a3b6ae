/*
 * Animates a snapshot of the window count button. The part of bitmap in srcRect is drawn into
 * currentRect, which rises by a fraction of itemHeight, shrinks about its center by scale and
 * fades through the paint's alpha. Up to three animators share this view as their listener; each
 * update stores its own value and then rebuilds currentRect from startRect. The caller sets
 * bitmap, srcRect, startRect, itemHeight and the animators before starting them, and an ending
 * animator detaches the view and recycles the bitmap.
 */
package com.uc.browser.core.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * The "+1"/"-1" that rises from the window count button: a picture of the button (bitmap, srcRect)
 * moves up by one item height, then shrinks and fades; it leaves its parent when the fade ends.
 */
public final class WindowCountAnimView extends View implements ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {
    public Bitmap bitmap;
    public final Rect srcRect = new Rect();
    public final Rect startRect = new Rect();
    public final Rect currentRect = new Rect();
    public int itemHeight;
    /** The whole animation in ms. */
    public int duration = 500;
    public ValueAnimator moveAnimator;
    public ValueAnimator shrinkAnimator;
    public ValueAnimator alphaAnimator;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /**
     * Fraction of itemHeight the picture has risen; 0 leaves it at startRect.
     */
    private float moved;
    private float scale = 1f;

    public WindowCountAnimView(Context context) {
        super(context);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        if (animator == moveAnimator) {
            moved = (Float) animator.getAnimatedValue();
        } else if (animator == shrinkAnimator) {
            scale = (Float) animator.getAnimatedValue();
        } else if (animator == alphaAnimator) {
            paint.setAlpha((Integer) animator.getAnimatedValue());
        }
        // Example: itemHeight 60, moved 0.5, scale 0.5 and a 100 by 40 startRect centered at (200,
        // 300) give dy -30 and a currentRect of (175, 260, 225, 280).
        int dy = (int) (-itemHeight * moved);
        int halfWidth = (int) (startRect.width() * scale / 2);
        int halfHeight = (int) (startRect.height() * scale / 2);
        int cx = startRect.centerX();
        int cy = startRect.centerY() + dy;
        currentRect.set(cx - halfWidth, cy - halfHeight, cx + halfWidth, cy + halfHeight);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null && !bitmap.isRecycled() && !currentRect.isEmpty()) {
            // An empty srcRect passes null as the source, which draws the whole bitmap.
            canvas.drawBitmap(bitmap, srcRect.isEmpty() ? null : srcRect, currentRect, paint);
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // The bitmap is recycled only after the view has left its parent, and onDraw skips a
        // recycled bitmap anyway.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = null;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
