/*
 * Hosts a tab widget inside a title and tool bar window, keeping for each tab position a TabPage
 * and the ToolBarConfig that page filled in; addTab grows both lists together with tabCount. A tab
 * switch first disables the toolbar items, then installs the new tab's config, re-enables the
 * items, sends state 1 to the old page and sends state 0 to the new one. Window-state changes are
 * mapped onto the pages. Theme or layout-style changes reapply colors and move the tab bar between
 * the title bar and the tab widget. Popups go through a lazily built BannerManager whose callback
 * places banners in the overlay container.
 */
package com.uc.framework;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.MelvaLor.Row.R;
import com.uc.base.util.temp.FeatureFlags;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.TabItem;
import com.uc.framework.ui.widget.TabListener;
import com.uc.framework.ui.widget.TabWidget;
import com.uc.framework.ui.widget.banner.BannerBase;
import com.uc.framework.ui.widget.banner.BannerBuilder;
import com.uc.framework.ui.widget.banner.BannerCallback;
import com.uc.framework.ui.widget.banner.BannerManager;
import com.uc.framework.ui.widget.titlebar.TitleBarView;
import com.uc.framework.ui.widget.toolbar.ToolBarConfig;

import java.util.ArrayList;
import java.util.List;

public class TabWindow extends TitleToolbarWindow implements TabListener {
    /**
     * Number of added tabs; it stays equal to the sizes of toolbarItems and tabs because addTab
     * appends to all three together.
     */
    private int            tabCount;

    private ArrayList      toolbarItems = new ArrayList(3);
    private ArrayList      tabs = new ArrayList(3);
    protected ControllerCallback       parentWindow;

    public TabWindow(Context context, ControllerCallback downloadWebWindow, int layoutMode) {
        super(context, downloadWebWindow, layoutMode);
        parentWindow = downloadWebWindow;
        // This does nothing unless tabWidget is already set at this point, because
        // loadShadowDrawable checks it for null.
        loadShadowDrawable();
        // Registering here lets notify move the tab bar when the layout style changes.
        NotificationCenter.getInstance().register(this, NotificationIds.LAYOUT_STYLE_CHANGED);
    }

    public TabWindow(Context context, ControllerCallback downloadWebWindow) {
        this(context, downloadWebWindow, LayoutMode.DEFAULT);
    }

    @Override
    protected final View createPlaceholderView() {
        TabWidget tabWidget = new TabWidget(mContext);

        Resources resources = getResources();
        // Dimensions come back as float pixels and are truncated to int.
        int tabBarHeight = (int) resources.getDimension(R.dimen.tabbar_height);
        int tabCursorHeight = (int) resources.getDimension(R.dimen.tabbar_cursor_height);

        tabWidget.initialize();
        tabWidget.setTabBarHeight(tabBarHeight);
        tabWidget.setTextSize((int) resources.getDimension(R.dimen.tabbar_textsize));
        tabWidget.setCursorHeight(tabCursorHeight);
        tabWidget.setTabListener(this);
        // The field is set before the widget is added, so later calls such as loadShadowDrawable
        // and moveTabBar can reach it.
        this.tabWidget = tabWidget;

        contentContainer.addView(this.tabWidget, createContentLayoutParams());
        return this.tabWidget;
    }

    private void loadShadowDrawable() {
        ThemeManager.getInstance().ensureLoaded();
        if (tabWidget != null) {
            if (tabWidget.backgroundView != null) {
                tabWidget.backgroundView.setBackgroundDrawable(null);
            }
            tabWidget.setShadowDrawables(ThemeResources.getDrawable("tab_shadow_left.png"), ThemeResources.getDrawable("tab_shadow_left.png"));
            // In layout style 2 the tab bar keeps the transparent background that moveTabBar gives
            // it inside the title bar.
            if (FeatureFlags.getLayoutStyle() != 2) {
                tabWidget.setTabBarBackground(new ColorDrawable(TitleBarView.getBackgroundColor()));
            }
            tabWidget.setContentBackground(new ColorDrawable(ThemeResources.getColor("skin_window_background_color")));
            tabWidget.setCursorColor(ThemeResources.getColor("inter_tab_cursor_color"));
            // Text color slot 0 is set from the default tab color and slot 1 from the selected tab
            // color.
            tabWidget.setTextColor(0, ThemeResources.getColor("inter_tab_text_default_color"));
            tabWidget.setTextColor(1, ThemeResources.getColor("inter_tab_text_selected_color"));
        }
    }

    @Override
    public void refreshLayout() {
        super.refreshLayout();

        loadShadowDrawable();
        // Each page refreshes after the widget colors have been reapplied.
        for (int i = 0; i < tabCount; i++)
            ((TabPage) tabs.get(i)).refresh();
    }

