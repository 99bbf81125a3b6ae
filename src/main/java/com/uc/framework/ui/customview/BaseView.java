package com.uc.framework.ui.customview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

/**
 * A light view drawn straight on its host's canvas: the lists of the history, bookmark, download
 * and app manager windows are trees of these inside one Android view (BaseViewHost, ListHostView).
 * A view has a frame in its parent, padding, a visibility (0 shown, 4 hidden, 8 gone), a state
 * (0 normal, 1 pressed or focused, 2 selected) that picks its background, and a click listener.
 * Measure specs are Android's MeasureSpec values.
 */
public class BaseView {
    public static final byte VISIBLE = 0;
    public static final byte INVISIBLE = 4;
    public static final byte GONE = 8;

    public static final byte STATE_NORMAL = 0;
    public static final byte STATE_PRESSED = 1;
    public static final byte STATE_SELECTED = 2;

    protected int viewId = -1;
    /** A fixed height; 0 lets the view measure its own. */
    public int height;
    protected final Rect frame = new Rect();
    protected int measuredWidth;
    protected int measuredHeight;
    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;
    protected byte visibility = VISIBLE;
    protected byte state = STATE_NORMAL;
    protected byte savedState = STATE_NORMAL;
    protected boolean clickable = true;
    protected boolean fadeBackground;
    /** Backgrounds by state: normal, pressed, selected. A null entry falls back to the normal one. */
    protected Drawable[] backgrounds;
    public BaseView parent;
    /** The Android view that draws this tree; set on the root. */
    protected View hostView;
    protected ClickListener clickListener;
    protected Object tag;

    public BaseView() {
    }

    // ---- identity

    public final void setViewID(int id) {
        this.viewId = id;
    }

    public final int getViewID() {
        return this.viewId;
    }

    public BaseView findViewById(int id) {
        return this.viewId == id ? this : null;
    }

    public final void setTag(Object tag) {
        this.tag = tag;
    }

    public final Object getTag() {
        return this.tag;
    }

    // ---- geometry

    public final int getLeft() {
        return this.frame.left;
    }

    public final int getTop() {
        return this.frame.top;
    }

    public final int getWidth() {
        return this.frame.width();
    }

    public final int getHeight() {
        return this.frame.height();
    }

    public final Rect getFrame() {
        return this.frame;
    }

    public final int getMeasuredWidth() {
        return this.measuredWidth;
    }

    public final int getMeasuredHeight() {
        return this.measuredHeight;
    }

    public final void setMeasuredSize(int width, int height) {
        this.measuredWidth = width;
        this.measuredHeight = height;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        this.paddingLeft = left;
        this.paddingTop = top;
        this.paddingRight = right;
        this.paddingBottom = bottom;
    }

    public final void setPaddingLeft(int left) {
        this.paddingLeft = left;
    }

    /** The x and y of this view in the root's coordinates. */
    public final int getAbsoluteLeft() {
        return this.frame.left + (this.parent != null ? this.parent.getAbsoluteLeft() - this.parent.getScrollX() : 0);
    }

    public final int getAbsoluteTop() {
        return this.frame.top + (this.parent != null ? this.parent.getAbsoluteTop() - this.parent.getScrollY() : 0);
    }

    protected int getScrollX() {
        return 0;
    }

    protected int getScrollY() {
        return 0;
    }

    /** Measures the view; returns true when its size changed. */
    public boolean onMeasure(int widthSpec, int heightSpec) {
        int width = resolve(widthSpec, this.paddingLeft + this.paddingRight + getContentWidth());
        int height = this.height != 0 ? this.height
                : resolve(heightSpec, this.paddingTop + this.paddingBottom + getContentHeight());
        boolean changed = width != this.measuredWidth || height != this.measuredHeight;
        setMeasuredSize(width, height);
        return changed;
    }

    public final boolean measure(int widthSpec, int heightSpec) {
        return onMeasure(widthSpec, heightSpec);
    }

    /** The size the content wants; the intrinsic size of the normal background by default. */
    protected int getContentWidth() {
        Drawable background = getBackgroundFor(STATE_NORMAL);
        return background != null ? Math.max(0, background.getIntrinsicWidth()) : 0;
    }

    protected int getContentHeight() {
        Drawable background = getBackgroundFor(STATE_NORMAL);
        return background != null ? Math.max(0, background.getIntrinsicHeight()) : 0;
    }

    protected static int resolve(int spec, int wanted) {
        int mode = View.MeasureSpec.getMode(spec);
        int size = View.MeasureSpec.getSize(spec);
        if (mode == View.MeasureSpec.EXACTLY) {
            return size;
        }
        if (mode == View.MeasureSpec.AT_MOST) {
            return Math.min(size, wanted);
        }
        return wanted;
    }

    public final void layout(int left, int top, int right, int bottom) {
        this.frame.set(left, top, right, bottom);
        onLayout();
    }

    /** Places the children after the frame is set; nothing to place in a leaf. */
    protected void onLayout() {
    }

