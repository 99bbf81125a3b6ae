/*
 * Lays out a collapsible group: a header row mHeight high where the title is drawn, with the
 * children stacked under it only while the group is expanded. setExpanded flips the flag and calls
 * reLayout. isLaidOut then treats every child as absent when the group is collapsed, so onMeasure
 * sizes the view to the header alone and onLayout gives each child an empty frame. The state
 * background covers only the header row, and isOnHeader lets a caller tell a header hit from an
 * item hit.
 */
package com.uc.framework.ui.customview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import com.uc.framework.ui.customview.container.ViewContainer;

/**
 * A group of a grouped list: a header row of mHeight with the group's title, and the group's
 * items (its children) under it while the group is open.
 */
public class HistoryGroupView extends ViewContainer {
    public String title = "";
    public int textColor = 0xFF000000;
    public int focusedTextColor = 0xFF000000;
    /** The height of the header row. */
    public int mHeight = 48;
    public final TextPaint titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public boolean expanded;

    public HistoryGroupView() {
        this.titlePaint.setTextSize(16f);
    }

    public final void setTitle(String title) {
        this.title = title != null ? title : "";
        callInvalidate();
    }

    public final void setPaddingRight(int right) {
        this.paddingRight = right;
    }

    public final void expand() {
        setExpanded(true);
    }

    public final void collapse() {
        setExpanded(false);
    }

    public final void setExpanded(boolean expanded) {
        // Only a real change triggers reLayout, so calling expand on an open group does no work.
        if (this.expanded != expanded) {
            this.expanded = expanded;
            reLayout();
        }
    }

    @Override
    protected boolean isLaidOut(BaseView child) {
        // When collapsed, no child counts, whatever its visibility; when expanded, the parent's
        // rule still skips GONE children.
        return this.expanded && super.isLaidOut(child);
    }

    @Override
    public boolean onMeasure(int widthSpec, int heightSpec) {
        // Unlike ViewContainer.onMeasure, this ignores padding and the height spec. The width
        // comes straight from the spec and the height is the header plus the expanded children:
        // mHeight 48 with children of 40 and 60 gives 148, and 48 when collapsed.
        int width = View.MeasureSpec.getSize(widthSpec);
        int childWidthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int total = this.mHeight;
        for (BaseView child : this.children) {
            if (isLaidOut(child)) {
                child.measure(childWidthSpec, childHeightSpec(child));
                total += child.getMeasuredHeight();
            }
        }
        // Compared against the previous measured size before setMeasuredSize overwrites it.
        boolean changed = width != getMeasuredWidth() || total != getMeasuredHeight();
        setMeasuredSize(width, total);
        return changed;
    }

    @Override
    protected void onLayout() {
        int y = this.mHeight;
        for (BaseView child : this.children) {
            if (isLaidOut(child)) {
                child.layout(0, y, getWidth(), y + child.getMeasuredHeight());
                y += child.getMeasuredHeight();
            } else {
                // A collapsed or GONE child gets a zero-width, zero-height frame at the current y.
                child.layout(0, y, 0, y);
            }
        }
    }

    @Override
    protected void drawBackground(Canvas canvas) {
        android.graphics.drawable.Drawable background = getBackgroundFor(getState());
        if (background != null) {
            // Bounded to the header row, so the pressed or focused background never covers the
            // items.
            background.setBounds(0, 0, getWidth(), this.mHeight);
            background.draw(canvas);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // STATE_NORMAL uses textColor and any other state uses focusedTextColor.
        this.titlePaint.setColor(getState() == STATE_NORMAL ? this.textColor : this.focusedTextColor);
        // Clamped at zero so ellipsize never gets a negative width when the padding exceeds the
        // view width.
        int width = Math.max(0, getWidth() - this.paddingLeft - this.paddingRight);
        Paint.FontMetrics metrics = this.titlePaint.getFontMetrics();
        // Centres the text's ascent-to-descent box in the header row. With mHeight 48, ascent -15
        // and descent 4, the box is 19 high, (48-19)/2 = 14.5, and subtracting the ascent gives a
        // baseline of 29.5.
        float y = (this.mHeight - (metrics.descent - metrics.ascent)) / 2f - metrics.ascent;
        canvas.drawText(TextUtils.ellipsize(this.title, this.titlePaint, width, TextUtils.TruncateAt.END).toString(),
                this.paddingLeft, y, this.titlePaint);
        // The children are drawn after the title through ViewContainer.onDraw.
        super.onDraw(canvas);
    }

    /** Whether y (in this view's coordinates) is on the header row. */
    public final boolean isOnHeader(int y) {
        // There is no lower bound, so a negative y also counts as the header.
        return y < this.mHeight;
    }
}
