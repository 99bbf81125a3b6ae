/*
 * Title bar that, in landscape, moves its content view into the middle item of a bottom toolbar it
 * builds, and moves it back into its own container in portrait. It relays address and search mode
 * switches from the address bar to the web window's controller, hides an optional animated bar
 * once scrolled fully out, and keeps that bar's top padding in step with the bar's offset. On page
 * start and finish it draws itself into a cached bitmap handed to the content view as a snapshot
 * and widens the main item to the full screen, while refreshLater posts a task that narrows it
 * back. refreshState tears down the animated bar when state is 2 and picks the refresh item's icon
 * from its loading state.
 */
package com.uc.framework.ui.widget.titlebar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.MelvaLor.Row.R;
import com.MelvaLor.model.SettingModel;
import com.uc.base.util.device.ScreenMetrics;
import com.uc.base.util.temp.FeatureFlags;
import com.uc.browser.webwindow.BrowserWindow;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.titlebar.overlay.AnimatedBar;
import com.uc.framework.ui.widget.titlebar.overlay.AnimatedBarHideListener;
import com.uc.framework.ui.widget.titlebar.overlay.TitleBarHost;
import com.uc.framework.ui.widget.toolbar.BottomToolBar;
import com.uc.framework.ui.widget.toolbar.ToolBarConfig;
import com.uc.framework.ui.widget.toolbar.ToolBarEvent;
import com.uc.framework.ui.widget.toolbar.ToolBarForwardItem;
import com.uc.framework.ui.widget.toolbar.ToolBarMenuItem;
import com.uc.framework.ui.widget.toolbar.ToolBarRefreshItem;
import com.uc.framework.ui.widget.toolbar.ToolBarWindowItem;

public final class TopBarLayout extends BaseTitleBar implements TitleBarStateListener, AddressBarListener {
    /**
     * Created lazily by updateLayoutMode on the first switch to landscape and reused afterwards.
     */
    public BottomToolBar bottomToolBar = null;
    /**
     * Item set built once by ensureToolBarItems, which sets mainItemView at the same time.
     */
    public ToolBarConfig toolBar = null;
    public TitleBarCallback callback;
    public AnimatedBar animatedBar;
    /**
     * Set to true each time updateLayoutMode moves the content view; this class never sets it back
     * to false.
     */
    public boolean isSwitched = false;
    /**
     * Middle toolbar item that hosts the content view in landscape; captureSnapshot sets its width
     * to the full screen width and ToolbarRefreshTask sets it back to half.
     */
    ToolBarEvent mainItemView = null;
    public BrowserWindow webWindow;
    public TitleBarHost titleBarPanel;
    /**
     * Allocated on the first capture and reused by every later one.
     */
    private Bitmap snapshot;
    /**
     * refreshState tears down the animated bar only while this is 2, then resets it to 0.
     */
    public int state = 0;

    public TopBarLayout(Context context) {
        super(context);
        // Registers this layout as the address bar's callback so the mode-switch methods below
        // receive its events.
        addressBar.callback = this;
    }

    /**
     * The address bar reached input mode (0): the window's controller opens the input; back in
     * mode 1, it loads what was entered.
     */
    @Override
    public final void onAddressModeSwitched(int mode, boolean longPress) {
        // Other modes, and any call before webWindow is set, are ignored.
        if (webWindow != null && (mode == 0 || mode == 1)) {
            webWindow.controller.onPageEvent(mode, longPress);
        }
    }

    /** The bar reached search input (2) or left it (3): the controller opens or closes the search. */
    @Override
    public final void onSearchModeSwitched(int mode, boolean animated) {
        // Unlike onAddressModeSwitched, every mode is forwarded, but only once webWindow is set.
        if (webWindow != null) {
            webWindow.controller.onNavigationChanged(mode, animated);
        }
    }

    @Override
    public final void onAddressInputClick() {
    }

    @Override
    public final void onSearchInputClick() {
    }

    @Override
    public final void onQuickButtonClick() {
    }

    @Override
    public final void onAddressModeStart() {
    }

    @Override
    public final void onSearchModeStart() {
    }

    @Override
    public final void onModeSwitchFinished() {
    }

    @Override
    protected final void onInit() {
        super.onInit();

        // The content view gets its back-reference to this layout before refreshState runs.
        contentView.owner = this;
        // In landscape the toolbar items are built here so refreshState can update the refresh
        // icon right away.
        if (FeatureFlags.isLandscape) {
            ensureToolBarItems();
        }
        refreshState();
    }

    @Override
    public final void onScrollChanged(int l, int t, boolean isOverEdge, boolean isCompleted) {
        super.onScrollChanged(l, t, isOverEdge, isCompleted);
        // Example: with a title bar height of 48, a scroll to (0, -48) puts the offset at exactly
        // minus the bar height, and the animated bar is hidden.
        if (l == 0 && t == -getTitleBarHeight()) {
            hideBar();
        }
    }

