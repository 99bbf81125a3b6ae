package com.uc.framework;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.MelvaLor.Row.R;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.notification.NotificationObserver;
import com.uc.framework.ui.widget.titlebar.SearchTitleBar;
import com.uc.framework.ui.widget.titlebar.TitleBarViewCallback;
import com.uc.framework.ui.widget.titlebar.TitleBarView;
import com.uc.framework.ui.widget.toolbar.ToolBar;
import com.uc.framework.ui.widget.toolbar.ToolBarEvent;
import com.uc.framework.ui.widget.toolbar.ToolBarListener;

/**
 * A window of the window stack. It holds a base layer (title bar, content, tool bar) and a bar
 * layer above it, tells its listener the keys it did not use and the states the stack gives it,
 * and can draw itself into a bitmap.
 *
 * While it is built (onCreateParts) it makes a title bar, its content (createContentView) and its
 * tool bar (createToolBar); the tool bar goes into the base layer or, in the other layout mode,
 * floats in the bar layer. It can switch into an edit mode. AbstractContainer, the base of the
 * windows that lay out their own bars, makes no parts.
 */
public class AbstractWindow extends WindowView implements NotificationObserver, ToolBarListener {
    /** Window states that the stack hands on (see WindowStackManager). */
    public static final byte STATE_SHOWN = 0;
    public static final byte STATE_FOREGROUND = 1;
    /** A pushed window is on screen, on top of its stack. */
    public static final byte STATE_ENTERED = 2;
    public static final byte STATE_REMOVED = 3;
    public static final byte STATE_BACKGROUND = 4;
    public static final byte STATE_PUSHED = 12;
    public static final byte STATE_DESTROYED = 13;

    protected final Context mContext;
    protected final BaseWindowEventListener windowEventListener;
    private final int layoutMode;
    /**
     * The layer holding the title bar, the content and the tool bar, under the names the windows
     * give it where they add their title bar or content to it.
     */
    public final BaseLayoutView baseLayer;
    public final BaseLayoutView contentLayer;
    public final BaseLayoutView contentContainer;
    public final BaseLayoutView contentLayout;
    public final BaseLayoutView windowContent;
    public final BaseLayoutView placeholderView;
    public final BaseLayoutView mTitleBarContainer;
    /** The layer above the base layer, for bars that float over the content; under three names. */
    public final RelativeLayout barLayer;
    public final RelativeLayout overlayLayer;
    public final RelativeLayout overlayContainer;
    /** Set by subclasses before drawing and event work, for tracing; under four names. */
    public int traceStage;
    public int mRenderFlag;
    public int drawState;
    public int windowState;
    private byte currentState = STATE_SHOWN;

    protected View contentView;
    /** The tool bar, also under the names its subclasses give its state. */
    protected ToolBar toolBar;
    protected ToolBar toolBarState;
    protected ToolBar mToolBarState;
    /** 1 while the window is in edit mode, else 0. */
    protected int editMode;
    private TitleBarView partsTitleBar;
    private boolean autoLayoutEnabled = true;
    /** Whether the window may be closed with a sideways swipe and opens and closes animated. */
    private boolean swipeGestureEnabled = true;
    private boolean animationEnabled = true;
    /** While false the window passes no key event on (neither to its views nor its listener). */
    private boolean keyEventEnabled = true;
    /** Whether the status bar shows while this window is in front; fullscreenBefore keeps the state it found. */
    private boolean statusBarVisible = true;
    private boolean fullscreenApplied;
    private boolean fullscreenBefore;
    /**
     * What TitleToolbarWindow.suspend saves and resume gives back. It hides no layer: a suspended
     * window stays on screen with its content and tool bar (the Themes window while themes are
     * selected, a bookmark window pushed suspended).
     */
    private boolean contentVisible = true;

    public AbstractWindow(Context context, BaseWindowEventListener listener) {
        this(context, listener, LayoutMode.NORMAL);
    }

