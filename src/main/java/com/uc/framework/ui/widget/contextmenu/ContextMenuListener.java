package com.uc.framework.ui.widget.contextmenu;

/**
 * Hears a context menu: shown, hidden, and the item picked with the menu's user data.
 */
public interface ContextMenuListener {
    void onContextMenuShow();

    void onContextMenuHide();

    void onContextMenuItemClick(ContextMenuItem item, Object data);
}
