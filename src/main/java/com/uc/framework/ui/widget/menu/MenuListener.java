package com.uc.framework.ui.widget.menu;

/**
 * Hears the main menu: its commands, and the menu closing.
 */
public interface MenuListener {
    void handleMenuCommand(int id);

    void onMenuHide();

    void onMenuDismiss();

    void updateBookmarkMenu();
}
