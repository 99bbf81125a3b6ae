/*
 * Builds a vertical, centred, dark panel that stacks a 48-px indicator over a white message row
 * and a light-blue action row. While running, each indicator draw paints a 270-degree arc at the
 * current angle, advances that angle and schedules the next draw 40 ms later. A draw that finds
 * running false paints a closed ring instead and schedules nothing more.
 */
package com.uc.browser.core.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The prompt inside a guide panel: a busy indicator, a message and an action view. */
public final class GuideContent extends LinearLayout {
    public final Indicator indicator;
    public final TextView messageView;
    public final TextView actionView;

    public GuideContent(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setBackgroundColor(0xEE2B2B2B);
        setPadding(24, 24, 24, 24);
        this.indicator = new Indicator(context);
        this.messageView = new TextView(context);
        this.messageView.setTextColor(Color.WHITE);
        this.actionView = new TextView(context);
        this.actionView.setTextColor(0xFF8FC9FF);
        // Sizes and padding here are raw pixels, not scaled for screen density.
        addView(this.indicator, new LayoutParams(48, 48));
        addView(this.messageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(this.actionView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** A turning arc while running; a full ring once stopped. */
    public static final class Indicator extends View {
        public boolean running = true;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF oval = new RectF();
        private int angle;

        public Indicator(Context context) {
            super(context);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(4);
            paint.setColor(Color.WHITE);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The 4-px inset keeps the 4-px stroke, which is centred on the oval's edge, inside
            // the view.
            oval.set(4, 4, getWidth() - 4, getHeight() - 4);
            if (running) {
                canvas.drawArc(oval, angle, 270, false, paint);
                // Wraps at 360, so 348 becomes 0; 30 frames of 40 ms make one full turn.
                angle = (angle + 12) % 360;
                postInvalidateDelayed(40);
            } else {
                canvas.drawArc(oval, 0, 360, false, paint);
            }
        }
    }
}
