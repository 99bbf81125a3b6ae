/*
 * Shows its children as a vertical list offset by its own scrollY, which ViewContainer picks up
 * through getScrollY for both drawing and hit testing. On down, onTouchEvent forwards the event to
 * the touched child and posts a long-press runnable on the host view. A move past 12 px becomes a
 * drag, which cancels the child's touch and the long press and then scrolls. On up, if there was
 * no drag and no long press was taken, the touched child is reported as a click, unless a
 * clickable inner part with a listener took it. clampScroll keeps scrollY in range after
 * measuring, rebuild, scrollTo and every drag step.
 */
package com.uc.framework.ui.customview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.uc.framework.ui.customview.container.ViewContainer;

/**
 * A list of BaseView items, one under the other, with a divider line between them, a scroll bar
 * and a vertical scroll of its own. A click on an item is reported to the item listeners with the
 * item's position; a press held for long to the long click listeners.
 */
public class ItemListView extends ViewContainer {
    /**
     * Delay in milliseconds before a held press counts as a long press.
     */
    private static final int LONG_PRESS_MS = 500;

    public int dividerColor;
    public int dividerHeight = 1;
    public int itemHeight;
    protected Drawable scrollbarDrawable;
    /**
     * Scroll offset in content pixels, kept between 0 and contentHeight minus the view height.
     */
    protected int scrollY;
    /**
     * Set to 1 while dragging and to 0 when the gesture ends.
     */
    protected int scrollState;
    public OnItemClickListener itemListener;
    public OnItemLongClickListener onItemLongClickListener;
    /**
     * Used only when the list is not an ItemEventListener itself.
     */
    public ItemEventListener itemEventListener;
    protected final Paint dividerPaint = new Paint();
    /** Where the current touch is, in the list's content coordinates. */
    protected int lastTouchY;

    /**
     * downY and downScrollY record where the gesture began, so a drag scrolls relative to that
     * point. longPressed records that a listener took the long press, so the following up gives no
     * click.
     */
    private float downY;
    private int downScrollY;
    private boolean dragging;
    private boolean longPressed;
    /**
     * Posted on the host view on down and removed on drag, up and cancel.
     */
    private final Runnable longPress = new Runnable() {
        @Override
        public void run() {
            onLongPress();
        }
    };

    public ItemListView() {
    }

    public void addItem(BaseView item) {
        addChild(item);
    }

    /** Removes the item from the list, or from the group of the list that holds it. */
    public void removeItem(BaseView item) {
        // An item inside a nested container, such as a group, is removed from that container.
        // Otherwise it is removed from the list directly.
        if (item != null && item.parent instanceof ViewContainer && item.parent != this) {
            ((ViewContainer) item.parent).removeChild(item);
        } else {
            removeChild(item);
        }
    }

    /** Removes the item at position (as getItem counts). */
    public final void removeItem(int position) {
        // getItem returns null out of range, and removeChild ignores null, so a bad position does
        // nothing.
        removeItem(getItem(position));
    }

    public void clearItems() {
        removeAllChildren();
        // With no content left, any old offset would be out of range.
        this.scrollY = 0;
    }

    public BaseView getItem(int index) {
        return getChildAt(index);
    }

    public final BaseView getItemAt(int index) {
        return getItem(index);
    }

    public int getItemCount() {
        return getChildCount();
    }

    public final void setItemHeight(int height) {
        this.itemHeight = height;
    }

    public final void setScrollbarDrawable(Drawable drawable) {
        this.scrollbarDrawable = drawable;
    }

    /**
     * Sets the same field as setScrollbarDrawable, so whichever is called last wins.
     */
    public final void setScrollBarBackground(Drawable drawable) {
        this.scrollbarDrawable = drawable;
    }

    public void setItemListener(OnItemClickListener listener) {
        this.itemListener = listener;
        // One object implementing both interfaces serves as both listeners. A listener that lacks
        // long click leaves the previous long-click listener in place.
        if (listener instanceof OnItemLongClickListener) {
            this.onItemLongClickListener = (OnItemLongClickListener) listener;
        }
    }

    /** 0 stops a scroll in progress. */
    public final void setScrollState(int state) {
        this.scrollState = state;
        if (state == 0) {
            // Ends a drag, so later moves no longer scroll.
            this.dragging = false;
        }
    }

    /** Called when the list's state changes (an item was added, removed or changed). */
    public void onStateChanged(int state) {
        // The state value is not used; every call only relays out.
        reLayout();
    }