    public AbstractWindow(Context context, BaseWindowEventListener listener, int layoutMode) {
        super(context);
        this.mContext = context;
        this.windowEventListener = listener;
        this.layoutMode = layoutMode;
        this.baseLayer = createBackgroundView();
        this.contentLayer = baseLayer;
        this.contentContainer = baseLayer;
        this.contentLayout = baseLayer;
        this.windowContent = baseLayer;
        this.placeholderView = baseLayer;
        this.mTitleBarContainer = baseLayer;
        addView(baseLayer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        this.barLayer = new RelativeLayout(context);
        this.overlayLayer = barLayer;
        this.overlayContainer = barLayer;
        addView(barLayer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        setFocusable(true);
        setFocusableInTouchMode(true);
        onCreateParts();
        NotificationCenter.getInstance().register(this, NotificationIds.THEME_CHANGED);
    }

    /** Makes the title bar, the content and the tool bar. */
    protected void onCreateParts() {
        createDefaultParts();
    }

    /** The parts every plain window has: title bar, content and tool bar. */
    protected final void createDefaultParts() {
        SearchTitleBar bar = new SearchTitleBar(mContext, new TitleBarViewCallback() {
            @Override
            public void onStateChanged(int state) {
            }

            @Override
            public void onRefresh() {
                if (windowEventListener instanceof WindowEventListener) {
                    ((WindowEventListener) windowEventListener).onWindowClose();
                }
            }
        });
        TitleLayoutParams lp = new TitleLayoutParams((int) getResources().getDimension(R.dimen.titlebar_height));
        lp.type = TitleLayoutParams.TYPE_TITLE;
        bar.setId(4096);
        baseLayer.addView(bar, lp);
        this.partsTitleBar = bar;
        View content = createContentView();
        if (content != null && contentView == null) {
            contentView = content;
        }
        ToolBar bottom = createToolBar();
        this.toolBar = bottom;
        this.toolBarState = bottom;
        this.mToolBarState = bottom;
    }

    protected BaseLayoutView createBackgroundView() {
        return new BaseLayoutView(mContext);
    }

    public int getLayoutMode() {
        return layoutMode;
    }

    public BaseWindowEventListener getWindowEventListener() {
        return windowEventListener;
    }

    public TitleBarView getTitleBar() {
        return partsTitleBar;
    }

    public void setTitle(String title) {
        if (getTitleBar() != null) {
            getTitleBar().setTitle(title);
        }
    }

    /** Makes the content view and adds it to the base layer; none by default. */
    protected View createContentView() {
        return null;
    }

    protected ToolBar createToolBar() {
        ToolBar bar = new ToolBar(getContext());
        bar.setListener(this);
        bar.setId(4097);
        if (getLayoutMode() == LayoutMode.NORMAL) {
            baseLayer.addView(bar, getToolBarLayoutParams());
        } else {
            barLayer.addView(bar, getBarLayerLayoutParams());
        }
        return bar;
    }

    private int toolBarHeight() {
        return (int) getResources().getDimension(R.dimen.toolbar_height);
    }

    /** The content between the bars; outside NORMAL mode it keeps clear of the floating tool bar. */
    public TitleLayoutParams getContentLayoutParams() {
        TitleLayoutParams lp = new TitleLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT);
        lp.type = TitleLayoutParams.TYPE_CONTENT;
        if (getLayoutMode() != LayoutMode.NORMAL) {
            lp.bottomMargin = toolBarHeight();
        }
        return lp;
    }

    /** A tool bar in the base layer, under the content. */
    public TitleLayoutParams getToolBarLayoutParams() {
        TitleLayoutParams lp = new TitleLayoutParams(toolBarHeight());
        lp.type = TitleLayoutParams.TYPE_TOOLBAR;
        return lp;
    }

    /** A tool bar floating at the bottom of the bar layer. */
    public RelativeLayout.LayoutParams getBarLayerLayoutParams() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, toolBarHeight());
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        return lp;
    }

    public RelativeLayout.LayoutParams getOverlayToolBarLayoutParams() {
        return getBarLayerLayoutParams();
    }

    public void setAutoLayoutEnabled(boolean enabled) {
        this.autoLayoutEnabled = enabled;
    }

    public void refreshLayout() {
        if (autoLayoutEnabled) {
            baseLayer.requestLayout();
            invalidate();
        }
        if (partsTitleBar != null) {
            partsTitleBar.refresh();
        }
    }

    public boolean isContentVisible() {
        return contentVisible;
    }

    public void setContentVisible(boolean visible) {
        this.contentVisible = visible;
    }

    public void hideTitleBar() {
        View bar = getTitleBar();
        if (bar != null) {
            bar.setVisibility(View.GONE);
        }
    }

    public void hideToolBar() {
        if (toolBar != null) {
            toolBar.setVisibility(View.GONE);
        }
    }

    /** Shows or hides the title bar and the tool bar together; the content takes their room. */
    public void setBarsVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        if (getTitleBar() != null) {
            getTitleBar().setVisibility(visibility);
        }
        if (toolBar != null) {
            toolBar.setVisibility(visibility);
        }
    }

    public void setSwipeGestureEnabled(boolean enabled) {
        this.swipeGestureEnabled = enabled;
    }

    public void setSwipeEnabled(boolean enabled) {
        setSwipeGestureEnabled(enabled);
    }

    public boolean isSwipeGestureEnabled() {
        return swipeGestureEnabled;
    }

    public void setAnimationEnabled(boolean enabled) {
        this.animationEnabled = enabled;
    }

    public boolean isAnimationEnabled() {
        return animationEnabled;
    }

    public void setKeyEventEnabled(boolean enabled) {
        this.keyEventEnabled = enabled;
    }

    /** Applied whenever the window comes to the front, and undone when it leaves. */
    public void setStatusBarVisible(boolean visible) {
        this.statusBarVisible = visible;
        if (getWindowState() == STATE_PUSHED || getWindowState() == STATE_ENTERED || getWindowState() == STATE_FOREGROUND) {
            applyStatusBar(true);
        }
    }

    public boolean isStatusBarVisible() {
        return statusBarVisible;
    }

    private void applyStatusBar(boolean front) {
        if (!(mContext instanceof Activity) || ((Activity) mContext).getWindow() == null) {
            return;
        }
        Window window = ((Activity) mContext).getWindow();
        int flag = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        if (front && !statusBarVisible && !fullscreenApplied) {
            fullscreenBefore = (window.getAttributes().flags & flag) != 0;
            window.addFlags(flag);
            fullscreenApplied = true;
        } else if (fullscreenApplied && (!front || statusBarVisible)) {
            if (!fullscreenBefore) {
                window.clearFlags(flag);
            }
            fullscreenApplied = false;
        }
    }

    // ---- states

    public byte getWindowState() {
        return currentState;
    }

    /** The stack's state change: kept, given to onWindowStateChange and to the listener. */
    protected void dispatchWindowState(byte state) {
        this.currentState = state;
        onWindowStateChange(state);
        if (windowEventListener != null) {
            windowEventListener.onWindowStateChange(state);
        }
    }

    protected void onWindowStateChange(byte state) {
        if (state == STATE_PUSHED || state == STATE_FOREGROUND) {
            applyStatusBar(true);
            onWindowActive();
        } else if (state == STATE_BACKGROUND || state == STATE_REMOVED) {
            applyStatusBar(false);
        }
    }

    /** The window came to the front (states 12 and 1). */
    public void onWindowActive() {
        onResetState();
    }

    // ---- edit mode

    protected boolean isEditable() {
        return true;
    }

    public void enterEditMode() {
        if (isEditable()) {
            editMode = 1;
            refreshToolBar();
        }
    }

    public void exitEditMode() {
        editMode = 0;
        refreshToolBar();
    }

    /** Mode 1 enters edit mode, any other leaves it; kind tells which screen asks. */
    public void setEditMode(int kind, int mode) {
        if (mode == 1) {
            enterEditMode();
        } else {
            exitEditMode();
        }
    }

    /** Brings the tool bar up to date with the mode and the selection. */
    public void refreshToolBar() {
        if (toolBar != null) {
            toolBar.refreshLayout(true);
        }
    }

    /** The selection in the content changed. */
    public void onSelectionChanged() {
        refreshToolBar();
    }

    /** Enables the tool bar again after a mode change left items disabled. */
    protected void onResetState() {
        if (toolBar != null) {
            toolBar.setItemsEnabled(true);
        }
    }

    /** A closing window takes no more work. */
    public boolean isBusy() {
        return isClosing;
    }

    /** 30002 is the tool bar's back item: the window asks to leave. */
    @Override
    public void onToolBarItemClick(ToolBarEvent event) {
        if (event.id == 30002) {
            if (windowEventListener != null) {
                windowEventListener.onWindowExitEvent(true);
            }
        } else {
            onToolbarItemClick(event);
        }
    }

    // ---- drawing, keys, notifications

    /** The window's last picture, as the window list shows it. */
    private Bitmap snapshot;

    public void setSnapshot(Bitmap bitmap) {
        this.snapshot = bitmap;
    }

    public Bitmap getSnapshot() {
        return snapshot;
    }

    /** The window drawn into a bitmap; only the part in clip when one is given. */
    public Bitmap captureBitmap(Rect clip) {
        int width = getWidth();
        int height = getHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        Rect area = clip != null ? clip : new Rect(0, 0, width, height);
        if (area.width() <= 0 || area.height() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(area.width(), area.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(-area.left, -area.top);
        draw(canvas);
        return bitmap;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (!keyEventEnabled) {
            return false;
        }
        // A panel shown over the windows (the last shown one is the top one) takes the keys first.
        View content = getRootView().findViewById(android.R.id.content);
        for (int i = content instanceof ViewGroup ? ((ViewGroup) content).getChildCount() - 1 : -1; i >= 0; i--) {
            View panel = ((ViewGroup) content).getChildAt(i);
            if (panel instanceof BasePanel && ((BasePanel) panel).isShowing()) {
                if (panel.dispatchKeyEvent(event)) {
                    return true;
                }
                break;
            }
        }
        if (super.dispatchKeyEvent(event)) {
            return true;
        }
        return windowEventListener != null && windowEventListener.onWindowKeyEvent(event.getKeyCode(), event);
    }

    @Override
    public void notify(NotificationEvent event) {
        if (event != null && event.id == NotificationIds.THEME_CHANGED) {
            refreshLayout();
            onThemeChange();
        }
    }

    /** The theme changed; windows with their own colours override this. */
    protected void onThemeChange() {
    }
}
