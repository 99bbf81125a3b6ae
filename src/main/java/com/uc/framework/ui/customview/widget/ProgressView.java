/*
 * Draws a horizontal progress bar inside the padding from a fraction that setProgress holds
 * between 0 and 1. Each draw paints backgroundDrawable over the padded rectangle, then the done
 * part from the left edge, then, with showText, the whole-number percentage centred on top.
 * barColor is used only while progressDrawable is null.
 */
package com.uc.framework.ui.customview.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import com.uc.framework.ui.customview.BaseView;

/**
 * A progress bar: backgroundDrawable across the whole width and the progress drawable (or a bar in
 * barColor) across the done part; with showText the percentage is written over it.
 */
public class ProgressView extends BaseView {
    public Drawable backgroundDrawable;
    public Drawable progressDrawable;
    public final int defaultColor = 0xFF4CAF50;
    public int barColor = 0xFF4CAF50;
    public int textColor = 0xFF000000;
    public boolean showText = true;
    protected float progress;
    /**
     * One paint draws both the plain bar and the text; its colour is set again before each use.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ProgressView() {
        this.paint.setTextSize(14f);
    }

    public final void setProgressDrawable(Drawable drawable) {
        this.progressDrawable = drawable;
        callInvalidate();
    }

    /** Progress from 0 to 1; values outside are clamped. */
    public final void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(1f, progress));
        callInvalidate();
    }

    public final float getProgress() {
        return this.progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int left = this.paddingLeft;
        int top = this.paddingTop;
        int right = getWidth() - this.paddingRight;
        int bottom = getHeight() - this.paddingBottom;
        if (this.backgroundDrawable != null) {
            this.backgroundDrawable.setBounds(left, top, right, bottom);
            this.backgroundDrawable.draw(canvas);
        }
        // The done width is truncated to whole pixels: a width of 200 at progress 0.333 gives 66,
        // so done = left + 66.
        int done = left + (int) ((right - left) * this.progress);
        // At zero progress nothing is drawn, so no empty rectangle is handed to the drawable.
        if (done > left) {
            if (this.progressDrawable != null) {
                this.progressDrawable.setBounds(left, top, done, bottom);
                this.progressDrawable.draw(canvas);
            } else {
                this.paint.setColor(this.barColor);
                canvas.drawRect(left, top, done, bottom, this.paint);
            }
        }
        if (this.showText) {
            // The percentage is truncated, not rounded, so 0.999 shows 99% and only a progress of
            // 1 shows 100%.
            String percent = (int) (this.progress * 100) + "%";
            this.paint.setColor(this.textColor);
            float x = left + ((right - left) - this.paint.measureText(percent)) / 2f;
            Paint.FontMetrics metrics = this.paint.getFontMetrics();
            // Centres the text line vertically in the padded height, then moves down by the
            // negative ascent to reach the baseline.
            float y = top + ((bottom - top) - (metrics.descent - metrics.ascent)) / 2f - metrics.ascent;
            canvas.drawText(percent, x, y, this.paint);
        }
    }
}
