package com.uc.framework.ui.widget.panel.menupanel;

/**
 * A tab of a menu panel: its title.
 */
public class MenuItemData {
    public String title;

    public MenuItemData(String title) {
        this.title = title;
    }
}
