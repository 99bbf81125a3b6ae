package com.uc.framework.ui.customview.host;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.uc.framework.ui.customview.BaseView;
import com.uc.framework.ui.customview.embed.ViewWrapper;

/**
 * The Android view that shows a tree of BaseViews: it measures, lays out and draws its root and
 * hands it the touches. Android views embedded in the tree (ViewWrapper) are its children, placed
 * over the BaseViews that stand for them.
 */
public class BaseViewHost extends FrameLayout {
    protected BaseView root;
    /** Shown instead of the root while set (a tip for an empty list). */
    protected BaseView emptyView;
    /** Whether the empty tips may be shown at all. */
    public boolean emptyTipsEnabled = true;

    public BaseViewHost(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public void setRootView(BaseView root) {
        if (this.root != null) {
            this.root.setHostView(null);
        }
        this.root = root;
        if (root != null) {
            root.parent = null;
            root.setHostView(this);
        }
        requestLayout();
        invalidate();
    }

    public final BaseView getRootBaseView() {
        return this.root;
    }

    /** Shows view instead of the root; null shows the root again. */
    public final void setEmptyView(BaseView view) {
        if (this.emptyView != null) {
            this.emptyView.setHostView(null);
        }
        this.emptyView = view;
        if (view != null) {
            view.parent = null;
            view.setHostView(this);
        }
        requestLayout();
        invalidate();
    }

    /** The BaseView on screen: the empty view while set, else the root. */
    protected final BaseView shown() {
        return this.emptyView != null ? this.emptyView : this.root;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        if (shown() == null) {
            return;
        }
        shown().measure(widthSpec, heightSpec);
        int width = MeasureSpec.getMode(widthSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthSpec) : shown().getMeasuredWidth();
        int height = MeasureSpec.getMode(heightSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightSpec) : shown().getMeasuredHeight();
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (shown() != null) {
            shown().measure(MeasureSpec.makeMeasureSpec(right - left, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(bottom - top, MeasureSpec.EXACTLY));
            shown().layout(0, 0, right - left, bottom - top);
        }
        placeEmbeddedViews();
    }

    /** Puts each embedded view over its BaseView, or hides it when that is not shown. */
    protected final void placeEmbeddedViews() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof ViewWrapper)) {
                continue;
            }
            BaseView item = ((ViewWrapper) child).item;
            if (item == null || !item.isShown() || item.getRoot() != shown()) {
                child.layout(0, 0, 0, 0);
                continue;
            }
            int x = item.getAbsoluteLeft();
            int y = item.getAbsoluteTop();
            child.measure(MeasureSpec.makeMeasureSpec(item.getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(item.getHeight(), MeasureSpec.EXACTLY));
            child.layout(x, y, x + item.getWidth(), y + item.getHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (shown() != null) {
            shown().draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (shown() == null) {
            return super.onTouchEvent(event);
        }
        boolean taken = shown().onTouchEvent(event, (int) event.getX(), (int) event.getY());
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            placeEmbeddedViews();
        }
        return taken || event.getAction() == MotionEvent.ACTION_DOWN;
    }
}