    /** Lays the items out again and keeps the scroll in range. */
    public void rebuild() {
        reLayout();
        // Keeps a list that has shrunk from staying scrolled past its end.
        clampScroll();
    }

    @Override
    protected int childHeightSpec(BaseView child) {
        // A child with no fixed height is measured exactly itemHeight high when itemHeight > 0.
        // With itemHeight 56, every such row is 56 high.
        if (child.height <= 0 && this.itemHeight > 0) {
            return View.MeasureSpec.makeMeasureSpec(this.itemHeight, View.MeasureSpec.EXACTLY);
        }
        return super.childHeightSpec(child);
    }

    @Override
    protected int getScrollY() {
        // ViewContainer's onDraw and onTouchEvent read this to offset the children by the list's
        // scroll.
        return this.scrollY;
    }

    public final void scrollTo(int y) {
        this.scrollY = y;
        // Clamps at once: a y past the end becomes the maximum, and a negative y becomes 0.
        clampScroll();
        callInvalidate();
    }

    protected final int contentHeight() {
        // Includes the vertical padding, and only the children that count as laid out.
        int total = this.paddingTop + this.paddingBottom;
        for (BaseView child : this.children) {
            if (isLaidOut(child)) {
                total += child.getMeasuredHeight();
            }
        }
        return total;
    }

    private void clampScroll() {
        // With content 1000 and height 400 the maximum is 600, so 700 becomes 600 and -5 becomes
        // 0. Content shorter than the view gives a maximum of 0.
        int max = Math.max(0, contentHeight() - getHeight());
        this.scrollY = Math.max(0, Math.min(this.scrollY, max));
    }

    @Override
    public boolean onMeasure(int widthSpec, int heightSpec) {
        boolean changed = super.onMeasure(widthSpec, heightSpec);
        // Measuring can change the content height, so the offset is checked again.
        clampScroll();
        return changed;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        // Keeps scrolled children, dividers and the bar from drawing outside the list.
        canvas.clipRect(0, 0, getWidth(), getHeight());
        super.onDraw(canvas);
        onDrawDividers(canvas);
        int content = contentHeight();
        if (this.scrollbarDrawable != null && content > getHeight() && getHeight() > 0) {
            // The bar height is in proportion to the visible share of the content: height 400 and
            // content 1000 give 160, with a minimum of 8.
            int barHeight = Math.max(getHeight() * getHeight() / content, 8);
            // Maps scrollY over its range onto the free track: scrollY 300 of a 600 range gives
            // (400-160)*300/600 = 120. Math.max keeps the divisor at least 1.
            int barTop = (getHeight() - barHeight) * this.scrollY / Math.max(1, content - getHeight());
            // At least 4 px wide, drawn against the right edge.
            int width = Math.max(4, this.scrollbarDrawable.getIntrinsicWidth());
            this.scrollbarDrawable.setBounds(getWidth() - width, barTop, getWidth(), barTop + barHeight);
            this.scrollbarDrawable.draw(canvas);
        }
        canvas.restoreToCount(save);
    }

    /** Draws a divider line under each item. */
    protected void onDrawDividers(Canvas canvas) {
        // The loop stops before the last child, so no divider is drawn under the final item.
        for (int i = 0; i < this.children.size() - 1; i++) {
            BaseView child = this.children.get(i);
            if (isLaidOut(child)) {
                // Frames are in content coordinates, so scrollY is subtracted to reach view
                // coordinates.
                drawDivider(canvas, child.getFrame().bottom - this.scrollY, this.dividerColor);
            }
        }
    }

