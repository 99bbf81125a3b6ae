/*
 * Draws a one-run scale animation on a layer that starts invisible. prepare records the icon kind
 * and the starting scale and sets showing. getAnimator builds a 900-ms animator once; each update
 * stores progress from 0 to 1 and redraws. Each draw fades the black dim from alpha 0x99 toward 0
 * and moves the icon from a centred square to the widened target. An uncancelled end reports
 * shown, hides the view, clears showing and reports hidden; reset cancels the run without those
 * reports.
 */
package com.uc.browser.core.guide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * The scale guide: an icon shown large in the middle of the screen shrinks onto its place on the
 * page (targetRect, widened by expandValue) while the dim behind it clears. The callback is asked
 * for the target when the animation starts and told when it was shown, hidden or dismissed.
 */
public final class ScaleGuidePanel extends FrameLayout {
    static final long DURATION = 900L;

    final GuideCallback callback;
    public boolean showing;
    /**
     * Pixels added on each side of targetRect; for kind 1 only the left and right sides grow.
     */
    public int expandValue;
    public Drawable iconDrawable;
    public Rect targetRect = new Rect();
    private int kind;
    /**
     * Multiplies the widened target's larger side to give the side of the starting square.
     */
    private float startScale = 1f;
    private float progress;
    private ValueAnimator animator;
    private final Rect drawRect = new Rect();

    public ScaleGuidePanel(Context context, GuideCallback callback) {
        super(context);
        this.callback = callback;
        setWillNotDraw(false);
        setVisibility(INVISIBLE);
    }

    /** kind 0 a site icon, 1 a folding bar entry; scale is the icon's size at the start. */
    public void prepare(int kind, float scale) {
        this.kind = kind;
        this.startScale = scale;
        this.progress = 0f;
        this.showing = true;
    }

    public void reset() {
        if (animator != null) {
            // ValueAnimator's cancel also calls onAnimationEnd; the cancelled flag, set first,
            // keeps that end from reporting shown and hidden.
            animator.cancel();
        }
        showing = false;
        progress = 0f;
        invalidate();
    }

    public ValueAnimator getAnimator() {
        // Built only once, so later calls don't stack extra listeners on the same animator.
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(DURATION);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator a) {
                    progress = (Float) a.getAnimatedValue();
                    invalidate();
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                private boolean cancelled;

                @Override
                public void onAnimationStart(Animator a) {
                    // Cleared at each start, so a run that follows a cancel reports its end again.
                    cancelled = false;
                    callback.updateScalePosition();
                }

                @Override
                public void onAnimationCancel(Animator a) {
                    cancelled = true;
                }

                @Override
                public void onAnimationEnd(Animator a) {
                    if (cancelled) {
                        return;
                    }
                    callback.onScaleShown();
                    setVisibility(INVISIBLE);
                    showing = false;
                    callback.onScaleHidden();
                }
            });
        }
        return animator;
    }

    /** A touch while the guide runs dismisses it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (showing && event.getAction() == MotionEvent.ACTION_UP) {
            callback.onScaleDismissed();
        }
        // Consuming the down event while showing is what delivers the later up; when not showing,
        // every touch goes unconsumed.
        return showing;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!showing) {
            return;
        }
        // Only the alpha byte is set and RGB stays zero: progress 0.5 gives alpha 76 (0x4C).
        canvas.drawColor(((int) (0x99 * (1f - progress)) << 24));
        if (iconDrawable == null) {
            return;
        }
        Rect target = new Rect(targetRect);
        target.inset(-expandValue, kind == 1 ? 0 : -expandValue);
        // For example, a widened target of 100 by 60 with startScale 2 gives a 200-px square.
        int size = (int) (Math.max(target.width(), target.height()) * startScale);
        int cx = getWidth() / 2;
        int cy = getHeight() / 2;
        // Linear from the centred square toward the target: a view width of 1080 and size 200
        // start left at 440, and a target left of 40 at progress 0.5 gives 240.
        int left = (int) (cx - size / 2 + (target.left - (cx - size / 2)) * progress);
        int top = (int) (cy - size / 2 + (target.top - (cy - size / 2)) * progress);
        int width = (int) (size + (target.width() - size) * progress);
        int height = (int) (size + (target.height() - size) * progress);
        drawRect.set(left, top, left + width, top + height);
        iconDrawable.setBounds(drawRect);
        iconDrawable.draw(canvas);
    }
}
