package com.uc.browser.core.bookmark;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.uc.browser.core.bookmark.actions.BookmarkEditListener;
import com.uc.framework.ui.customview.BaseView;
import com.uc.framework.ui.customview.ItemListView;
import com.uc.framework.ui.customview.ViewListener;
import com.uc.framework.ui.customview.list.RefreshCell;

/**
 * The bookmark list: pooled rows, an optional header view, and in refresh mode 1 a cell over the
 * rows that shows while the list is pulled down; let go far enough, it tells refreshListener.
 */
public class BookmarkItemListView extends ItemListView implements ViewListener {
    /** Whether a fling is moving the list. */
    public static final class FlingState {
        public boolean running;
    }

    public final Context context;
    public RefreshCell headerCell;
    public RefreshCell footerCell;
    /** The cell that shows while pulled; null in mode 0. */
    public RefreshCell activeCell;
    /** 0: no refresh; 1: pull down to refresh. */
    public int refreshMode;
    public PullRefreshListener refreshListener;
    public boolean refreshing;
    public Drawable refreshBackground;
    /** How far the rows are pulled down, in pixels. */
    public int scrollOffset;
    public final FlingState flingState = new FlingState();
    public BaseView headerView;
    /** The folder has no rows. */
    public boolean emptyState;
    public boolean editable;
    public BookmarkEditListener editListener;
    public BookmarkNodeListener nodeListener;
    public ObjectPool itemPool;
    public BookmarkListAdapter adapter;
    private BookmarkEventListener eventListener;
    private ViewListener viewListener;
    private float pullStartY = -1;

    public BookmarkItemListView(Context context) {
        super();
        this.context = context;
    }

    public void setEventListener(BookmarkEventListener listener) {
        eventListener = listener;
    }

    public void setViewListener(ViewListener listener) {
        viewListener = listener;
    }

    public void setBackgroundDrawable(Drawable drawable) {
        backgrounds = new Drawable[] {drawable, drawable, drawable};
    }

    /** Shows the cell of the refresh mode. */
    public void updateRefreshCell() {
        if (activeCell != null) {
            activeCell.reset();
        }
        callInvalidate();
    }

    /** The header view goes first in the list. */
    public void onHeaderChanged() {
        if (headerView != null && indexOf(headerView) < 0) {
            insertChild(0, headerView);
        }
    }

    public boolean isDragging() {
        return pullStartY >= 0;
    }

    private int savedScrollY;

    /** Keeps the scroll position for restoreScrollPosition (a reload of the same folder). */
    public void saveScrollPosition() {
        savedScrollY = getScrollY();
    }

    public void restoreScrollPosition() {
        scrollTo(savedScrollY);
    }

    /** The scroll bar is drawn again at the position the list has now. */
    public void updateScrollBar() {
        callInvalidate();
    }

    /** The rows go back to their place. */
    public void resetScroll() {
        scrollOffset = 0;
        if (activeCell != null) {
            activeCell.reset();
        }
        reLayout();
        callInvalidate();
    }

    @Override
    protected void onItemClick(int index, BaseView item) {
        super.onItemClick(index, item);
        if (eventListener != null && item instanceof BookmarkItem) {
            eventListener.onItemClick((BookmarkItem) item);
        }
    }

    @Override
    protected boolean onItemLongClick(int index, BaseView item) {
        if (eventListener != null && item instanceof BookmarkItem) {
            eventListener.onItemLongClick((BookmarkItem) item);
            return true;
        }
        return super.onItemLongClick(index, item);
    }

    private int threshold() {
        return activeCell instanceof PullRefreshHeader ? ((PullRefreshHeader) activeCell).threshold : 64;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event, int x, int y) {
        if (refreshMode == 1 && activeCell != null && !refreshing) {
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pullStartY = getScrollY() == 0 ? y : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pullStartY >= 0 && y > pullStartY && getScrollY() == 0) {
                    scrollOffset = (int) ((y - pullStartY) / 2);
                    activeCell.setPulled(scrollOffset);
                    callInvalidate();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean pulledEnough = pullStartY >= 0 && scrollOffset >= threshold();
                pullStartY = -1;
                if (scrollOffset > 0) {
                    resetScroll();
                    if (pulledEnough && event.getAction() == MotionEvent.ACTION_UP && refreshListener != null) {
                        refreshListener.notifyChanged();
                    }
                    return true;
                }
                break;
            default:
                break;
            }
        }
        return super.onTouchEvent(event, x, y);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (scrollOffset > 0 && activeCell != null) {
            activeCell.layout(0, 0, getWidth(), scrollOffset);
            activeCell.draw(canvas);
            canvas.save();
            canvas.translate(0, scrollOffset);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