    protected TabWidget tabWidget;

    @Override
    protected final int getShadowTop() {
        // Returns -1 when there is no tab widget; otherwise it returns the base offset plus the
        // tab bar's top, e.g. 10 + 48 = 58.
        return this.tabWidget == null ? -1 : super.getShadowTop() + this.tabWidget.tabBar.getTop();
    }

    @Override
    protected final void dispatchWindowState(byte state) {
        super.dispatchWindowState(state);
        // States 0, 2 and 6 send state 0 to the selected page. State 1 suspends every page, then
        // sends 2 to the selected one. States 3, 5 and 9 send 1, and state 12 re-places the tab
        // bar. Any other state reaches only the base class. The selected index is range-checked,
        // so an index outside 0..tabs.size()-1 sends nothing.
        switch (state) {
        case 0:
        case 2:
        case 6:
            if(tabWidget.tabBar.getSelectedIndex() >= 0 && tabWidget.tabBar.getSelectedIndex() < tabs.size()) {
                ((TabPage) tabs.get(tabWidget.tabBar.getSelectedIndex())).dispatchWindowState((byte) 0);
            }
            break;
        case 1:
            for (int i = 0; i < tabCount; i++)
                ((TabPage) tabs.get(i)).suspend();
            if(tabWidget.tabBar.getSelectedIndex() >= 0 && tabWidget.tabBar.getSelectedIndex() < tabs.size()) {
                ((TabPage) tabs.get(tabWidget.tabBar.getSelectedIndex())).dispatchWindowState((byte) 2);
            }
            break;
            
        case 3:
        case 5:
        case 9:
            if(tabWidget.tabBar.getSelectedIndex() >= 0 && tabWidget.tabBar.getSelectedIndex() < tabs.size()) {
                ((TabPage) tabs.get(tabWidget.tabBar.getSelectedIndex())).dispatchWindowState((byte) 1);
            }
            break;
        case 12:
            moveTabBar();
            break;
            }
    }

    private void updateToolBar(int tabIndex) {
        // An index outside 0..tabCount-1, or a tab without a config, leaves the toolbar as it is.
        if (tabIndex >= 0 && tabIndex < tabCount) {
            ToolBarConfig item = (ToolBarConfig) toolbarItems.get(tabIndex);
            if (item != null) {
                getToolBar().setToolBarConfig(item);

                TabPage tab = (TabPage) tabs.get(tabIndex);
                // The toolbar receives both the config and the page itself.
                getToolBar().setTabData(tab);
            }
        } else {
            new StringBuilder("ERROR: updateToolBar(").append(tabIndex).append(")  tabIndex=")
                    .append(tabCount);
        }
    }

    @Override
    public final void onTabSwitched(int nextTabIndex, int currentTabIndex) {
        if (nextTabIndex != currentTabIndex) {
            updateToolBar(nextTabIndex);
            
            if (getTitleBar() != null)
                getTitleBar().setData(Integer.valueOf(nextTabIndex));

            // Re-enables the items that onTabSwitching disabled when the switch began.
            getToolBar().setItemsEnabled(true);

            // The previous index is sent state 1 only when it names an added tab.
            if (0 <= currentTabIndex && currentTabIndex < tabs.size()) {
                ((TabPage) tabs.get(currentTabIndex)).dispatchWindowState((byte) 1);
            }
            ((TabPage) tabs.get(nextTabIndex)).dispatchWindowState((byte) 0);
        }
    }

    @Override
    public final void onTabScrolled(int currentTabIndex) {
    }

    @Override
    public final void onTabSwitching(int nextTabIndex, int currentTabIndex) {
        if (nextTabIndex != currentTabIndex) {
            // The items stay disabled until onTabSwitched completes the same switch.
            getToolBar().setItemsEnabled(false);
            
        }
    }

