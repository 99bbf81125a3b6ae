package com.uc.browser.webwindow.gallery;

import android.animation.Animator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.uc.browser.webwindow.multiwin.CardItem;
import com.uc.framework.AbstractContainer;
import com.uc.framework.WindowStackManager;

/**
 * Swiping between the open windows from the toolbar: a horizontal drag moves the current window
 * aside and brings its neighbour in; on release the nearest window is chosen (listener.select)
 * or, after a short move, everything goes back. The gesture runs through the TouchState states
 * (IdleState, DragState, FlingState); each window is a CardItem moved by its offset.
 */
public final class CardPager extends FrameLayout {
    /** Hears the swipe: a drag starting and ending, and the window chosen. */
    public interface Listener {
        void select(int index);

        void onDragStart();

        void onDragEnd();
    }

    /** Stops a running settle at once. */
    final class Stopper {
        final void stop() {
            stopSettle();
            setState(IdleState.getInstance());
        }
    }

    /** The pager of the windows shown now (reset() acts on it). */
    private static CardPager current;

    final Context context;
    final WindowContent windowContent;
    public Listener listener;
    /** The look of the swipe the system asks for (SystemUtil.getCardPagerStyle). */
    public int style;
    OverlayView overlay;
    final SettleScroller settler;
    final Stopper stopper = new Stopper();
    /** The states post to it from the constructor on, before the pager is attached. */
    private final Handler handler = new Handler(Looper.getMainLooper());
    Animator animator;
    VelocityTracker velocityTracker;
    final Rect hitRect = new Rect();
    final PointF downPoint = new PointF();
    final PointF lastPoint = new PointF();
    boolean pressed;
    boolean dragging;
    /** The gap between two windows while they are swiped. */
    final int itemSpacing;
    /** A release after this much travel, moving on, goes to the neighbour. */
    final float flingThreshold;
    final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            reset();
        }
    };
    private final SparseArray<CardItem> items = new SparseArray<CardItem>();
    private final int touchSlop;
    private TouchState state;
    int selectedIndex;

    public CardPager(Context context, ViewGroup container, WindowStackManager windowManager) {
        super(context);
        this.context = context;
        this.windowContent = new WindowContent(windowManager);
        this.settler = new SettleScroller(this);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = context.getResources().getDisplayMetrics().density;
        this.itemSpacing = (int) (16 * density);
        this.flingThreshold = 48 * density;
        current = this;
        setState(IdleState.getInstance());
    }

    /** The touches of the toolbar area go through the state the swipe is in. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return this.state.onTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return this.state.onTouchEvent(event);
    }

    final void setState(TouchState next) {
        if (next == this.state) {
            return;
        }
        TouchState previous = this.state;
        this.state = next;
        next.pager = this;
        if (previous instanceof IdleState && next instanceof DragState) {
            previous.onFanOut();
        }
        next.onEnter();
    }

    /** Back to rest: any running settle or fling ends and every window returns to its place. */
    static void reset() {
        CardPager pager = current;
        if (pager != null) {
            pager.state.onCancel();
            pager.setState(IdleState.getInstance());
        }
    }

    final int getTouchSlop() {
        return this.touchSlop;
    }

    final void trackVelocity(MotionEvent event) {
        if (this.velocityTracker == null) {
            this.velocityTracker = VelocityTracker.obtain();
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.velocityTracker.clear();
        }
        this.velocityTracker.addMovement(event);
    }

    final void setLastTouch(float x, float y) {
        this.lastPoint.set(x, y);
    }

    final int getItemCount() {
        return this.windowContent.size();
    }

    /** The card of the window at index (made on first use), or null when there is none. */
    final CardItem getItem(int index) {
        if (index < 0 || index >= getItemCount()) {
            return null;
        }
        AbstractContainer window = this.windowContent.get(index);
        CardItem item = this.items.get(index);
        if (item == null || item.view != window) {
            if (window == null) {
                return null;
            }
            item = new CardItem(window);
            this.items.put(index, item);
        }
        return item;
    }

    final CardItem getCurrent() {
        return getItem(this.windowContent.getCount());
    }

    final int indexOf(CardItem item) {
        for (int i = 0; i < getItemCount(); i++) {
            if (getItem(i) == item) {
                return i;
            }
        }
        return -1;
    }

    /** Marks the window at index as the one in front; animate is kept for the caller's reading. */
    final void selectIndex(int index, boolean animate) {
        this.selectedIndex = index;
        CardItem item = getItem(index);
        if (item != null) {
            item.view.bringToFront();
        }
    }

    /** Shows the window at index so it can come in beside the current one. */
    final void loadItem(int index) {
        CardItem item = getItem(index);
        if (item != null) {
            item.view.setVisibility(View.VISIBLE);
        }
    }

    /** Hides a window that went out of sight again and puts it back in its place. */
    final void releaseItem(CardItem item) {
        if (item != null && item != getCurrent()) {
            item.setOffset(0);
            item.view.setVisibility(View.INVISIBLE);
        }
    }

    final void scrollBy(float dx) {
        for (int i = 0; i < getItemCount(); i++) {
            CardItem item = getItem(i);
            if (item != null) {
                item.setOffset(item.offset + dx);
            }
        }
    }

    @Override
    public Handler getHandler() {
        return this.handler;
    }

    final void stopSettle() {
        getHandler().removeCallbacks(this.settler);
        if (this.settler.scroller != null) {
            this.settler.scroller.forceFinished(true);
        }
    }

    /** The settle has ended: the swipe is at rest again. */
    final void restDragger() {
        setState(IdleState.getInstance());
    }
}
