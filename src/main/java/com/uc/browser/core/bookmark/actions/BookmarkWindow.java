/*
 * Builds the bookmarks window: a title bar with one action button, a content frame holding the
 * bookmark list, an optional bottom tip, a loading overlay, and a bottom toolbar with two items.
 * createPlaceholderView() creates the content frame lazily and checks a settings flag to decide
 * whether to show the tip. The tip and the loading overlay are each built on first use and
 * restyled in refreshLayout(). Callers drive the window through the enable and visibility setters.
 * The title button, id 90007, comes back through onStateChanged() and calls the edit listener's
 * onCopy().
 */
package com.uc.browser.core.bookmark.actions;

import android.content.Context;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.MelvaLor.Row.R;
import com.MelvaLor.model.SettingFlags;
import com.uc.browser.core.bookmark.BookmarkEventListener;
import com.uc.browser.core.bookmark.BookmarkNodeListener;
import com.uc.browser.core.bookmark.BookmarkViewListener;
import com.uc.framework.ProgressingView;
import com.uc.framework.TitleToolbarWindow;
import com.uc.framework.WindowEventListener;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.titlebar.CategoryItemView;
import com.uc.framework.ui.widget.toolbar.BottomToolBar;
import com.uc.framework.ui.widget.toolbar.ToolBarConfig;
import com.uc.framework.ui.widget.toolbar.ToolBarEvent;
import com.uc.framework.ui.widget.toolbar.ToolBarListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// 收藏夹窗口，标题+下部内容框+底部工具栏
public final class BookmarkWindow extends TitleToolbarWindow {
    /**
     * Created with the content frame in createPlaceholderView() and null until then; the setters
     * that use it check for that.
     */
    BookmarkListView bookmarkView;
    private TipView tipView;
    /**
     * The tip and the loading overlay are added to this frame, so it must exist before either is
     * shown.
     */
    private FrameLayout container;
    /**
     * The spinner inside loadingContainer; both are built together on the first showLoading(true).
     */
    private ProgressingView loadingView = null;
    private FrameLayout loadingContainer = null;
    /**
     * Edit callbacks; the constructor, onStateChanged() and TipActionListener all call through
     * this field.
     */
    BookmarkEditListener listener;
    private ToolBarListener toolbar;
    /**
     * Title-bar button with id 90007; onStateChanged() maps that id to listener.onCopy().
     */
    private CategoryItemView moreButton;

    public BookmarkWindow(final Context context, final WindowEventListener eventListener,
                          final ToolBarListener listener, final BookmarkEditListener dataListener) {
        super(context, eventListener);
        this.listener = dataListener;
        this.toolbar = listener;

        ThemeManager.getInstance().getCurrentTheme();

        getTitleBar().setTitle(ThemeResources.getString(314));

        List itemList = new ArrayList();

        moreButton = new CategoryItemView(this.getContext());
        moreButton.id = 90007;

        moreButton.setIconName("more_actions_icon.png");
        itemList.add(moreButton);

        this.getTitleBar().setActionItems(itemList); // 添加标题栏操作按钮

        // Listeners are wired into the list only if bookmarkView already exists here. In that case
        // the casts require dataListener to also implement BookmarkEventListener,
        // BookmarkNodeListener and BookmarkViewListener.
        if (this.bookmarkView != null) {
            this.bookmarkView.setActionListener(this.listener);
            this.bookmarkView.setOnItemClickListener((BookmarkEventListener)this.listener);
            this.bookmarkView.setDataListener((BookmarkNodeListener)this.listener);
            this.bookmarkView.setSelectionListener((BookmarkViewListener)this.listener);
        }
        this.getToolBar().setListener(this.toolbar);
    }

    // 内容区域视图
    @Override
    protected final View createPlaceholderView() {
        // The frame is built once and later calls return the same instance. The list fills it,
        // since -1 is MATCH_PARENT.
        if (this.container == null) {
            this.container = new FrameLayout(this.mContext);
            this.bookmarkView = new BookmarkListView(this.mContext);
            this.container.addView(this.bookmarkView, -1, -1);

            // The tip is shown only while this settings flag is set; TipActionListener clears it
            // on confirm or cancel. container is already assigned above, which showTipView()
            // needs.
            if (SettingFlags.getFlag("69E9EE2F79EC9A4C18AA37DD1C8ED6F9")) {
                showTipView(true);
            }
            this.contentLayer.addView(container, createContentLayoutParams());
        }
        return this.container;
    }

    // 配置工具栏
    @Override
    protected final void onConfigureToolBar(ToolBarConfig toolBarConfig) {
        ThemeManager.getInstance().getCurrentTheme();
        Context context = this.getContext();
        // Two items are added before the base configuration; setEditEnabled() later finds the
        // second one by its id, 30003.
        ToolBarEvent localToolBarEvent_home = new ToolBarEvent(context, 30015,
                                                              null, ThemeResources.getString(351));
        toolBarConfig.addItem(localToolBarEvent_home);

        ToolBarEvent localToolBarEvent = new ToolBarEvent(context, 30003,
                                                          null, ThemeResources.getString(2361));
        toolBarConfig.addItem(localToolBarEvent);
        super.onConfigureToolBar(toolBarConfig);
    }

    /** Whether pulling the list down syncs the bookmarks (only at the root, while not loading). */
    public final void setSyncEnabled(boolean enabled) {
        // Before the content frame exists this does nothing, and the value is not kept for later.
        if (bookmarkView != null) {
            bookmarkView.enabled = enabled;
        }
    }