    public final void addTab(TabPage mTab) {
        ThemeManager.getInstance().ensureLoaded();

        String tabName = mTab.getTitle();

        TextView tabView = new TextView(getContext());
        tabView.setText(tabName);
        tabView.setGravity(Gravity.CENTER);
        tabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) ThemeResources.getDimension(R.dimen.tabbar_textsize));
        // The page's content view and the centered label become one tab, in the order the tabs are
        // added.
        this.tabWidget.addTabView(mTab.getContentView(), tabView);

        ToolBarConfig toolbarItem = new ToolBarConfig();
        // The page fills a fresh config, which is stored at the same index as the page.
        mTab.configureToolBar(toolbarItem);

        this.toolbarItems.add(toolbarItem);
        this.tabs.add(mTab);
        this.tabCount++;
        
        int cursorPadding = (int)ThemeResources.getDimension(R.dimen.tabbar_cursor_padding);
        // One or two tabs use tabbar_cursor_padding; from the third addTab on, the three-tab
        // padding is used instead.
        if(this.tabCount >= 3) {
            cursorPadding = (int)ThemeResources.getDimension(R.dimen.tabbar_cursor_padding_threetab);
        }
        tabWidget.setCursorPadding(cursorPadding);
    }

    public final void selectTab(int target) {
        // wasVisible is true only for a target past the first tab, e.g. 0 gives false and 2 gives
        // true.
        wasVisible = (target > 0);
        tabWidget.selectTab(target, false);
    }

    /** Enables or disables the items of the tool bar at the bottom. */
    public final void setBottomBarEnabled(boolean enabled) {
        getToolBar().setItemsEnabled(enabled);
    }

    public final void selectFirstTab() {
        selectTab(0);
        // This is called directly so the toolbar matches tab 0 even when the selection does not
        // change, a case onTabSwitched ignores.
        updateToolBar(0);
    }

    @Override
    protected final void onResume() {
        super.onResume();
        // Undoes onSuspend: the tab bar is unpaused and each tab label is enabled again.
        tabWidget.tabBar.paused = false;
        
        for (TabItem titleItem : (List<TabItem>) tabWidget.tabItems) {
            titleItem.view.setEnabled(true);
        }

    }

    @Override
    protected final void onSuspend() {
        super.onSuspend();
        // While the window is suspended, the tab bar is paused and every tab label is disabled.
        tabWidget.tabBar.pause();
        
        for (TabItem titleItem : (List<TabItem>) tabWidget.tabItems) {
            titleItem.view.setEnabled(false);
        }
    }

    public final int getCurrentIndex() {
        return tabWidget.tabBar.getSelectedIndex();
    }
    
    public final void addOverlayView(View overlayView, RelativeLayout.LayoutParams layoutParams) {
        // A view that already has a parent is ignored, because addView would reject it.
        if (overlayView != null && overlayView.getParent() == null) {
            tabWidget.container.addView(overlayView, layoutParams);
        }
    }
    
    public final void removeOverlayView(View overlayView) {
        if (overlayView != null) {
            tabWidget.container.removeView(overlayView);
        }
    }

    /**
     * Created on first use by getPopupManager and then shared by every later popup.
     */
    private BannerManager popupLayer = null;
    private BannerCallback popupCallback = new PopupLayerCallback(this);

    public final BannerBuilder getPopupItem(int id) {
        return getPopupManager().createBuilder(id);
    }

    public final void addPopup(BannerBase item) {
        getPopupManager().show(item, 0x2710);
    }

    public final BannerManager getPopupManager() {
        // Because creation is lazy, the manager is built only once and always uses popupCallback.
        if (popupLayer == null)
            popupLayer = new BannerManager(getContext(), popupCallback);
        return popupLayer;
    }

    @Override
    public void draw(Canvas canvas) {
        // Every draw, key, measure and layout pass sets traceStage to 1 before delegating.
        traceStage = 1;
        super.draw(canvas);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        traceStage = 1;
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        traceStage = 1;
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        traceStage = 1;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        traceStage = 1;
        super.onLayout(changed, left, top, right, bottom);
    }
    
    // Layout style 2 hosts the tab bar inside the title bar; otherwise it sits at the top of the tab widget.
    private void moveTabBar() {
        if(getTitleBar() != null) {
            if(FeatureFlags.getLayoutStyle() == 2) {
                getTitleBar().hideTitleText();
                // The container is detached from its current parent first, because a view cannot
                // be added to a second parent.
                if (tabWidget.container.getParent() != null) {
                    ((ViewGroup) tabWidget.container.getParent()).removeView(tabWidget.container);
                }
                View tabBarView = tabWidget.container;
                // Gravity.BOTTOM pins the tab bar to the bottom of the title bar.
                tabBarView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
                // A transparent background lets the title bar color show through.
                tabWidget.setTabBarBackground(new ColorDrawable(0));
                if(getTitleBar() != null) {
                    getTitleBar().addRightView(tabBarView);
                }
            } else {
                getTitleBar().showTitleText();
                tabWidget.setTabBarBackground(new ColorDrawable(TitleBarView.getBackgroundColor()));
                if (tabWidget.container.getParent() != null) {
                    ((ViewGroup) tabWidget.container.getParent()).removeView(tabWidget.container);
                }
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Index 0 makes the tab bar the first child of the tab widget.
                tabWidget.addView(tabWidget.container, 0, layoutParams);
            }
        }
    }

    @Override
    public void notify(NotificationEvent event) {
        super.notify(event);
        // The base class handles the event first; the tab bar is then re-placed for the new style.
        if(event.id == NotificationIds.LAYOUT_STYLE_CHANGED) {
            moveTabBar();
        }
    }
}
