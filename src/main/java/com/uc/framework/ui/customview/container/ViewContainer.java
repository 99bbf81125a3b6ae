/*
 * Holds an ordered list of child BaseViews and stacks them vertically inside its padding, each
 * measured exactly at the inner width. Subclasses change which children count through isLaidOut,
 * their height through childHeightSpec, and the offset through getScrollX and getScrollY, which
 * onDraw and onTouchEvent both apply. ACTION_DOWN picks the topmost laid-out child under the point
 * as touchTarget. Later events go to that same child until up or cancel, and the container handles
 * an event itself when no child takes it. insertChild first detaches a child from any earlier
 * ViewContainer, so a child has one parent.
 */
package com.uc.framework.ui.customview.container;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.uc.framework.ui.customview.BaseView;

import java.util.ArrayList;
import java.util.List;

/**
 * A BaseView that holds others. By default the children stand one under the other, each as wide
 * as the container; setContent makes one child the whole content.
 */
public class ViewContainer extends BaseView {
    public List<BaseView> children = new ArrayList<BaseView>();
    /** The child that took the current touch. */
    protected BaseView touchTarget;

    public ViewContainer() {
    }

    public void addChild(BaseView child) {
        insertChild(this.children.size(), child);
    }

    public void insertChild(int index, BaseView child) {
        if (child == null) {
            return;
        }
        // Detaching first means re-adding a child already held here moves it rather than listing
        // it twice. The index is checked against the list after the removal.
        if (child.parent instanceof ViewContainer) {
            ((ViewContainer) child.parent).removeChild(child);
        }
        child.parent = this;
        // An out-of-range index, including -1, appends.
        if (index < 0 || index > this.children.size()) {
            index = this.children.size();
        }
        this.children.add(index, child);
    }

    public void removeChild(BaseView child) {
        if (child != null && this.children.remove(child)) {
            // The parent is cleared only if it still points here.
            if (child.parent == this) {
                child.parent = null;
            }
            // Clearing the target stops later events of the gesture from reaching a removed child.
            if (this.touchTarget == child) {
                this.touchTarget = null;
            }
        }
    }

    public void removeAllChildren() {
        for (BaseView child : this.children) {
            if (child.parent == this) {
                child.parent = null;
            }
        }
        this.children.clear();
        this.touchTarget = null;
    }

    public final int indexOf(BaseView child) {
        return this.children.indexOf(child);
    }

    public final int getChildCount() {
        return this.children.size();
    }

    public final BaseView getChildAt(int index) {
        // Returns null for an out-of-range index.
        return index >= 0 && index < this.children.size() ? this.children.get(index) : null;
    }

    public final BaseView getChild(int index) {
        return getChildAt(index);
    }

    /** Makes view the only child. */
    public void setContent(BaseView view) {
        removeAllChildren();
        addChild(view);
    }

    public final BaseView getContent() {
        return getChildAt(0);
    }

    @Override
    public BaseView findViewById(int id) {
        // Searches depth-first, this view first and then each child in order; the first match
        // wins.
        if (this.viewId == id) {
            return this;
        }
        for (int i = 0; i < this.children.size(); i++) {
            BaseView found = this.children.get(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Override
    public boolean onMeasure(int widthSpec, int heightSpec) {
        // Inner width after horizontal padding, clamped to 0 on the next line.
        int width = View.MeasureSpec.getSize(widthSpec) - this.paddingLeft - this.paddingRight;
        int childWidthSpec = View.MeasureSpec.makeMeasureSpec(Math.max(0, width), View.MeasureSpec.EXACTLY);
        int total = 0;
        int widest = 0;
        for (BaseView child : this.children) {
            if (!isLaidOut(child)) {
                continue;
            }
            child.measure(childWidthSpec, childHeightSpec(child));
            total += child.getMeasuredHeight();
            widest = Math.max(widest, child.getMeasuredWidth());
        }
        // With an UNSPECIFIED width, the widest child plus padding is used; otherwise the spec's
        // size is used.
        int measuredW = View.MeasureSpec.getMode(widthSpec) == View.MeasureSpec.UNSPECIFIED
                ? widest + this.paddingLeft + this.paddingRight
                : View.MeasureSpec.getSize(widthSpec);
        // resolve is given the stacked child heights plus the vertical padding.
        int measuredH = resolve(heightSpec, total + this.paddingTop + this.paddingBottom);
        boolean changed = measuredW != this.measuredWidth || measuredH != this.measuredHeight;
        setMeasuredSize(measuredW, measuredH);
        return changed;
    }

    /** Whether the child takes room in this container. */
    protected boolean isLaidOut(BaseView child) {
        // INVISIBLE children still take room; only GONE children are skipped.
        return child.getVisibility() != GONE;
    }

    /** The height spec a child is measured with: its own fixed height, else what it wants. */
    protected int childHeightSpec(BaseView child) {
        // A height of 0 or less means the child is measured UNSPECIFIED and picks its own height.
        return child.height > 0 ? View.MeasureSpec.makeMeasureSpec(child.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }

    @Override
    protected void onLayout() {
        int y = this.paddingTop;
        int right = getWidth() - this.paddingRight;
        for (BaseView child : this.children) {
            if (!isLaidOut(child)) {
                // A child that does not count gets an empty frame at the current y.
                child.layout(this.paddingLeft, y, this.paddingLeft, y);
                continue;
            }
            // With paddingTop 8 and children of 40 and 60, the frames run 8–48 and 48–108.
            child.layout(this.paddingLeft, y, right, y + child.getMeasuredHeight());
            y += child.getMeasuredHeight();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        // Frames are in content coordinates, so drawing is shifted by minus the scroll.
        canvas.translate(-getScrollX(), -getScrollY());
        for (int i = 0; i < this.children.size(); i++) {
            if (isLaidOut(this.children.get(i))) {
                this.children.get(i).draw(canvas);
            }
        }
        canvas.restoreToCount(save);
    }

    /** The child at x, y of this view's content, or null. */
    public BaseView childAt(int x, int y) {
        // Walks backwards so that, where children overlap, the later one, drawn on top, wins.
        for (int i = this.children.size() - 1; i >= 0; i--) {
            BaseView child = this.children.get(i);
            if (isLaidOut(child) && child.contains(x, y)) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event, int x, int y) {
        if (getVisibility() != VISIBLE) {
            return false;
        }
        // Converts from the parent's coordinates to content coordinates: subtract this view's
        // position, then add the scroll.
        int localX = x - getLeft() + getScrollX();
        int localY = y - getTop() + getScrollY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Only down picks the target, so moves that leave the child still reach it.
            this.touchTarget = childAt(localX, localY);
        }
        BaseView target = this.touchTarget;
        boolean taken = target != null && target.onTouchEvent(event, localX, localY);
        // Cleared after up or cancel so the next gesture starts with no target.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            this.touchTarget = null;
        }
        if (target == null || !taken) {
            // No child took it: the container itself is pressed and clicked.
            return super.onTouchEvent(event, x, y) || taken;
        }
        // A child took the event, so the container itself is not pressed.
        return true;
    }
}
