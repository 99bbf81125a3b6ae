/*
 * Draws a page-load progress bar that animates itself: each draw advances progress by the time
 * since the last frame and posts a FrameUpdateTask 25 ms later on a main-looper handler, whose
 * invalidate brings the next draw. Status events set flag bits that pick the speed and lift the
 * 0.6 cap, and they can switch to finishing, which pushes progress past 1, fades the bar and hides
 * it past 1.5. setPaused stops time from counting, and resetOrHide(true) restarts from zero.
 */
package com.uc.framework.ui.widget.titlebar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.uc.framework.NamedHandler;
import com.uc.framework.theme.ThemeColorDrawable;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

public final class WebProgressBar extends View implements ProgressIndicator {
    private int state = ProgressState.LOADING;
    private int savedState = ProgressState.LOADING;
    
    /* Progress bar flags */
    private byte flags = 0;
    
    /**
     * Fraction of the width reached by the head's right edge; it goes above 0.95 only while
     * finishing.
     */
    private float progress;
    private float speed;
    
    private long lastFrameTime;
    
    /**
     * Left edge of the highlight sweep in pixels, kept between the sweep start and the head.
     */
    private int clipX;

    private boolean hasDrawn = false;

    private VisibilityListener listener;

    private Drawable highlightDrawable;
    private Drawable tailDrawable;
    private Drawable headDrawable;
    
    public WebProgressBar(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    @Override
    public final Bitmap getDrawingCache(boolean autoScale) {
        return null;
    }

    @Override
    public final void draw(Canvas canvas) {
        if (!hasDrawn) {
            hasDrawn = true;
        }

        final long nowTime = java.lang.System.currentTimeMillis();
        // While paused the step is zero, so progress and the sweep hold still even though frames
        // keep being scheduled.
        final long stepDuration = state == ProgressState.PAUSED ? 0 : nowTime - lastFrameTime;
        final float durationBySecond = Math.abs(stepDuration / 1000.0f);
        lastFrameTime = nowTime;

        final float deacceleration = 0.2f;
        float baseSpeed = Math.max(speed, deacceleration);
        float stepSpeed;
        // Every flag bit gives the same rule: speed grows by 0.2 per second, starting from at
        // least 0.2, so progress accelerates.
        if (state == ProgressState.FINISHING) {
            // Visually finished: push the bar forward quickly
            stepSpeed=2.5f;
        } else if ((flags & 0x02) != 0) {
            stepSpeed = baseSpeed + deacceleration * durationBySecond;
        } else if (((flags) & 0x08) != 0) {
            stepSpeed = baseSpeed + deacceleration * durationBySecond;
        } else if ((flags & 0x01) == 1) {
            stepSpeed = baseSpeed + deacceleration * durationBySecond;
        } else {
            // No load event received yet: move at the base speed
            stepSpeed = 0.2f;
        }
        // Example with no flags: a 25 ms frame adds 0.2 × 0.025 = 0.005, so reaching the 0.6 cap
        // takes about 3 seconds.
        speed = stepSpeed;
        progress = stepSpeed * durationBySecond + progress;
        
        if (state != ProgressState.FINISHING && state != ProgressState.PAUSED) {
            // While no flag is set, progress stops at 0.6; once any flag is set it can run on to
            // 0.95, and never past that before finish.
            if (progress >= 0.6f && flags == 0) {
                state = ProgressState.STALLED;
                progress = 0.6f;
                speed = 0.2f;
            } else if (progress > 0.95f) {
                state = ProgressState.STALLED;
                progress = 0.95f;
                speed = 0.2f;
            }
        }

        // Clearing first keeps at most one frame task pending, even when other invalidations also
        // trigger draws.
        handler.removeCallbacksAndMessages(null);
        // Don't worry about high frequency redraw, we are polling, we need this refresh
        handler.postDelayed(frameTask, 25);
        
        super.draw(canvas);
        
        final float widthProgress = progress;
        int measuredWidth = getMeasuredWidth();
        int headX = (int) (measuredWidth * widthProgress);
        
        // About to be finished: fade out
        if (state == ProgressState.FINISHING) {
            // Past 1.5 the bar is only hidden; progress and state stay as they are until a reset.
            if (widthProgress > 1.5f) {
                resetOrHide(false);
            }
            
            float dDuration = 0.5f;
            float dProgress = widthProgress - 1.0f;
            // Alpha falls from 205 at progress 1.0 to about 102 at 1.25 and is clamped to at least
            // 50; below 1.0 it clamps to 255.
            int alpha =  (int) (205 * (1.0f - dProgress / dDuration));
            alpha = Math.min(255, Math.max(50, alpha));
            if (tailDrawable != null) {
                tailDrawable.setAlpha(alpha);
            }
            if (headDrawable != null) {
                headDrawable.setAlpha(alpha);
            }
        }
        
        if (tailDrawable != null && headDrawable != null) {
            int offsetX = headX - headDrawable.getIntrinsicWidth();
            // The tail spans a full width ending where the head starts, so it covers everything
            // left of the head; it is drawn only when a head exists.
            tailDrawable.setBounds(offsetX - measuredWidth, 0, offsetX, headDrawable.getIntrinsicHeight());
            tailDrawable.draw(canvas);
        }
        
        if (headDrawable != null) {
            int offsetX = headX - headDrawable.getIntrinsicWidth();
            headDrawable.setBounds(offsetX, 0, headX, headDrawable.getIntrinsicHeight());
            headDrawable.draw(canvas);
        }
        
        if (state == ProgressState.STALLED) {
            if (highlightDrawable == null) {
                return;
            }

            final float fade_percent = 0.25f;
            int width = getMeasuredWidth();
            int leftWidth = (int) (width * fade_percent);
            int minX = headX - leftWidth;
            // The sweep runs over the last quarter of the width behind the head; once it reaches
            // the head it starts again at that quarter's left end.
            clipX = Math.max(clipX, minX);
            if (clipX >= headX) {
                clipX = minX;
            }

            final float speedCoeff = 0.32f;
            // Example: a width of 1000 and a 25 ms frame move the sweep 1000 × 0.32 × 0.025 = 8
            // px, so a 250 px pass takes about 31 frames.
            clipX = (int) (width * (speedCoeff * durationBySecond) + clipX);
            clipX = Math.min(clipX, headX);
            
            int alpha = 255 - (int) (((float) (clipX - minX) / leftWidth) * 255);
            alpha = Math.min(255, Math.max(0, alpha));
            highlightDrawable.setAlpha(alpha);

            int offsetX = clipX + highlightDrawable.getIntrinsicWidth();
            highlightDrawable.setBounds(clipX, 0, offsetX, highlightDrawable.getIntrinsicHeight());
            // The clip is saved and restored so it limits only the highlight, not later drawing.
            canvas.save();
            
            //Clipbox: only show highlights between border and not - beyond.
            final int topClip = 0;
            final int bottomClip = highlightDrawable.getIntrinsicHeight();
            
            canvas.clipRect(clipX, topClip, headX, bottomClip);
            highlightDrawable.draw(canvas);
            canvas.restore();
        }
    }

    private final Handler handler = new NamedHandler(getClass().getName(), Looper.getMainLooper());
    
    private final Runnable frameTask = new FrameUpdateTask(this);

    @Override
    public final void refreshDrawables() {
        if (hasDrawn) {
            loadDrawables(true);
        }
    }

    @Override
    public final void loadDrawables(boolean override) {
        // Without override, any loaded drawable leaves all three as they are; with it, all three
        // are reloaded from the current theme.
        if (!override) {
            if (highlightDrawable != null || headDrawable != null || tailDrawable != null) {
                return;
            }
        }
        ThemeManager.getInstance().getTheme();
        highlightDrawable = ThemeResources.getDrawable("web_progress_highlight.png");
        headDrawable = ThemeResources.getDrawable("web_progress_head.png");
        tailDrawable = new ThemeColorDrawable(ThemeResources.getColor("progressbar_tail_color"));
        if (tailDrawable != null) {
            tailDrawable.setAlpha(255);
        }
        if (headDrawable != null) {
            headDrawable.setAlpha(255);
        }
    }

    @Override
    public final void finish() {
        if (state != ProgressState.FINISHING) {
            state = ProgressState.FINISHING;
        }
    }

    @Override
    public final void setProgress(float progress) {
        // Values below 1 are ignored because the bar computes its own progress; 1 or more only
        // starts the finishing phase.
        if (progress >= 1) {
            finish();
        }
    }

    @Override
    public final void resetOrHide(boolean reset) {
        if (!reset) {
            setVisibility(View.INVISIBLE);
            return;
        }

        lastFrameTime = java.lang.System.currentTimeMillis();
        speed = 0f;
        clipX = 0;
        progress = 0f;
        state = ProgressState.LOADING;
        flags = 0;

        if (tailDrawable != null) {
            tailDrawable.setAlpha(255);
        }
        if (headDrawable != null) {
            headDrawable.setAlpha(255);
        }

        setVisibility(View.VISIBLE);

        invalidate();
    }

    @Override
    public final float getProgress() {
        return progress;
    }

    @Override
    public final void setListener(VisibilityListener listener) {
        this.listener = listener;
    }

    @Override
    public final void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // INVISIBLE and GONE both report false, and the listener is told on every call, even when
        // visibility does not change.
        if (visibility == View.VISIBLE) {
            if (listener != null) {
                listener.onVisibilityChanged(true);
            }
        } else {
            if (listener != null) {
                listener.onVisibilityChanged(false);
            }
        }
    }

