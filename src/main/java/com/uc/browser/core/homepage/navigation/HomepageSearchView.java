/*
 * Builds the homepage navigation panel: a scroll view holding an optional banner, a grid of
 * famous-site tiles, a divider and a folding bar of web cards, and relays their actions to a
 * HomepageHost. Helper listeners created in the constructor route tile taps, folding-bar events
 * and web view creation back into this view, which passes them on to the host. The folding bar's
 * current item supplies the web card that input, clipboard and context-menu actions act on. A
 * full-page title bar is layered on top to show a card's content and is closed through hidePanel.
 * Theme-change notifications and orientation changes re-apply colors and layout.
 */
package com.uc.browser.core.homepage.navigation;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.MelvaLor.Public.Interface.IWebViewU3;
import com.MelvaLor.Row.R;
import com.MelvaLor.model.ClipboardModel;
import com.MelvaLor.model.SettingModel;
import com.uc.browser.core.homepage.specsite.HomepageDataManager;
import com.uc.base.system.SystemUtil;
import com.uc.base.util.device.ScreenMetrics;
import com.uc.base.util.temp.FeatureFlags;
import com.uc.browser.core.homepage.HomepageWebCard;
import com.uc.browser.core.homepage.HomepageWebManager;
import com.uc.browser.core.homepage.specsite.FamousSiteInfo;
import com.uc.browser.webwindow.ContextMenuParams;
import com.uc.browser.webwindow.ShellWebView;
import com.uc.framework.NotificationIds;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.notification.NotificationObserver;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.EditText;
import com.uc.framework.ui.widget.HomepageBar;
import com.uc.framework.ui.widget.contextmenu.ContextMenuItem;
import com.uc.framework.ui.widget.contextmenu.ContextMenuListener;

import java.util.List;

public final class HomepageSearchView extends FrameLayout implements NotificationObserver, HomepageBar, ContextMenuListener {
    HomepageFoldingBar suggestionAdapter;
    ScrollView scrollView;
    FamousSiteGrid suggestionView;
    FullPageTitleBar titleBar;
    /**
     * Handed to the title bar as its close listener when SearchPanelListener creates the bar, so
     * closing the bar calls hidePanel(true).
     */
    FullPageCloseListener panelListener = new SearchPanelCloseListener(this);
    /**
     * Created lazily by ensureEditText; it stays null until then, or for good if creation throws,
     * so every use checks it for null.
     */
    EditText editText;
    HomepageHost host;
    private LinearLayout contentLayout;
    private FrameLayout suggestionContainer;
    private ImageView divider;
    private View bannerView;
    /**
     * Starts at -1; updateLayout only lays out again when FeatureFlags reports a value different
     * from this one.
     */
    private int orientation = -1;
    /**
     * touchHandled caches the result of a dispatch made inside handleTouchEvent, and touchPending
     * makes the next dispatchTouchEvent return that result once instead of dispatching again.
     */
    private boolean touchPending, touchHandled;
    private SiteActionListener itemCallback;
    /**
     * Package-visible so SearchWindowFactory can hand the same listener to every web view it sets
     * up.
     */
    View.OnLongClickListener longClickListener;
    private FoldingBarListener panelCallback;
    private HomepageWebManager windowFactory;

