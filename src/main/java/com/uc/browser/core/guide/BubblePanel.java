package com.uc.browser.core.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.uc.base.util.device.ScreenMetrics;
import com.uc.framework.BasePanel;
import com.uc.framework.ui.widget.panel.PanelCallback;

/**
 * A guide bubble: a rounded box around a content view with an arrow at its top or bottom. The
 * arrow's tip is at anchorPoint (or at arrowRatio, or scale, of the box width from position's x)
 * plus the offset; the box hangs below the tip when the arrow is on top, else stands above it,
 * and is kept within the screen, the arrow still at the tip. The update methods measure the box
 * and place it.
 */
public class BubblePanel extends BasePanel {
    static final int BUBBLE_COLOR = 0xEE2B2B2B;
    static final int ARROW_SIZE = 12;

    public Point anchorPoint;
    public Point position;
    /** Width of the box; 0 lets it wrap its content up to maxWidth. */
    public int width;
    public int maxWidth;
    /** Where the arrow sits along the box, 0 left to 1 right. */
    public float scale = 0.5f;
    public float arrowRatio = -1f;
    public float alpha = 1f;
    public int pageIndex;
    public int style;
    public int gravity;
    public PanelCallback listener;

    final LinearLayout box;
    final ArrowView topArrow;
    final ArrowView bottomArrow;
    final LinearLayout holder;
    private int offsetX;
    private int offsetY;
    private int arrowX;

    public BubblePanel(Context context) {
        this(context, 0);
    }

    public BubblePanel(Context context, int style) {
        super(context);
        this.style = style;
        this.box = new LinearLayout(context);
        this.box.setOrientation(LinearLayout.VERTICAL);
        this.topArrow = new ArrowView(context, true);
        this.bottomArrow = new ArrowView(context, false);
        this.holder = new LinearLayout(context);
        GradientDrawable background = new GradientDrawable();
        background.setColor(BUBBLE_COLOR);
        background.setCornerRadius(8);
        this.holder.setBackgroundDrawable(background);
        this.holder.setPadding(16, 12, 16, 12);
        this.box.addView(this.topArrow, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ARROW_SIZE));
        this.box.addView(this.holder, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        this.box.addView(this.bottomArrow, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ARROW_SIZE));
        setContentView(this.box);
        setArrowOnTop(false);
    }

    /** The bubble's content; arrowOnTop puts the arrow above it (the bubble hangs below its target). */
    public void setContent(View content, boolean arrowOnTop) {
        this.holder.removeAllViews();
        if (content != null) {
            if (content.getParent() instanceof ViewGroup) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            this.holder.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        setArrowOnTop(arrowOnTop);
    }

    public void setArrowOnTop(boolean onTop) {
        this.topArrow.setVisibility(onTop ? View.VISIBLE : View.INVISIBLE);
        this.bottomArrow.setVisibility(onTop ? View.INVISIBLE : View.VISIBLE);
    }

    public void setArrowTop(boolean onTop) {
        setArrowOnTop(onTop);
    }

    /** Arrow directions: 1 and 2 point up (arrow on top), 0 and 3 point down. */
    public void setArrowDirection(int direction) {
        setArrowOnTop(direction == 1 || direction == 2);
    }

    public void setDirection(int direction) {
        setArrowDirection(direction);
    }

    /** Arrow positions along the box: 1 left, 3 right, anything else the middle. */
    public void setArrowPosition(int where) {
        this.arrowRatio = where == 1 ? 0.1f : where == 3 ? 0.9f : 0.5f;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setOffset(int x, int y) {
        this.offsetX = x;
        this.offsetY = y;
    }

    float arrowAt() {
        float ratio = arrowRatio >= 0 ? arrowRatio : scale;
        return Math.max(0f, Math.min(1f, ratio));
    }

    /**
     * Measures the box (its size is then the panel's measured size) and places it. The width is
     * width, else pageIndex (the width that a guide's metrics give), else the content's.
     */
    @Override
    public void updateLayout() {
        int screen = ScreenMetrics.width > 0 ? ScreenMetrics.width : getResources().getDisplayMetrics().widthPixels;
        int limit = maxWidth > 0 ? maxWidth : screen;
        int boxWidth = Math.min(width > 0 ? width : pageIndex, screen);
        setPanelSize(boxWidth > 0 ? boxWidth : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setPanelPosition(0, 0);
        int widthSpec = boxWidth > 0 ? View.MeasureSpec.makeMeasureSpec(boxWidth, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(limit, View.MeasureSpec.AT_MOST);
        measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        // The panel covers the screen: the box keeps its measured size wherever it is placed.
        setPanelSize(w, h);
        Point at = position != null ? position : anchorPoint;
        int arrowLeft = (int) (arrowAt() * w);
        int tipX = (at != null ? at.x : 0) + offsetX + (position != null ? arrowLeft : 0);
        int tipY = (at != null ? at.y : 0) + offsetY;
        int x = Math.max(0, Math.min(tipX - arrowLeft, screen - w));
        int y = topArrow.getVisibility() == View.VISIBLE ? tipY : tipY - h;
        y = Math.max(0, Math.min(y, getResources().getDisplayMetrics().heightPixels - h));
        arrowX = tipX - x;
        setPanelPosition(x, y);
        this.box.setAlpha(alpha);
        this.topArrow.invalidate();
        this.bottomArrow.invalidate();
    }

    public void update() {
        updateLayout();
    }

    public void relayout() {
        updateLayout();
    }

    public void layoutBubble() {
        updateLayout();
    }

    /** The bubble's arrow, drawn at the panel's arrow ratio. */
    final class ArrowView extends View {
        final boolean up;
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final Path path = new Path();

        ArrowView(Context context, boolean up) {
            super(context);
            this.up = up;
            paint.setColor(BUBBLE_COLOR);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float h = getHeight();
            float x = Math.max(h, Math.min(getWidth() - h, arrowX));
            path.reset();
            if (up) {
                path.moveTo(x - h, h);
                path.lineTo(x, 0);
                path.lineTo(x + h, h);
            } else {
                path.moveTo(x - h, 0);
                path.lineTo(x, h);
                path.lineTo(x + h, 0);
            }
            path.close();
            canvas.drawPath(path, paint);
        }
    }
}
