package com.uc.framework.ui.widget.titlebar;

import com.uc.framework.ui.widget.contextmenu.ContextMenuItem;

/**
 * The owner of the URL input window: it hears the input (SmartUrlListener) and the context menu
 * shown over the window.
 */
interface UrlInputOwner extends SmartUrlListener {
    void onContextMenuShow();

    void onContextMenuItemClick(ContextMenuItem item, Object data);
}