    public final void setMoreEnabled(boolean enabled) {
        // moreButton is created in the constructor, so it is never null here.
        moreButton.setEnabled(enabled);
    }

    public final void showTipView(boolean visible) {
        // Hiding only changes the visibility of a tip that already exists. Showing builds the tip
        // on first use, anchored to the bottom of container with a themed height; after that it
        // only makes the tip visible again. The text is set only at creation.
        if (!visible && tipView != null) {
            tipView.setVisibility(View.GONE);
        } else if (visible) {
            if (tipView == null) {
                Context context = this.mContext;
                tipView = new TipView(context);
                ThemeManager.getInstance().getCurrentTheme();
                int height = (int) ThemeResources.getDimension(R.dimen.my_video_tips_height);
                android.widget.FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
                params.gravity = Gravity.BOTTOM;
                tipView.setLayoutParams(params);
                tipView.listener = new TipActionListener(this);
                container.addView(tipView);
                TipView tip = tipView;
                ThemeManager.getInstance().getCurrentTheme();
                String text = ThemeResources.getString(2719);
                tip.textView.setText(text);
            } else if (tipView.getVisibility() != View.VISIBLE) {
                tipView.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void setToolbarVisible(boolean visible, boolean anim) {
        if (visible) {
            // show() or hide() is called only when the toolbar's current state differs, and anim
            // is passed through.
            if (!this.getToolBar().isShown()) {
                this.getToolBar().show(anim);
            }
        } else if (this.getToolBar().isShown()) {
            this.getToolBar().hide(anim);
        }
    }

    public final void setToolbarEnabled(boolean enabled) {
        // Enables or disables all toolbar items; returns quietly when the bar or its config is
        // missing.
        BottomToolBar bar = this.getToolBar();
        if (bar == null) {
            return;
        } else {
            ToolBarConfig config = bar.config;
            if (config == null)
                return;
            config.setItemsEnabled(enabled);
        }
    }

    public final void setEditEnabled(boolean enabled) {
        BottomToolBar bar = this.getToolBar();
        if (bar == null) {
            return;
        }
        ToolBarConfig config = bar.config;
        if (config == null) {
            return;
        }
        // Stops at the first item with id 30003, which is the one added in onConfigureToolBar().
        // Other items keep their state, and if no item matches, nothing changes.
        for (Iterator iterator = config.getItems().iterator(); iterator.hasNext();) {
            ToolBarEvent event = (ToolBarEvent)iterator.next();
            if (event.id == 30003) {
                event.setEnabled(enabled);
                return;
            }
        }
    }

    public final void showLoading(boolean visible) {
        if (visible) {
            // The overlay is a full-frame container with a centered spinner, its text and a touch
            // listener. It is added after the list and any tip, so it sits on top of them.
            if (this.loadingContainer == null) {
                this.loadingContainer = new FrameLayout(this.mContext);
                this.loadingView = new ProgressingView(this.mContext);

                ProgressingView progress = this.loadingView;
                ThemeManager.getInstance().getCurrentTheme();
                int width = (int) ThemeResources.getDimension(R.dimen.progressing_prompt_view_width);
                int height = (int) ThemeResources.getDimension(R.dimen.progressing_prompt_view_height);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
                params.gravity = Gravity.CENTER;
                progress.setLayoutParams(params);

                progress = this.loadingView;
                ThemeManager.getInstance().getCurrentTheme();
                String text = ThemeResources.getString(2720);
                progress.tipView.setText(text);

                this.loadingContainer.addView(this.loadingView);
                this.loadingContainer.setOnTouchListener(new LoadingTouchListener(this));
                this.container.addView(this.loadingContainer
                    , FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
            }

            // A new FrameLayout starts visible, so the first show also takes this branch and
            // starts the spinner's rotation. An overlay that was hidden is only made visible
            // again, without restarting the animation here.
            if (this.loadingContainer.getVisibility() == View.VISIBLE) {
                // Shown.
                ProgressingView progress = this.loadingView;
                progress.iconView.startAnimation(progress.rotateAnimation);
            } else {
                this.loadingContainer.setVisibility(View.VISIBLE);
            }
        } else {
            // Hiding does nothing if the overlay was never built.
            if (this.loadingContainer != null) {
                this.loadingContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void refreshLayout() {
        // The base class restyles first, then the tip and the spinner, each only if it has been
        // created.
        super.refreshLayout();

        if (tipView != null) {
            tipView.applyTheme();
        }

        if (loadingView != null) {
            loadingView.updateTheme();
        }
    }

    @Override
    public final void onStateChanged(int state) {
        super.onStateChanged(state);

        switch (state) {
        // 90007 is the id given to moreButton in the constructor; other states only reach the base
        // class.
        case 90007:
            if (this.listener != null) {
                this.listener.onCopy();
            }
            break;

        default:
            break;
        }
    }

    @Override
    public final void draw(Canvas c) {
        // drawState is set to 1 before each draw, layout, measure and key dispatch reaches the
        // base class.
        drawState = 1;
        super.draw(c);
    }

    @Override
    protected final void dispatchDraw(Canvas c) {
        drawState = 1;
        super.dispatchDraw(c);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        drawState = 1;
        return super.dispatchKeyEvent(keyEvent);
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        drawState = 1;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected final void onLayout(boolean boolChanged, int left, int top, int right, int bottom) {
        drawState = 1;
        super.onLayout(boolChanged, left, top, right, bottom);
    }
}
