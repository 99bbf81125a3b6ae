package com.uc.framework;

import android.content.Context;

import com.uc.framework.ui.widget.panel.menupanel.MenuInfo;

/**
 * The items of the main menu (MenuInfo type 1), kept for the main menu panel.
 */
public final class MainMenuInfo extends MenuInfo {
    public static final byte TYPE_MAIN_MENU = 1;

    final MainMenuPanel panel;

    public MainMenuInfo(MainMenuPanel panel, Context context) {
        super(context, TYPE_MAIN_MENU);
        this.panel = panel;
    }
}
