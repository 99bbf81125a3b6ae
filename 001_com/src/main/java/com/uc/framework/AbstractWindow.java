package com.uc.framework;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.MelvaLor.Row.R;
import com.uc.framework.ui.widget.titlebar.SearchTitleBar;
import com.uc.framework.ui.widget.titlebar.TitleBarCallback2;
import com.uc.framework.ui.widget.titlebar.TitleBarView;
import com.uc.framework.ui.widget.toolbar.ToolBar;
import com.uc.framework.ui.widget.toolbar.ToolBarEvent;
import com.uc.framework.ui.widget.toolbar.ToolBarListener;

/**
 * A window with a title bar, a content view and a tool bar, that can switch into an edit mode.
 * The content and the tool bar are made by createContentView and createToolBar while the window
 * is built; the tool bar goes into the base layer or, in the other layout mode, floats in the bar
 * layer.
 */
public class AbstractWindow extends AbstractContainer implements TitleBarCallback2, ToolBarListener {
    /** Set by subclasses before drawing and event work, for tracing. */
    public int mRenderFlag;
    protected View contentView;
    /** The tool bar, also under the names its subclasses give its state. */
    protected ToolBar toolBar;
    protected ToolBar toolBarState;
    protected ToolBar mToolBarState;
    /** 1 while the window is in edit mode, else 0. */
    protected int editMode;
    private final TitleBarView titleBar;
    private boolean autoLayoutEnabled = true;

    public AbstractWindow(Context context, WindowEventListener listener) {
        this(context, listener, LayoutMode.NORMAL);
    }

    public AbstractWindow(Context context, WindowEventListener listener, int layoutMode) {
        super(context, listener, layoutMode);
        SearchTitleBar bar = new SearchTitleBar(context, this);
        TitleLayoutParams lp = new TitleLayoutParams((int) context.getResources().getDimension(R.dimen.titlebar_height));
        lp.type = TitleLayoutParams.TYPE_TITLE;
        bar.setId(4096);
        baseLayer.addView(bar, lp);
        this.titleBar = bar;
        View content = createContentView();
        if (content != null && contentView == null) {
            contentView = content;
        }
        ToolBar bottom = createToolBar();
        this.toolBar = bottom;
        this.toolBarState = bottom;
        this.mToolBarState = bottom;
    }

    public TitleBarView getTitleBar() {
        return titleBar;
    }

    public void setTitle(String title) {
        titleBar.setTitle(title);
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

    @Override
    public void refreshLayout() {
        if (autoLayoutEnabled) {
            super.refreshLayout();
        }
        titleBar.refresh();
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

    /** The window came to the front (states 12 and 1). */
    public void onWindowActive() {
        onResetState();
    }

    @Override
    protected void onWindowStateChange(byte state) {
        if (state == STATE_PUSHED || state == STATE_FOREGROUND) {
            onWindowActive();
        }
    }

    // ---- title bar and tool bar callbacks

    @Override
    public void onStateChanged(int state) {
    }

    @Override
    public void onRefresh() {
        if (windowEventListener instanceof WindowEventListener) {
            ((WindowEventListener) windowEventListener).onWindowClose();
        }
    }

    /** 30002 is the tool bar's back item: the window asks to leave. */
    @Override
    public void onToolBarItemClick(ToolBarEvent event) {
        if (event.id == 30002 && windowEventListener != null) {
            windowEventListener.onWindowExitEvent(true);
        }
    }
}
