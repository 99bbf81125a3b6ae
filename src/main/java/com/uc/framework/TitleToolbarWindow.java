/*
 * Builds a window that stacks a search title bar, a bottom toolbar and a content placeholder. An
 * AddressBarShadowView, used as the background view, paints an address-bar shadow under the title
 * bar. The constructor creates the title bar, then the toolbar, then the placeholder, whose layout
 * params read both bars, and finally loads the shadow drawable, which refreshLayout reloads.
 * Toolbar clicks and refresh requests go to the WindowEventListener. suspend and resume hide and
 * restore the content and disable or enable the title bar, guarded by a flag so repeated calls do
 * nothing.
 */
package com.uc.framework;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.MelvaLor.Row.R;
import com.uc.base.util.temp.FeatureFlags;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.titlebar.SearchTitleBar;
import com.uc.framework.ui.widget.titlebar.TitleBarViewCallback;
import com.uc.framework.ui.widget.titlebar.TitleBarView;
import com.uc.framework.ui.widget.toolbar.BottomToolBar;
import com.uc.framework.ui.widget.toolbar.ToolBarConfig;
import com.uc.framework.ui.widget.toolbar.ToolBarEvent;
import com.uc.framework.ui.widget.toolbar.ToolBarListener;

public class TitleToolbarWindow extends AbstractContainer implements TitleBarViewCallback, ToolBarListener {
    /**
     * Package-visible so AddressBarShadowView can read it on each draw; that view checks it for
     * null before painting.
     */
    Drawable shadowDrawable;
    /**
     * When false, AddressBarShadowView skips the shadow; changing it takes effect on the next
     * redraw, since setting it does not invalidate.
     */
    public boolean shadowEnabled = true;
    /**
     * True between suspend and resume; it keeps both calls from repeating their work.
     */
    private boolean suspended = false;
    /**
     * Content visibility saved by suspend and restored by resume.
     */
    boolean wasVisible = true;
    private WindowEventListener windowListener;
    /**
     * Public and possibly null or replaced; getShadowTop, getTitleBar and
     * createContentLayoutParams read it on each call.
     */
    public View titleBar;
    private BottomToolBar toolBar;
    private View placeholder;

    public TitleToolbarWindow(Context context, WindowEventListener windowEventListener) {
        this(context, windowEventListener, LayoutMode.NORMAL);
    }

    public TitleToolbarWindow(Context context, WindowEventListener windowEventListener, int layoutMode) {
        super(context, windowEventListener, layoutMode);
        this.windowListener = windowEventListener;
        // Order matters: createContentLayoutParams, used by createPlaceholderView, adds margins
        // only when titleBar and toolBar are already set, so the placeholder is made last. These
        // create methods are overridable and run before any subclass field initializers.
        this.titleBar = createTitleBar();
        this.toolBar = createToolBar();
        this.placeholder = createPlaceholderView();
        loadShadowDrawable();
    }

    @Override
    public void refreshLayout() {
        // getTitleBar is null when there is no bar or the bar is not a TitleBarView, and then the
        // refresh is skipped.
        if (getTitleBar() != null) {
            getTitleBar().refresh();
        }
        // The base layer is invalidated after the reload so the shadow view repaints with the new
        // drawable.
        loadShadowDrawable();
        baseLayer.invalidate();
    }

    private void loadShadowDrawable() {
        Drawable highResDrawable;
        // High-resolution devices get the 720p image through getHighResDrawable, and others get
        // the plain image; both branches initialise the theme manager before the lookup.
        if (FeatureFlags.isHighResolution()) {
            ThemeManager.getInstance().init();
            highResDrawable = ThemeResources.getHighResDrawable("address_bar_shadow.720p.png");
        } else {
            ThemeManager.getInstance().init();
            highResDrawable = ThemeResources.getDrawable("address_bar_shadow.png");
        }
        this.shadowDrawable = highResDrawable;
    }

    @Override
    protected final BaseLayoutView createBackgroundView() {
        BaseLayoutView addressBarShadowView = new AddressBarShadowView(this, this.mContext);
        // Clearing willNotDraw keeps the framework from skipping this view's draw, which is where
        // the shadow is painted.
        addressBarShadowView.setWillNotDraw(false);
        return addressBarShadowView;
    }

    protected int getShadowTop() {
        // With no title bar, -1 tells AddressBarShadowView not to draw. Otherwise the shadow
        // starts at the bar's current height, which is 0 before the first layout.
        return this.titleBar == null ? -1 : this.titleBar.getHeight();
    }

    public final TitleBarView getTitleBar() {
        // Null for a missing bar or for a bar that a subclass built as another View type, so
        // callers must null-check before using TitleBarView methods.
        return (this.titleBar == null || !(this.titleBar instanceof TitleBarView)) ? null : (TitleBarView) this.titleBar;
    }

    protected View createTitleBar() {
        SearchTitleBar searchTitleBar = new SearchTitleBar(this.mContext, this);
        searchTitleBar.setLayoutParams(createTitleBarLayoutParams());
        searchTitleBar.setId(4096);
        baseLayer.addView(searchTitleBar);
        return searchTitleBar;
    }

    protected View createPlaceholderView() {
        View view = new View(this.mContext);
        view.setBackgroundColor(-65536);
        baseLayer.addView(view, createContentLayoutParams());
        return view;
    }

    public final void setTitleText(String title) {
        if (getTitleBar() != null) {
            getTitleBar().setTitle(title);
        }
    }