    /** Measures and lays out the tree again from the root, then redraws it. */
    public void reLayout() {
        BaseView root = getRoot();
        if (root.hostView != null) {
            root.hostView.requestLayout();
        } else if (root != this || this.frame.width() > 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(root.frame.width(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            root.layout(root.frame.left, root.frame.top, root.frame.left + root.frame.width(),
                    root.frame.top + root.measuredHeight);
        }
        callInvalidate();
    }

    public final void requestLayout() {
        reLayout();
    }

    // ---- drawing

    public final BaseView getRoot() {
        BaseView view = this;
        while (view.parent != null) {
            view = view.parent;
        }
        return view;
    }

    public final void setHostView(View host) {
        this.hostView = host;
    }

    public final View getHostView() {
        return getRoot().hostView;
    }

    /** Asks the host to draw the tree again. */
    public void callInvalidate() {
        View host = getHostView();
        if (host != null) {
            host.postInvalidate();
        }
    }

    public final void invalidate() {
        callInvalidate();
    }

    public final void draw(Canvas canvas) {
        if (this.visibility != VISIBLE) {
            return;
        }
        int save = canvas.save();
        canvas.translate(this.frame.left, this.frame.top);
        drawBackground(canvas);
        onDraw(canvas);
        canvas.restoreToCount(save);
    }

    protected void drawBackground(Canvas canvas) {
        Drawable background = getBackgroundFor(this.state);
        if (background != null) {
            background.setBounds(0, 0, this.frame.width(), this.frame.height());
            background.draw(canvas);
        }
    }

    /** Draws the content in the view's own coordinates. */
    protected void onDraw(Canvas canvas) {
    }

    // ---- backgrounds and state

    public void setBackgroundDrawable(Drawable drawable) {
        this.backgrounds = new Drawable[] {drawable, null, null};
        callInvalidate();
    }

    /** Backgrounds for the normal, pressed and selected states. */
    public void setBackgroundDrawable(Drawable[] drawables) {
        this.backgrounds = drawables;
        callInvalidate();
    }

    public final Drawable getBackgroundFor(int state) {
        if (this.backgrounds == null || this.backgrounds.length == 0) {
            return null;
        }
        if (state >= 0 && state < this.backgrounds.length && this.backgrounds[state] != null) {
            return this.backgrounds[state];
        }
        return this.backgrounds[0];
    }

    /** The background follows the pressed state only while the finger is down. */
    public final void enableFadeBackground() {
        this.fadeBackground = true;
    }

    public void setState(byte state) {
        this.state = state;
        callInvalidate();
    }

    public final byte getState() {
        return this.state;
    }

    /** Keeps the current state to come back to with restoreState. */
    public final void saveState() {
        this.savedState = this.state;
    }

    public void restoreState() {
        this.state = this.savedState;
        callInvalidate();
    }

    public void resetToDefaultState() {
        this.state = STATE_NORMAL;
        this.savedState = STATE_NORMAL;
        callInvalidate();
    }

    /** Selected becomes normal, anything else selected. */
    public final void toggleState() {
        this.state = this.state == STATE_SELECTED ? STATE_NORMAL : STATE_SELECTED;
        this.savedState = this.state;
        callInvalidate();
    }

    /** Selects the view or puts it back to normal. */
    public final void setSelect(boolean selected) {
        setState(selected ? STATE_SELECTED : STATE_NORMAL);
        saveState();
    }

    public boolean isSelected() {
        return this.state == STATE_SELECTED;
    }

    public void setVisibility(byte visibility) {
        this.visibility = visibility;
        callInvalidate();
    }

    public final byte getVisibility() {
        return this.visibility;
    }

    public final boolean isShown() {
        return this.visibility == VISIBLE;
    }

    // ---- touch

    /** A view with a click listener takes clicks, as an Android view does. */
    public final void setClickListener(ClickListener listener) {
        this.clickListener = listener;
        if (listener != null) {
            this.clickable = true;
        }
    }

    public final void setClikable(boolean clickable) {
        this.clickable = clickable;
    }

    public final void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public final boolean isClickable() {
        return this.clickable;
    }

    public final boolean clickListenerSet() {
        return this.clickListener != null;
    }

    /** Whether x, y (in the parent's coordinates) fall in this view. */
    public boolean contains(int x, int y) {
        return this.visibility == VISIBLE && this.frame.contains(x, y);
    }

    /** Whether x falls in area of the view; rect is the area's bounds. */
    protected boolean hitTest(int area, Rect rect, int x) {
        return rect != null && x >= rect.left && x < rect.right;
    }

    /** A click on an area of the view (0 the whole view unless a subclass has areas). */
    protected void onAreaClick(int area) {
    }

    /** The area at x of this view, or -1; a plain view is one area, 0. */
    protected int areaAt(int x) {
        return 0;
    }

    /** Handles a touch in the parent's coordinates; returns true when it was taken. */
    public boolean onTouchEvent(MotionEvent event, int x, int y) {
        if (!this.clickable || this.visibility != VISIBLE) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (this.fadeBackground) {
                    saveState();
                    setState(STATE_PRESSED);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (this.fadeBackground && this.state == STATE_PRESSED) {
                    restoreState();
                }
                if (this.frame.contains(x, y)) {
                    performClick(x - this.frame.left);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (this.fadeBackground && this.state == STATE_PRESSED) {
                    restoreState();
                }
                return true;
            default:
                return true;
        }
    }

    /** A click at x (in this view's coordinates). */
    public void performClick(int x) {
        int area = areaAt(x);
        if (area >= 0) {
            onAreaClick(area);
        }
        if (this.clickListener != null) {
            this.clickListener.onClick(this);
        }
    }
}
