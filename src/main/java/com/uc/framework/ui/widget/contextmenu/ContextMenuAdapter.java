package com.uc.framework.ui.widget.contextmenu;

/**
 * The context menu's items (see ContextMenu) under the name its users give them.
 */
public interface ContextMenuAdapter extends ContextMenu {
}
