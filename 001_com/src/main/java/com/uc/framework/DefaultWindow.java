package com.uc.framework;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.uc.framework.ui.widget.toolbar.ToolBar;

/**
 * An AbstractWindow whose parts are made through createTitleView, createContentView and
 * createToolbar, and whose tool bar keeps to the window's layer type (WindowLayerType).
 */
public class DefaultWindow extends AbstractWindow {
    /** Set by subclasses before drawing and event work, for tracing. */
    public int renderFlag;
    protected View titleView;
    protected ToolBar toolbarManager;
    /** The bar layer under the name these windows give it. */
    public final RelativeLayout extLayer;

    public DefaultWindow(Context context, WindowEventListener listener) {
        this(context, listener, LayoutMode.NORMAL);
    }

    public DefaultWindow(Context context, WindowEventListener listener, int layerType) {
        super(context, listener, layerType);
        this.extLayer = barLayer;
        View title = createTitleView();
        if (titleView == null) {
            titleView = title;
        }
    }

    public int getLayerType() {
        return getLayoutMode();
    }

    public TitleLayoutParams getBaseLayerParams() {
        return getToolBarLayoutParams();
    }

    public RelativeLayout.LayoutParams getExtLayerParams() {
        return getBarLayerLayoutParams();
    }

    protected View createTitleView() {
        return getTitleBar();
    }

    /** A plain content view in the base layer. */
    @Override
    protected View createContentView() {
        FrameLayout content = new FrameLayout(getContext());
        baseLayer.addView(content, getContentLayoutParams());
        return content;
    }

    @Override
    protected final ToolBar createToolBar() {
        ToolBar bar = createToolbar();
        toolbarManager = bar;
        return bar;
    }

    protected ToolBar createToolbar() {
        return super.createToolBar();
    }

    /** A transparent window shows what lies under it; otherwise it is drawn opaque. */
    public void setTransparent(boolean transparent) {
        setBackgroundColor(transparent ? Color.TRANSPARENT : Color.WHITE);
    }

    public void applyTheme() {
        refreshLayout();
    }
}