    public String getTitleText() {
        // Reads the text back from the bar's search box; null when getTitleBar is null.
        return getTitleBar() != null ? getTitleBar().searchBox.title.getText().toString() : null;
    }

    public View getPlaceholderView() {
        return this.placeholder;
    }

    public BottomToolBar createToolBar() {
        BottomToolBar bottomToolBar = new BottomToolBar(getContext());
        ToolBarConfig toolBarConfig = new ToolBarConfig();
        // Subclasses fill the config through onConfigureToolBar before it is applied, and this
        // runs during construction.
        onConfigureToolBar(toolBarConfig);
        bottomToolBar.setConfig(toolBarConfig);
        bottomToolBar.setListener(this);
        bottomToolBar.setId(4097);
        // In NORMAL mode the toolbar joins the base layer with type 3 params. In any other mode it
        // goes on the bar layer, aligned to the bottom, and the content gets a bottom margin
        // instead.
        if (getLayoutMode() == LayoutMode.NORMAL) {
            baseLayer.addView(bottomToolBar, createBottomToolBarLayoutParams());
        } else {
            barLayer.addView(bottomToolBar, createToolBarLayoutParams());
        }
        return bottomToolBar;
    }

    protected void onConfigureToolBar(ToolBarConfig toolBarConfig) {
    }

    public BottomToolBar getToolBar() {
        return this.toolBar;
    }

    public void setToolbarVisible(boolean visible) {
        if (this.toolBar != null) {
            // GONE rather than INVISIBLE, so the bar also gives up its space in layout.
            this.toolBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void hideToolBar() {
        setToolbarVisible(false);
    }

    public static RelativeLayout.LayoutParams createToolBarLayoutParams() {
        ThemeManager.getInstance().init();
        // Height is the theme's toolbar_height truncated to int; the width matches the parent.
        int dimension = (int) ThemeResources.getDimension(R.dimen.toolbar_height);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, dimension);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        return layoutParams;
    }

    public static TitleLayoutParams createTitleBarLayoutParams() {
        ThemeManager.getInstance().init();
        int dimension = (int) ThemeResources.getDimension(R.dimen.titlebar_height);
        TitleLayoutParams titleLayoutParams = new TitleLayoutParams(dimension);
        // Each builder sets its own type: 2 for the title bar, 3 for the bottom toolbar and 1 for
        // content.
        titleLayoutParams.type = 2;
        return titleLayoutParams;
    }

    public static TitleLayoutParams createBottomToolBarLayoutParams() {
        ThemeManager.getInstance().init();
        int dimension = (int) ThemeResources.getDimension(R.dimen.toolbar_height);
        TitleLayoutParams titleLayoutParams = new TitleLayoutParams(dimension);
        titleLayoutParams.type = 3;
        return titleLayoutParams;
    }

    public TitleLayoutParams createContentLayoutParams() {
        TitleLayoutParams titleLayoutParams = new TitleLayoutParams(-1);
        titleLayoutParams.type = 1;
        // Outside NORMAL mode the content is inset by the title bar height when titleBar is set
        // and by the toolbar height when toolBar is set. Calling this before those fields are
        // assigned leaves the margins at zero.
        if (LayoutMode.NORMAL != getLayoutMode()) {
            if (this.titleBar != null) {
                ThemeManager.getInstance().init();
                titleLayoutParams.topMargin = (int) ThemeResources.getDimension(R.dimen.titlebar_height);
            }
            if (this.toolBar != null) {
                ThemeManager.getInstance().init();
                titleLayoutParams.bottomMargin = (int) ThemeResources.getDimension(R.dimen.toolbar_height);
            }
        }
        return titleLayoutParams;
    }

    @Override
    public void onToolBarItemReleased(ToolBarEvent toolBarEvent) {
    }

    @Override
    public void onToolBarItemClick(ToolBarEvent toolBarEvent) {
        // Only item 30002 is acted on, by sending an exit event with true; all other ids are
        // ignored.
        switch (toolBarEvent.id) {
            case 30002:
                this.windowListener.onWindowExitEvent(true);
                return;
            default:
                return;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Draw, dispatchDraw, key dispatch, measure and layout each set traceStage to 1 before
        // handing off to the superclass.
        this.traceStage = 1;
        super.draw(canvas);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        this.traceStage = 1;
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        this.traceStage = 1;
        return super.dispatchKeyEvent(keyEvent);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.traceStage = 1;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        this.traceStage = 1;
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onStateChanged(int actionId) {
    }

    public final void suspend() {
        // Because of the flag, repeated suspend calls do nothing, so wasVisible keeps the
        // visibility from before the first call rather than the hidden state.
        if (!this.suspended) {
            this.suspended = true;
            this.wasVisible = isContentVisible();
            setContentVisible(false);
            if (getTitleBar() != null) {
                getTitleBar().disable();
            }
            // The subclass hook runs after the content is hidden and the bar disabled.
            onSuspend();
        }
    }

    protected void onSuspend() {
    }

    public final void resume() {
        // Acts only after a matching suspend; a resume without one changes nothing.
        if (this.suspended) {
            this.suspended = false;
            setContentVisible(this.wasVisible);
            if (getTitleBar() != null) {
                getTitleBar().enable();
            }
            onResume();
        }
    }

    protected void onResume() {
    }

    @Override
    public void onRefresh() {
        // A refresh request closes the window through the listener instead of reloading it.
        this.windowListener.onWindowClose();
    }
}
