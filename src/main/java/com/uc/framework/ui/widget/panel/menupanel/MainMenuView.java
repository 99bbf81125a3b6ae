/*
 * Shows the main menu as a bottom panel holding a TabWidget, with one grid page per item group of
 * a MenuInfo. The constructor reads sizes, builds and themes the TabWidget, wraps it in a lazily
 * made FrameLayout, and then sizes and places the panel. updateLayout relies on computeHeight,
 * which adds up the rows, the padding and whichever header parts are still shown. setMenuInfo
 * builds the grid pages once and adds a tab per page. A grid click hides the panel, then hands the
 * clicked MenuItemView to the MenuAnchor. release tears this down and nulls tabWidget, so it must
 * be the last call.
 */
package com.uc.framework.ui.widget.panel.menupanel;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.MelvaLor.Row.R;
import com.uc.browser.IField;
import com.uc.framework.BasePanel;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.TabStateListener;
import com.uc.framework.ui.widget.TabWidget;

import java.util.Iterator;
import java.util.List;

public class MainMenuView extends BasePanel
    implements AdapterView.OnItemClickListener, TabStateListener {
    /**
     * The order matters: tabWidget must exist before applyTheme, getContentView and updateLayout,
     * since all three read it, and computeHeight reads its paddings.
     */
    public MainMenuView(Context context) {
        super(context);
        tabBarHeight = 0;
        cursorHeight = 0;
        rowCount = 2;
        itemHeight = 0;
        gridPaddingVertical = 0;
        gridVerticalSpacing = 0;
        showTabBar = true;
        showCursor = true;
        Resources resources = getResources();
        tabBarHeight = (int)resources.getDimension(R.dimen.mainmenu_tabbar_height);
        cursorHeight = (int)resources.getDimension(R.dimen.mainmenu_cursor_height);
        itemHeight = (int)resources.getDimension(R.dimen.mainmenu_item_height_intl);
        gridPaddingVertical = (int)resources.getDimension(R.dimen.mainmenu_grid_padding_vertical_intl);
        gridVerticalSpacing = (int)resources.getDimension(R.dimen.mainmenu_grid_vertical_spacing_intl);
        tabWidget = new TabWidget(context);
        // backgroundPath cannot have been set yet, so the content container always gets the theme
        // background colour here. A path set later only shows after onSkinChanged.
        applyTheme();
        tabWidget.setTabBackground(null);
        tabWidget.setTabBarHeight(tabBarHeight);
        tabWidget.setTabTextSize((int)resources.getDimension(R.dimen.mainmenu_tabbar_textsize_intl));
        tabWidget.setTabSpacing(0);
        tabWidget.setCursorPadding((int)resources.getDimension(R.dimen.mainmenu_cursor_padding));
        tabWidget.setCursorHeight(cursorHeight);
        tabWidget.contentContainer.cacheEnabled = false;
        tabWidget.contentContainer.setDrawingCacheEnabled(false);
        tabWidget.setTabChangeListener(this);
        setContentView(getContentView());
        updateLayout();
    }

    /**
     * Builds the frame once and caches it. If tabWidget is null on that first call, the frame
     * stays empty and is never filled later.
     */
    public View getContentView() {
        if (contentView == null) {
            FrameLayout framelayout = new FrameLayout(getContext());
            if (tabWidget != null)
                framelayout.addView(tabWidget);
            contentView = framelayout;
        }
        return contentView;
    }

    @Override
    public void updateLayout() {
        // Example: panelHeight 250, toolbarHeight 100, margin 10, screenHeight 1920 gives top =
        // 1920-100-250+10 = 1580. The margin lets the panel overlap the toolbar by that many
        // pixels.
        int panelHeight = computeHeight();
        setPanelSize(com.uc.base.util.device.ScreenMetrics.width, panelHeight);
        ThemeManager.getInstance().getResources();
        int toolbarHeight = (int)ThemeResources.getDimension(R.dimen.toolbar_height);
        int margin = (int)ThemeResources.getDimension(R.dimen.toolbar_panel_margin);
        // place the panel just above the toolbar
        setPanelPosition(0, com.uc.base.util.device.ScreenMetrics.height - toolbarHeight - panelHeight + margin);
    }

    /**
     * Pulls every colour and drawable for the tab widget from the current theme. It dereferences
     * tabWidget, so callers outside the constructor check it for null first.
     */
    private void applyTheme() {
        ThemeManager.getInstance().getResources();
        if (backgroundPath != null)
            tabWidget.contentContainer.setBackgroundDrawable(ThemeResources.getDrawable(backgroundPath));
        else
            tabWidget.contentContainer.setBackgroundColor(ThemeResources.getColor("mainmenu_background_color"));
        tabWidget.setCursorColor(ThemeResources.getColor("mainmenu_cursor_color"));
        Drawable drawable = ThemeResources.getDrawable("menu_indicator_bg.fixed.9.png");
        tabWidget.cursorContainer.setBackgroundDrawable(drawable);
        tabWidget.setTabTextColor(0, ThemeResources.getColor("mainmenu_tab_text_default_color"));
        tabWidget.setTabTextColor(1, ThemeResources.getColor("mainmenu_tab_text_selected_color"));
        drawable = ThemeResources.getDrawable("tab_shadow_left.png");
        Drawable rightShadow = ThemeResources.getDrawable("tab_shadow_left.png");
        tabWidget.setShadowDrawables(drawable, rightShadow);
        tabWidget.setIndicatorBackground(ThemeResources.getDrawable("menu_indicator_bg.fixed.9.png"));
        tabWidget.setCursorDrawable(ThemeResources.getDrawable("indicator_cursor.9.png"));
        tabWidget.setIndicatorItemColor(ThemeResources.getColor("homepage_indicator_item_color"));
    }

    /**
     * The null check lets a released panel, whose tabWidget is null, ignore theme changes;
     * menuInfo is null after release too.
     */
    @Override
    public void onSkinChanged() {
        if (tabWidget != null)
            applyTheme();
        if (menuInfo != null)
            menuInfo.refresh();
    }

    /**
     * Example with rowCount 2, itemHeight 100, spacing 10, padding 20 and no tab widget padding:
     * 1*10 + 2*100 + 2*20 = 250. A cursor of 4 and a tab bar of 40 give 294, and the indicator
     * height is added only after showIndicatorContainer. The cursor and tab bar heights are
     * re-read from the theme, not taken from the fields, and the final float sum is truncated to
     * int.
     */
    public int computeHeight() {
        ThemeManager.getInstance().getResources();
        int j = ((rowCount - 1) * gridVerticalSpacing + rowCount * itemHeight) + gridPaddingVertical * 2;
        j = tabWidget.getPaddingBottom() + tabWidget.getPaddingTop() + j;
        float f = (showCursor ? (int)ThemeResources.getDimension(R.dimen.mainmenu_cursor_height) : 0) + j
                + (showTabBar ? (int)ThemeResources.getDimension(R.dimen.mainmenu_tabbar_height) : 0);
        return (int)((showIndicator ? ThemeResources.getDimension(R.dimen.tabbar_indicator_container_height) : 0.0F) + f);
    }

    /**
     * These TabStateListener callbacks are required by the interface and do nothing here.
     */
    @Override
    public void onTabSwitching(int nextIndex, int currentIndex) {
    }

    @Override
    public void onTabStateChanged(int index) {
    }

    @Override
    public final void onTabScrolled(int currentIndex, int offset) {
    }

    public final void selectTab(int index) {
        tabWidget.selectTab(index, false);
    }

    /**
     * The same anchor serves as both the panel listener and the menu item listener. Grid pages
     * already built keep the click listener they were given when they were made.
     */
    public final void setListener(MenuAnchor menuanchor) {
        panelListener = menuanchor;
        listener = menuanchor;
        if (menuInfo != null)
            menuInfo.itemClickListener = this;
    }

    /**
     * Refreshes the menu and points its click listener at this panel before any page is built, so
     * grid clicks reach onItemClick.
     */
    public final void setMenuInfo(MenuInfo menuinfo) {
        menuInfo = menuinfo;
        if (menuInfo != null) {
            menuinfo.refresh();
            menuInfo.itemClickListener = this;
            menuinfo = menuInfo;
            // build one grid page per item group on first use
            if (menuinfo.needsRebuild) {
                menuinfo.clearPages();
                int i = 0;
                // Makes one GridViewEx per group, each backed by a MenuGridAdapter over that
                // group's list and using the column count, padding and spacing held by the
                // MenuInfo.
                for (int j = menuinfo.itemGroups.size(); i < j; i++) {
                    List list = (List)menuinfo.itemGroups.get(i);
                    MenuInfo.GridViewEx menuinfo_gridviewex = new MenuInfo.GridViewEx(menuinfo.context, null, 0);
                    // The transparent selector suppresses the default item
                    // highlight.
                    menuinfo_gridviewex.setGravity(Gravity.CENTER);
                    menuinfo_gridviewex.setSelector(new ColorDrawable(0));
                    menuinfo_gridviewex.setOnItemClickListener(menuinfo.itemClickListener);
                    menuinfo_gridviewex.setAdapter(new MenuGridAdapter(list));
                    menuinfo_gridviewex.setNumColumns(menuinfo.numColumns);
                    menuinfo_gridviewex.setPadding(menuinfo.horizontalPadding, menuinfo.verticalPadding, menuinfo.horizontalPadding, menuinfo.verticalPadding);
                    menuinfo_gridviewex.setVerticalSpacing(menuinfo.verticalSpacing);
                    menuinfo.pages.add(menuinfo_gridviewex);
                }

                menuinfo.needsRebuild = false;
            }
            // The label for page k is the title of tabs[k] when that entry exists and its title is
            // not null; otherwise the custom view from getTabView(k); otherwise an empty title.
            // With three pages and two tabs entries, page 2 falls through to its custom view or
            // the empty label.
            int k = 0;
            for (int l = menuInfo.pages.size(); k < l;) {
                String s;
                MenuInfo info = menuInfo;
                if (k >= 0 && k < info.tabs.size())
                    s = ((MenuItemData)info.tabs.get(k)).title;
                else
                    s = null;
                View view = menuInfo.getTabView(k);
                if (s != null)
                    tabWidget.addTab(menuInfo.getPage(k), s);
                else
                if (view != null)
                    tabWidget.addCustomTab(menuInfo.getPage(k), menuInfo.getTabView(k));
                else
                    tabWidget.addTab(menuInfo.getPage(k), "");
                k++;
            }

            // The first page is selected after every assignment of a non-null menu.
            selectTab(0);
        }
    }

    /**
     * rowCount only feeds computeHeight, so the panel keeps its old size until updateLayout runs
     * again.
     */
    public final void setSingleRow() {
        rowCount = 1;
        requestLayout();
    }

    public final void hideTabBar() {
        showTabBar = false;
        tabWidget.tabBar.setVisibility(View.GONE);
    }

    public final void hideCursor() {
        showCursor = false;
        tabWidget.cursorContainer.setVisibility(View.GONE);
    }

    public final void showIndicatorContainer() {
        showIndicator = true;
        tabWidget.showIndicator();
    }

    /**
     * Hides the whole header container at once and drops both the tab bar and cursor heights from
     * computeHeight.
     */
    public final void hideTabBarAndCursor() {
        showTabBar = false;
        showCursor = false;
        tabWidget.headerContainer.setVisibility(View.GONE);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyevent) {
        boolean flag = true;
        // Releasing the menu key is consumed even when the panel is not showing; key-down goes
        // to super.
        if (keyevent.getKeyCode()== KeyEvent.KEYCODE_MENU && keyevent.getAction() == KeyEvent.ACTION_UP){
            if (showing)
                hide(true);
        }
        else {
            flag = super.dispatchKeyEvent(keyevent);
        }
        return flag;
    }

    /**
     * The panel is hidden before the listener runs. Each grid cell must be a MenuItemView, or the
     * cast throws ClassCastException.
     */
    @Override
    public void onItemClick(AdapterView adapterview, View view, int position, long id) {
        hide(false);
        if (listener != null) {
            MenuItemView menuitemview = (MenuItemView)view;
            listener.onMenuItemClick(menuitemview);
        }
    }

    /**
     * Undoes setMenuInfo and setListener: empties the tab list and every item group, drops the
     * pages, detaches the animation listeners and nulls the references before removing the child
     * views.
     */
    public void release() {
        resetState();
        if (menuInfo != null) {
            MenuInfo menuinfo = menuInfo;
            menuinfo.tabs.clear();
            List list;
            // The update clause clears each group list right after it is fetched, so the groups
            // end up empty but still present.
            for (Iterator iterator = menuinfo.itemGroups.iterator(); iterator.hasNext(); list.clear())
                list = (List)iterator.next();

            // A later setMenuInfo with this same MenuInfo would rebuild the pages from the now
            // empty groups, giving zero pages.
            menuinfo.needsRebuild = true;
            menuinfo.clearPages();
            menuInfo = null;
        }
        if (showAnimation != null) {
            showAnimation.setAnimationListener(null);
            showAnimation = null;
        }
        if (hideAnimation != null) {
            hideAnimation.setAnimationListener(null);
            hideAnimation = null;
        }
        tabWidget = null;
        listener = null;
        panelListener = null;
        clearAnimation();
        removeAllViews();
    }

    private MenuAnchor listener;
    public MenuInfo menuInfo;
    private int tabBarHeight = 0;
    private int cursorHeight = 0;
    /**
     * The number of item rows used in the height sum; setSingleRow lowers it to 1.
     */
    public int rowCount = 2;
    public int itemHeight = 0;
    public int gridPaddingVertical = 0;
    public int gridVerticalSpacing = 0;
    private boolean showTabBar = true;
    private boolean showCursor = true;
    private boolean showIndicator;
    @IField("mTabWidget")
    public TabWidget tabWidget;
    /**
     * The theme drawable name for the content background; when it is null, the theme colour is
     * used instead. It is read only in applyTheme.
     */
    public String backgroundPath;
    public View contentView;
}