    @Override
    public final void onTopOffsetChanged(int top) {
        super.onTopOffsetChanged(top);
        if (animatedBar != null && animatedBar.isShowing()) {
            // Padding is bar height plus current top, e.g. 48 + (-20) = 28 when the bar is partly
            // scrolled off, and is written only when it changes.
            int paddingTop = getTitleBarHeight() + getTop();
            if (paddingTop != animatedBar.contentLayout.getPaddingTop()) {
                animatedBar.setTopPadding(paddingTop);
            }
        }
    }

    public final boolean isBarShown() {
        return this.animatedBar == null ? false : this.animatedBar.isShowing();
    }

    public final void hideBar() {
        if (this.animatedBar != null && this.animatedBar.isShowing()) {
            AnimatedBar bar = this.animatedBar;
            // shown keeps the hide from starting twice.
            if (bar.shown) {
                if (SettingModel.getBooleanValueByKey("AnimationIsOpen", false)) {
                    // Both animations are built once and cached on the bar; the slide-out listener
                    // is attached only when it is created.
                    if (bar.hideAnimation == null) {
                        bar.hideAnimation = AnimationUtils.loadAnimation(bar.context, R.anim.slide_out_to_top);
                        bar.hideAnimation.setAnimationListener(new AnimatedBarHideListener(bar));
                    }
                    // The content slides out while the mask fades from fully opaque to transparent
                    // over 500 ms.
                    bar.contentLayout.startAnimation(bar.hideAnimation);

                    if (bar.fadeAnimation == null) {
                        bar.fadeAnimation = new AlphaAnimation(1.0F, 0.0F);
                        bar.fadeAnimation.setDuration(500L);
                    }

                    bar.maskView.startAnimation(bar.fadeAnimation);
                } else {
                    // With animations off the bar is hidden at once.
                    bar.barView.setVisibility(View.GONE);
                }
                // Cleared at once rather than when the animation ends, so a second call during the
                // slide does nothing.
                bar.shown = false;
            }
        }
    }

