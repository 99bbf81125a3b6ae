package com.uc.framework.ui.widget.panel.menupanel;

/**
 * What a menu panel is opened for: it hears the item picked in the panel.
 */
public interface MenuAnchor {
    default void onMenuItemClick(MenuItemView item) {
    }
}