    protected final void drawDivider(Canvas canvas, int y, int color) {
        // Only dividers inside the view are drawn, and color 0 turns them off. Each is a band
        // dividerHeight high ending at y, over the item's bottom pixels.
        if (y > 0 && y <= getHeight() && color != 0) {
            this.dividerPaint.setColor(color);
            canvas.drawRect(0, y - this.dividerHeight, getWidth(), y, this.dividerPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event, int x, int y) {
        if (getVisibility() != VISIBLE) {
            return false;
        }
        // Converts y from the parent's coordinates to the list's content coordinates.
        this.lastTouchY = y - getTop() + this.scrollY;
        View host = getHostView();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.downY = y;
                this.downScrollY = this.scrollY;
                this.dragging = false;
                this.longPressed = false;
                if (host != null) {
                    // The long press fires after LONG_PRESS_MS unless a drag, up or cancel removes
                    // it first.
                    host.postDelayed(this.longPress, LONG_PRESS_MS);
                }
                // Lets ViewContainer pick the child under the finger as touchTarget and press it.
                // Returns true regardless, so the list receives the rest of the gesture.
                super.onTouchEvent(event, x, y);
                return true;
            case MotionEvent.ACTION_MOVE:
                // 12 px of vertical movement is the threshold that turns a press into a drag.
                if (!this.dragging && Math.abs(y - this.downY) > 12) {
                    this.dragging = true;
                    this.scrollState = 1;
                    if (host != null) {
                        host.removeCallbacks(this.longPress);
                    }
                    // The child receives a cancel so it drops its pressed state, and touchTarget
                    // is cleared.
                    cancelTouchTarget(event);
                }
                if (this.dragging) {
                    // Moving the finger up scrolls the content up: from scrollY 100, a finger 50
                    // px higher gives 150.
                    this.scrollY = this.downScrollY - (int) (y - this.downY);
                    clampScroll();
                    callInvalidate();
                }
                // Moves are never forwarded to the child.
                return true;
            // Covers up, cancel and any other action.
            default:
                if (host != null) {
                    host.removeCallbacks(this.longPress);
                }
                // A drag or a long press a listener took ends the gesture with no click.
                if (this.dragging || this.longPressed) {
                    this.dragging = false;
                    this.scrollState = 0;
                    cancelTouchTarget(event);
                    return true;
                }
                // Captured before super clears touchTarget on up or cancel.
                BaseView target = this.touchTarget;
                boolean taken = super.onTouchEvent(event, x, y);
                if (event.getAction() == MotionEvent.ACTION_UP && target != null) {
                    int index = indexOf(target);
                    // Only a child still in the list counts, and only when no inner clickable part
                    // took the touch.
                    if (index >= 0 && !isHandledByChild(target, x, y)) {
                        onItemClick(index, target);
                    }
                }
                // Also true when a child was targeted but did not take the event.
                return taken || target != null;
        }
    }

    /** Whether a clickable part inside the item took the click (a button of the row). */
    private boolean isHandledByChild(BaseView item, int x, int y) {
        if (!(item instanceof ViewContainer)) {
            return false;
        }
        // Converts to the item's own coordinates. The list's scroll is added for y only.
        int localX = x - getLeft() - item.getLeft();
        int localY = y - getTop() + this.scrollY - item.getTop();
        BaseView inner = ((ViewContainer) item).childAt(localX, localY);
        // The list's click goes ahead unless the inner view is clickable and has a click listener.
        return inner != null && inner.isClickable() && hasClickListener(inner);
    }

    private static boolean hasClickListener(BaseView view) {
        return view.clickListenerSet();
    }

    private void cancelTouchTarget(MotionEvent event) {
        BaseView target = this.touchTarget;
        if (target != null) {
            // A copy of the event with its action set to cancel, recycled once the target has seen
            // it.
            MotionEvent cancel = MotionEvent.obtain(event);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            target.onTouchEvent(cancel, 0, 0);
            cancel.recycle();
            this.touchTarget = null;
        }
    }

    private void onLongPress() {
        BaseView target = this.touchTarget;
        // The runnable may fire after the target was cleared or a drag began.
        if (target == null || this.dragging) {
            return;
        }
        int index = indexOf(target);
        // longPressed is set only when a listener returns true, so a declined long press still
        // ends in a click on up.
        if (index >= 0 && onItemLongClick(index, target)) {
            this.longPressed = true;
        }
    }

    /** Reports a click on the item at index to the listeners. */
    protected void onItemClick(int index, BaseView item) {
        if (this.itemListener != null) {
            // This listener takes the item first and the list last.
            this.itemListener.onItemClick(item, index, this);
        }
        // A list subclass that implements ItemEventListener gets the event instead of the field's
        // listener.
        if (this instanceof ItemEventListener) {
            // A list that listens to itself filters the events before passing them on.
            ((ItemEventListener) this).onItemEvent(this, index, item);
        } else if (this.itemEventListener != null) {
            this.itemEventListener.onItemEvent(this, index, item);
        }
    }

    /** Reports a long press on the item at index; true when a listener took it. */
    protected boolean onItemLongClick(int index, BaseView item) {
        // False when no listener is set.
        return this.onItemLongClickListener != null && this.onItemLongClickListener.onItemLongClick(item, index, this);
    }
}