    @Override
    public final void onStatusEvent(int type) {
        // Codes 5, 6 and 8 set bits 0x01, 0x02 and 0x08 and end a stall, code 7 finishes at once,
        // and other codes are ignored. Codes 6 and 8 together finish in either order.
        switch (type) {
        case 5:
            flags |= 0x01;
            if (state == ProgressState.STALLED) {
                state = ProgressState.LOADING;
            }
            break;
        case 6:
            flags |= 0x02;
            if (state == ProgressState.STALLED) {
                state = ProgressState.LOADING;
            }
            if ((flags & 0x08) != 0) {
                finish();
            }
            break;
        case 7:
            finish();
            break;
        case 8:
            flags |= 0x08;
            if (state == ProgressState.STALLED) {
                state = ProgressState.LOADING;
            }
            if ((flags & 0x02) != 0) {
                finish();
            }
            break;
        default:
            break;
        }
    }

    /** The page's status code from the web core, under the name the title bar's users give it. */
    public final void setStatusCode(int code) {
        onStatusEvent(code);
    }

    @Override
    public final void setPaused(boolean pause) {
        if (pause) {
            savedState = state;
            state = ProgressState.PAUSED;
        } else {
            // Restarting the clock keeps the paused time from being counted as one large step on
            // the next frame.
            state = savedState;
            lastFrameTime = java.lang.System.currentTimeMillis();
        }
    }
}
