/*
 * Full-window history view: a title-and-toolbar window holding one HistoryContentView, with an
 * extra toolbar button for clearing. Toolbar presses and item clicks are forwarded to a
 * HistoryPanelCallback, which performs the clearing, editing, exiting and opening. The content
 * view is created lazily in createPlaceholderView, and refreshLayout relies on that having
 * happened first.
 */
package com.uc.browser.core.history.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;

import com.MelvaLor.model.StatsModel;
import com.uc.browser.core.history.HistoryContentView;
import com.uc.browser.core.history.HistoryItemClickListener;
import com.uc.browser.core.history.HistoryItemView;
import com.uc.framework.TitleToolbarWindow;
import com.uc.framework.WindowEventListener;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.toolbar.ToolBarConfig;
import com.uc.framework.ui.widget.toolbar.ToolBarEvent;

public final class HistoryListWindow extends TitleToolbarWindow implements HistoryItemClickListener {

    /**
     * Null until createPlaceholderView first runs; later calls reuse the same instance.
     */
    HistoryContentView historyView;

    /**
     * The clear item built in onConfigureToolBar; a new one is built each time the toolbar is
     * configured.
     */
    ToolBarEvent clearButton;

    /**
     * Receives every toolbar and item action and is set once in the constructor. onClick guards it
     * against null, while onToolBarItemClick calls it directly.
     */
    private HistoryPanelCallback callback;

    public HistoryListWindow(Context context, WindowEventListener listener, HistoryPanelCallback callback) {
        super(context, listener);
        this.callback = callback;
        ThemeManager themeManager = ThemeManager.getInstance();
        themeManager.getThemeResources();
        // Theme string 315 is the title, the same one HistoryPanel returns from getTitle.
        getTitleBar().setTitle(ThemeResources.getString(315));

        // Registers this window so that onToolBarItemClick receives toolbar presses.
        getToolBar().setListener(this);
    }

    @Override
    protected final View createPlaceholderView() {
        // The view is built only once and added to the content layer with the window's content
        // layout params. Later calls return that same view.
        if (null == historyView) {
            historyView = new HistoryContentView(mContext, false);
            contentLayer.addView(historyView, createContentLayoutParams());
            historyView.clickListener = this;
        }
        return historyView;
    }

    @Override
    protected final void onConfigureToolBar(ToolBarConfig config) {
        Context context = getContext();
        ThemeManager themeManager = ThemeManager.getInstance();
        themeManager.getThemeResources();
        String clear = ThemeResources.getString(319);
        // Id 10033 is the value onToolBarItemClick switches on to start clearing; the label is
        // theme string 319.
        clearButton = new ToolBarEvent(context, 10033, null, clear);
        config.addItem(clearButton);
        // The clear item is added before the superclass adds its own items to the config.
        super.onConfigureToolBar(config);
    }

    @Override
    public final void onToolBarItemClick(ToolBarEvent event) {
        // 10033 is this window's clear item, while 30004 and 30005 map to the edit and exit
        // requests. Any other id is ignored.
        switch (event.id) {
            case 10033:
                StatsModel.addCustomStats("bmk_his_06");
                callback.onClearRequested();
                break;
            case 30004:
                callback.onEditRequested();
                break;
            case 30005:
                // The exit request always passes true from this window.
                callback.onWindowExitEvent(true);
                break;
            default:
                break;
        }
    }

    @Override
    public final void refreshLayout() {
        super.refreshLayout();
        // Requires createPlaceholderView to have run, because historyView is only assigned there.
        historyView.applyTheme();
    }

    @Override
    public final void onClick(HistoryItemView item) {
        if (callback != null) {
            callback.onHistoryClick(item);
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        // Every draw, key, measure and layout pass sets drawState to 1 before the superclass
        // handles it.
        drawState = 1;
        super.draw(canvas);
    }

    @Override
    protected final void dispatchDraw(Canvas canvas) {
        drawState = 1;
        super.dispatchDraw(canvas);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        drawState = 1;
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        drawState = 1;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected final void onLayout(boolean changed, int l, int t, int r, int b) {
        drawState = 1;
        super.onLayout(changed, l, t, r, b);
    }
}
