/*
 * Draws one string inside the view's padding, in two ways chosen by singleLine. One line is placed
 * by the horizontal part of gravity, centred vertically and clipped to the padded width. Wrapped
 * text is laid out by a StaticLayout at the padded width and centred vertically as a block.
 * Measuring follows the same split: the content width is the text's one-line width, and the
 * content height is one font line or, when wrapping and the width is known, the wrapped height.
 * The colour is picked from the view's state each time it draws.
 */
package com.uc.framework.ui.customview.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.Gravity;

import com.uc.framework.ui.customview.BaseView;

/**
 * A BaseView that shows a text: in textColor, or in focusedTextColor while pressed or selected;
 * on one line unless singleLine is false.
 */
public class LabelView extends BaseView {
    /**
     * Never null, because setText maps null to an empty string, so onDraw and measureText can rely
     * on a real string.
     */
    public String text = "";
    public int textColor = 0xFF000000;
    public int focusedTextColor = 0xFF000000;
    public boolean singleLine = true;
    public int gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
    /**
     * One paint serves both measuring and drawing, so a size set through setTextSize changes
     * getContentWidth, getContentHeight and onDraw alike.
     */
    protected final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public LabelView() {
        this.paint.setTextSize(16f);
    }

    public void setText(String text) {
        this.text = text != null ? text : "";
        callInvalidate();
    }

    public final String getText() {
        return this.text;
    }

    public final void setTextSize(float size) {
        this.paint.setTextSize(size);
    }

    public final float getTextSize() {
        return this.paint.getTextSize();
    }

    public final void setTextColor(int color) {
        this.textColor = color;
        this.focusedTextColor = color;
        callInvalidate();
    }

    public final void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /**
     * Every state other than STATE_NORMAL uses the focused colour; setTextColor overwrites both
     * colours, so a distinct focused colour must be set after it.
     */
    protected final int currentTextColor() {
        return getState() == STATE_NORMAL ? this.textColor : this.focusedTextColor;
    }

    private StaticLayout textLayout(int width) {
        // Math.max(1, width) keeps the layout width positive when padding takes up the whole view
        // (width 10 with padding 6 and 6 gives -2, which becomes 1), since Layout rejects a
        // negative width; alignment is always ALIGN_NORMAL, so gravity plays no part in wrapped
        // text.
        return new StaticLayout(this.text, this.paint, Math.max(1, width), Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
    }

    @Override
    protected int getContentWidth() {
        // The text's width on one line is rounded up, so 40.2 px reserves 41, and the result never
        // goes below what super asks for.
        return Math.max(super.getContentWidth(), (int) Math.ceil(this.paint.measureText(this.text)));
    }

    @Override
    protected int getContentHeight() {
        Paint.FontMetricsInt metrics = this.paint.getFontMetricsInt();
        // ascent is negative, so ascent -15 and descent 4 give a line of 19 px.
        int line = metrics.descent - metrics.ascent;
        // Until the view has a width, the wrapped height can't be known, so one line's height
        // stands in.
        if (!this.singleLine && getWidth() > 0) {
            line = textLayout(getWidth() - this.paddingLeft - this.paddingRight).getHeight();
        }
        return Math.max(super.getContentHeight(), line);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (this.text.length() == 0) {
            return;
        }
        this.paint.setColor(currentTextColor());
        int width = getWidth() - this.paddingLeft - this.paddingRight;
        int height = getHeight() - this.paddingTop - this.paddingBottom;
        if (!this.singleLine) {
            StaticLayout layout = textLayout(width);
            int save = canvas.save();
            // The block is centred in the padded height; max(0, …) pins a block taller than the
            // space to the top padding, so its first line stays in view.
            canvas.translate(this.paddingLeft, this.paddingTop + Math.max(0, (height - layout.getHeight()) / 2));
            layout.draw(canvas);
            canvas.restoreToCount(save);
            return;
        }
        float textWidth = this.paint.measureText(this.text);
        float x = this.paddingLeft;
        int horizontal = this.gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        if (horizontal == Gravity.CENTER_HORIZONTAL) {
            // Centring puts the text's middle at the padded middle: a width of 100 and text of 60
            // give x = paddingLeft + 20, and RIGHT gives paddingLeft + 40; text wider than the
            // space gets a negative offset and is cut by the clip below.
            x += (width - textWidth) / 2f;
        } else if (horizontal == Gravity.RIGHT) {
            x += width - textWidth;
        }
        Paint.FontMetrics metrics = this.paint.getFontMetrics();
        // Centres a line of height descent - ascent in the padded height, then subtracting the
        // negative ascent moves from the line's top down to its baseline.
        float y = this.paddingTop + (height - (metrics.descent - metrics.ascent)) / 2f - metrics.ascent;
        int save = canvas.save();
        // Clips to the padded horizontal span over the full height, so a long line can't draw into
        // the side padding.
        canvas.clipRect(this.paddingLeft, 0, this.paddingLeft + width, getHeight());
        canvas.drawText(this.text, x, y, this.paint);
        canvas.restoreToCount(save);
    }
}
