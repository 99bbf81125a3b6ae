package com.uc.framework;

import android.view.KeyEvent;

import com.uc.framework.ui.widget.contextmenu.ContextMenuItem;
import com.uc.framework.ui.widget.contextmenu.ContextMenuListener;
import com.uc.framework.ui.widget.panel.menupanel.MenuItemView;

/**
 * What a window tells the controller that owns it: besides BaseWindowEventListener, closing, and the
 * context menus and panels shown over it.
 */
public interface WindowEventListener extends BaseWindowEventListener, ContextMenuListener {
    void onWindowClose();

    boolean onKeyShortcut(int keyCode, KeyEvent event);

    void onContextMenuShow();

    void onContextMenuHide();

    void onContextMenuItemClick(ContextMenuItem item, Object data);

    void onMenuPanelEvent(MenuItemView item);

    void onPanelOpened(BasePanel panel);

    void onPanelClosed(BasePanel panel);

    void onPanelShown(BasePanel panel, boolean animated);

    void onPanelHidden(BasePanel panel, boolean animated);
}