    /**
     * Returns true when it moved the content view. The landscape branch runs only while the
     * content view still sits in container and needs mainItemView from ensureToolBarItems; the
     * portrait branch runs only while it sits elsewhere; if neither applies the layout already
     * matches and false is returned.
     */
    public final boolean updateLayoutMode(int screenHeight) {
        if (FeatureFlags.isLandscape && contentView.getParent() == container) {
            // remove from the content container from parent
            container.removeView(contentView);

            // add it back to its itemview
            int h = (int) (screenHeight * 0.5F);
            // The main item grows to half the screen height: screenHeight 1920 gives 960, so a
            // width of 540 becomes 960, while 1000 stays as it is.
            if (mainItemView.itemWidth <= h) {
                mainItemView.itemWidth = h;
                if (bottomToolBar != null) {
                    bottomToolBar.refreshLayout(true);
                }
            }
            contentView.resetLayout();
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mainItemView.addView(contentView, params);

            // add bottom toolbar
            if (bottomToolBar == null) {
                // Built once from the toolBar item set; its listener comes from rootLayout only if
                // that exists at this moment.
                bottomToolBar = new BottomToolBar(getContext(), false, null);
                bottomToolBar.setItems(toolBar);
                if (rootLayout != null) {
                    bottomToolBar.setToolBarListener(rootLayout.getToolBarListener());
                }
                FrameLayout.LayoutParams barParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, barHeight);
                container.addView(bottomToolBar, barParams);
            }
            bottomToolBar.setVisibility(View.VISIBLE);

            isSwitched = true;
            return true;
        } else if (!FeatureFlags.isLandscape && contentView.getParent() != container) {
            mainItemView.removeView(contentView);
            bottomToolBar.setVisibility(View.GONE);
            contentView.resetLayout();

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            container.addView(contentView, params);

            isSwitched = true;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns false when it has just built the item set and true when it already existed. Items
     * are added in the order back, forward, main, refresh, menu, window, home, and refreshState
     * finds the refresh item by id 30028.
     */
    public final boolean ensureToolBarItems() {
        if (this.toolBar == null) {
            this.toolBar = new ToolBarConfig();

            // back item
            ToolBarEvent item = new ToolBarEvent(getContext(), 30035, "controlbar_backward", true);
            // Back starts disabled, as does forward below.
            item.setEnabled(false);
            this.toolBar.addItem(item);

            // forward item
            item = new ToolBarForwardItem(getContext(), "controlbar_forward");
            item.setEnabled(false);
            this.toolBar.addItem(item);

            // main item
            this.mainItemView = new ToolBarEvent(getContext(), 0, null, true);
            this.toolBar.addItem(this.mainItemView);

            // refresh item
            final PlayState playState = new PlayState(this.mContext);
            // refreshState later casts this item's iconView to PlayState to swap its icon.
            this.toolBar.addItem(new ToolBarRefreshItem(this.mContext, 30028, playState));

            // menu item
            this.toolBar.addItem(new ToolBarMenuItem(getContext(), 30029, "controlbar_menu", true));

            // window item
            if (SettingModel.getBooleanValueByKey("IsNoFootmark")) {
                // The window item style follows IsNoFootmark only when the set is built; since it
                // is built once, a later setting change does not restyle it.
                item = new ToolBarWindowItem(getContext(), "toolbaritem_ext_incognito_on_multiwin_normal", true);
                item.setTextColorSelector("toolbaritem_winnum_color_selector_ls.xml");
                ((ToolBarWindowItem) item).incognito = true;
            } else {
                item = new ToolBarWindowItem(getContext(), "controlbar_window", true);
                item.setTextColorSelector("toolbaritem_winnum_color_selector_ls.xml");
                ((ToolBarWindowItem) item).incognito = false;
            }
            ((ToolBarWindowItem) item).landscapeStyle = true;
            this.toolBar.addItem(item);

            this.toolBar.addItem(new ToolBarEvent(getContext(), 30040, "controlbar_homepage", true));

            return false;
        } else {
            return true;
        }
    }

    /**
     * Draws the whole bar into the cached bitmap, hands it to the content view with that view's
     * horizontal span in window coordinates, then widens the main item to the full screen and
     * relays the toolbar.
     */
    private void captureSnapshot() {
        // prepare snapshot
        if (snapshot == null) {
            ThemeManager.getInstance().getTheme();
            // Sized once from the current width and the address bar height; later captures draw
            // into the same bitmap.
            snapshot = Bitmap.createBitmap(
                    getWidth(), (int) ThemeResources.getDimension(R.dimen.address_bar_height),
                    Bitmap.Config.ARGB_8888);
        }

        // mark the content view as capturing while drawing
        Canvas c = new Canvas(snapshot);
        // The flag is true only for this draw call and is reset right after it.
        contentView.capturing = true;
        draw(c);
        contentView.capturing = false;
        // locate the content view in the window
        int[] clipRect = new int[]{0, 0};
        // Only the x coordinate is used: x 120 and width 600 give the span 120 to 720.
        contentView.getLocationInWindow(clipRect);
        // capture snapshot
        contentView.setSnapshot(snapshot, clipRect[0], clipRect[0] + contentView.getWidth());

        if (mainItemView != null) {
            // ToolbarRefreshTask later sets this back to half the screen width.
            mainItemView.itemWidth = ScreenMetrics.width;
        }
        if (bottomToolBar != null) {
            bottomToolBar.refreshLayout(true);
        }
    }

    @Override
    public final void onPageStart() {
        captureSnapshot();
    }

    @Override
    public final void onPageFinish() {
        captureSnapshot();
    }

    /**
     * Posts a task that clears the snapshot and resets the main item's width.
     */
    public final void refreshLater() {
        post(new ToolbarRefreshTask(this));
    }

    @Override
    public final void refreshState() {
        super.refreshState();

        // destroy the animated bar
        if (this.animatedBar != null && state == 2) {
            // Teardown: the bar view is detached through the callback, its content emptied, and
            // all four cached animations dropped so hideBar rebuilds them on next use.
            if (this.callback != null) {
                this.callback.detachView(this.animatedBar.barView);
            }

            AnimatedBar bar = this.animatedBar;

            if (bar.hasContent) {
                bar.contentLayout.removeAllViews();
                bar.hasContent = false;
            }

            bar.showAnimation = null;
            bar.showFadeAnimation = null;
            bar.hideAnimation = null;
            bar.fadeAnimation = null;

            // Resetting to 0 keeps the teardown from repeating on the next refresh.
            state = 0;
        }

        // update refresh icon
        if (this.toolBar != null) {
            // Looks up the refresh item by id; an item of any other type is left alone.
            ToolBarEvent item = this.toolBar.getItem(30028);
            if (item instanceof ToolBarRefreshItem) {
                PlayState playState = (PlayState) ((ToolBarRefreshItem) item).iconView;
                ThemeManager.getInstance().getTheme();
                // Loading with showRefresh gives the refresh icon, loading without it the stop
                // icon, and not loading the QR-code icon, using the 720p raw variant on
                // high-resolution screens.
                if (playState.loading) {
                    if (playState.showRefresh) {
                        playState.icon = ThemeResources.getDrawable("quick_refresh_normal.png");
                    } else {
                        playState.icon = ThemeResources.getDrawable("quick_stop_loading_normal.png");
                    }
                } else {
                    if (FeatureFlags.isHighResolution()) {
                        playState.icon = ThemeResources.getRawDrawable("siri_url_list_icon_qrcode.720p.png");
                    } else {
                        playState.icon = ThemeResources.getDrawable("siri_url_list_icon_qrcode.png");
                    }
                }
                playState.invalidate();
            }
        }
    }

    public static void clearStaticState() {
    }

}