    public HomepageSearchView(Context context, HomepageHost host) {
        super(context);
        // The helper listeners are created first because the grid and folding bar built below are
        // wired to them.
        this.itemCallback = new SearchItemCallback(this);
        this.longClickListener = new SearchLongClickListener(this);
        this.panelCallback = new SearchPanelListener(this);
        this.windowFactory = new SearchWindowFactory(this);
        mContext = context;
        this.host = host;

        NotificationCenter.getInstance().register(this, NotificationIds.THEME_CHANGED);

        scrollView = new ScrollView(mContext);
        // Fill-viewport stretches the content to at least the scroll view's height, so the folding
        // bar container can take the space left over.
        scrollView.setFillViewport(true);
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setFadingEdgeLength(0);
        addView(scrollView, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

        contentLayout = new LinearLayout(mContext);
        LayoutParams contentParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        contentLayout.setGravity(Gravity.TOP);
        scrollView.addView(contentLayout, contentParams);

        bannerView = host.getBannerView();
        // The banner belongs to the host and is added only when it has no parent, since a view
        // already attached elsewhere cannot be added to a second parent; it gets theme paddings
        // and no bottom padding.
        if (bannerView != null && bannerView.getParent() == null) {
            contentLayout.addView(bannerView, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
            ThemeManager.getInstance().getTheme();
            bannerView.setPadding((int) ThemeResources.getDimension(R.dimen.homepage_banner_padding_left_intl), (int) ThemeResources.getDimension(R.dimen.intl_nav_banner_top_padding), (int) ThemeResources.getDimension(R.dimen.homepage_banner_padding_right_intl), 0);
        }
        // Added without layout params, so the LinearLayout gives the grid its default
        // LinearLayout.LayoutParams; the divider gets the same, and updateLayout later casts and
        // edits both.
        suggestionView = new FamousSiteGrid(mContext);
        suggestionView.listener = itemCallback;
        contentLayout.addView(suggestionView);

        divider = new ImageView(mContext);
        contentLayout.addView(divider);

        suggestionAdapter = new HomepageFoldingBar(mContext);
        suggestionAdapter.bindItems = windowFactory;
        suggestionAdapter.listener = panelCallback;
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

        suggestionContainer = new FrameLayout(mContext);
        suggestionContainer.addView(suggestionAdapter);
        contentLayout.addView(suggestionContainer, linearParams);

        // Colors come first; updateLayout then reads the children's LayoutParams, which exist only
        // now that every child is in contentLayout.
        updateColors();
        updateLayout();
    }

    /**
     * Also re-run from notify on theme change, so the divider and the folding bar background
     * follow the current theme.
     */
    private void updateColors() {
        ThemeManager.getInstance().getTheme();
        divider.setBackgroundColor(ThemeResources.getColor("inter_navi_divider_color"));
        suggestionContainer.setBackgroundColor(ThemeResources.getColor("inter_foldingbar_view_background_color"));
    }

    /**
     * Orientation 1 is laid out as a vertical stack that uses portraitRows; any other value uses
     * landscapeRows, stacking vertically on small screens and placing grid and folding bar side by
     * side otherwise, with the banner hidden in both of those cases.
     */
    public final void updateLayout() {
        int orient = FeatureFlags.getOrientation();
        if (orientation != orient) {
            orientation = orient;
            if (orient == 1) {
                ThemeManager.getInstance().getTheme();
                contentLayout.setOrientation(LinearLayout.VERTICAL);

                int hPad;
                int vPad;
                // Small screens take the ldpi padding dimensions instead of the regular ones.
                if (isSmallScreen()) {
                    hPad = (int) ThemeResources.getDimension(R.dimen.intl_nav_hp_famous_ldpi_lr_padding);
                    vPad = (int) ThemeResources.getDimension(R.dimen.intl_nav_hp_famous_ldpi_tb_padding);
                } else {
                    hPad = (int) ThemeResources.getDimension(R.dimen.intl_nav_hp_famous_lr_padding);
                    vPad = (int) ThemeResources.getDimension(R.dimen.intl_nav_hp_famous_tb_padding);
                }

                // This cast holds only because the grid was added to contentLayout and so carries
                // LinearLayout params.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) suggestionView.getLayoutParams();
                layoutParams.width = LayoutParams.FILL_PARENT;
                layoutParams.height = LayoutParams.WRAP_CONTENT;
                suggestionView.setLayoutParams(layoutParams);
                suggestionView.setPadding(hPad, vPad, hPad, vPad);

                if (bannerView != null) {
                    bannerView.setVisibility(View.VISIBLE);
                }

                LinearLayout.LayoutParams divParams = (LinearLayout.LayoutParams) divider.getLayoutParams();
                divParams.width = LayoutParams.FILL_PARENT;
                divParams.height = (int) ThemeResources.getDimension(R.dimen.intl_nav_divider);
                divider.setLayoutParams(divParams);
            } else {
                ThemeManager.getInstance().getTheme();
                if (isSmallScreen()) {
                    // The layout stays vertical as with orientation 1, but the grid's layout width
                    // is left as it was and only its padding changes.
                    contentLayout.setOrientation(LinearLayout.VERTICAL);

                    int hPad = (int) ThemeResources.getDimension(R.dimen.intl_nav_hp_famous_ldpi_lr_padding);
                    int vPad = (int) ThemeResources.getDimension(R.dimen.intl_nav_hp_famous_ldpi_tb_padding);
                    suggestionView.setPadding(hPad, vPad, hPad, vPad);

                    LinearLayout.LayoutParams divParams = (LinearLayout.LayoutParams) divider.getLayoutParams();
                    divParams.width = LayoutParams.FILL_PARENT;
                    divParams.height = (int) ThemeResources.getDimension(R.dimen.intl_nav_divider);
                    divider.setLayoutParams(divParams);
                } else {
                    // Side by side: the grid gets a fixed width and top padding only, and the
                    // divider turns into a vertical line of divider thickness spanning the full
                    // height.
                    contentLayout.setOrientation(LinearLayout.HORIZONTAL);

                    int gridWidth = (int) ThemeResources.getDimension(R.dimen.intl_nav_hp_famous_lans_width);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) suggestionView.getLayoutParams();
                    layoutParams.width = gridWidth;
                    layoutParams.height = LayoutParams.WRAP_CONTENT;
                    suggestionView.setLayoutParams(layoutParams);

                    int top = (int) ThemeResources.getDimension(R.dimen.intl_nav_hp_famous_lans_top_padding);
                    suggestionView.setPadding(0, top, 0, 0);

                    LinearLayout.LayoutParams divParams = (LinearLayout.LayoutParams) divider.getLayoutParams();
                    divParams.height = LayoutParams.FILL_PARENT;
                    divParams.width = (int) ThemeResources.getDimension(R.dimen.intl_nav_divider);
                    divider.setLayoutParams(divParams);
                }

                if (bannerView != null) {
                    bannerView.setVisibility(View.GONE);
                }
            }

            suggestionView.orientation = orient;

            // Fit the grid's height to its row count for the current orientation.
            ViewGroup.LayoutParams params = suggestionView.getLayoutParams();
            if (params != null) {
                int rows = (orient == 1) ? suggestionView.portraitRows : suggestionView.landscapeRows;
                int paddingTop = suggestionView.getPaddingTop();
                int paddingBottom = suggestionView.getPaddingBottom();

                // For example, 2 rows of itemHeight 100 with 12 px top and bottom padding give
                // 2*100+12+12 = 224; this replaces the WRAP_CONTENT height set above.
                params.height = rows * suggestionView.itemHeight + paddingTop + paddingBottom;
                suggestionView.setLayoutParams(params);
            }

            // The folding bar gets the same orientation and recomputes its height from its current
            // item count.
            suggestionAdapter.orientationMode = orient;
            suggestionAdapter.updateHeight(suggestionAdapter.items.size());
        }
    }

    /**
     * Small means a width under 480 when the orientation is 1 and under 800 otherwise; width 720,
     * for instance, is not small at orientation 1 but is small in the other case. The orientation
     * is read again here, not taken from the cached field.
     */
    private static boolean isSmallScreen() {
        return FeatureFlags.getOrientation() == 1
                ? ScreenMetrics.width < 480
                : ScreenMetrics.width < 800;
    }

    /**
     * Impl ContextMenuListener iface.
     */
    @Override
    public final void onContextMenuShow() {
    }

    /**
     * Impl ContextMenuListener iface.
     */
    @Override
    public final void onContextMenuHide() {
        // Only the current card's web view is told that the menu is gone; with no current card
        // nothing happens.
        ShellWebView card = getWebWindow();
        if (card != null) {
            card.setContextMenuShowing(false);
        }
    }

    /**
     * Impl ContextMenuListener iface.
     */
    @Override
    public final void onContextMenuItemClick(ContextMenuItem item, Object data) {
        // Two kinds of menu data arrive: ContextMenuParams from a web view, acted on by item id,
        // and a String URL set by SearchItemCallback's tile menu.
        boolean handled = false;
        if (data instanceof ContextMenuParams) {
            ContextMenuParams ctxParams = (ContextMenuParams) data;
            // action becomes false only for ids not listed, so a listed id counts as handled even
            // when there is no current card and nothing is done.
            boolean action = true;
            switch (item.getItemId()) {
                case 20002:
                    host.loadUrl(ctxParams.getLinkUrl());
                    break;
                case 20019:
                    // Pastes the first clipboard entry into the current web view through
                    // inputText.
                    String clipData = ClipboardModel.getInstance().getFirstClipboardData();
                    inputText(clipData);
                    break;
                case 20020:
                    host.refreshItems();
                    break;
                case 20021:
                    ShellWebView card1 = getWebWindow();
                    if (card1 != null) {
                        card1.selectAll();
                    }
                    break;
                case 20022:
                    ShellWebView card2 = getWebWindow();
                    if (card2 != null) {
                        card2.copyText();
                    }
                    break;
                case 20081:
                    ShellWebView card3 = getWebWindow();
                    if (card3 != null) {
                        card3.selectText();
                    }
                    break;
                case 20023:
                    // Calls selectInputMethod only when the card's web view is an IWebViewU3 with
                    // a non-null IME.
                    HomepageWebCard card4 = findCurrentCard();
                    if (card4 != null && card4.webWindow != null) {
                        View ui = card4.webWindow.getWebView();
                        if (ui instanceof IWebViewU3) {
                            IWebViewU3 webViewU3 = (IWebViewU3) ui;
                            if (webViewU3.getIME() != null) {
                                webViewU3.getIME().selectInputMethod();
                            }
                        }
                    }
                    break;
                default:
                    action = false;
                    break;
            }
            handled = action;
        }
        // For a URL string, ids 20002 (open) and 20063 (delete the site) are acted on.
        if (!handled && data instanceof String) {
            String url = (String) data;
            switch (item.getItemId()) {
                case 20002:
                    host.loadUrl(url);
                    break;
                case 20063:
                    HomepageDataManager.getInstance().removeSite(url);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Impl NotificationObserver.
     */
    @Override
    public final void notify(NotificationEvent event) {
        // Only THEME_CHANGED is acted on, matching the single registration in the constructor;
        // folding items, each famous-site tile, the title bar if it exists, and this view's colors
        // are re-themed, and null entries in the folding bar's list are skipped.
        if (event != null && event.id == NotificationIds.THEME_CHANGED) {
            for (FoldingItemView item : (List<FoldingItemView>) suggestionAdapter.items) {
                if (item != null) {
                    item.refresh();
                }
            }

            // refresh items.
            FamousSiteGrid si = suggestionView;
            int count = si.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = si.getChildAt(i);
                if (child instanceof FamousSiteItemView) {
                    FamousSiteItemView itemView = (FamousSiteItemView) child;
                    itemView.updateResources();
                    itemView.invalidate();
                }
            }
            if (titleBar != null) {
                titleBar.applyTheme();
            }
            updateColors();
        }
    }

    /**
     * Clears the web view's context-menu flag, as onContextMenuHide does, then hides the panel
     * without animation.
     */
    public final void dismiss() {
        ShellWebView card = getWebWindow();
        if (card != null) {
            card.setContextMenuShowing(false);
        }
        hidePanel(false);
    }

    /**
     * Dispatches the event right away and hands its result to the next dispatch.
     */
    @Override
    public final boolean handleTouchEvent(MotionEvent event) {
        // With no current card the event is not dispatched at all, and the method returns false
        // whatever the dispatch result, keeping that result in touchHandled; if no earlier result
        // is still pending, the call below goes through to the normal dispatch.
        HomepageWebCard card = findCurrentCard();
        if (card != null) {
            touchHandled = dispatchTouchEvent(event);
            touchPending = true;

            if (card.webWindow != null) {
                card.webWindow.onFocusEvent();
            }
        }
        return false;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // A result left by handleTouchEvent is returned once and cleared, so the same event is not
        // dispatched twice.
        if (touchPending) {
            touchPending = false;
            return touchHandled;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    /**
     * Impl HomepageBar iface.
     */
    @Override
    public final int getBarType() {
        return 0;
    }

    /**
     * Does nothing unless the title bar exists and is showing; animation needs the caller's
     * request, system support and the animation setting all at once.
     */
    final void hidePanel(boolean animated) {
        if (isPanelShowing()) {
            // hideInput reaches the web view through the folding bar's current item, so it runs
            // before clearCurrentItem.
            hideInput();

            boolean animate = animated && SystemUtil.isAnimationSupported() && SettingModel.isAnimationEnabled();
            FullPageTitleBar bar = titleBar;
            if (bar.isShowing()) {
                bar.clearAnimation();
                // When animating, the pop animation is started and the bar's visibility is not
                // changed here; without animation the bar loses focus and is hidden at once.
                if (animate) {
                    bar.startAnimation(bar.popAnimation);
                } else {
                    bar.clearFocus();
                    bar.setVisibility(View.GONE);
                }
            }

            suggestionAdapter.clearCurrentItem();
        }
    }

    /**
     * Pastes into the current card's web view; the text is dropped when there is no current card.
     */
    public final void inputText(String text) {
        ShellWebView card = getWebWindow();
        if (card != null) {
            card.pasteText(text);
        }
    }

    /**
     * The listeners and helpers of this view reach the page's web view through this method.
     */
    public final ShellWebView getWebWindow() {
        HomepageWebCard card = findCurrentCard();
        return card != null ? card.webWindow : null;
    }

    /**
     * The current card is the content of the folding bar's current item; null when there is no
     * folding bar, no current item, or no content.
     */
    private HomepageWebCard findCurrentCard() {
        HomepageWebCard card = null;
        if (suggestionAdapter != null) {
            FoldingItemView itemView = suggestionAdapter.mCurrentItem;
            if (itemView != null) {
                card = itemView.content;
            }
        }
        return card;
    }

    /**
     * Not calling super means this view and its children receive no window focus changes through
     * this dispatch.
     */
    @Override
    public final void dispatchWindowFocusChanged(boolean hasFocus) {
        // No impl.
    }

    /**
     * Shows the soft keyboard; in landscape the text goes to the hidden edit text.
     */
    final void showInput(String text) {
        // Landscape is read from the resource configuration here, not from FeatureFlags as
        // updateLayout does; the keyboard is forced open 30 ms later by ShowInputMethodTask, after
        // the edit text has requested focus.
        if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ensureEditText();
            if (editText != null) {
                editText.setText(text);
                editText.setSelection(editText.length());
                editText.requestFocus();
                postDelayed(new ShowInputMethodTask(this), 30L);
            }
        } else {
            ShellWebView card = getWebWindow();
            if (card != null && card.getWebView() != null) {
                View webView = card.getWebView();
                // In other orientations the keyboard is toggled against the web view's window
                // token.
                InputMethodManager.peekInstance().toggleSoftInputFromWindow(webView.getWindowToken(), 0, 2);
            }
        }
    }

    /**
     * Hides the keyboard for the web view's window only; unlike hideInput it neither checks
     * whether the input method is active nor tries the edit text.
     */
    final void hideWebViewInput() {
        ShellWebView card = getWebWindow();
        if (card != null) {
            View webView = card.getWebView();
            if (webView != null) {
                InputMethodManager.peekInstance().hideSoftInputFromWindow(webView.getWindowToken(), 0);
            }
        }
    }

    /**
     * Whichever of the web view or the hidden edit text is the active input target gets its
     * keyboard hidden, the web view first; nothing happens without a current card and web view,
     * and the fallback may create the edit text as a side effect.
     */
    public final void hideInput() {
        ShellWebView card = getWebWindow();
        if (card != null) {
            View webView = card.getWebView();
            if (webView != null) {
                InputMethodManager imm = InputMethodManager.peekInstance();
                if (imm != null && imm.isActive(webView)) {
                    imm.hideSoftInputFromWindow(webView.getWindowToken(), 0);
                } else {
                    ensureEditText();
                    if (imm != null && editText != null && imm.isActive(editText)) {
                        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    }
                }
            }
        }
    }

    /**
     * Builds a 1x1, transparent, weight-0 EditText at the end of contentLayout to collect text
     * typed in landscape; the watcher copies each change to the current web view. Any Throwable is
     * swallowed, leaving editText null.
     */
    final void ensureEditText() {
        try {
            if (editText == null) {
                EditText et = new EditText(getContext());
                et.setFocusable(true);
                et.setFocusableInTouchMode(true);
                et.addTextChangedListener(new SearchTextWatcher(this));
                // 6 is EditorInfo.IME_ACTION_DONE.
                et.setImeOptions(6);
                et.setOnEditorActionListener(new SearchEditorActionListener(this));

                editText = et;
                editText.setBackgroundColor(0);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(1, 1);
                layoutParams.weight = 0.0f;
                contentLayout.addView(editText, layoutParams);
            }
        } catch (Throwable th) {
        }
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Back is consumed on both down and up, even when no panel is showing, so it never reaches
        // the parent; the panel closes, animated, on key up only.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                if (isPanelShowing()) {
                    hidePanel(true);
                }
            }
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    /**
     * False until SearchPanelListener.onItemAttached has created the title bar.
     */
    final boolean isPanelShowing() {
        return titleBar != null && titleBar.isShowing();
    }

    /** A site's icon arrived (message 1236): the famous-site tiles of that URL show it. */
    public final void updateIcon(String url, byte[] imageData) {
        // A null or undecodable byte array yields a null bitmap and an early return. Every tile
        // whose FamousSiteInfo tag has the same URL is updated, so duplicate tiles of a site all
        // get the icon; the bitmap is also stored on the info, and the drawable gets the tile's
        // iconBounds before the redraw.
        Bitmap bitmap = imageData == null ? null : BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
        if (url == null || bitmap == null || suggestionView == null) {
            return;
        }
        for (int i = 0; i < suggestionView.getChildCount(); i++) {
            View child = suggestionView.getChildAt(i);
            if (child instanceof FamousSiteItemView && child.getTag() instanceof FamousSiteInfo
                    && url.equals(((FamousSiteInfo) child.getTag()).url)) {
                FamousSiteItemView item = (FamousSiteItemView) child;
                ((FamousSiteInfo) child.getTag()).bitmap = bitmap;
                item.icon = new BitmapDrawable(getResources(), bitmap);
                item.icon.setBounds(item.iconBounds);
                item.invalidate();
            }
        }
    }
}
