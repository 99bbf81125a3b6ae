package com.uc.framework.ui.widget.titlebar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.toolbar.ToolBarListener;

/**
 * The title bar of a browser window: the address bar (in contentView, inside container) with the
 * page's load progress under it. It can float over the page (isFloating), sitting at fixedTop or,
 * while an animation runs, at fixedOffset.
 */
public class BaseTitleBar extends BaseTopBarLayout {

    /** The window that holds the bar: it gives the listener of the bar's tool bar. */
    public interface RootLayout {
        ToolBarListener getToolBarListener();
    }

    /**
     * Holds the address bar. While the bar moves into a tool bar, a snapshot of the bar (its
     * span from left to right) is drawn instead of the live views.
     */
    public static class ContentView extends FrameLayout {
        public BaseTitleBar owner;
        /** The title bar is being drawn into a snapshot. */
        public boolean capturing;
        private Bitmap snapshot;
        private int snapshotLeft;
        private int snapshotRight;
        /** While true (a guide lies over the bar, messages 1600/1601) the bar takes no touches. */
        private boolean editMode;

        public ContentView(Context context) {
            super(context);
        }

        public void setEditMode(boolean editMode) {
            this.editMode = editMode;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            return editMode || super.onInterceptTouchEvent(event);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return editMode || super.onTouchEvent(event);
        }

        /** Reused by dispatchDraw, which runs every frame while a snapshot shows. */
        private final Rect snapshotSrc = new Rect();
        private final Rect snapshotDst = new Rect();

        public void setSnapshot(Bitmap bitmap, int left, int right) {
            snapshot = bitmap;
            snapshotLeft = left;
            snapshotRight = right;
            invalidate();
        }

        /** Drops the snapshot and lays the views out again in their new place. */
        public void resetLayout() {
            snapshot = null;
            requestLayout();
            invalidate();
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            if (snapshot != null && !capturing && !snapshot.isRecycled() && snapshotRight > snapshotLeft) {
                snapshotSrc.set(snapshotLeft, 0, Math.min(snapshotRight, snapshot.getWidth()), snapshot.getHeight());
                snapshotDst.set(0, 0, getWidth(), getHeight());
                canvas.drawBitmap(snapshot, snapshotSrc, snapshotDst, null);
                return;
            }
            super.dispatchDraw(canvas);
        }
    }

    public boolean isFloating;
    public int fixedTop;
    public int fixedOffset;
    public boolean useFixedOffset;
    public RootLayout rootLayout;
    public final FrameLayout container;
    public final ContentView contentView;
    /** The address bar's area, under the name the browser's guide messages use. */
    public final ContentView shortcutPanel;
    protected final AddressBarView addressBar;
    protected final WebProgressBar progressBar;
    /** The progress bar, which takes the page's status codes. */
    public final WebProgressBar statusView;
    private boolean fixed;
    private boolean editing;
    private boolean noFootmark;
    private boolean initialized;

    public BaseTitleBar(Context context) {
        super(context);
        container = new FrameLayout(context);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight));
        contentView = new ContentView(context);
        contentView.owner = this;
        shortcutPanel = contentView;
        addressBar = new AddressBarView(context);
        contentView.addView(addressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        container.addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressBar = new WebProgressBar(context);
        progressBar.setVisibility(View.INVISIBLE);
        statusView = progressBar;
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) (3 * context.getResources().getDisplayMetrics().density), Gravity.BOTTOM));
        refreshState();
    }

    /** Sets the bar up once it is in its window (subclasses add to it in onInit). */
    public final void init() {
        if (!initialized) {
            initialized = true;
            onInit();
        }
    }

    protected void onInit() {
        progressBar.loadDrawables(true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        init();
    }

    public final int getTitleBarHeight() {
        return barHeight;
    }

    public final AddressBarView getAddressBar() {
        return addressBar;
    }

    /** The page scrolled to (l, t): the bar follows the vertical scroll up to its height. */
    public void onScrollChanged(int l, int t, boolean isOverEdge, boolean isCompleted) {
        if (!fixed) {
            setOffset(t);
        }
    }

    /** Reapplies the theme, to the address bar too. */
    public void refreshState() {
        setBackgroundColor(ThemeResources.getColor("inter_defaultwindow_title_bg_color"));
        progressBar.refreshDrawables();
        addressBar.onThemeChange();
    }

    public final void refresh() {
        refreshState();
        invalidate();
    }

    /** Puts the bar back at the top, out of input mode. */
    public void resetState() {
        editing = false;
        dragging = false;
        setOffset(0);
        addressBar.finishAnimation();
    }

    /** Switches the address bar's mode (address, search, input). */
    public void switchMode(int mode, boolean animate) {
        editing = mode == 0 || mode == 2;
        addressBar.setMode(mode, animate);
    }

    /** Shows the bar or takes it out of the layout. */
    public void setVisible(boolean visible) {
        setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** The address bar's mode (see switchMode). */
    public void setState(int mode, boolean animate) {
        switchMode(mode, animate);
    }

    public final boolean isEditing() {
        return editing;
    }

    /** A fixed bar does not move with the page's scroll. */
    public final void setFixed(boolean fixed) {
        this.fixed = fixed;
    }

    public final boolean isFixed() {
        return fixed;
    }

    /** In incognito browsing the bar shows no trace of the pages. */
    public final void setNoFootmark(boolean noFootmark) {
        this.noFootmark = noFootmark;
        invalidate();
    }

    public final void setProgress(float progress) {
        progressBar.setProgress(progress);
    }

    public final float getProgress() {
        return progressBar.getProgress();
    }

    /** True restarts the progress from 0 and shows it; false hides it. */
    public final void resetProgress(boolean reset) {
        progressBar.resetOrHide(reset);
    }

    public final void setProgressVisible(boolean visible) {
        if (visible) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.resetOrHide(false);
        }
    }

    /** A page is loading while its progress shows. */
    public final boolean isLoading() {
        return progressBar.getVisibility() == View.VISIBLE;
    }
}
