package com.uc.framework.ui.widget.menu;

/**
 * Ids of the tool bar's menu items.
 */
public final class MenuItemIds {
    /** The menu button of the tool bar. */
    public static final int MENU = 30029;

    private MenuItemIds() {
    }
}
