package com.uc.browser.core.guide;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.uc.framework.AbstractContainer;
import com.uc.framework.WindowEventListener;

/**
 * The page-colour switch: a preview of the page in its old colours slides up, the new colours fade
 * in over it, then the switch is confirmed to the host (109), which fades the view out and closes
 * it. state: 1 sliding in, 2 new colours showing, 3 leaving.
 */
public final class SkinChangeView extends GuideBaseView implements Animation.AnimationListener {
    public static final Interpolator sInterpolator = new DecelerateInterpolator();

    public Bundle extras;
    public int state;
    public final View backgroundView;
    public final FrameLayout foregroundView;
    public final PreviewView previewView;
    public final Runnable finishRunnable;
    final AbstractContainer window;

    public SkinChangeView(Context context, WindowEventListener listener, AbstractContainer window) {
        super(context, listener);
        this.window = window;
        this.backgroundView = new View(context);
        this.backgroundView.setBackgroundColor(0x99000000);
        this.foregroundView = new FrameLayout(context);
        this.previewView = new PreviewView(context);
        this.foregroundView.addView(this.backgroundView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        this.foregroundView.addView(this.previewView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        this.contentLayer.addView(this.foregroundView, DayNightView.createLayoutParams());
        this.finishRunnable = new Runnable() {
            @Override
            public void run() {
                if (host != null) {
                    host.dismissGuide(109);
                }
            }
        };
    }

    /**
     * Fades the view in (from 0) or out (from 1) over duration ms; state becomes nextState when it
     * ends, and a fade marked last leaves the view hidden.
     */
    public void startAlphaAnimation(final View view, int from, int duration, final int nextState, final boolean last) {
        AlphaAnimation animation = new AlphaAnimation(from == 0 ? 0f : 1f, from == 0 ? 1f : 0f);
        animation.setDuration(duration);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                state = nextState;
                if (last) {
                    view.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        view.startAnimation(animation);
    }

    /** The preview has slid in: the new colours fade in, then the switch is confirmed. */
    @Override
    public void onAnimationEnd(Animation animation) {
        previewView.newThemePreview.setVisibility(View.VISIBLE);
        startAlphaAnimation(previewView.newThemePreview, 0, 400, 2, false);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (host != null) {
                    host.confirmGuide(109);
                }
            }
        }, 400L);
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    /** The old and the new page colours, one over the other. */
    public static final class PreviewView extends FrameLayout {
        public final ThemePreview oldThemePreview;
        public final ThemePreview newThemePreview;

        PreviewView(Context context) {
            super(context);
            this.oldThemePreview = new ThemePreview(context);
            this.newThemePreview = new ThemePreview(context);
            addView(this.oldThemePreview, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            addView(this.newThemePreview, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
    }

    /** A page in one colour pair: its background and a few lines of content. */
    public static final class ThemePreview extends LinearLayout {
        public int contentColor = Color.BLACK;
        public int backgroundColor = Color.WHITE;

        ThemePreview(Context context) {
            super(context);
            setOrientation(VERTICAL);
            setPadding(48, 96, 48, 48);
            setWillNotDraw(false);
        }

        @Override
        protected void onDraw(android.graphics.Canvas canvas) {
            canvas.drawColor(backgroundColor);
            android.graphics.Paint paint = new android.graphics.Paint();
            paint.setColor(contentColor);
            int line = Math.max(8, getHeight() / 40);
            for (int i = 0; i < 8; i++) {
                int top = getPaddingTop() + i * line * 3;
                canvas.drawRect(getPaddingLeft(), top, getWidth() - getPaddingRight() - (i % 3) * line * 4, top + line, paint);
            }
        }
    }
}
