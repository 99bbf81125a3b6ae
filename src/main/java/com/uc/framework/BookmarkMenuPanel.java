/*
 * Builds a menu with four items, each given an id, a style name, a title read from theme string
 * resources and the shared panel_bookmark_patchdrawable.xml background, and installs that menu
 * once all four are added. On a layout-style-change notification the panel hides itself after the
 * base view has handled the event. On every visibility change it first returns the tab widget to
 * the first tab and only then lets the base view react.
 */
package com.uc.framework;

import android.content.Context;

import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.panel.menupanel.MainMenuView;
import com.uc.framework.ui.widget.panel.menupanel.MenuInfo;
import com.uc.framework.ui.widget.panel.menupanel.MenuItemView;

@Deprecated
public final class BookmarkMenuPanel extends MainMenuView {
    public BookmarkMenuPanel(Context baseapplication) {
        super(baseapplication);
        Context context = getContext();
        MenuInfo mainMenu = new MenuInfo(context, (byte) 0);
        MenuItemView menuItem;
        String addToBookmarkTitle;
        // The theme is made loaded before each ThemeResources lookup, so every title read below
        // comes from loaded resources.
        ThemeManager.getInstance().ensureLoaded();
        addToBookmarkTitle = ThemeResources.getString(189);
        // Each item gets its styleName before init is called, and it is added to the menu only
        // after init.
        menuItem = new MenuItemView(mContext, 10039, "menu_addtobookmark", "panel_bookmark_patchdrawable.xml", addToBookmarkTitle,
                true);
        menuItem.styleName = "menu_addtobookmark";
        menuItem.init();
        mainMenu.addItem(menuItem, 0);
        String sendToNaviTitle;
        ThemeManager.getInstance().ensureLoaded();
        sendToNaviTitle = ThemeResources.getString(191);
        menuItem = new MenuItemView(mContext, 10036, "menu_sendtonavi", "panel_bookmark_patchdrawable.xml", sendToNaviTitle,
                true);
        menuItem.styleName = "menu_sendtonavi";
        menuItem.init();
        mainMenu.addItem(menuItem, 0);
        String sendToDesktopTitle;
        ThemeManager.getInstance().ensureLoaded();
        sendToDesktopTitle = ThemeResources.getString(192);
        menuItem = new MenuItemView(mContext, 10037, "menu_sendtodesktop", "panel_bookmark_patchdrawable.xml", sendToDesktopTitle,
                true);
        menuItem.styleName = "menu_sendtodesktop";
        menuItem.init();
        mainMenu.addItem(menuItem, 0);
        String refreshTitle;
        ThemeManager.getInstance().ensureLoaded();
        refreshTitle = ThemeResources.getString(194);
        menuItem = new MenuItemView(mContext, 10040, "menu_refresh", "panel_bookmark_patchdrawable.xml", refreshTitle,
                true);
        menuItem.styleName = "menu_refresh";
        menuItem.init();
        mainMenu.addItem(menuItem, 0);
        // The menu is handed to the base view only after all four items are in it.
        setMenuInfo(mainMenu);
    }

    @Override
    public final void notify(NotificationEvent notification) {
        super.notify(notification);
        if (notification.id == NotificationIds.LAYOUT_STYLE_CHANGED) {
            setPanelVisible(false);
        }
    }

    @Override
    public final void onPanelVisibilityChange(boolean visible) {
        // The tab is switched only when another tab is selected, which avoids a redundant
        // selection; the reset happens before super so the base view already sees tab 0.
        if(tabWidget.tabBar.getSelectedIndex() != 0) {
            tabWidget.selectTab(0, false);
        }
        
        super.onPanelVisibilityChange(visible);
    }
}
